package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.AIState.AttackState;
import com.Velnenor.phoneGame.AIState.DieState;
import com.Velnenor.phoneGame.AIState.IdleState;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.MonsterData;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.Event;
import com.badlogic.gdx.math.Intersector;

/**
 * A monster of a wave: walks down (IdleState) until its range, then attacks the player
 * (AttackState); a box (type 3) stands still. Its HP gone, it dies through DieState and leaves the
 * scene when the die clip ends.
 */
public class Monster extends Character {

	public MonsterData _mData;
	private boolean _mIsGone;
	private float[] _mBox = new float[8];

	public MonsterData getData() {
		return _mData;
	}

	/**
	 * Places the monster at (x, y) of the scene and starts it walking.
	 */
	public void init(MonsterData data, float x, float y) {
		_mData = data;
		mHp = data.mHp;
		mShootTime = 0;
		_mIsGone = false;
		setPosition(x, y);
		setAIstate(IdleState.getInstance());
		WorldScene.getInstance().addMonsterShowObj(this);
	}

	@Override
	public void update(int IT) {
		super.update(IT);
		if (_mIsGone) {
			CharacterManager.getInstance().removeMonster(this);
		} else if (getAIstate() == IdleState.getInstance() && _mData.mType != 3) {
			setY(getY() - _mData.mSpeed * IT * 0.001f);
			if (getY() <= _mData.mRange) {
				setAIstate(AttackState.getInstance());
			}
		}
	}

	public void blood(int damage) {
		if (getAIstate() != DieState.getInstance()) {
			mHp -= damage;
			if (mHp <= 0) {
				setAIstate(DieState.getInstance());
			}
		}
	}

	/**
	 * "idle" loops the walk clip, "attack" plays attack1 once more and restarts the attack
	 * interval, "die" plays the die clip once.
	 */
	@Override
	public void setRendState(String str) {
		if (str.equals("attack")) {
			mShootTime = _mData.mShootTime;
			if (str.equals(mRendStateStr)) {
				_mRender.goToAndPlay(1, _mRender.getTotalFrame(), false);
				return;
			}
		}
		mRendStateStr = str;
		delMc(_mRender);
		String name = str.equals("idle") ? "walk" : str.equals("attack") ? "attack1" : str;
		_mRender = MovieClipManager.getInstance().getMovieClip(name + "_" + (10000 + _mData.mRendId), str.equals("idle"), this);
		_mRender.setIsAutoClean(false);
		_mRender.setPosition(-_mRender.getWidth() * 0.5f, 0);
		addActorAt(0, _mRender);
	}

	/**
	 * A clip-timed bullet bursts on the player; a flying one starts at the monster.
	 */
	@Override
	public void shoot() {
		MainPlayer player = CharacterManager.getInstance().getMainPlayer();
		if (BulletManager.getInstance().getBulletData(_mData.mBulletId).mTimeType == 2) {
			BulletManager.getInstance().createBullet(_mData.mBulletId, player.getX(), player.getY() + 40, this, true);
		} else {
			BulletManager.getInstance().createBullet(_mData.mBulletId, getX(), getY(), this, false);
		}
		if (_mData.mType == 2) {
			AudioPlayer.getInstance().playSound(AudioPlayer.MONSTER_BOSSATT_SOUND1);
		}
	}

	/**
	 * The bullet's box (Bullet.boundRec) overlaps the monster's clip while it lives.
	 */
	@Override
	public boolean hitBullet(Bullet bt) {
		if (getAIstate() == DieState.getInstance() || _mRender == null) {
			return false;
		}
		float x = getX() - _mRender.getWidth() * 0.5f;
		float x2 = x + _mRender.getWidth();
		float y2 = getY() + _mRender.getHeight();
		_mBox[0] = x;
		_mBox[1] = getY();
		_mBox[2] = x2;
		_mBox[3] = getY();
		_mBox[4] = x2;
		_mBox[5] = y2;
		_mBox[6] = x;
		_mBox[7] = y2;
		return Intersector.overlapConvexPolygons(_mBox, bt.boundRec, null);
	}

	/**
	 * Takes the player's bullet damage while the fight runs; the player's own hits count as harm.
	 */
	@Override
	public void onAttack(Bullet bt) {
		if (FightManager.getInstance().mFightState != 2 || getAIstate() == DieState.getInstance()) {
			return;
		}
		int damage = CharacterManager.getInstance().getMainPlayer().getAttack();
		if (bt.getAttackChar() instanceof MainPlayer) {
			FightManager.getInstance().mAttTol += damage;
		}
		blood(damage);
	}

	/**
	 * The end of the die clip marks the monster to leave on its next update.
	 */
	@Override
	public void onEventCallBack(Event obj) {
		super.onEventCallBack(obj);
		if (obj.getTarget() == _mRender && obj.getType() == "MC_Played" && getAIstate() == DieState.getInstance()) {
			_mIsGone = true;
		}
	}

	@Override
	public void objClean() {
		super.objClean();
		_mData = null;
		_mIsGone = false;
	}
}
