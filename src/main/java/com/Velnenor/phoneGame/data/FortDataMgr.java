package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
 * 炮台数据: the five forts at levels 0 to max ("fortdata" rows) and the fort chosen for the fight.
 */
public class FortDataMgr {
	private static FortDataMgr _mInstance;

	private JsonValue _mRows;
	private HashMap<Integer, HashMap<Integer, FortData>> _mFortMap;
	private int _mCurrFortId = 1;

	public static FortDataMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new FortDataMgr();
		}
		return _mInstance;
	}

	/**
	 * Row is [id, level, upConsume, attack, speed, hp, "paoId,paoId"]. ProLoadingWnd loads the pao
	 * rows after this, so the forts are built on first use.
	 */
	public void init(JsonValue sdata) {
		_mRows = sdata;
		_mFortMap = null;
	}

	private HashMap<Integer, HashMap<Integer, FortData>> getFortMap() {
		if (_mFortMap == null) {
			_mFortMap = new HashMap<Integer, HashMap<Integer, FortData>>();
			for (int i = 0; _mRows != null && i < _mRows.size; i++) {
				JsonValue obj = _mRows.get(i);
				FortData data = new FortData();
				data.mId = obj.getInt(0);
				data.mLevel = obj.getInt(1);
				data.mUpConsume = obj.getInt(2);
				data.mAttack = obj.getInt(3);
				data.mSpeed = obj.getInt(4);
				data.mHp = obj.getInt(5);
				for (String id : obj.getString(6).split(",")) {
					data.mPaoList.add(PaoDataMgr.getInstance().getPaoData(Integer.parseInt(id.trim())));
				}
				if (!_mFortMap.containsKey(data.mId)) {
					_mFortMap.put(data.mId, new HashMap<Integer, FortData>());
				}
				_mFortMap.get(data.mId).put(data.mLevel, data);
			}
		}
		return _mFortMap;
	}

	/** Level 0 holds the purchase price; null for an unknown id or level. */
	public FortData getFortData(int id, int level) {
		HashMap<Integer, FortData> levels = getFortMap().get(id);
		return levels == null ? null : levels.get(level);
	}

	/** The highest level of the fort (its row count less the level-0 row). */
	public int getMaxLevel(int id) {
		HashMap<Integer, FortData> levels = getFortMap().get(id);
		return levels == null ? 0 : levels.size() - 1;
	}

	public int getCurrFortId() {
		return _mCurrFortId;
	}

	public void setCurrFortId(int id) {
		_mCurrFortId = id;
	}
}
