package com.Velnenor.phoneGame;

import com.Velnenor.GameTestBase;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.MonsterDataMgr;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.lang.reflect.Field;

/**
 * Fight test helpers: the way from the main screen to a level's fort screen and into its fight,
 * holding a touch on the scene, aiming at the nearest monster, pay windows, unnamed sprites found
 * by texture.
 */
public abstract class FightTestBase extends GameTestBase {

	/** Waits for the main screen and closes its first-entry windows (notice 28, seven-day gift). */
	protected void toMainScreen() throws Exception {
		until(() -> game.getGameState() == ProloadState.getInstance() && LoadingWnd.getInstance().getParent() == null);
		frames(20);
		if (payWindow() != -1) {
			closePay();
			frames(20);
		}
		if (PaySevenDayGift.getInstance().getParent() != null) {
			tap("btnGet");
			frames(20);
		}
	}

	/** From the main screen: opens the fort screen of scene (star 1), taps Fight, declines window 0. */
	protected void fightFromFortScreen(int scene) throws Exception {
		GuanDataMgr.getInstance().setCurrSceneId(scene);
		GuanDataMgr.getInstance().setCurrStar(1);
		LoadingWnd.getInstance().show(FortChangeState.getInstance());
		until(() -> game.getGameState() == FortChangeState.getInstance() && LoadingWnd.getInstance().getParent() == null);
		if (payWindow() != -1) {//window 13 after an earlier fight
			closePay();
		}
		tap("btnFight");
		until(() -> game.getGameState() == GameState.getInstance() && LoadingWnd.getInstance().getParent() == null);
		if (payWindow() == 0) {//the new player's free gold at the fight's start
			closePay();
		}
	}

	/** The constant of the pay window shown last, or -1 when none is up. */
	protected int payWindow() {
		if (PayConstantWnd.getInstance().getParent() == null) {
			return -1;
		}
		try {
			Field f = PayConstantWnd.class.getDeclaredField("_mCurrPayCons");
			f.setAccessible(true);
			return f.getInt(PayConstantWnd.getInstance());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Closes the shown pay window with its cross. */
	protected void closePay() {
		tap(find("btnCloseFun") != null ? "btnCloseFun" : "btnClose");
	}

	/** Confirms the shown pay window. */
	protected void surePay() {
		tap(find("btnSureFun") != null ? "btnSureFun" : "btnGetAward");
	}

	protected FightManager fight() {
		return FightManager.getInstance();
	}

	/** A monster of this data id standing at (x, y) of the scene. */
	protected Monster monster(int id, float x, float y) {
		Monster m = CharacterManager.getInstance().createMonster();
		m.init(MonsterDataMgr.getInstance().getMonsterData(id), x, y);
		return m;
	}

	/** Puts a finger down on the scene at (x, y) and keeps it there. */
	protected void hold(float x, float y) {
		Vector2 s = stage().stageToScreenCoordinates(new Vector2(x, y));
		Gdx.input.getInputProcessor().touchDown((int) s.x, (int) s.y, 0, Input.Buttons.LEFT);
	}

	protected void release(float x, float y) {
		Vector2 s = stage().stageToScreenCoordinates(new Vector2(x, y));
		Gdx.input.getInputProcessor().touchUp((int) s.x, (int) s.y, 0, Input.Buttons.LEFT);
	}

	/** Turns the player's fort toward the lowest live monster on screen, as a pan does. */
	protected void aim() {
		Monster target = null;
		for (Monster m : CharacterManager.getInstance().getMonsters()) {
			if (m.mHp > 0 && m.getY() < 940 && (target == null || m.getY() < target.getY())) {
				target = m;
			}
		}
		if (target != null) {
			CharacterManager.getInstance().getMainPlayer().setPlayerRotation(new Vector2(target.getX(), target.getY() + 20));
		}
	}

	/** The topmost shown sprite drawing this texture, or null. */
	protected Sprite_m findTex(String tex) {
		return findTex(stage().getRoot(), tex);
	}

	private static Sprite_m findTex(Group group, String tex) {
		Sprite_m found = null;
		for (Actor a : group.getChildren()) {
			if (!a.isVisible()) continue;
			if (a instanceof Sprite_m && tex.equals(((Sprite_m) a).getTextureFilePath())) found = (Sprite_m) a;
			if (a instanceof Group) {
				Sprite_m inner = findTex((Group) a, tex);
				if (inner != null) found = inner;
			}
		}
		return found;
	}

	protected void tapTex(String tex) throws Exception {
		until(() -> findTex(tex) != null);
		tap(findTex(tex));
	}
}
