package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.scene.WorldScene;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bullet data by id, and the live bullets: created on the scene's effect layer, updated each fight
 * frame, removed once however often removal is asked for.
 */
public class BulletManager {

	private static BulletManager _mInstance;

	public static BulletManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new BulletManager();
		}
		return _mInstance;
	}

	private HashMap<Integer, BulletData> _mDataMap = new HashMap<Integer, BulletData>();
	private ArrayList<Bullet> _mBullets = new ArrayList<Bullet>();
	private ArrayList<Bullet> _mTemp = new ArrayList<Bullet>();

	private BulletManager() {
	}

	/**
	 * Row: [id, speed, timeType, renderClip, rangeW, rangeH, baseAngle, attackType, bruiseClip].
	 */
	public void initBullerData(JsonValue sdata) {
		for (int i = 0; i < sdata.size; i++) {
			JsonValue obj = sdata.get(i);
			BulletData data = new BulletData();
			data.mId = obj.getInt(0);
			data.mSpeed = obj.getInt(1);
			data.mTimeType = obj.getInt(2);
			data.mRenderStr = obj.getString(3);
			data.mActionRangeWidth = obj.getInt(4);
			data.mActionRangeHeigh = obj.getInt(5);
			data.mBaseAngle = obj.getFloat(6);
			data.mAttackType = obj.getInt(7);
			data.mBruiseEffStr = obj.getString(8);
			_mDataMap.put(data.mId, data);
		}
	}

	public BulletData getBulletData(int id) {
		return _mDataMap.get(id);
	}

	/**
	 * The bullet keeps its clip itself, so the clip is not cleaned when its play ends.
	 */
	Bullet createBullet(int id, float ox, float oy, Character ch, boolean isOnce) {
		Bullet bullet = new Bullet();
		bullet.init(id, ox, oy, ch, isOnce);
		bullet.getRender().setIsAutoClean(false);
		WorldScene.getInstance().getSceneEffect().addActor(bullet.getRender());
		_mBullets.add(bullet);
		return bullet;
	}

	/**
	 * A bullet removed during this loop (by itself or another) is not updated again.
	 */
	public void update(int IT) {
		_mTemp.clear();
		_mTemp.addAll(_mBullets);
		for (Bullet bullet : _mTemp) {
			if (_mBullets.contains(bullet)) {
				bullet.update(IT);
			}
		}
	}

	public void removeBullet(Bullet bullet) {
		if (_mBullets.remove(bullet)) {
			bullet.getRender().remove();
			bullet.objClean();
		}
	}

	public void reMoveAll() {
		while (_mBullets.size() > 0) {
			removeBullet(_mBullets.get(_mBullets.size() - 1));
		}
	}
}
