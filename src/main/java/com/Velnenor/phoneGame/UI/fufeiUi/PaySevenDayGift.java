package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.UtilDate;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

public class PaySevenDayGift extends UIWnd {
	
	private static PaySevenDayGift _mInstance ;
	
	public static PaySevenDayGift getInstance ( ) {
		if ( _mInstance == null )
			_mInstance = new PaySevenDayGift();
		return _mInstance;
	}
	
	private int _mCurrSelectedDay=1;
	
	private Item _mAwardInfo;
	private int _mInGameDays;
	
	private Actor bgItem1;
	
	private PaySevenDayGift() {
		super ( UIManager.getInstance().getTipLay() , "payQiTianGift" ,UIShowType.SCALE , UILayFixType.CenterMiddle,true );
		for (int i=1;i<=7;i++ ){
			_mBtnDayList.add(getChildByName("btnDay"+i));
		}
		
		bgItem1 = getChildByName("bgItem1");
		_mAwardInfo = new Item();
		_mAwardInfo.setPosition( bgItem1.getX() ,   bgItem1.getY() );
		addActor(_mAwardInfo);
		showDayLed(0);
        
		Sprite_m btnClose=findActor("btnClose");
		btnClose.setTexture(PayInfoMgr.getInstance().getBtnCloseName());
		if("gb_4.png".equals(btnClose.getTextureFilePath())){
			btnClose.setPosition(btnClose.getX()-10,btnClose.getY()-3);
		}
		Sprite_m btnGetAward=findActor("btnGet");
		if(!PayInfoMgr.getBtnSureName().equals("")){
			btnGetAward.setTexture(PayInfoMgr.getBtnSureName());
		}
		Sprite_m spKefuPhone = findActor("mcKeFu");
		if(spKefuPhone!=null){
			if(PayInfoMgr.isUsedKefu()){
				spKefuPhone.setX((spKefuPhone.getParent().getWidth()-spKefuPhone.getWidth())/2);
			}else{
				spKefuPhone.setVisible(false);
			}
		}
		Sprite_m btnBuy=findActor("btnBuy");
		Sprite_m btnCancel=findActor("btnCancel");
		
		if(btnBuy!=null){
			btnBuy.setVisible(false);
			btnCancel.setVisible(false);
		}
		
		getChildByName("btnGet").addEventListener("TouchDown", ICOnTouchDown );
		if(PayInfoMgr.getInstance().isCFGM()==true){
			// the whole window and a transparent backdrop act as the get button
			setName("btnGet");
			addEventListener("TouchDown",ICOnTouchDown);
			_mTouM=Sprite_m.getSprite_m();
			_mTouM.setTexture("touming.png");
			_mTouM.setTouchable(Touchable.enabled);
			_mTouM.setName("btnGet");	
			_mTouM.setY(-_mTouM.getHeight()/5);
			_mTouM.addEventListener("TouchDown",ICOnTouchDown);
			this.addActorAt(0,_mTouM);
		}
		if(PayInfoMgr.getInstance().isFW()==true){
			setName("btnGet");
			addEventListener("TouchDown",ICOnTouchDown);
			_mTouM=Sprite_m.getSprite_m();
			_mTouM.setTexture("toumink.png");
			_mTouM.setTouchable(Touchable.enabled);
			_mTouM.setName("btnGet");
			_mTouM.setPosition(80, 100);
			_mTouM.addEventListener("TouchDown",ICOnTouchDown);
			this.addActorAt(2,_mTouM);
		}
	}
	
	private Sprite_m _mTouM;
	
	@Override
	protected void autoFix(){
		super.autoFix();
		if(PayInfoMgr.getInstance().isCFGM()==true){
			setPosition(0,_mTouM.getHeight()/5);
		}
	}
	
	
	private  IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>(){
		@Override
		public void onEventCallBack(TouchEvent e) {
			e.stopPropagation();
			if (e.getListenerTargetName().equals("btnGet")) {
				payCallBack(true);
				GameValue.mIsGetTodayAward=1;
				GameValue.getInstance().savePreferencesData();
				hide ();
			}
		}
	};
	
	private ArrayList<Actor> _mBtnDayList=new ArrayList<Actor>();
	
	private void showCurrDayInfo(int dayNum){
		GameValue.getInstance().restartGameData();
		String[] arrStr = PayGiftMgr.getInstance().getPayGiftInfoByindex(_mCurrSelectedDay );
		int len = arrStr.length ;
		// entries come in pairs: resource path, amount
		for (int i=0 ; i < len ; i+=2) {
			String parth= arrStr [i];
			int num= Integer.parseInt(arrStr [i+1]);
			_mAwardInfo.show( parth , num);
		}
	}
	
	private void showDayLed( int dayNum ){
		for (int i=0;i<_mBtnDayList.size();i++) {
			if (i<dayNum) {
				_mBtnDayList.get(i).setVisible(true);
			}else{
				_mBtnDayList.get(i).setVisible(false);
			}
		} 
	}
	public void showSevenGift() {
		if(GameValue.mGiftOnOff && GameValue.mIsGetTodayAward!=1 ){
			if(PayInfoMgr.getInstance().getGiftOnOff(1)==true){
				show();
			}
		}
	}
	@Override
	protected void onShow(){
		GameValue.getInstance().savePreferencesData();
		_mInGameDays = (int) UtilDate.timestampToTime(GameValue.mFirstTime,1);
		_mCurrSelectedDay=_mInGameDays%7+1;
		
		if(GameValue.m7DayTest>0){
			_mCurrSelectedDay = GameValue.m7DayTest;
		}
		showDayLed(_mCurrSelectedDay);
		showCurrDayInfo(_mCurrSelectedDay);
	}
	@Override
	protected void onHide() {
	}
	
	public void payCallBack(boolean b) {
		if( b == true){
			PayGiftMgr.getInstance().payGiftValRefresh(_mCurrSelectedDay);
		}
	}
}
