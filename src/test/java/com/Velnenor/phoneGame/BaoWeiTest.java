/*
 * Drives the world-boss screen end to end against a GameServer started once for the whole class,
 * whose base URL reaches the game through the gameServer system property. Each test first calls
 * openBaoWei to set the server's activity window relative to the current second, restart the game
 * and open BaoWeiWnd. It then checks Enter, a fight's harm and the rank table, the once-per-window
 * award, or a paid item. Two rivals are seeded at class start so the player's row can sit between
 * them, and the server keeps every harm posted for as long as the class runs.
 */
package com.Velnenor.phoneGame;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiAwardWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiPayWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiRankWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiWnd;
import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.phoneGame.UI.choujiang.ScrollTextSprite;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.stubs.BillingTestAccess;
import com.Velnenor.stubs.GameServer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * The world-boss mode against the game-server stand-in on a free loopback port: Enter only inside the activity
 * window, the boss drained each second, harm and rank through the server, the award once per
 * window with its draws in the second pool, and a world-boss item bought (stand-in set to paid).
 */
public class BaoWeiTest extends FightTestBase {
	/**
	 * Fifteen-character IDs; the rank table is expected to show each by its last six characters,
	 * which is what substring(9) leaves.
	 */
	private static final String OTHER1 = "860000000000111", OTHER2 = "860000000000222";
	private static GameServer _mServer;

	@BeforeClass
	public static void startServer() throws IOException {
		// Built with port 0; every URL below is formed from getPort() instead, so no port is fixed
		// in the test.
		_mServer = new GameServer(0);
		// post() appends a page name straight onto this property, so it has to end with a slash.
		System.setProperty("gameServer", "http://127.0.0.1:" + _mServer.getPort() + "/global/htpyBoss/");
		// Rivals with harm 2000000000 and 1: a player who has stored more than 1 and less than
		// 2000000000 sits at rank 2, as the rank and award tests assert.
		post("HTPY_updataharm.php", "userID=" + OTHER1 + "&harm=2000000000");
		post("HTPY_updataharm.php", "userID=" + OTHER2 + "&harm=1");
	}

	@AfterClass
	public static void stopServer() {
		_mServer.stop();
		// Clearing the property keeps later test classes in the same JVM from sending requests to
		// a server that has stopped.
		System.clearProperty("gameServer");
	}

	@After
	public void putBack() {
		// Both switches are global, so a value set by one test would otherwise carry into the
		// next.
		PayInfoMgr.mDisenableAward = false;
		BillingTestAccess.setPaid(false);
	}

	@Test
	public void insideTheWindowEnterLeadsToAFightOnScene100WhoseBossLosesHpEachSecond() throws Exception {
		long now = now();
		// The window opened a minute ago and closes in an hour; the previous one ended two hours
		// ago.
		openBaoWei(now - 60, now + 3600, now - 7200);
		Button_m enter = (Button_m) find("btnEnter");
		assertEquals(Touchable.enabled, enter.getTouchable());
		enterFight();
		assertEquals(100, GuanDataMgr.getInstance().getCurrSceneId());
		until(() -> CharacterManager.getInstance().getBoss() != null);
		Monster boss = CharacterManager.getInstance().getBoss();
		int hp = boss.mHp;
		// The test relies on 21 frames spanning at least one drain tick, so HP must have fallen by
		// BaoWeiMgr.BOSS_BLOOD, unless the boss already reached 0.
		frames(21);
		assertTrue("2500 a second", boss.mHp <= hp - BaoWeiMgr.BOSS_BLOOD || boss.mHp <= 0);
	}

	@Test
	public void outsideTheWindowEnterIsDisabled() throws Exception {
		long now = now();
		// The window closed an hour ago; the one before it ended 90000 s (25 h) ago.
		openBaoWei(now - 7200, now - 3600, now - 90000);
		Button_m enter = (Button_m) find("btnEnter");
		assertEquals(Touchable.disabled, enter.getTouchable());
		assertEquals("jrbwzanniuhh.png", enter.getTextureFilePath());
		// A tap on the disabled button must change nothing: the game stays on the main screen.
		tap(enter);
		frames(10);
		assertSame(ProloadState.getInstance(), game.getGameState());
	}

