package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.data.PaoData;
import com.Velnenor.plugins.pool.IPool;
import com.badlogic.gdx.math.Vector2;

/**
 * A gun mouth of a fort: fires its bullet from its offset, turned with the owner. A clip-timed
 * bullet stays (a beam) and follows the owner until the next shot or stop().
 */
public class Pao implements IPool {

	private PaoData _mData;
	private Character _mOwner;
	private Bullet _mBeam;
	private Vector2 _mPos = new Vector2();

	public void init(PaoData data, Character owner) {
		_mData = data;
		_mOwner = owner;
	}

	public void shoot() {
		stop();
		updatePos();
		Bullet bullet = BulletManager.getInstance().createBullet(_mData.mBulletId, _mPos.x, _mPos.y, _mOwner, _mData.mIsOnce);
		if (bullet.getBullerData().mTimeType == 2) {
			_mBeam = bullet;
		}
	}

	public void stop() {
		if (_mBeam != null) {
			BulletManager.getInstance().removeBullet(_mBeam);
			_mBeam = null;
		}
	}

	/**
	 * Moves a standing beam to the mouth after the owner turned.
	 */
	void follow() {
		if (_mBeam != null) {
			updatePos();
			_mBeam.updatePosition(_mPos.x, _mPos.y, _mOwner.getCharacterRotation());
		}
	}

	private void updatePos() {
		_mPos.set(_mData.mX, _mData.mY).rotateDeg(_mOwner.getCharacterRotation()).add(_mOwner.getCharacterX(), _mOwner.getCharacterY());
	}

	@Override
	public void objClean() {
		stop();
		_mData = null;
		_mOwner = null;
	}
}
