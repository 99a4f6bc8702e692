package com.Velnenor.phoneGame;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.GameShop;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayExitGameWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.stubs.BillingTestAccess;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Job 12 through the billing stand-in: purchases answered unpaid change nothing, the free gifts,
 * the exit gift on back, and, with the stand-in set to paid by test code, what payCallBack grants.
 */
public class PayJobsTest extends FightTestBase {

	@After
	public void answerUnpaid() {
		BillingTestAccess.setPaid(false);
	}

	@Test
	public void shopAndGiftPurchasesAnsweredUnpaidChangeNothing() throws Exception {
		toMain();
		int gold = GameValue.gold, skill1 = GameValue.daZhaoNum1;
		openShop();
		tap("btnBuy1");
		frames(2);
		tap("btnClose");
		openTuHao();
		surePay();
		frames(2);
		assertEquals(Arrays.asList(24, 7), host.bought);
		assertEquals(gold, GameValue.gold);
		assertEquals(skill1, GameValue.daZhaoNum1);
		assertEquals(0, GameValue.getPayedTimes(7));
		assertNotNull("the TuHao button stays", TuHaoGift.getInstance().getParent());
	}

	@Test
	public void reviveAnsweredUnpaidLeadsToTheLossWindow() throws Exception {
		toMain();
		GameValue.maxScene = 2;
		GameValue.mFreeReviveTimes = 0;
		fightFromFortScreen(2);
		closePayIfShown();
		CharacterManager.getInstance().getMainPlayer().mHp = 0;
		until(() -> cons() == 9);
		surePay();
		frames(2);
		assertEquals(Arrays.asList(9), host.bought);
		assertNotNull(JiesuanLostWnd.getInstance().getParent());
	}

	@Test
	public void sevenDayGiftGrantsItsDaysRewardOnceADay() throws Exception {
		toMainScreen();
		frames(20);
		closePayIfShown();
		assertNotNull(PaySevenDayGift.getInstance().getParent());
		int gold = GameValue.gold;
		tap("btnGet");
		frames(5);
		assertTrue("day 1's reward", GameValue.gold > gold);
		gold = GameValue.gold;
		restart();
		toMainScreen();
		frames(20);
		assertNull("not twice on one day", PaySevenDayGift.getInstance().getParent());
		assertEquals(gold, GameValue.gold);

		GameValue.mFirstTime -= 24 * 3600 * 1000L;
		GameValue.getInstance().savePreferencesData();
		restart();
		toMainScreen();
		frames(20);
		closePayIfShown();
		assertNotNull("the next day", PaySevenDayGift.getInstance().getParent());
		tap("btnGet");
		frames(5);
		assertTrue("day 2's reward", GameValue.gold > gold);
	}

	@Test
	public void boostGiftsFreeVariantAdds200Gold() throws Exception {
		toMain();
		GameValue.maxScene = 2;
		fightFromFortScreen(2);
		closePayIfShown();
		back();
		until(() -> cons() == 8);
		int gold = GameValue.gold;
		surePay();
		frames(2);
		assertEquals(gold + 200, GameValue.gold);
		assertTrue(host.bought.isEmpty());
	}

	@Test
	public void backOnTheMainScreenOpensTheExitGiftWhoseCloseOffersExit() throws Exception {
		toMain();
		back();
		frames(10);
		assertNotNull(PayExitGameWnd.getInstance().getParent());
		tap("btnClose");
		frames(10);
		assertEquals(3, cons());
		tap("btnCancel");
		assertTrue(host.exited);
	}

	@Test
	public void paidAnswersGrantTheShopItemAndTheTuHaoGift() throws Exception {
		BillingTestAccess.setPaid(true);
		toMain();
		int skill1 = GameValue.daZhaoNum1;
		openShop();
		tap("btnBuy1");
		frames(2);
		assertEquals(skill1 + 2, GameValue.daZhaoNum1);
		assertEquals(1, GameValue.getPayedTimes(24));
		tap("btnClose");

		int gold = GameValue.gold;
		openTuHao();
		surePay();
		frames(2);
		assertEquals(1, GameValue.getPayedTimes(7));
		assertTrue("gift 16's rewards", GameValue.gold > gold);
		assertNull("the TuHao button hides", TuHaoGift.getInstance().getParent());
		restart();
		toMain();
		assertNull("bought once for good", TuHaoGift.getInstance().getParent());
	}

	/** The main screen with the start-up windows closed (the seven-day gift taken). */
	private void toMain() throws Exception {
		toMainScreen();
		frames(20);
		closePayIfShown();
		if (PaySevenDayGift.getInstance().getParent() != null) {
			tap("btnGet");
			frames(10);
		}
		host.bought.clear();
	}

	private void closePayIfShown() {
		frames(10);
		if (cons() >= 0) {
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
		until(() -> cons() == 7);
		frames(10);
	}

	/** The shown pay window's constant, -1 when none. */
	private int cons() {
		try {
			return payWindow();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
