/*
 * Walks the main-screen menus by tapping the actors a player would: WeColmeWnd's clips open level
 * select, the tech screen and the lottery, and a scene item leads to the fort screen. Before each
 * next tap, enter() waits for the target game state and for LoadingWnd to detach. Private actors
 * and values are read through the generic field() helper, which returns whatever type the caller
 * assigns to. Several tests restart the game and return to the main screen to check that gold,
 * fort levels, tech levels and draws were saved.
 */
package com.Velnenor.phoneGame;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;

import com.Velnenor.GameTestBase;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.FortItem;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.UI.keji.KejiSmallUI;
import com.Velnenor.phoneGame.UI.keji.KejiStrongWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangePage;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneItem;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.KejiState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.gameState.IGameState;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The menus from the main screen by touches: level select, fort select, techs and the
 * lottery, then their rules. Private actors without a name (clips, rows) are reached by reflection
 * and tapped like any other.
 */
public class MenuTest extends GameTestBase {

	@After
	public void putSwitchesBack() {
		// A global switch, set by some tests before they reach the main screen.
		PayInfoMgr.mDisenableAward = false;
	}

	@Test
	public void levelSelectPagesAndOpensAnUnlockedLevelOrPayWindow14() throws Exception {
		toMain();
		GameValue.maxScene = 10;
		openLevelSelect();
		assertEquals("opens on the page of the reached scene", 1, pageIndex());
		tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnLeft"));
		frames(20);
		assertEquals(0, pageIndex());
		tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnRight"));
		frames(20);
		assertEquals(1, pageIndex());

		// Scene 12 lies beyond maxScene 10, so it opens the unlock pay window instead of the fort
		// screen.
		tap(scene(12));
		frames(10);
		assertPayWindow("payUnlockLevel");
		tap("btnCloseFun");
		frames(10);

		// Scene 10 is the scene reached, so it opens the fort screen.
		tap(scene(10));
		enter(FortChangeState.getInstance());
		assertEquals(10, GuanDataMgr.getInstance().getCurrSceneId());
		// Each back steps one state down: fort screen, level select, main screen.
		tap("btnBack");
		enter(SceneChangeState.getInstance());
		tap("btnBack");
		enter(ProloadState.getInstance());
	}

	@Test
	public void fortBoughtWithGoldAndUpgradedIsSaved() throws Exception {
		toMain();
		GameValue.gold = 6000;
		openFortSelect(1);
		tap(fortItem(2));
		frames(5);
		assertNull("an unowned fort has no upgrade", find("btnLv"));
		tap((Actor) field(ChooseFortWnd.getInstance(), "_mBtnEquip"));
		// Buying fort 2 costs 5000: 6000 goes to 1000.
		assertEquals(1, GameValue.getFortLevel(2));
		assertEquals(1000, GameValue.gold);
		tap("btnLv");
		assertEquals(2, GameValue.getFortLevel(2));
		// The upgrade to level 2 costs 400: 1000 goes to 600.
		assertEquals(600, GameValue.gold);

		restart();
		toMain();
		assertEquals(2, GameValue.getFortLevel(2));
		assertEquals(600, GameValue.gold);
	}

	@Test
	public void techLevelBoughtWithGold() throws Exception {
		PayInfoMgr.mDisenableAward = true;
		toMain();
		GameValue.gold = 5000;
		// The tech clip has no name, so it is reached by reflection.
		tap((Actor) field(WeColmeWnd.getInstance(), "_mMcKeji"));
		enter(KejiState.getInstance());
		frames(40);
		// Row 0 is tech 1, as the level asserts on ID 1 show.
		ArrayList<KejiSmallUI> rows = field(KejiStrongWnd.getInstance(), "_mListUI");
		tap((Actor) field(rows.get(0), "_mBtnUp"));
		frames(10);
		assertEquals(1, GameValue.getInstance().getKejiLevelById(1));
		// Level 1 of tech 1 costs 1000: 5000 goes to 4000.
		assertEquals(4000, GameValue.gold);
		// Two taps within the press animation on the way to the top level buy it once.
		GameValue.gold = 20000;
		GameValue.setKejiInfo(1, 2);
		// The row is refreshed so it shows the level set directly above.
		KejiStrongWnd.getInstance().refresh();
		tap((Actor) field(rows.get(0), "_mBtnUp"));
		tap((Actor) field(rows.get(0), "_mBtnUp"));
		frames(20);
		assertEquals(3, GameValue.getInstance().getKejiLevelById(1));
		// One purchase of 6000 lifts level 2 to 3: 20000 goes to 14000.
		assertEquals(14000, GameValue.gold);
		GameValue.setKejiInfo(1, 1);
		GameValue.gold = 4000;
		// Level 1 and 4000 gold differ from the values just bought (3, 14000), so after the
		// restart they can only come from the back key's save.
		back();
		enter(ProloadState.getInstance());

		restart();
		toMain();
		assertEquals("the back key saves", 1, GameValue.getInstance().getKejiLevelById(1));
		assertEquals(4000, GameValue.gold);
	}

