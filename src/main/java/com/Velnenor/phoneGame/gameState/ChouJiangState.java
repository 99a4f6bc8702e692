package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

/**
 * 抽奖: the lottery window; back returns to the main screen.
 */
public class ChouJiangState implements IGameState {

	private static ChouJiangState _mInstance;

	public static ChouJiangState getInstance() {
		if (_mInstance == null) {
			_mInstance = new ChouJiangState();
		}
		return _mInstance;
	}

	public void gameStateEnter() {
		ChouJiangWnd.getInstance().show();
	}

	public void gameStateUpdate(int IT) {
		ChouJiangWnd.getInstance().update(IT);
	}

	/** Leaving the lottery, by its Back button or the back key, saves its draws and awards. */
	public void gameStateExit() {
		ChouJiangWnd.getInstance().hide();
		GameValue.getInstance().savePreferencesData();
	}

	public void gameStateEsc() {
		phoneGame.getInstance().setGameState(ProloadState.getInstance());
	}
}
