/*
 * A modal window on the top layer that lets the player continue or leave the current fight, and on
 * showing also triggers the automatic payment prompt for constant 10. All three buttons share one
 * touch handler that branches on the touched child's name. Exit picks the next loading state
 * according to whether the current scene is the BaoWei scene.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class ZantingWnd extends UIWnd
{
    private static ZantingWnd _mInstance;

    public static ZantingWnd getInstance()
    {
        if (_mInstance == null)
        {
            _mInstance = new ZantingWnd();
        }
        return _mInstance;
    }

    private ZantingWnd()
    {
        // The touch listener field is assigned by its initializer after super() returns and before
        // these lines run, so it is non-null when registered here.
        super(UIManager.getInstance().getTopLay(), "zantingWnd", UIShowType.SCALE);

        getChildByName("btnGift").addEventListener("TouchDown", ICOnTouchDown);
        getChildByName("btnContinue").addEventListener("TouchDown", ICOnTouchDown);
        getChildByName("btnExit").addEventListener("TouchDown", ICOnTouchDown);
        // The gift button is registered but hidden at once, so its branch only runs if something
        // makes the button visible again.
        getChildByName("btnGift").setVisible(false);
    }

    protected void onShow()
    {
        PayConstantWnd.getInstance().showByConstantAuto(10);
    }

    private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>()
    {
        public void onEventCallBack(TouchEvent e)
        {
            if (e.getListenerTargetName().equals("btnGift"))
            {
                PayConstantWnd.getInstance().showByConstant(10);
            }
            else if (e.getListenerTargetName().equals("btnContinue"))
            {
                // Hiding comes before resuming, so the fight and gesture input restart only once
                // the window is no longer covering the scene.
                hide();
                FightManager.getInstance().continueGame();
                WorldScene.getInstance().addGestureEvent();
            }
            else if (e.getListenerTargetName().equals("btnExit"))
            {
                hide();
                FightManager.getInstance().exit();
                // Leaving the BaoWei scene loads ProloadState; leaving any other scene loads
                // SceneChangeState.
                if (BaoWeiMgr.getInstance().mIsBaoWei())
                {
                    LoadingWnd.getInstance().show(ProloadState.getInstance());
                }
                else
                    LoadingWnd.getInstance().show(SceneChangeState.getInstance());
            }
        }
    };

    @Override
    protected void autoFix()
    {
        super.autoFix();
        // Runs after the base layout so the window sits 100 units lower than the standard
        // placement.
        setY(getY() + 100);
    }
}
