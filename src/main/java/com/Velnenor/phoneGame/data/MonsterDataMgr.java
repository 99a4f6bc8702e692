/*
 * Holds the monster kinds in a lazily created singleton map keyed by id, filled by initConfigData
 * and read by getMonsterData.
 */
package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
 * 怪物数据: the monster kinds ("monsterData" rows) by id.
 */
public class MonsterDataMgr {
	private static MonsterDataMgr _mInstance;

	private HashMap<Integer, MonsterData> _mMonsterMap = new HashMap<Integer, MonsterData>();

	public static MonsterDataMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new MonsterDataMgr();
		}
		return _mInstance;
	}

	/** Row is [id, rendId, type, hp, gold, attack, speed, shootTime, bulletId, range]. */
	public void initConfigData(JsonValue sdata) {
		// Each load replaces the whole map, so kinds missing from the new rows are gone; a null
		// sdata leaves it empty.
		_mMonsterMap.clear();
		for (int i = 0; sdata != null && i < sdata.size; i++) {
			JsonValue obj = sdata.get(i);
			MonsterData data = new MonsterData();
			data.mId = obj.getInt(0);
			data.mRendId = obj.getInt(1);
			data.mType = obj.getInt(2);
			data.mHp = obj.getInt(3);
			data.mGold = obj.getInt(4);
			data.mAttack = obj.getInt(5);
			data.mSpeed = obj.getInt(6);
			data.mShootTime = obj.getInt(7);
			data.mBulletId = obj.getInt(8);
			data.mRange = obj.getInt(9);
			// A repeated id keeps only its last row.
			_mMonsterMap.put(data.mId, data);
		}
	}

	/**
	 * Null for an id not in the last load.
	 */
	public MonsterData getMonsterData(int id) {
		return _mMonsterMap.get(id);
	}
}
