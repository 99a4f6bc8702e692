/*
 * Level selection state. Entering shows SceneChangeWnd and TuHaoGift at (380, 0). Exit hides only
 * the window, so the gift stays up until the next state moves or hides it.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

/**
 * 切换关卡消息管理
 */
public class SceneChangeState implements IGameState{
	
	private static SceneChangeState _mInstance;

	public static SceneChangeState getInstance() {
		if (_mInstance == null) {
			_mInstance = new SceneChangeState();
        }
        return _mInstance;
	}
	
	private SceneChangeState() {
	}

	public void gameStateEnter() {
		SceneChangeWnd.getInstance().show();
		
		TuHaoGift.getInstance().setPosition(380, 0);
    	TuHaoGift.getInstance().show();
	}

	public void gameStateUpdate(int IT) {
		
	}

	public void gameStateExit() {
		SceneChangeWnd.getInstance().hide();
	}

	 // 返回主界面
    public void gameStateEsc() {
    	// Back returns to ProloadState, whose enter places the gift at its own position.
    	phoneGame.getInstance().setGameState(ProloadState.getInstance());
    }

}
