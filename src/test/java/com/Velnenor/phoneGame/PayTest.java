/*
 * Drives the game's pay windows through the billing layer, where purchases are answered unpaid
 * unless a test calls BillingTestAccess.setPaid(true), and compares gold, skill counts and
 * paid-times counters before and after. Helpers reach the main screen (toMain also clears the
 * recorded purchases) and open the shop or the TuHao gift by tapping buttons read out of private
 * fields by reflection. Windows appear over several frames, so each helper waits with until and
 * frames before the next tap. The @After hook puts the paid switch back, so every test starts from
 * unpaid answers whatever the previous one set.
 */
package com.Velnenor.phoneGame;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;

import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.GameShop;
import com.Velnenor.phoneGame.UI.fufeiUi.PayExitGameWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.plugins.display.TextField_M;
import com.Velnenor.stubs.Billing;
import com.Velnenor.stubs.BillingTestAccess;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Pay windows through the billing stand-in: purchases answered unpaid change nothing, the free gifts,
 * the exit gift on back, and, with the stand-in set to paid by test code, what payCallBack grants.
 */
public class PayTest extends FightTestBase {

	/**
	 * JUnit runs this after every test, failed ones included, so a paid answer switched on by one
	 * test cannot leak into the next.
	 */
	@After
	public void answerUnpaid() {
		BillingTestAccess.setPaid(false);
	}

	@Test
	public void shopAndGiftPurchasesAnsweredUnpaidChangeNothing() throws Exception {
		toMain();
		// Captured after toMain, so gifts taken during start-up are already part of the baseline.
		int gold = GameValue.gold, skill1 = GameValue.daZhaoNum1;
		openShop();
		tap("btnBuy1");
		frames(2);
		tap("btnClose");
		openTuHao();
		surePay();
		frames(2);
		// Shop row 1 asks for purchase 24 and the TuHao window for 7, in the order of the taps;
		// both were requested, yet nothing below changes.
		assertEquals(Arrays.asList(24, 7), host.bought);
		assertEquals(gold, GameValue.gold);
		assertEquals(skill1, GameValue.daZhaoNum1);
		assertEquals(0, GameValue.getPayedTimes(7));
		assertNotNull("the TuHao button stays", TuHaoGift.getInstance().getParent());
	}

	@Test
	public void reviveAnsweredUnpaidLeadsToTheLossWindow() throws Exception {
		toMain();
		// Scene 2 is unlocked for fightFromFortScreen, and with no free revives left the death
		// below is expected to open pay window 9.
		GameValue.maxScene = 2;
		GameValue.mFreeReviveTimes = 0;
		fightFromFortScreen(2);
		closePayIfShown();
		// Setting hp to 0 kills the player at once, without waiting for monsters.
		CharacterManager.getInstance().getMainPlayer().mHp = 0;
		until(() -> payWindow() == 9);
		surePay();
		frames(2);
		assertEquals(Arrays.asList(9), host.bought);
		assertNotNull(JiesuanLostWnd.getInstance().getParent());
	}

	@Test
	public void sevenDayGiftGrantsItsDaysRewardOnceADay() throws Exception {
		// Unlike toMain, this leaves the seven-day gift open so its first day can be claimed.
		toMainScreenAsShown();
		assertNotNull(PaySevenDayGift.getInstance().getParent());
		int gold = GameValue.gold;
		tap("btnGet");
		frames(5);
		assertEquals("day 1: 500 gold", gold + 500, GameValue.gold);
		gold = GameValue.gold;
		// restart reloads saved values; the same day, the gift must not show and gold must not
		// change.
		restart();
		toMainScreenAsShown();
		assertNull("not twice on one day", PaySevenDayGift.getInstance().getParent());
		assertEquals(gold, GameValue.gold);

		// A day later: the first start and the last day seen move one day back.
		GameValue.mFirstTime -= 24 * 3600 * 1000L;
		// _mDay is private, so reflection shifts the last day seen; the field is static, hence the
		// null target. Together with mFirstTime moved back 24 hours, the game should see one day
		// passed.
		java.lang.reflect.Field day = GameValue.class.getDeclaredField("_mDay");
		day.setAccessible(true);
		day.setLong(null, day.getLong(null) - 1);
		// Saved before restart so the reload reads the shifted times.
		GameValue.getInstance().savePreferencesData();
		restart();
		toMainScreenAsShown();
		assertNotNull("the next day", PaySevenDayGift.getInstance().getParent());
		int skill1 = GameValue.daZhaoNum1;
		tap("btnGet");
		frames(5);
		assertEquals("day 2: one skill 1", skill1 + 1, GameValue.daZhaoNum1);
	}

	@Test
	public void boostGiftsFreeVariantAdds200Gold() throws Exception {
		toMain();
		GameValue.maxScene = 2;
		fightFromFortScreen(2);
		closePayIfShown();
		// Back during the fight is expected to open pay window 8.
		back();
		until(() -> payWindow() == 8);
		int gold = GameValue.gold;
		surePay();
		frames(2);
		assertEquals(gold + 200, GameValue.gold);
		// An empty list shows that the free variant granted its gold without asking billing for
		// any purchase.
		assertTrue(host.bought.isEmpty());
	}

