/*
 * Tech upgrade screen. Entering shows KejiStrongWnd, and when PayInfoMgr.isClearness() returns
 * true, it auto-shows pay window 3. Update passes frame time to the window and exit hides it. Back
 * saves preferences before returning to ProloadState.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.keji.KejiStrongWnd;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

/**
 * 科技管理
 */
public class KejiState implements IGameState{

	private static KejiState _mInstance;

	public static KejiState getInstance() {
		if (_mInstance == null) {
			_mInstance = new KejiState();
	        }
	        return _mInstance;
	}

	public void gameStateEnter() {
		KejiStrongWnd.getInstance().show();
		
		if (PayInfoMgr.isClearness()) {
			PayConstantWnd.getInstance().showByConstantAuto(3);
		}
	}

	public void gameStateUpdate(int IT) {
		// The window needs each frame's time, so this forwarding must stay.
		KejiStrongWnd.getInstance().update(IT);
	}

	public void gameStateExit() {
		KejiStrongWnd.getInstance().hide();
	}

	// 返回主界面
	public void gameStateEsc() {
		// Back returns to the main screen, saving as the Back button does.
		GameValue.getInstance().savePreferencesData();
		phoneGame.getInstance().setGameState(ProloadState.getInstance());
	}
}