	@Test
	public void aFightsHarmReachesTheServerAndTheRankWindowShowsTheStoredRanks() throws Exception {
		// The stored harm is read first because the server keeps harm from earlier tests in this
		// class; the check below is cumulative.
		long stored = ownHarm(), now = now();
		openBaoWei(now - 60, now + 3600, now - 7200);
		enterFight();
		// The touch stays down while each poll re-aims, until the fight's total attack mAttTol is
		// above 0.
		hold(270, 500);
		until(() -> {
			aim();
			return fight().mAttTol > 0;
		});
		release(270, 500);
		// Zero HP ends the fight as lost; a pay window then comes up and is closed.
		CharacterManager.getInstance().getMainPlayer().mHp = 0;
		until(() -> find("btnCloseFun") != null);
		closePay();
		// The server is expected to hold four times the fight's total (shift by 2): mAttTol 34
		// adds 136 to the stored harm.
		long harm = fight().mAttTol << 2;
		until(() -> ownHarm() == stored + harm);

		// The back button is private and is reached by reflection; it is tapped only once
		// attached.
		Actor back = (Actor) field(JiesuanLostWnd.getInstance(), "_mbtnBack");
		until(() -> back.getParent() != null);
		closePays();
		tap(back);
		until(() -> game.getGameState() == ProloadState.getInstance() && LoadingWnd.getInstance().getParent() == null);
		closePays();
		tap("btnBaoWeiZhan");
		tap(waitFor("btnRank"));
		Actor myRank = (Actor) field(BaoWeiRankWnd.getInstance(), "_mMyRank");
		until(() -> myRank.getParent() == BaoWeiRankWnd.getInstance());
		// Rank 2, between the two seeded rivals.
		assertEquals(2, BaoWeiMgr.getInstance().mMyRank);
		// Rows are keyed by rank and hold rank, the last six characters of the user ID, and harm,
		// all as strings.
		assertEquals(Arrays.asList("1", OTHER1.substring(9), "2000000000"), BaoWeiMgr.getInstance().getRankMap().get(1));
		ArrayList<String> mine = BaoWeiMgr.getInstance().getRankMap().get(2);
		assertEquals(GameValue.USER_ID.substring(GameValue.USER_ID.length() - 6), mine.get(1));
		assertEquals(String.valueOf(stored + harm), mine.get(2));
		assertEquals(Arrays.asList("3", OTHER2.substring(9), "1"), BaoWeiMgr.getInstance().getRankMap().get(3));
		// The rank window covers BaoWeiWnd's buttons; its X closes it.
		tap("btnClose");
		assertNull(BaoWeiRankWnd.getInstance().getParent());
	}

	@Test
	public void theAwardIsClaimedOncePerWindowAndItsDrawsGoToTheSecondPool() throws Exception {
		// Gives the player harm on the server, so this test does not depend on the fight test
		// running first.
		post("HTPY_updataharm.php", "userID=" + GameValue.USER_ID + "&harm=1000");
		long now = now();
		// The window ended a minute ago and lastEnd is that same moment; the other tests pass a
		// lastEnd well before start.
		openBaoWei(now - 7200, now - 60, now - 60);
		// The log-in (a restart) asks for the rank: the award is the rank's without the rank window.
		until(() -> BaoWeiMgr.getInstance().mMyRank == 2);
		int gold = GameValue.gold, draws = GameValue.mBaoWeiDrawTimes;
		tap("btnApply");
		// The claim adds both draws and gold at once, with no later frames needed.
		assertEquals("rank 2: three draws of the second pool", draws + 3, GameValue.mBaoWeiDrawTimes);
		assertEquals(gold + 5000, GameValue.gold);
		assertEquals(Touchable.disabled, find("btnApply").getTouchable());

		// The restart keeps the server's window ID, since openBaoWei is not called again, so the
		// claim still counts for this window.
		restart();
		PayInfoMgr.mDisenableAward = true;
		toMainScreen();
		tap("btnBaoWeiZhan");
		waitFor("btnApply");
		assertEquals("once per window", Touchable.disabled, find("btnApply").getTouchable());
		assertEquals(draws + 3, GameValue.mBaoWeiDrawTimes);

		tap("btnDraw");
		until(() -> game.getGameState() == ChouJiangState.getInstance() && LoadingWnd.getInstance().getParent() == null);
		assertEquals(2, AwardChouMgr.getInstance().mType);
		tap("btnChouJiang");
		assertTrue(ChouJiangWnd.isStartDraw);
		// The draw is taken off when it starts, not when it ends.
		assertEquals(draws + 2, GameValue.mBaoWeiDrawTimes);
		until(() -> !ChouJiangWnd.isStartDraw);

		// Ranks 6 and lower give their draws to the second pool too.
		draws = GameValue.mBaoWeiDrawTimes;
		BaoWeiAwardWnd.getInstance().showAward(6);
		BaoWeiAwardWnd.getInstance().showAward(11);
		// Only the sum for ranks 6 and 11 is pinned, not how the three draws split between them.
		assertEquals(draws + 3, GameValue.mBaoWeiDrawTimes);
	}

