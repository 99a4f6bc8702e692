/*
 * Level configuration. initConfigData builds a map from level id to star to GuanData, and records
 * the highest level id other than 100. initConfigData2 builds the wave map. Callers set the
 * current scene and star, which getCurrGuanData then resolves. Both maps stay null until their
 * init method runs, so lookups depend on that order.
 */
package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
　* @ClassName: GuanDataMgr
　* @Description: 关卡数据
　*/
public class GuanDataMgr {
    private static GuanDataMgr _mInstance;
    //=======================
    private HashMap<Integer, HashMap<Integer, GuanData>> _mGuanMap;
    private HashMap<Integer, WaveData> _mWaveMap;
    /**
     * This scene id is left out of the highest-level count.
     */
    public static final int mBaoWeiSceneId = 100;
    private int _mMaxSceneId; //最大关卡id
    //=======================
    private int _mCurrSceneId;
    private int _mCurrStar;

    public static GuanDataMgr getInstance() {
        if (_mInstance == null)
            _mInstance = new GuanDataMgr();
        return _mInstance;
    }
    
    /**
     * Each row holds id, star and gold, then six wave ids in columns 3 to 8, added in order. A
     * repeat call replaces the map, but _mMaxSceneId is not cleared, so it keeps the larger of the
     * old and new values.
     */
    public void initConfigData(JsonValue sdata) {
    	_mGuanMap = new HashMap<Integer, HashMap<Integer, GuanData>>();
    	int len = sdata.size;
    	for (int i = 0; i < len; i++) {
    		GuanData data = new GuanData();
    		JsonValue obj = sdata.get(i);
    		data.mId = obj.getInt(0); 
    		data.mStar = obj.getInt(1);
    		data.mResGold = obj.getInt(2);
    		data.setWaveList(obj.getInt(3));
    		data.setWaveList(obj.getInt(4));
    		data.setWaveList(obj.getInt(5));
    		data.setWaveList(obj.getInt(6));
    		data.setWaveList(obj.getInt(7));
    		data.setWaveList(obj.getInt(8));
    		
    		setGuanData(data); //加入
    	}
    }
    
    private void setGuanData(GuanData data) {
    	HashMap<Integer, GuanData> datas;
    	if (_mGuanMap.containsKey(data.mId)) {
    		datas = _mGuanMap.get(data.mId);
		} else {
			datas = new HashMap<Integer, GuanData>();
			_mGuanMap.put(data.mId, datas);
		}
    	// A second row with the same id and star replaces the first.
    	datas.put(data.mStar, data);
    	
    	// Example: ids 1 to 20 plus 100 give a maximum of 20.
    	if (data.mId != mBaoWeiSceneId) {
    		_mMaxSceneId = Math.max(_mMaxSceneId, data.mId);
		}
    }
    
    /**
     * Each row holds id, name, type, start time and a monster string. A repeated id replaces the
     * earlier wave.
     */
    public void initConfigData2(JsonValue sdata) {
    	_mWaveMap = new HashMap<Integer, WaveData>();
    	int len = sdata.size;
    	for (int i = 0; i < len; i++) {
    		WaveData data = new WaveData();
    		JsonValue obj = sdata.get(i);
    		data.mId = obj.getInt(0);  
    		data.mName = obj.getString(1);
    		data.mType = obj.getInt(2);
    		data.mStartTime = obj.getInt(3);
    		data.setMonsterList(obj.getString(4));

    		_mWaveMap.put(data.mId, data); //加入
    	}
    }
    
    /**
     * An unknown level id makes the outer lookup return null, which throws NullPointerException.
     * An unknown star only returns null.
     */
    public GuanData getGuanDataById(int id, int star) {
    	return _mGuanMap.get(id).get(star);
    }
    
    /**
     * Uses the values set through setCurrSceneId and setCurrStar, both of which start at 0.
     */
    public GuanData getCurrGuanData() {
    	return getGuanDataById(_mCurrSceneId, _mCurrStar);
    }
    
    public int getMaxSceneId() {
        return _mMaxSceneId;
    }

    public void setCurrSceneId(int id) {
        _mCurrSceneId = id;
    }

    public int getCurrSceneId() {
        return _mCurrSceneId;
    }

    public void setCurrStar(int star) {
        _mCurrStar = star;
    }

    public int getCurrStar() {
        return _mCurrStar;
    }
    
    /**
	　* @Method: getWaveDataById
	　* @Description: 根据id得到波数
	　*/
    public WaveData getWaveDataById(int id) {
    	return _mWaveMap.get(id);
    }
}
