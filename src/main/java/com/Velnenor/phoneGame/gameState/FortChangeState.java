/*
 * Fort selection screen. Entering shows ChooseFortWnd and TuHaoGift at (425, -10), scaled to 0.8.
 * Exit hides only the chooser. Back goes through LoadingWnd into SceneChangeState.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.plugins.gameState.IGameState;

/**
 * 装备炮台管理
 */
public class FortChangeState implements IGameState {

    private static FortChangeState _mInstance;

    /**
     * Lazily created singleton; the private constructor leaves getInstance as the only way in.
     */
    public static FortChangeState getInstance() {
        if (_mInstance == null) {
            _mInstance = new FortChangeState();
        }
        return _mInstance;
    }

    private FortChangeState() {
    }

    public void gameStateEnter() {

        ChooseFortWnd.getInstance().show();
        
        TuHaoGift.getInstance().setPosition(425, -10);
        TuHaoGift.getInstance().show();
    	TuHaoGift.getInstance().setScale(0.8f);
    }

    public void gameStateUpdate(int IT) {

    }

    public void gameStateExit() {
        ChooseFortWnd.getInstance().hide();
    }

    public void gameStateEsc() {
    	// The loading window receives the state to switch to, instead of switching directly.
    	LoadingWnd.getInstance().show(SceneChangeState.getInstance());
    }
    
}
