/*
 * Plays levels through the fort screen with FightTestBase's helpers, then checks what a fight
 * changes. It covers gold with the tech bonus, stars, rating and progress kept across a restart;
 * the low-HP, revive and result pay windows; bullet kinds and damage bonuses on monsters placed by
 * hand; and wave order with the boss warning. For the bullet checks, step() advances only clips
 * and bullets, so the placed monsters stand still and no wave adds more.
 */
package com.Velnenor.phoneGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Velnenor.phoneGame.AIState.DieState;
import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.JiesuanWinWnd;
import com.Velnenor.phoneGame.UI.flyGold.FlyGoldManager;
import com.Velnenor.phoneGame.UI.fufeiUi.KillPackWnd;
import com.Velnenor.phoneGame.character.BulletManager;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.character.Pao;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.data.PaoData;
import com.Velnenor.phoneGame.data.PaoDataMgr;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.display.MovieClipManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;

/**
 * A level won and a level lost from the fort screen, and the fight's rules (bullet kinds,
 * damage bonuses, gold paid once, waves in order, the boss warning). Two levels are reached, so
 * the first fight's windows and guides stay out.
 */
public class FightTest extends FightTestBase {

	private MainPlayer player() {
		return CharacterManager.getInstance().getMainPlayer();
	}

	private void toLevel2Fight() throws Exception {
		toMainScreen();
		GameValue.maxScene = 2;
		fightFromFortScreen(2);
	}

	/** The result windows offer a gift (window 17, shown as 7) 0.8 s after their clip. */
	private void closeResultGift() throws Exception {
		// 40 frames are expected to cover the gift's delay; if no gift came up, nothing is tapped.
		frames(40);
		if (payWindow() != -1) {
			closePay();
		}
	}

	@Test
	public void levelWon() throws Exception {
		toMainScreen();
		GameValue.maxScene = 2;
		GameValue.setKejiInfo(4, 1);//战斗金币+10%
		int gold0 = GameValue.gold;
		fightFromFortScreen(2);
		win();
		int fightGold = fight().getGold();
		assertTrue(fightGold > 0);
		assertEquals(3, fight().mFightState);
		// The bonus is getKejiValue(4) percent of the fight's gold, truncated: a value of 10 and
		// 95 gold give 9.5, which becomes 9.
		int bonus = (int) (KejiDataMgr.getInstance().getKejiValue(4) * 0.01f * fightGold);
		// A tolerance of 1 absorbs float rounding against fightGold / 10.
		assertTrue(Math.abs(bonus - fightGold / 10) <= 1);
		assertEquals(gold0 + fightGold + bonus, GameValue.gold);
		assertEquals(1, GameValue.getSceneStar(2));
		// Integer percent of HP left: 750 of 1000 gives 75, which is rating 3 (above 50, not above
		// 80).
		int hp = player().mHp * 100 / player().getMaxHp();
		assertEquals(hp > 80 ? 4 : hp > 50 ? 3 : hp > 30 ? 2 : 1, GameValue.getSceneLevel(2));
		// Winning level 2 raises maxScene to 3.
		assertEquals(3, GameValue.maxScene);

		closeResultGift();
		tapTex("xiaguananniu.png");
		until(() -> game.getGameState() == FortChangeState.getInstance());
		// The tapped button leads to the fort screen with the scene moved on to 3.
		assertEquals(3, GuanDataMgr.getInstance().getCurrSceneId());

		// After the restart, the values are read back from what was saved.
		restart();
		toMainScreen();
		assertEquals(3, GameValue.maxScene);
		assertEquals(1, GameValue.getSceneStar(2));
		assertEquals(gold0 + fightGold + bonus, GameValue.gold);
	}

