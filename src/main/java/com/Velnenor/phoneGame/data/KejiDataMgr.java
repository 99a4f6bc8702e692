package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.GameValue;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
 * 科技数据: techs 1-4 (attack, HP, crit chance, fight gold) at levels 1-3 ("keJiData" rows).
 */
public class KejiDataMgr {
	private static KejiDataMgr _mInstance;

	private HashMap<Integer, KejiData> _mKejiMap = new HashMap<Integer, KejiData>();

	public static KejiDataMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new KejiDataMgr();
		}
		return _mInstance;
	}

	/** Row is [id, level, goldConsum, addition]. */
	public void initConfigData(JsonValue sdata) {
		_mKejiMap.clear();
		for (int i = 0; sdata != null && i < sdata.size; i++) {
			JsonValue obj = sdata.get(i);
			KejiData data = new KejiData();
			data.mId = obj.getInt(0);
			data.mLevel = obj.getInt(1);
			data.mGoldConsum = obj.getInt(2);
			data.mAddition = obj.getInt(3);
			_mKejiMap.put(data.mId * 100 + data.mLevel, data);
		}
	}

	/** Null for an unknown id or level. */
	public KejiData getKejiDataBy(int id, int level) {
		return _mKejiMap.get(id * 100 + level);
	}

	/** The tech's bonus in percent at the player's level of it; 0 before the first level. */
	public int getKejiValue(int id) {
		KejiData data = getKejiDataBy(id, GameValue.getInstance().getKejiLevelById(id));
		return data == null ? 0 : data.mAddition;
	}
}
