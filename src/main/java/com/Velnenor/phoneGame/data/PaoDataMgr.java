package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.character.Pao;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
 * 炮口数据: the gun mouths ("paoData" rows) by id, and the Pao objects that fire them.
 */
public class PaoDataMgr {
	private static PaoDataMgr _mInstance;

	private HashMap<Integer, PaoData> _mPaoMap = new HashMap<Integer, PaoData>();

	public static PaoDataMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new PaoDataMgr();
		}
		return _mInstance;
	}

	/** Row is [id, bulletId, x, y, isOnce(0/1)]. */
	public void initConfigData(JsonValue sdata) {
		_mPaoMap.clear();
		for (int i = 0; sdata != null && i < sdata.size; i++) {
			JsonValue obj = sdata.get(i);
			PaoData data = new PaoData();
			data.mId = obj.getInt(0);
			data.mBulletId = obj.getInt(1);
			data.mX = obj.getFloat(2);
			data.mY = obj.getFloat(3);
			data.mIsOnce = obj.getInt(4) == 1;
			_mPaoMap.put(data.mId, data);
		}
	}

	public PaoData getPaoData(int id) {
		return _mPaoMap.get(id);
	}

	/** A pooled Pao when there is one, else a new one. */
	public Pao CreatePao() {
		Pao pao = ObjPool.getInstance().getObjFromPool(Pao.class);
		if (pao == null) {
			pao = new Pao();
		}
		return pao;
	}
}
