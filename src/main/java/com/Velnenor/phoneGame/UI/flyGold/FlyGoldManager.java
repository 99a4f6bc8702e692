package com.Velnenor.phoneGame.UI.flyGold;

import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

/**
 * The coins of dead monsters: at most ten fly to the fight's gold counter, one gold each; the rest
 * of the gold counts at once.
 */
public class FlyGoldManager {

	private static FlyGoldManager _mInstance;

	public static FlyGoldManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new FlyGoldManager();
		}
		return _mInstance;
	}

	private ArrayList<FlyGold> _mList = new ArrayList<FlyGold>();

	private FlyGoldManager() {
	}

	public void showGold(float x, float y, int gold, float endX, float endY) {
		int num = Math.min(gold, 10);
		FightManager.getInstance().goldAddSelf(gold - num);
		for (int i = 0; i < num; i++) {
			FlyGold fly = ObjPool.getInstance().getObjFromPool(FlyGold.class);
			if (fly == null) {
				fly = new FlyGold();
			}
			fly.init(x, y, MathUtils.random(-80, 80), MathUtils.random(20, 100), endX, endY);
			WorldScene.getInstance().getSceneTop().addActor(fly.getGold());
			_mList.add(fly);
		}
	}

	/**
	 * Arrived coins remove themselves from inside this loop.
	 */
	public void check() {
		for (int i = _mList.size() - 1; i >= 0; i--) {
			_mList.get(i).check();
		}
	}

	public void removeFlyGod(FlyGold fly) {
		if (_mList.remove(fly)) {
			fly.getGold().remove();
			ObjPool.getInstance().addPool(fly);
		}
	}

	public boolean isEmpty() {
		return _mList.isEmpty();
	}

	public void removeAll() {
		while (_mList.size() > 0) {
			removeFlyGod(_mList.get(_mList.size() - 1));
		}
	}
}
