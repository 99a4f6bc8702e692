/*
 * Checks the game's start: the loading state hands over to ProloadState with the main screen up,
 * every data table answers at known ids, and a new player gets fixed starting values. It also
 * checks that saved progress comes back after restart and that the main screen's music, help, back
 * and enter controls work. The tests expect to begin at the loading state with new-player values,
 * and toMainScreen closes the notice (btnCloseFun) and the seven-day gift (btnGet) when they show,
 * so later assertions see the plain main screen.
 */
package com.Velnenor.phoneGame;

import static org.junit.Assert.*;

import org.junit.Test;

import com.Velnenor.GameTestBase;
import com.Velnenor.phoneGame.UI.AutioOptionUI;
import com.Velnenor.phoneGame.UI.HelpWnd;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayExitGameWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.BulletManager;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.data.MonsterDataMgr;
import com.Velnenor.phoneGame.data.PaoDataMgr;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.phoneGame.gameState.GameLoadingState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** The start, saved progress and the main screen, and the data and start values they rest on. */
public class StartGameTest extends GameTestBase {

	/** Runs the loading screen to the main screen and closes the notice and the seven-day gift. */
	private void toMainScreen() throws InterruptedException {
		until(() -> game.getGameState() == ProloadState.getInstance());
		frames(10);
		// find gives null when no actor of that name is on the stage, so each window is closed
		// only if it is showing.
		if (find("btnCloseFun") != null) {
			tap("btnCloseFun");
			frames(10);
		}
		if (find("btnGet") != null) {
			tap("btnGet");
			frames(10);
		}
		// Both must be gone afterwards; a window that reopened fails here.
		assertNull(PaySevenDayGift.getInstance().getParent());
		assertNull(PayConstantWnd.getInstance().getParent());
	}

	@Test
	public void startLoadsEveryTableAndShowsTheMainScreen() throws InterruptedException {
		// Asserted before until lets the game advance, while loading is still the current state.
		assertSame(GameLoadingState.getInstance(), game.getGameState());
		until(() -> game.getGameState() == ProloadState.getInstance());
		assertNotNull(WeColmeWnd.getInstance().getParent());
		assertTrue(AudioPlayer.getInstance().mMusicState);
		// First entry: the seven-day gift and the notice window 28.
		assertNotNull(PaySevenDayGift.getInstance().getParent());
		assertNotNull(PayConstantWnd.getInstance().getParent());

		// Spot checks at known ids and levels, such as fort 5 level 10 or wave 901, so a table
		// that failed to load shows up as null.
		assertNotNull(FortDataMgr.getInstance().getFortData(5, 10));
		assertNotNull(MonsterDataMgr.getInstance().getMonsterData(100));
		assertNotNull(PaoDataMgr.getInstance().getPaoData(8));
		assertEquals(32, GuanDataMgr.getInstance().getMaxSceneId());
		assertNotNull(GuanDataMgr.getInstance().getGuanDataById(100, 1));
		assertNotNull(GuanDataMgr.getInstance().getWaveDataById(901));
		assertNotNull(BulletManager.getInstance().getBulletData(2002));
		assertNotNull(KejiDataMgr.getInstance().getKejiDataBy(4, 3));
		assertNotNull(AwardChouMgr.getInstance().getAwardInfoById(105));
		// AwardChouMgr answers by its mType, so award 105 is checked under type 2 as well, then
		// type 1 is set back for later code.
		AwardChouMgr.getInstance().mType = 2;
		assertNotNull(AwardChouMgr.getInstance().getAwardInfoById(105));
		AwardChouMgr.getInstance().mType = 1;
		for (int i = 1; i <= 24; i++) {
			assertNotNull(PayGiftMgr.getInstance().getPayGiftDataByindex(i));
		}
		// Gift 7 may be bought once, which is why a paid TuHao gift in PayTest stays hidden after
		// a restart.
		assertEquals(1, PayInfoMgr.getInstance().getGiftTimesLimit(7));
	}