	@Test
	public void winningTheLastLevelStaysOnIt() throws Exception {
		toMainScreen();
		int last = GuanDataMgr.getInstance().getMaxSceneId();
		GameValue.maxScene = last;
		fightFromFortScreen(last);
		// Its later waves are skipped: the first wave's monsters beaten win the fight.
		Field index = FightManager.class.getDeclaredField("_mWaveIndex"), waves = FightManager.class.getDeclaredField("_mWaves");
		index.setAccessible(true);
		waves.setAccessible(true);
		// An index equal to the list size points past the last wave.
		index.setInt(fight(), ((ArrayList<?>) waves.get(fight())).size());
		win();
		// On the last level, maxScene stays put rather than going past it.
		assertEquals(last, GameValue.maxScene);
		closeResultGift();
		tapTex("xiaguananniu.png");
		until(() -> game.getGameState() == FortChangeState.getInstance());
		assertEquals(last, GuanDataMgr.getInstance().getCurrSceneId());
	}

	/** Holds a touch on the scene, aiming at the lowest monster, until the fight is won. */
	private void win() throws Exception {
		hold(270, 500);
		until(() -> {
			aim();
			if (KillPackWnd.getInstance().getParent() != null) {//a box broke
				tap("btnXX");
				// After the tap, the finger is put down again so firing goes on.
				hold(270, 500);
			}
			return JiesuanWinWnd.getInstance().getParent() != null;
		});
		// Released at the end, so later taps do not start with a touch already down.
		release(270, 500);
	}

	@Test
	public void levelLost() throws Exception {
		toLevel2Fight();
		player().mHp = player().getMaxHp() / 4;
		until(() -> payWindow() == 8);//血量低: boost礼包
		closePay();
		// Closing the low-HP window leaves the fight running (state 2).
		assertEquals(2, fight().mFightState);

		// The fort is left at 1 HP for a monster hit to finish it.
		player().mHp = 1;
		until(() -> payWindow() == 9);//复活
		// State 3 at the revive window: the fight has stopped.
		assertEquals(3, fight().mFightState);
		assertEquals("a dead fort has 0 HP", 0, player().mHp);
		closePay();
		// Declining the revive leads to the lost window.
		assertNotNull(JiesuanLostWnd.getInstance().getParent());
		closeResultGift();
		tapTex("zaizhan.png");
		until(() -> game.getGameState() == FortChangeState.getInstance());
	}

	@Test
	public void reviveRestoresHpAndSpendsAFreeRevive() throws Exception {
		toLevel2Fight();
		GameValue.mFreeReviveTimes = 1;
		player().mHp = 0;
		until(() -> payWindow() == 9);
		// Confirming with a free revive left spends it, not gold or a purchase.
		surePay();
		assertEquals(0, GameValue.mFreeReviveTimes);
		assertEquals(player().getMaxHp(), player().mHp);
		assertEquals(2, fight().mFightState);
	}

	/** Advances clips and bullets only: no waves, monsters stand. */
	private void step(int n) {
		// Each step is 50 ms, so 20 steps cover one second.
		for (int i = 0; i < n; i++) {
			MovieClipManager.getInstance().update(50);
			BulletManager.getInstance().update(50);
		}
	}

	private Pao shot(int bulletId) {
		// Only the bullet ID and mY are set; every other field keeps its default.
		PaoData data = new PaoData();
		data.mBulletId = bulletId;
		data.mY = 70;
		Pao pao = PaoDataMgr.getInstance().CreatePao();
		pao.init(data, player());
		pao.shoot();
		return pao;
	}

