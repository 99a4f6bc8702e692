package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

/**
 * 预加载状态下，主背景展示状态
 */
public class ProloadState implements IGameState {

    private static ProloadState _mInstance;

    public static ProloadState getInstance() {
        if (_mInstance == null) {
            _mInstance = new ProloadState();
        }
        return _mInstance;
    }

    private ProloadState() {
    }

    public void gameStateEnter() {
    	// Version info is set again on every return to the main screen.
    	PayInfoMgr.initVerInfo(PayInfoMgr.mSensitiveInfoVer, PayInfoMgr.mSensitiveClear);
    	
    	WeColmeWnd.getInstance().show();
    	
    	// The gift button position here differs from the other menu states.
    	TuHaoGift.getInstance().setPosition(410, 10);
    	TuHaoGift.getInstance().show();
    }

    public void gameStateUpdate(int IT) {
        
    }

    public void gameStateExit() {
    	WeColmeWnd.getInstance().hide();
    }
    
    public void gameStateEsc() {
    	// Back from the main screen exits at once with mIsDirectExit; otherwise the exit gift (22)
    	// opens first, and its close leads to window 3 with an exit button.
    	if (PayInfoMgr.mIsDirectExit) {
    		phoneGame.getInstance().exitGame();
		} else {
			PayConstantWnd.mIseExitGame = true;
			PayConstantWnd.getInstance().showByConstant(22);
		}
    }
    
}