	@Test
	public void progressSurvivesARestart() throws Exception {
		toMainScreen();
		// Each kind of saved value gets a non-default number, so the restart can tell saved data
		// from fresh starting values.
		GameValue.gold = 4321;
		GameValue.daZhaoNum1 = 7;
		GameValue.maxScene = 6;
		GameValue.setFortLevel(3, 4);
		GameValue.setSceneStar(5, 3);
		GameValue.setSceneLevel(5, 4);
		GameValue.setKejiInfo(2, 2);
		GameValue.setPayedTimes(7, 1);
		GameValue.mAwardTimes = 9;
		long first = GameValue.mFirstTime;
		GameValue.getInstance().savePreferencesData();
		// Overwritten after saving: the restart must bring back 4321 and level 4, not these zeros,
		// proving it reads the saved data.
		GameValue.gold = 0;
		GameValue.setFortLevel(3, 0);

		restart();
		until(() -> game.getGameState() == ProloadState.getInstance());
		assertEquals(4321, GameValue.gold);
		assertEquals(7, GameValue.daZhaoNum1);
		assertEquals(6, GameValue.maxScene);
		assertEquals(4, GameValue.getFortLevel(3));
		// Fort 1 was never changed and keeps its starting level 1.
		assertEquals(1, GameValue.getFortLevel(1));
		assertEquals(3, GameValue.getSceneStar(5));
		assertEquals(4, GameValue.getSceneLevel(5));
		assertEquals(2, GameValue.getInstance().getKejiLevelById(2));
		assertEquals(1, GameValue.getPayedTimes(7));
		assertEquals(9, GameValue.mAwardTimes);
		// The first-start time is saved as well, not reset when the game restarts.
		assertEquals(first, GameValue.mFirstTime);
		// Today's gift was taken before the restart, so it does not show again today.
		assertEquals(1, GameValue.mIsGetTodayAward);
		assertNull(PaySevenDayGift.getInstance().getParent());
	}

	@Test
	public void mainScreenButtonsAndBackKey() throws Exception {
		toMainScreen();
		// The music toggle is AutioOptionUI's first child; each tap flips mMusicState and the
		// image shown.
		Sprite_m music = (Sprite_m) AutioOptionUI.getInstance().getChild(0);
		tap(music);
		assertFalse(AudioPlayer.getInstance().mMusicState);
		assertEquals("sygb.png", music.getTextureFilePath());
		tap(music);
		assertTrue(AudioPlayer.getInstance().mMusicState);

		// With mPhoneNum empty there is no help button; a number set before restart makes the main
		// screen show one, and each tap toggles HelpWnd.
		assertNull(find("btnHelp"));
		GameValue.mPhoneNum = "4001234567";
		try {
			restart();
			toMainScreen();
			tap("btnHelp");
			frames(10);
			assertNotNull(HelpWnd.getInstance().getParent());
			tap("btnHelp");
			frames(10);
			assertNull(HelpWnd.getInstance().getParent());
		} finally {
			// GameValue.mPhoneNum is static, so it is emptied in finally for later tests even when
			// an assertion fails.
			GameValue.mPhoneNum = "";
		}

		back();
		frames(5);
		assertNotNull(PayExitGameWnd.getInstance().getParent());
		assertFalse(host.exited);
		// Closing the exit gift leads to window 3 with its exit button; close that too.
		tap("btnClose");
		frames(10);
		// window 3 is recognised by its btnCancel exit button; btnCloseFun closes it without
		// exiting.
		assertNotNull(find("btnCancel"));
		tap("btnCloseFun");
		frames(10);
		assertNull(PayConstantWnd.getInstance().getParent());

		// Enter is the mcBtnEnter clip WeColmeWnd places at (273, 260).
		Actor enter = null;
		// The enter clip is picked out among WeColmeWnd's children as the MovieClip at that
		// position; with no match, enter stays null.
		for (Actor a : WeColmeWnd.getInstance().getChildren()) {
			if (a instanceof MovieClip && a.getX() == 273 && a.getY() == 260) {
				enter = a;
			}
		}
		tap(enter);
		// Entering leaves the main screen for SceneChangeState.
		until(() -> game.getGameState() == SceneChangeState.getInstance());
	}

