package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.ProLoadingWnd;
import com.Velnenor.plugins.gameState.IGameState;

/**
 * The first state: shows ProLoadingWnd, which reads the config and saved progress, preloads one clip
 * a frame and then switches to ProloadState.
 */
public class GameLoadingState implements IGameState {

	private static GameLoadingState _mInstance;

	public static GameLoadingState getInstance() {
		if (_mInstance == null) {
			_mInstance = new GameLoadingState();
		}
		return _mInstance;
	}

	public void gameStateEnter() {
		ProLoadingWnd.getInstance().show();
	}

	public void gameStateUpdate(int IT) {
		ProLoadingWnd.getInstance().update();
	}

	public void gameStateExit() {
		ProLoadingWnd.getInstance().hide();
	}

	public void gameStateEsc() {
	}
}