	@Test
	public void firstDrawGivesAward105AndSpendsADrawAndThePoolSwitches() throws Exception {
		PayInfoMgr.mDisenableAward = true;
		toMain();
		int gold = GameValue.gold;
		GameValue.mAwardTimes = 2;
		tap((Actor) field(WeColmeWnd.getInstance(), "_mEffLuck"));
		enter(ChouJiangState.getInstance());
		tap("btnChouJiang");
		assertTrue(ChouJiangWnd.isStartDraw);
		// The draw is taken off when it starts.
		assertEquals(1, GameValue.mAwardTimes);
		until(() -> !ChouJiangWnd.isStartDraw);
		assertEquals("award 105 is 2000 gold", gold + 2000, GameValue.gold);

		// The pool switch; the generic field() yields an Actor here through the assignment.
		Actor change = field(ChouJiangWnd.getInstance(), "_btnChange");
		tap(change);
		assertEquals(2, AwardChouMgr.getInstance().mType);
		// Pool 2 has no ten-draw button; switching back to pool 1 restores it.
		assertNull(find("btnChou10"));
		tap(change);
		assertEquals(1, AwardChouMgr.getInstance().mType);
		assertNotNull(find("btnChou10"));
		tap("btnBack");
		enter(ProloadState.getInstance());

		restart();
		toMain();
		assertEquals("leaving the lottery saves", gold + 2000, GameValue.gold);
		assertEquals(1, GameValue.mAwardTimes);
	}

	@Test
	public void rulesPagingAndStarChoice() throws Exception {
		toMain();
		GameValue.maxScene = 2;
		openLevelSelect();
		assertEquals(0, pageIndex());
		assertNull("no left arrow on the first page", ((Actor) field(SceneChangeWnd.getInstance(), "_mBtnLeft")).getParent());
		// A drag of 30 px in 3 steps is too short to turn the page; the next drag, 300 px in 10
		// steps, turns it.
		touch(400, 100, 370, 100, 3);
		frames(20);
		assertEquals("a short drag snaps back", 0, pageIndex());
		touch(450, 100, 150, 100, 10);
		frames(20);
		assertEquals("a long drag pages", 1, pageIndex());
		touch(150, 100, 450, 100, 10);
		frames(20);
		assertEquals(0, pageIndex());

		Object stars = field(SceneChangeWnd.getInstance(), "_mStarIcon");
		// The star chosen here is carried into the fort screen.
		tap((Actor) field(stars, "_mStar3Icon"));
		assertEquals(3, GuanDataMgr.getInstance().getCurrStar());
		tap((Actor) field(stars, "_mStar2Icon"));
		assertEquals(2, GuanDataMgr.getInstance().getCurrStar());
		tap(scene(2));
		enter(FortChangeState.getInstance());
		assertEquals(2, GuanDataMgr.getInstance().getCurrStar());
	}

	@Test
	public void aNewlyReachedLevelShowsNoLock() throws Exception {
		toMain();
		GameValue.maxScene = 5;
		openLevelSelect();
		// Scene 6 lies beyond maxScene 5, so its lock is attached.
		assertNotNull(((Actor) field(scene(6), "_mLock")).getParent());
		tap("btnBack");
		enter(ProloadState.getInstance());
		GameValue.maxScene = 6;
		openLevelSelect();
		// Opening level select again reads the new maxScene: the lock on scene 6 is gone.
		assertNull(((Actor) field(scene(6), "_mLock")).getParent());

		// A page built earlier and detached shows the new progress when paged to again.
		tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnRight"));
		frames(40);
		tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnLeft"));
		frames(40);
		// Scene 9's item is still in its page, but that page is no longer on the window.
		assertNull("page 2 is detached", scene(9).getParent().getParent());
		tap("btnBack");
		enter(ProloadState.getInstance());
		GameValue.maxScene = 9;
		openLevelSelect();
		tap((Actor) field(SceneChangeWnd.getInstance(), "_mBtnRight"));
		// This check runs right after the tap, with no frames in between.
		assertNull(((Actor) field(scene(9), "_mLock")).getParent());
	}

