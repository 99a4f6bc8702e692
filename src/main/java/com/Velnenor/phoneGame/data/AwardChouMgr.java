/*
 * Holds two prize tables for the lottery, one loaded by initConfigData and the other by
 * initConfigData2. Each table is stored twice, keyed once by id and once by position index. mType
 * decides which table the lookups and goProbability use. goProbability draws a number from 1 to
 * 10000 and walks indexes 1 to 8, subtracting each weight until the number reaches zero or below.
 */
package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
 * 抽奖数据
 * @see getAwardInfoById   根据ID得到信息
 * @see getAwardInfoByIndex   根据索引得到信息
 * @see goProbability   根据游戏真实中奖的概率，得到需要的id
 */
public class AwardChouMgr {
	
	 private static AwardChouMgr _mInstance;
	 
	 /**
	  * A value of 1 selects the first tables, and any other value selects the second.
	  */
	 public int mType = 1; //1科技抽奖   2保卫抽奖
	 
	 /**
	  * Both maps of a table hold the same objects. A later row with a repeated id or index
	  * replaces the earlier one.
	  */
	 private HashMap<Integer, AwardInfoData> _mKejiInfo = new HashMap<Integer, AwardInfoData>(); //key为id
	 private HashMap<Integer, AwardInfoData> _mKejiInfo2 = new HashMap<Integer, AwardInfoData>(); //key为索引
	 
	 private HashMap<Integer, AwardInfoData> _mBaoWeiInfo = new HashMap<Integer, AwardInfoData>(); //key为id
	 private HashMap<Integer, AwardInfoData> _mBaoWeiInfo2 = new HashMap<Integer, AwardInfoData>(); //key为索引
	 
	 public static AwardChouMgr getInstance() {
        if (_mInstance == null)
            _mInstance = new AwardChouMgr();
        return _mInstance;
     }
	 
	 /**
	  * Each row is an array: index, id, weight, draw animation, count, popup animation.
	  */
	 public void initConfigData(JsonValue sdata) {
		 int len = sdata.size;
		 for (int i = 0; i < len; i++) {
			 AwardInfoData data = new AwardInfoData();
			 data.mIndex = sdata.get(i).getInt(0); //索引
			 data.mId = sdata.get(i).getInt(1); //id
			 data.mProbability = sdata.get(i).getInt(2); //概率
			 data.mTextture = sdata.get(i).getString(3); //抽到的动画
			 data.mCount = sdata.get(i).getInt(4); //奖励数量
			 data.mTipsTextture = sdata.get(i).getString(5); //弹框动画
			 
			 _mKejiInfo.put(data.mId, data);
			 _mKejiInfo2.put(data.mIndex, data);
		 }
	 }
	 
	 /**
	  * Same row layout, but the rows fill the tables used when mType is not 1.
	  */
	 public void initConfigData2(JsonValue sdata) {
		 int len = sdata.size;
		 for (int i = 0; i < len; i++) {
			 AwardInfoData data = new AwardInfoData();
			 data.mIndex = sdata.get(i).getInt(0); //索引
			 data.mId = sdata.get(i).getInt(1); //id
			 data.mProbability = sdata.get(i).getInt(2); //概率
			 data.mTextture = sdata.get(i).getString(3); //抽到的动画
			 data.mCount = sdata.get(i).getInt(4); //奖励数量
			 data.mTipsTextture = sdata.get(i).getString(5); //弹框动画
			 
			 _mBaoWeiInfo.put(data.mId, data);
			 _mBaoWeiInfo2.put(data.mIndex, data);
		 }
	 }
	 
	 public AwardInfoData getAwardInfoById(int id) {
		 return mType == 1 ? _mKejiInfo.get(id) : _mBaoWeiInfo.get(id);
	 }
	 
	 public AwardInfoData getAwardInfoByIndex(int index) {
		 return mType == 1 ? _mKejiInfo2.get(index) : _mBaoWeiInfo2.get(index);
	 }
	 
	 //====================================================
	 public AwardInfoData goProbability() {
		 AwardInfoData data = null;
		 int luckNum = MathUtils.random(1, 10000);
		 for (int i = 1; i <= 8; i++) {
			 luckNum -= getAwardInfoByIndex(i).mProbability;
			 if (luckNum <= 0) {
				 data = getAwardInfoByIndex(i);
				 break;
			 }
		 }
		 return data;
	 }
	 
	 
}