	@Test
	public void eachBulletKindHitsWhatItShould() throws Exception {
		toLevel2Fight();
		// Damage of fort 1 at level 1; monsters of ID 2 start at 70 HP, as the asserts show.
		int dmg = FortDataMgr.getInstance().getFortData(1, 1).mAttack;

		//单体: the first monster in its way only
		Monster a = monster(2, 270, 400), b = monster(2, 350, 420), d = monster(2, 270, 700);
		shot(1001);
		step(20);
		// a is hit first; d stands further on at the same x and is untouched.
		assertEquals(70 - dmg, a.mHp);
		assertEquals(70, b.mHp);
		assertEquals(70, d.mHp);

		//单体后溅射: the first one, then everything within 75 px of it
		CharacterManager.getInstance().removeAllMonster();
		a = monster(2, 270, 400);
		b = monster(2, 330, 420);
		Monster c = monster(2, 470, 420);
		shot(1004);
		step(20);
		assertEquals(70 - dmg, a.mHp);
		// b is 60 px right of a and 20 px above it, about 63 px away, so it is inside 75 px; c is
		// about 201 px away.
		assertEquals(70 - dmg, b.mHp);
		assertEquals(70, c.mHp);

		//范围(光束): everything in the beam
		CharacterManager.getInstance().removeAllMonster();
		a = monster(2, 270, 400);
		b = monster(2, 350, 420);
		d = monster(2, 270, 700);
		Pao beam = shot(1003);
		step(20);
		assertTrue(a.mHp < 70);
		// The beam deals the same to a and d in its line; b at x 350 is outside it.
		assertEquals(a.mHp, d.mHp);
		assertEquals(70, b.mHp);
		beam.stop();
	}

	@Test
	public void damageWithBonuses() throws Exception {
		toMainScreen();
		GameValue.setKejiInfo(1, 2);//攻击+20%
		GameValue.setKejiInfo(2, 1);//血量+10%
		GameValue.maxScene = 2;
		fightFromFortScreen(2);
		fight().mAddGong = 50;
		fight().mAddXue = 50;
		// 100 + 10 (tech 2) + 50 (mAddXue) = 160% of 1000. mAddXue was set after the fight began,
		// and it still counts.
		assertEquals(1000 * 160 / 100, player().getMaxHp());

		Monster m = monster(4, 270, 400);
		shot(1001);
		step(20);
		// 100 + 20 (tech 1) + 50 (mAddGong) = 170% of 20, or 34, so monster 4 falls from 90 to 56;
		// mAttTol adds up the same 34.
		assertEquals(90 - 20 * 170 / 100, m.mHp);
		assertEquals(20 * 170 / 100, fight().mAttTol);

		fight().mAddBao = 100;//必定暴击
		shot(1001);
		step(20);
		// The crit deals twice 34, which is 68, so HP ends at 90 − 34 − 68 = −12.
		assertEquals(90 - 34 - 68, m.mHp);
	}

	@Test
	public void aMonstersDeathPaysItsGoldOnce() throws Exception {
		toLevel2Fight();
		Monster m = monster(1, 270, 600);//10金币
		m.blood(1000);
		// The second hit lands on a monster that is already dead.
		m.blood(1000);
		assertEquals(DieState.getInstance(), m.getAIstate());
		until(() -> FlyGoldManager.getInstance().isEmpty() && fight().getGold() > 0);
		// 40 more frames would catch a late second payment; the total must stay 10.
		frames(40);
		assertEquals(10, fight().getGold());
	}

	@Test
	public void wavesComeInOrderAndTheBossWaveWarns() throws Exception {
		toMainScreen();
		GameValue.maxScene = 2;
		fightFromFortScreen(1);//波: 1,1 / 2,3 / boss 5
		ArrayList<Integer> seen = new ArrayList<Integer>();
		ArrayList<Monster> known = new ArrayList<Monster>();
		Field warning = WorldScene.class.getDeclaredField("_mMcWarning");
		warning.setAccessible(true);
		until(() -> {
			// Each monster's data ID is recorded once, in the order it is first seen.
			for (Monster m : CharacterManager.getInstance().getMonsters()) {
				if (!known.contains(m)) {
					known.add(m);
					seen.add(m.getData().mId);
				}
			}
			return seen.size() == 5;
		});
		assertEquals("[1, 1, 2, 3, 5]", seen.toString());
		// The boss has type 2.
		assertEquals(2, CharacterManager.getInstance().getBoss().getData().mType);
		assertNotNull(warning.get(WorldScene.getInstance()));
		frames(70);
		// The warning clip is present as the boss wave comes and is gone within 70 frames.
		assertNull(warning.get(WorldScene.getInstance()));
	}
}
