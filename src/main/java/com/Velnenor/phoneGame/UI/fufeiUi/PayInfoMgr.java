package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;

import java.util.ArrayList;

public class PayInfoMgr {
	private static PayInfoMgr _mInstance;

	public static PayInfoMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayInfoMgr();
		}
		return _mInstance;
	}
	
	public static int mSensitiveInfoVer =11;// 屏蔽信息控制
	public static int mSensitiveClear=2;
	public static int mPayVer =  2;         //付费版本
	public static int _mBtnSureType = 3;   //1免费领取 2立即使用 3领取 4立即前往
	
	public static boolean mIsShowShop = true;     //付费模式开启关闭 客户端控制
	public static boolean mIsShowNewbie = false;    //新手礼包模式
	public static boolean mIsShowNoticeGift = true;  //系统公告
	public static boolean mIsResultKeng=true;
	
	public static boolean mIsDirectExit = false;                                                        
	public static boolean mDisenableAward = false;
	public static boolean mIsShowStopGame=true;                                                     //是否屏蔽游戏暂停界面
	public static boolean mFistInGame=false;
	public static String mUserId="123456";
	public static boolean isDaCha=false;
	public static void initVerInfo(int mSensitiveInfoVer,int mSensitiveClear) {
		if(mSensitiveInfoVer==1||mSensitiveInfoVer==11||mSensitiveInfoVer==41||mSensitiveInfoVer==4||mSensitiveInfoVer==2||mSensitiveInfoVer==3||mSensitiveInfoVer==5||mSensitiveInfoVer==6||mSensitiveInfoVer==7){
			PayInfoMgr.mSensitiveInfoVer=mSensitiveInfoVer;
			PayInfoMgr.mSensitiveClear=mSensitiveClear;
			if(PayInfoMgr.isZhuQue()){
				PayInfoMgr.mPayVer =1;
				PayInfoMgr._mBtnSureType=3;
				PayInfoMgr.mIsShowShop =true;
				PayInfoMgr.mIsShowNewbie =false;
				PayInfoMgr.mIsShowNoticeGift =true;
				PayInfoMgr.mIsResultKeng =false;
				PayInfoMgr.mDisenableAward=false;
			}else if(PayInfoMgr.isHaoSi()){
				PayInfoMgr.mPayVer =1;
				PayInfoMgr._mBtnSureType=4;
				PayInfoMgr.mIsShowShop =true;
				PayInfoMgr.mIsShowNewbie =false;
				PayInfoMgr.mIsShowNoticeGift =true;
				PayInfoMgr.mIsResultKeng =false;
				PayInfoMgr.mDisenableAward=false;
			}
		}
	}
	
	private ArrayList<Boolean> _mGiftOnOffList = new ArrayList<Boolean>();
	private ArrayList<Integer> _mGiftChangeList=new ArrayList<Integer>();
	private ArrayList<Integer> _mGiftTimesLimit=new ArrayList<Integer>();
	public PayInfoMgr() {
		for (int i = 0; i <= 30;i++ ) {
			_mGiftOnOffList.add(i,true);
			_mGiftChangeList.add(i,i);
			_mGiftTimesLimit.add(i,9999);
		}
		//控制每个礼包的购买次数
		_mGiftTimesLimit.set(0,1);
		_mGiftTimesLimit.set(17,1);
		_mGiftTimesLimit.set(23,1);
		_mGiftTimesLimit.set(7,1);
		//按钮转支付
		setChangePayConstant(17,7);
		setChangePayConstant(10,8);
	}
	public void initData(){
		PayConstantWnd.getInstance().initPrice();
	}
	public String getPriceParthById( int mPayCost) {
		return PayInfoPrice.getInstance().getPriceList().get(mPayCost);
	}
	public static boolean isClearness(){
		if (mSensitiveClear == 1) {
			return true ;
		}
		return false;
	} 
	public boolean isShowLongPayBg(){
		if (isHaoSi()) {
			return false;
		}
		return true;
	}
	public String getLongPayBgName(){
		return "dddd.png";
	}
	public String getBtnCloseName(){
		return "gb.png";
	}
	
	public static String getBtnSureName(){
		String result="lingqu.png";
		if(_mBtnSureType==2){
			 result= "lijishiyong.png";
		}else if(_mBtnSureType==3){
			 result="lingqu.png";
		}
		
		return result;
	}
	public static boolean isOutPrice(){
		if(isZhuQue() ){
		}
		return true;
	}
	public static boolean isUsedKefu(){
		if(isZhuQue() ){
			return false;
		}else if(isHaoSi()){
			return false;
		}
		return false;
	}
	public String getPayInfoBgParth(String oldParth){
		return oldParth;
	}
	public static String changeTitle(int payNum) {
		String parth="";
		switch (payNum) {
		case 3 :
			parth ="jijialb.png";
			break;
		}
		return parth;
	}
	
	public static boolean isNewDeceiv(){
		return false;
	}
	
	public static boolean is6ShowSkillGift(){
		return false;
	}
	public static boolean isZhuQue(){
		if(mSensitiveInfoVer==1){
			return true;
		}
		return false;
	}
	
	public static boolean isHaoSi(){
		if(mSensitiveInfoVer==41){
			return true;
		}
		return false;
	}
	
	public boolean getGiftOnOff(int payType) {
		return _mGiftOnOffList.get(payType);
	}
	
	public void setGiftOnOff(int payType,boolean mResult) {
		_mGiftOnOffList.set(payType,mResult);
	}
	
	public int getChangePayConstant(int payType) {
		return _mGiftChangeList.get(payType);
	}
	
	public void setChangePayConstant(int payType,int payTypes) {
		_mGiftChangeList.set(payType,payTypes);
	}
	public int getGiftTimesLimit(int payType){
		return _mGiftTimesLimit.get(payType);
	}
	public void setGiftTimesLimit(int payType,int result){
		_mGiftTimesLimit.set(payType, result);
	}
	
	public boolean isCFGM(){
		return GameValue.isAllOnClick;
	}
	
	public boolean isFW(){    //付费按种植区域计费法
		return false;
	}
	
	public boolean isPopUpBox(){//余额不足弹出对话框
		return false;
	}
}
