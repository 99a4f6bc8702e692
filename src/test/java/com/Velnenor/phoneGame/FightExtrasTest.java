package com.Velnenor.phoneGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Velnenor.phoneGame.AIState.DieState;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.ZantingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.FightHelpWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.FightNoticeWnd;
import com.Velnenor.phoneGame.UI.guide.GuideManager;
import com.Velnenor.phoneGame.UI.guide.GuideWnd;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.gameState.SceneChangeState;

import org.junit.Test;

/**
 * Skills, pause and the first fight's windows and guides, with their rules (one skill at
 * a time, guides once, no resume under a pause window).
 */
public class FightExtrasTest extends FightTestBase {

	private void toLevel2Fight() throws Exception {
		toMainScreen();
		GameValue.maxScene = 2;
		fightFromFortScreen(2);
	}

	@Test
	public void aSkillSpendsItsCountAndDamagesTheMonstersOneAtATime() throws Exception {
		toLevel2Fight();
		Monster boss = monster(5, 270, 600);
		int count = GameValue.daZhaoNum1;
		tapTex("jn-2.png");//技能1
		tapTex("jn-2.png");//still playing: no second cast
		assertEquals(count - 1, GameValue.daZhaoNum1);
		until(() -> boss.getAIstate() == DieState.getInstance());

		GameValue.daZhaoNum2 = 0;
		tapTex("jn-1.png");//技能2, none left
		assertEquals(11, payWindow());
	}

	@Test
	public void backPausesAndContinueAndExitDoWhatTheySay() throws Exception {
		toLevel2Fight();
		back();
		assertEquals(1, fight().mFightState);
		assertNotNull(ZantingWnd.getInstance().getParent());
		frames(10);
		if (payWindow() != -1) {//the pause window's gift
			closePay();
		}
		fight().continueGame();
		assertEquals(1, fight().mFightState);//the pause window is still up
		tap("btnContinue");
		assertEquals(2, fight().mFightState);

		exitThroughPause();
		assertEquals(0, fight().mFightState);
	}

	@Test
	public void theFirstFightShowsItsNoticeAndGuide1OnceAndATapAdvancesIt() throws Exception {
		toMainScreen();
		fightFromFortScreen(1);
		assertNotNull(FightNoticeWnd.getInstance().getParent());
		assertNotNull(FightHelpWnd.getInstance().getParent());
		tap("btnSure");
		tapTex("queding.png");
		until(() -> GuideWnd.getInstance().getParent() != null);
		assertEquals(1, fight().mFightState);
		tapTex("jc1.png");
		assertNotNull(findTex("jc2.png"));
		tapTex("jc2.png");
		assertNull(GuideWnd.getInstance().getParent());
		assertTrue(GuideManager.getInstance().mIsPlayerGuide);
		assertEquals(4, FortDataMgr.getInstance().getCurrFortId());
		assertEquals(2, fight().mFightState);

		until(() -> GuideWnd.getInstance().getParent() != null);//士兵: the first monster
		assertNotNull(findTex("jc3.png"));
		tapTex("jc3.png");
		assertEquals(2, fight().mFightState);

		exitThroughPause();
		FortDataMgr.getInstance().setCurrFortId(1);//the guide's fort 4 is not owned
		fightFromFortScreen(1);
		assertNull(FightNoticeWnd.getInstance().getParent());
		frames(60);
		assertNull(GuideWnd.getInstance().getParent());
		assertEquals(2, fight().mFightState);
	}

	/** Back pauses the fight; its gift window is closed and Exit returns to level select. */
	private void exitThroughPause() throws Exception {
		back();
		frames(10);
		if (payWindow() != -1) {
			closePay();
		}
		tap("btnExit");
		until(() -> game.getGameState() == SceneChangeState.getInstance() && LoadingWnd.getInstance().getParent() == null);
	}
}
