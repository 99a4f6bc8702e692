package com.Velnenor.phoneGame.scene;

import com.Velnenor.phoneGame.AIState.IdleState;
import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.JiesuanWinWnd;
import com.Velnenor.phoneGame.UI.ZantingWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.flyGold.FlyGoldManager;
import com.Velnenor.phoneGame.UI.fufeiUi.FightHelpWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.FightNoticeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.KillPackWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.guide.GuideManager;
import com.Velnenor.phoneGame.UI.guide.GuideWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.BulletManager;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.data.GuanData;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.MonsterData;
import com.Velnenor.phoneGame.data.MonsterDataMgr;
import com.Velnenor.phoneGame.data.WaveData;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

/**
 * The fight: the current level's waves sent at their start times, the player's fort, monsters,
 * bullets and coins driven each frame, the fight's gold, pause and resume, and the end (all waves
 * beaten -> JiesuanWinWnd; HP gone -> revive window 9, or JiesuanLostWnd). The first fight of a new
 * player opens the notice and help windows and the guides 1-4, each once.
 * mFightState: 0 no fight, 1 paused, 2 fighting, 3 over.
 */
public class FightManager {

	private static FightManager _mInstance;

	public static FightManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new FightManager();
		}
		return _mInstance;
	}

	private static final float GOLD_X = 10, GOLD_Y = 905;

	public int mFightState = 0;
	public int mAttTol = 0;//造成的伤害
	public int mAddGong = 0;//攻击加成%
	public boolean mIsWuDi = false;//无敌
	public int mAddXue = 0;//血量加成%
	public int mAddBao = 0;//暴击几率%

	private int _mGold;
	private int _mTime;
	private ArrayList<WaveData> _mWaves = new ArrayList<WaveData>();
	private int _mWaveIndex;
	private ArrayList<int[]> _mSpawns = new ArrayList<int[]>();//{怪物id, 出现时间}
	private int _mPromptTime;
	private int _mWarningTime;
	private boolean _mIsLowShown;
	private boolean _mIsFirst;
	private boolean[] _mGuideDone = new boolean[5];
	private Sprite_m _mGoldIcon;
	private SeriesSprite _mGoldNum;

	private FightManager() {
	}

	public void begin() {
		mFightState = 2;
		mAttTol = 0;
		mAddGong = 0;
		mIsWuDi = false;
		mAddXue = 0;
		mAddBao = 0;
		_mGold = 0;
		_mTime = 0;
		_mWaveIndex = 0;
		_mSpawns.clear();
		_mPromptTime = 0;
		_mWarningTime = 0;
		_mIsLowShown = false;

		_mWaves.clear();
		GuanData guan = getCurrGuan();
		for (int i = 0; i < guan.mWaveList.size; i++) {
			WaveData wave = GuanDataMgr.getInstance().getWaveDataById(guan.mWaveList.get(i));
			if (wave != null) {
				_mWaves.add(wave);
			}
		}

		WorldScene.getInstance().setSceneBg(GuanDataMgr.getInstance().getCurrSceneId());
		CharacterManager.getInstance().getMainPlayer().initPlayer();
		if (_mGoldNum == null) {
			_mGoldIcon = Sprite_m.getSprite_m("jinb.png");
			_mGoldNum = SeriesSprite.getObj();
		}
		_mGoldIcon.setPosition(GOLD_X, GOLD_Y);
		WorldScene.getInstance().getSceneTop().addActor(_mGoldIcon);
		WorldScene.getInstance().getSceneTop().addActor(_mGoldNum);
		goldAddSelf(0);

		if (BaoWeiMgr.getInstance().mIsBaoWei()) {
			CharacterManager.getInstance().createOtherPlayer();
			CharacterManager.getInstance().getOtherPlayer1().init();
			CharacterManager.getInstance().getOtherPlayer2().init();
		}

		_mIsFirst = GameValue.maxScene == 1 && !BaoWeiMgr.getInstance().mIsBaoWei();
		if (_mIsFirst && !_mGuideDone[1]) {
			FightHelpWnd.getInstance().show();
			FightNoticeWnd.getInstance().show();
		}
	}

	public void exit() {
		mFightState = 0;
		CharacterManager.getInstance().getMainPlayer().objClean();
		CharacterManager.getInstance().getMainPlayer().remove();
		CharacterManager.getInstance().removeAllMonster();
		CharacterManager.getInstance().removeOtherPlayer();
		BulletManager.getInstance().reMoveAll();
		FlyGoldManager.getInstance().removeAll();
		_mSpawns.clear();
		AudioPlayer.getInstance().stopBossMusic();
		TimerManager.getInstance().removeTime("guide3");
		TimerManager.getInstance().removeTime("guide4");
	}

	/**
	 * The first fight waits for its notice and help windows to close and then opens guide 1.
	 */
	public void onGameEnterFrame(int IT) {
		if (_mIsFirst && !_mGuideDone[1]) {
			if (FightNoticeWnd.getInstance().getParent() == null && FightHelpWnd.getInstance().getParent() == null) {
				guide(1);
			}
			return;
		}
		if (mFightState != 2) {
			return;
		}
		_mTime += IT;
		WorldScene.getInstance().updata(IT);
		updateWaves(IT);
		CharacterManager.getInstance().update(IT);
		BulletManager.getInstance().update(IT);
		FlyGoldManager.getInstance().check();
		checkEnd();
	}

	/**
	 * Starts each wave at its time (prompt, progress, the boss wave's warning and music) and sends
	 * its monsters one a second from the top; a box stands in the field.
	 */
	private void updateWaves(int IT) {
		if (_mWaveIndex < _mWaves.size() && _mTime >= _mWaves.get(_mWaveIndex).mStartTime) {
			WaveData wave = _mWaves.get(_mWaveIndex++);
			WorldScene.getInstance().showWavePrompt(wave.mName);
			_mPromptTime = 2000;
			JinduTiaoUI.getInstance().setProgress(_mWaveIndex / (float) _mWaves.size());
			for (int i = 0; i < wave.mMonsterList.size; i++) {
				_mSpawns.add(new int[]{wave.mMonsterList.get(i), _mTime + i * 1000});
			}
			if (wave.mType == 2) {
				WorldScene.getInstance().showWarningMC();
				_mWarningTime = 3000;
				AudioPlayer.getInstance().pauseFightBgMusic();
				AudioPlayer.getInstance().playBossMusic();
			}
			if (_mIsFirst && _mWaveIndex == _mWaves.size()) {
				guide(3);
				guide(4);
			}
		}
		while (_mSpawns.size() > 0 && _mSpawns.get(0)[1] <= _mTime) {
			MonsterData data = MonsterDataMgr.getInstance().getMonsterData(_mSpawns.remove(0)[0]);
			Monster monster = CharacterManager.getInstance().createMonster();
			monster.init(data, MathUtils.random(60, UIManager.UILayWidth - 60), data.mType == 3 ? MathUtils.random(450, 700) : UIManager.UILayHeight + 20);
			if (_mIsFirst) {
				guide(2);
			}
		}
		if (_mPromptTime > 0) {
			_mPromptTime -= IT;
			if (_mPromptTime <= 0) {
				WorldScene.getInstance().hideWavePrompt();
			}
		}
		if (_mWarningTime > 0) {
			_mWarningTime -= IT;
			if (_mWarningTime <= 0) {
				WorldScene.getInstance().hideWarningMc();
			}
		}
	}

	/**
	 * Low life opens the boost gift (window 8) once a fight. HP gone: revive window 9, the loss
	 * window if it cannot open. Every wave sent and beaten, and every coin counted: the win. Either
	 * end raises the fight-over flag (the fort screen's window 13).
	 */
	private void checkEnd() {
		MainPlayer player = CharacterManager.getInstance().getMainPlayer();
		if (player.mHp <= 0) {
			mFightState = 3;
			PayConstantWnd.mIsFightOver = 1;
			player.setAIstate(IdleState.getInstance());
			PayConstantWnd.getInstance().showByConstant(9);
			if (PayConstantWnd.getInstance().getParent() == null) {
				JiesuanLostWnd.getInstance().show();
			}
		} else if (_mWaveIndex == _mWaves.size() && _mSpawns.isEmpty() && CharacterManager.getInstance().getMonsters().isEmpty()
				&& FlyGoldManager.getInstance().isEmpty()) {
			mFightState = 3;
			PayConstantWnd.mIsFightOver = 1;
			player.setAIstate(IdleState.getInstance());
			BulletManager.getInstance().reMoveAll();
			AudioPlayer.getInstance().stopBossMusic();
			JiesuanWinWnd.getInstance().show();
		} else if (!_mIsLowShown && player.mHp * 10 < player.getMaxHp() * 3) {
			_mIsLowShown = true;
			PayConstantWnd.getInstance().showByConstantAuto(8);
		}
	}

	private void guide(int id) {
		if (!_mGuideDone[id]) {
			_mGuideDone[id] = true;
			GuideManager.getInstance().handle(id);
		}
	}

	public void pauseGame() {
		if (mFightState == 2) {
			mFightState = 1;
		}
	}

	/**
	 * Resumes a paused fight unless the pause, guide or pay window is still up.
	 */
	public void continueGame() {
		if (mFightState == 1 && ZantingWnd.getInstance().getParent() == null && GuideWnd.getInstance().getParent() == null
				&& PayConstantWnd.getInstance().getParent() == null) {
			mFightState = 2;
		}
	}

	/**
	 * Full HP again and the fight goes on; a free revive is spent first.
	 */
	public void revive() {
		if (GameValue.mFreeReviveTimes > 0) {
			GameValue.mFreeReviveTimes--;
		}
		MainPlayer player = CharacterManager.getInstance().getMainPlayer();
		player.mHp = player.getMaxHp();
		player.updateBloodBar();
		mFightState = 2;
	}

	/**
	 * A dead monster's gold flies to the counter; a broken box also opens the kill-pack gift.
	 */
	public void showGold(Monster monster, int gold) {
		FlyGoldManager.getInstance().showGold(monster.getX(), monster.getY() + 40, gold, GOLD_X + 10, GOLD_Y);
		if (monster._mData.mType == 3) {
			pauseGame();
			KillPackWnd.getInstance().show();
		}
	}

	public void goldAddSelf(int num) {
		_mGold += num;
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, _mGold), 0);
		_mGoldNum.setPosition(_mGoldIcon.getX() + _mGoldIcon.getWidth() + 4, GOLD_Y);
	}

	public int getGold() {
		return _mGold;
	}

	public GuanData getCurrGuan() {
		return GuanDataMgr.getInstance().getCurrGuanData();
	}
}