	@Test
	public void fortSelectOpenedAgainKeepsTheOwnedFortAndFightSpendsNoGold() throws Exception {
		toMain();
		GameValue.gold = 50000;
		openFortSelect(1);
		tap("btnBack");
		enter(SceneChangeState.getInstance());
		tap(scene(1));
		enter(FortChangeState.getInstance());
		tap("btnFight");
		assertEquals(1, FortDataMgr.getInstance().getCurrFortId());
		// Fort 5 was not bought and no gold was spent: the fort already owned is kept.
		assertEquals(0, GameValue.getFortLevel(5));
		assertEquals(50000, GameValue.gold);
	}

	@Test
	public void rulesUpgradeRefusedShortOfGoldOrAtMax() throws Exception {
		toMain();
		GameValue.gold = 100;
		openFortSelect(1);
		tap("btnLv");
		frames(10);
		// 100 gold does not cover the upgrade, so the gold gift window comes up and nothing
		// changes.
		assertPayWindow("payGiftGold");
		assertEquals(1, GameValue.getFortLevel(1));
		assertEquals(100, GameValue.gold);
		tap("btnCloseFun");
		frames(10);

		GameValue.gold = 100000;
		GameValue.setFortLevel(1, 10);
		// updateInfo refreshes the window after the level is set directly.
		ChooseFortWnd.getInstance().updateInfo();
		assertNull("no upgrade at the top level", find("btnLv"));
		assertEquals(10, GameValue.getFortLevel(1));
		assertEquals(100000, GameValue.gold);
	}

	@Test
	public void rulesDrawRefusedWithNoDrawsLeft() throws Exception {
		PayInfoMgr.mDisenableAward = true;
		toMain();
		GameValue.mAwardTimes = 0;
		int gold = GameValue.gold;
		// Here the lottery is reached through the named main-screen button, not the _mEffLuck
		// clip.
		tap("btnChouJiang");
		enter(ChouJiangState.getInstance());
		tap("btnChouJiang");
		frames(10);
		assertFalse(ChouJiangWnd.isStartDraw);
		assertPayWindow("payAwardTips30");
		assertEquals(0, GameValue.mAwardTimes);
		assertEquals(gold, GameValue.gold);
	}

	/** Waits for the main screen and closes the start-up gift windows. */
	private void toMain() throws Exception {
		enter(ProloadState.getInstance());
		frames(20);
		// Unlike FightTestBase.toMainScreen, this closes the window only with btnCloseFun.
		if (PayConstantWnd.getInstance().getParent() != null) {
			tap("btnCloseFun");
			frames(20);
		}
		if (PaySevenDayGift.getInstance().getParent() != null) {
			tap("btnGet");
			frames(20);
		}
	}

	private void enter(IGameState state) throws InterruptedException {
		until(() -> game.getGameState() == state && LoadingWnd.getInstance().getParent() == null);
	}

	private void openLevelSelect() throws Exception {
		tap((Actor) field(WeColmeWnd.getInstance(), "_mMcEnter"));
		enter(SceneChangeState.getInstance());
	}

	private void openFortSelect(int sceneId) throws Exception {
		openLevelSelect();
		tap(scene(sceneId));
		enter(FortChangeState.getInstance());
	}

	private int pageIndex() throws Exception {
		return field(SceneChangeWnd.getInstance(), "_mCurrPageIndex");
	}

	private SceneItem scene(int id) throws Exception {
		HashMap<Integer, SceneChangePage> pages = field(SceneChangeWnd.getInstance(), "_mPages");
		// The page index is (id − 1) / maxCount: with a maxCount of 8, for instance, scene 8 is on
		// page 0 and scene 9 on page 1.
		for (Actor a : pages.get((id - 1) / SceneChangePage.maxCount).getChildren()) {
			// Every child of a page is taken to be a SceneItem.
			if (((SceneItem) a).getSceneId() == id) {
				return (SceneItem) a;
			}
		}
		// An ID that is not on its page fails the test.
		throw new AssertionError("no scene " + id);
	}

	private FortItem fortItem(int id) throws Exception {
		ArrayList<FortItem> items = field(ChooseFortWnd.getInstance(), "_mItems");
		// Items are in fort ID order from 0, so fort 1 is index 0.
		return items.get(id - 1);
	}

	/** The pay window shown is the one whose layout gives this title. */
	private void assertPayWindow(String layout) {
		assertNotNull(PayConstantWnd.getInstance().getParent());
		// The title's texture path is ui/t_ plus the layout name plus .png.
		assertEquals("ui/t_" + layout + ".png", ((Sprite_m) find("mcTitle")).getTextureFilePath());
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object o, String name) throws Exception {
		// Only fields declared on the object's own runtime class are found.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		// The cast is unchecked: a wrong target type fails with a ClassCastException where the
		// caller assigns the result.
		return (T) f.get(o);
	}
}
