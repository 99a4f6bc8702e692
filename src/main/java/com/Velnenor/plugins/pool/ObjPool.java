package com.Velnenor.plugins.pool;

import java.util.ArrayList;
import java.util.HashMap;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Keeps cleaned objects by class for reuse. A pooled Actor carries the name "In pool!!!"
 * (Character.checkInPool reads it); getObjFromPool clears that name again.
 */
public class ObjPool {

	private static final String IN_POOL_NAME = "In pool!!!";

	private static ObjPool _mInstance;

	private final HashMap<Class<?>, ArrayList<IPool>> _mPools = new HashMap<Class<?>, ArrayList<IPool>>();

	public static ObjPool getInstance() {
		if (_mInstance == null) {
			_mInstance = new ObjPool();
		}
		return _mInstance;
	}

	/**
	 * Cleans the object and keeps it. An object already in the pool is not added twice.
	 */
	public void addPool(IPool obj) {
		ArrayList<IPool> list = _mPools.get(obj.getClass());
		if (list == null) {
			list = new ArrayList<IPool>();
			_mPools.put(obj.getClass(), list);
		}
		if (list.contains(obj)) {
			return;
		}
		// objClean resets an Actor's name, so the pool mark is set after it.
		obj.objClean();
		if (obj instanceof Actor) {
			((Actor) obj).setName(IN_POOL_NAME);
		}
		list.add(obj);
	}

	/**
	 * @return a cleaned object of exactly this class, or null when none is pooled
	 */
	@SuppressWarnings("unchecked")
	public <T> T getObjFromPool(Class<T> type) {
		ArrayList<IPool> list = _mPools.get(type);
		if (list == null || list.isEmpty()) {
			return null;
		}
		IPool obj = list.remove(list.size() - 1);
		if (obj instanceof Actor) {
			((Actor) obj).setName("");
		}
		return (T) obj;
	}
}