	@Test
	public void aPaidWorldBossItemGrantsItsBonus() throws Exception {
		// With payment reported as done, the purchase completes without a billing dialog.
		BillingTestAccess.setPaid(true);
		long now = now();
		openBaoWei(now - 60, now + 3600, now - 7200);
		enterFight();
		tap((Actor) field(WorldScene.getInstance(), "_mBtnGongJi"));
		assertNotNull(BaoWeiPayWnd.getInstance().getParent());
		tap("btnGetAward");
		frames(2);
		// Only this test's purchase is listed, because openBaoWei cleared the list.
		assertEquals(Arrays.asList(18), host.bought);
		assertEquals(1, GameValue.getPayedTimes(18));
		assertEquals(50, fight().mAddGong);
		Button_m item = (Button_m) field(WorldScene.getInstance(), "_mBtnGongJi");
		assertEquals("gongjili2.png", item.getTextureFilePath());
		assertEquals(Touchable.disabled, item.getTouchable());
		assertTrue("its message floats", tipHas());
		// 40 frames are enough for the floating message to leave the tip layer.
		frames(40);
		assertFalse("and leaves", tipHas());
	}

	/** Sets the server's window, starts the game again (its log-in reads it) and opens BaoWeiWnd. */
	private void openBaoWei(long start, long end, long lastEnd) throws Exception {
		// The window ID comes from the start second, so each call gives a new ID unless two calls
		// fall in the same second.
		_mServer.setWindow(start, end, "w" + start, lastEnd);
		restart();
		PayInfoMgr.mDisenableAward = true;
		toMainScreen();
		// Waiting on mEndTime, not only on the main screen, makes sure the server's reply has
		// arrived; both sides use whole seconds.
		until(() -> BaoWeiMgr.getInstance().mEndTime == end);
		tap("btnBaoWeiZhan");
		waitFor("btnEnter");
		assertNotNull(BaoWeiWnd.getInstance().getParent());
		// Cleared after opening, so assertions on bought see only what the test buys.
		host.bought.clear();
	}

	/** Closes the pay windows that come up by themselves. */
	private void closePays() {
		frames(20);
		// Closing one pay window can reveal another, so the loop runs until none is left.
		while (find("btnCloseFun") != null) {
			closePay();
			frames(10);
		}
	}

	private void enterFight() throws Exception {
		tap("btnEnter");
		// Two stages: the fort screen first, then the fight; each also waits for LoadingWnd to
		// detach.
		until(() -> game.getGameState() == FortChangeState.getInstance() && LoadingWnd.getInstance().getParent() == null);
		tap("btnFight");
		until(() -> game.getGameState() == GameState.getInstance() && LoadingWnd.getInstance().getParent() == null);
	}

	private boolean tipHas() {
		// Only direct children of the tip layer are checked, not nested groups.
		for (Actor a : UIManager.getInstance().getTipLay().getChildren()) {
			if (a instanceof ScrollTextSprite) {
				return true;
			}
		}
		return false;
	}

	/** The player's harm stored by the server, 0 when none. */
	private static long ownHarm() {
		// Rows are split on # and columns on commas; here the full user ID is matched in column 1,
		// and column 2 is the harm.
		for (String row : post("HTPY_getrank.php", "userID=" + GameValue.USER_ID).split("#")) {
			String[] cols = row.split(",");
			// Rows without exactly three columns are skipped.
			if (cols.length == 3 && cols[1].equals(GameValue.USER_ID)) {
				return Long.parseLong(cols[2]);
			}
		}
		return 0;
	}

	/** A request to the stand-in as another client would make it. */
	private static String post(String page, String content) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("gameServer") + page).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(content.getBytes(StandardCharsets.UTF_8));
			}
			// Reading the response sends the request; an error status makes getInputStream throw
			// an IOException.
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			// Rethrown unchecked, so ownHarm() can be called inside the lambdas passed to until().
			throw new RuntimeException(e);
		}
	}

	private static long now() {
		// Seconds, the same unit as the window times and mEndTime.
		return System.currentTimeMillis() / 1000;
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, not at its superclasses.
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