	@Test
	public void backOnTheMainScreenOpensTheExitGiftWhoseCloseOffersExit() throws Exception {
		toMain();
		// Back on the main screen opens the exit gift; closing that leads to window 3, whose
		// cancel button ends the game (host.exited).
		back();
		frames(10);
		assertNotNull(PayExitGameWnd.getInstance().getParent());
		tap("btnClose");
		frames(10);
		assertEquals(3, payWindow());
		tap("btnCancel");
		assertTrue(host.exited);
	}

	@Test
	public void paidAnswersGrantTheShopItemAndTheTuHaoGift() throws Exception {
		// Switched before toMain so every purchase in this test is answered paid.
		BillingTestAccess.setPaid(true);
		toMain();
		int skill1 = GameValue.daZhaoNum1;
		openShop();
		tap("btnBuy1");
		frames(2);
		// Shop row 1 grants two skill-1 uses and counts one payment under id 24.
		assertEquals(skill1 + 2, GameValue.daZhaoNum1);
		assertEquals(1, GameValue.getPayedTimes(24));
		tap("btnClose");

		int gold = GameValue.gold;
		openTuHao();
		surePay();
		frames(2);
		assertEquals(1, GameValue.getPayedTimes(7));
		// StartGameTest sees payGiftValRefresh(16) take 1000 gold to 51000, the same +50000
		// expected here from purchase 7.
		assertEquals("gift 16's rewards", gold + 50000, GameValue.gold);
		assertNull("the TuHao button hides", TuHaoGift.getInstance().getParent());
		// After a restart the saved count of 1 for gift 7, whose limit is 1, keeps the button
		// hidden.
		restart();
		toMain();
		assertNull("bought once for good", TuHaoGift.getInstance().getParent());
	}

	@Test
	public void aPayWindowShownAgainSitsWhereItFirstSat() throws Exception {
		toMain();
		openTuHao();
		// Stage coordinates let positions be compared across the window being closed and reopened.
		Vector2 first = stagePosition(find("btnGetAward"));
		closePay();
		openTuHao();
		assertEquals(first, stagePosition(find("btnGetAward")));
		// x of 0 or more rules out a window left past the stage's left edge.
		assertTrue("on screen", first.x >= 0);
	}

	@Test
	public void aTapOnTheRightHalfOfClaimBuys() throws Exception {
		toMain();
		openTuHao();
		Actor claim = find("btnGetAward");
		// Three quarters of the width at half the height is a point in the button's right half,
		// converted from its local space to stage space.
		Vector2 p = claim.localToStageCoordinates(new Vector2(claim.getWidth() * 0.75f, claim.getHeight() / 2));
		touch(p.x, p.y, p.x, p.y, 0);
		assertEquals(Arrays.asList(7), host.bought);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theShopShowsEachRowsOwnPriceBesideItsButton() throws Exception {
		toMain();
		openShop();
		// textArr is private, so reflection reads it; its keys are the row numbers 1 to 4.
		HashMap<Integer, TextField_M> labels = (HashMap<Integer, TextField_M>) field(GameShop.getInstance(), "textArr");
		String[] points = { "1477", "1478", "1476", "1475" };//items 24 to 27 (PayInfoPrice)
		for (int i = 1; i <= 4; i++) {
			Actor button = find("btnBuy" + i), label = labels.get(i);
			assertSame(GameShop.getInstance(), label.getParent());
			// The label's y must lie strictly inside the button's vertical span, which puts it
			// beside that row's button.
			assertTrue(label.getY() > button.getY() && label.getY() < button.getY() + button.getHeight());
			// _mText is read by reflection to compare the exact text shown with the price held for
			// that row's code.
			assertEquals(Billing.getPrices().get(points[i - 1]), field(label, "_mText"));
		}
	}

	/**
	 * A local (0, 0) is the actor's bottom-left corner in scene2d, so this is that corner on the
	 * stage.
	 */
	private static Vector2 stagePosition(Actor a) {
		return a.localToStageCoordinates(new Vector2());
	}

	/** The main screen with the start-up windows closed (the seven-day gift taken). */
	private void toMain() throws Exception {
		toMainScreen();
		// Cleared after start-up, so purchases requested while reaching the main screen stay out
		// of each test's assertions.
		host.bought.clear();
	}

	/** The main screen as it shows, only notice 28 closed. */
	private void toMainScreenAsShown() throws Exception {
		// Waits until the game is in ProloadState and the loading window has left the stage.
		until(() -> game.getGameState() == ProloadState.getInstance() && LoadingWnd.getInstance().getParent() == null);
		closePayIfShown();
	}

	private void closePayIfShown() {
		// Ten frames give a pay window time to appear; a payWindow() of 0 or more means one is
		// showing.
		frames(10);
		if (payWindow() >= 0) {
			closePay();
			frames(10);
		}
	}

	private void openShop() throws Exception {
		tap((Actor) field(WeColmeWnd.getInstance(), "_mMcBtnShop"));
		until(() -> GameShop.getInstance().getParent() != null);
		frames(10);
	}

	private void openTuHao() throws Exception {
		tap((Actor) field(TuHaoGift.getInstance(), "_mGift"));
		// The TuHao gift opens pay window 7, the same id its purchase is recorded under.
		until(() -> payWindow() == 7);
		frames(10);
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so a field declared in a
		// superclass is not found.
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}