	@Test
	public void dataByIdAndLevelAndANewPlayersStart() throws InterruptedException {
		until(() -> game.getGameState() == ProloadState.getInstance());
		// A new player starts with 1000 gold, scene 1, fort 1 at level 1 and fort 2 not owned, 3
		// uses of each skill and no stars.
		assertEquals(1000, GameValue.gold);
		assertEquals(1, GameValue.maxScene);
		assertEquals(1, GameValue.getFortLevel(1));
		assertEquals(0, GameValue.getFortLevel(2));
		assertEquals(3, GameValue.daZhaoNum1);
		assertEquals(3, GameValue.daZhaoNum2);
		assertEquals(1, GameValue.mAwardTimes);
		assertEquals(0, GameValue.getSceneStar(1));
		assertEquals(0, GameValue.getInstance().getKejiLevelById(1));
		// mFirstTime within the last 600000 ms (ten minutes) shows it was set by this start.
		assertTrue(System.currentTimeMillis() - GameValue.mFirstTime < 600000);

		FortDataMgr forts = FortDataMgr.getInstance();
		// Fort 1 tops out at level 10, where mUpConsume is 0; fort 2 at level 0 costs 5000.
		assertEquals(10, forts.getMaxLevel(1));
		assertEquals(5000, forts.getFortData(2, 0).mUpConsume);
		assertEquals(0, forts.getFortData(1, 10).mUpConsume);
		assertTrue(forts.getFortData(1, 2).mAttack > forts.getFortData(1, 1).mAttack);
		assertEquals(1001, forts.getFortData(1, 1).mPaoList.get(0).mBulletId);
		assertEquals(3, forts.getFortData(5, 3).mPaoList.size);
		assertEquals(1, forts.getCurrFortId());

		assertEquals(20, KejiDataMgr.getInstance().getKejiDataBy(1, 2).mAddition);
		assertNull(KejiDataMgr.getInstance().getKejiDataBy(1, 4));
		// getKejiValue follows the level kept in GameValue: 0 before setKejiInfo, 20 once keji 4
		// is at level 2.
		assertEquals(0, KejiDataMgr.getInstance().getKejiValue(4));
		GameValue.setKejiInfo(4, 2);
		assertEquals(20, KejiDataMgr.getInstance().getKejiValue(4));

		// Scene 1 level 1 runs waves 11, 12 and 13; wave 13 is type 2 and begins with monster 5.
		assertEquals("11, 12, 13", GuanDataMgr.getInstance().getGuanDataById(1, 1).mWaveList.toString(", "));
		assertEquals(2, GuanDataMgr.getInstance().getWaveDataById(13).mType);
		assertEquals(5, GuanDataMgr.getInstance().getWaveDataById(13).mMonsterList.get(0));
		assertEquals(2, MonsterDataMgr.getInstance().getMonsterData(5).mType);
		assertEquals(3, MonsterDataMgr.getInstance().getMonsterData(6).mType);

		assertEquals(0, PayGiftMgr.getInstance().getPayGiftInfoByindex(8).length);
		// Gift 16 takes the new player's 1000 gold and 3 skill-1 uses to 51000 and 8, so it adds
		// 50000 gold and 5 uses.
		PayGiftMgr.getInstance().payGiftValRefresh(16);
		assertEquals(51000, GameValue.gold);
		assertEquals(8, GameValue.daZhaoNum1);
		// Gift 23 brings fort 4 from level 0 to level 1.
		PayGiftMgr.getInstance().payGiftValRefresh(23);
		assertEquals(1, GameValue.getFortLevel(4));

		// getAssetUrl joins a folder number and an id under number/, taking the id as an int or as
		// a String: (7, 25) gives number/7/25.
		assertEquals("number/7/25", GameUtils.getAssetUrl(7, 25));
		assertEquals("number/2/4001", GameUtils.getAssetUrl(2, "4001"));
	}
}
