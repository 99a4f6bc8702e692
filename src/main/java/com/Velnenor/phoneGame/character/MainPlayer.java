package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.AIState.IdleState;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.FortData;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.data.PaoDataMgr;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * The player's fort: the current fort of FortDataMgr at its level, its gun mouths, its HP bar. It
 * stands at the bottom centre, turns toward the touch and is hit by the monsters' bullets.
 */
public class MainPlayer extends Character {

	private static final String[] SHOOT_SOUND = {AudioPlayer.JIJIA1_SHOOT_SOUND, AudioPlayer.JIJIA2_SHOOT_SOUND,
			AudioPlayer.JIJIA3_SHOOT_SOUND, AudioPlayer.JIJIA4_SHOOT_SOUND, AudioPlayer.JIJIA5_SHOOT_SOUND};

	private FortData _mData;
	private Sprite_m _mChassis = Sprite_m.getSprite_m();
	private Sprite_m _mBloodBg = Sprite_m.getSprite_m();
	private Sprite_m _mBlood = Sprite_m.getSprite_m();

	/**
	 * The fort's clip goes between the chassis and the HP bar (index 1).
	 */
	public MainPlayer() {
		addActor(_mChassis);
		addActor(_mBloodBg);
		addActor(_mBlood);
	}

	/**
	 * Builds the fort from the current fort id (an unowned fort, as in the player guide, at level
	 * 1), full HP, idle, on the scene.
	 */
	public void initPlayer() {
		int id = FortDataMgr.getInstance().getCurrFortId();
		_mData = FortDataMgr.getInstance().getFortData(id, Math.max(1, GameValue.getFortLevel(id)));

		_mChassis.setTexture("flash/flashRes_jiao" + id + ".png");
		_mChassis.setPosition(-_mChassis.getWidth() * 0.5f, -_mChassis.getHeight());

		for (int i = 0; i < _mData.mPaoList.size; i++) {
			Pao pao = PaoDataMgr.getInstance().CreatePao();
			pao.init(_mData.mPaoList.get(i), this);
			getPaos().add(pao);
		}
		setAIstate(IdleState.getInstance());

		_mBloodBg.setTexture("xuetiaodi.png");
		_mBloodBg.setPosition(-_mBloodBg.getWidth() * 0.5f, -_mChassis.getHeight() - _mBloodBg.getHeight() - 4);
		_mBlood.setTexture("xuetiao.png");
		_mBlood.setPosition(_mBloodBg.getX(), _mBloodBg.getY());

		mHp = getMaxHp();
		updateBloodBar();
		setPosition(270, 130);
		if (getParent() == null) {
			WorldScene.getInstance().addMonsterShowObj(this);
		}
	}

	/**
	 * The fort's HP raised by tech 2 and the world-boss HP item, in percent.
	 */
	public int getMaxHp() {
		return _mData.mHp * (100 + KejiDataMgr.getInstance().getKejiValue(2) + FightManager.getInstance().mAddXue) / 100;
	}

	/**
	 * One bullet's damage: the fort's attack raised by tech 1 and the attack item, doubled on a
	 * critical hit (tech 3 and the crit item give its chance in percent).
	 */
	int getAttack() {
		int attack = _mData.mAttack * (100 + KejiDataMgr.getInstance().getKejiValue(1) + FightManager.getInstance().mAddGong) / 100;
		if (MathUtils.random(99) < KejiDataMgr.getInstance().getKejiValue(3) + FightManager.getInstance().mAddBao) {
			attack *= 2;
		}
		return attack;
	}

	public void updateBloodBar() {
		_mBlood.setScaleX(Math.max(0, mHp) / (float) getMaxHp());
	}

	/**
	 * Turns the gun toward a point in scene coordinates, at most 75 degrees from straight up.
	 */
	public void setPlayerRotation(Vector2 point) {
		mRotation = MathUtils.clamp(-MathUtils.atan2(point.x - getX(), point.y - getY()) * MathUtils.radDeg, -75, 75);
		if (_mRender != null) {
			_mRender.setRotation(mRotation);
		}
		for (Pao pao : getPaos()) {
			pao.follow();
		}
	}

	/**
	 * "idle" loops the idle clip; "attack" plays the attack clip once more and restarts the shot
	 * interval.
	 */
	@Override
	public void setRendState(String str) {
		if (str.equals("attack")) {
			mShootTime = _mData.mSpeed;
			if (str.equals(mRendStateStr)) {
				_mRender.goToAndPlay(1, _mRender.getTotalFrame(), false);
				return;
			}
		}
		mRendStateStr = str;
		delMc(_mRender);
		_mRender = MovieClipManager.getInstance().getMovieClip("jiqian" + _mData.mId + (str.equals("attack") ? "atk" : "idle"), !str.equals("attack"), this);
		_mRender.setIsAutoClean(false);
		_mRender.setPosition(-_mRender.getWidth() * 0.5f, 0);
		_mRender.setOrigin(_mRender.getWidth() * 0.5f, 0);
		_mRender.setRotation(mRotation);
		addActorAt(1, _mRender);
	}

	@Override
	public void shoot() {
		for (Pao pao : getPaos()) {
			pao.shoot();
		}
		AudioPlayer.getInstance().playSound(SHOOT_SOUND[_mData.mId - 1]);
	}

	/**
	 * The fort holds the line: a flying monster bullet hits once it comes down to the top of the
	 * fort's clip, wherever across the screen.
	 */
	@Override
	public boolean hitBullet(Bullet bt) {
		return mHp > 0 && bt.getY() <= getY() + _mRender.getHeight();
	}

	/**
	 * Takes the attacking monster's damage while the fight runs and the player is not invincible.
	 */
	@Override
	public void onAttack(Bullet bt) {
		Monster monster = (Monster) bt.getAttackChar();
		if (FightManager.getInstance().mFightState != 2 || FightManager.getInstance().mIsWuDi || monster.getData() == null) {
			return;
		}
		mHp = Math.max(0, mHp - monster.getData().mAttack);
		updateBloodBar();
	}
}
