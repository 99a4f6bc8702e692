/*
 * A tip-layer purchase dialog for one of four items, picked by setting itemId before calling show.
 * show retextures title, tips and icon for ids 18–21 and lays out a price image; the confirm
 * button hides the dialog and starts the purchase. Every hide, by button or otherwise, resumes the
 * fight through onHide.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class BaoWeiPayWnd extends UIWnd
{
    private static BaoWeiPayWnd _mInstance;

    public static BaoWeiPayWnd getInstance()
    {
        if (_mInstance == null)
        {
            _mInstance = new BaoWeiPayWnd();
        }
        return _mInstance;
    }

    private BaoWeiPayWnd()
    {
        super(UIManager.getInstance().getTipLay(), "BaoWeiPayWnd", UIShowType.SCALE, UILayFixType.Center, true);

        // _mTitle is created by its field initializer, which runs after super() and before this
        // body, so it already exists here; the other sprites are built below.
        _mTitle.setPosition(180, 443);
        addActor(_mTitle);

        _mTips = Sprite_m.getSprite_m();
        _mTips.setPosition(160, 383);
        addActor(_mTips);

        _mIcon = Sprite_m.getSprite_m();
        _mIcon.setPosition(227, 235);
        addActor(_mIcon);
        // Fixed digit sprites placed beside the icon, not changed by show.
        _mx = Sprite_m.getSprite_m("number/x0.png");
        _mx.setPosition(257, 220);
        addActor(_mx);
        _mg1 = Sprite_m.getSprite_m("number/g1.png");
        _mg1.setPosition(270, 220);
        addActor(_mg1);

        _mPay = Sprite_m.getSprite_m("jx2_1.png");
        addActor(_mPay);

        getChildByName("btnGetAward").addEventListener("TouchDown", ICOnTouchDown);

        // The price image sits 90 units above the confirm button, whose texture comes from
        // PayInfoMgr.
        _mPay.setPosition(150, getChildByName("btnGetAward").getY() + 90);
        ((Sprite_m)getChildByName("btnGetAward")).setTexture(PayInfoMgr.getBtnSureName());

    }

    /**
     * Set by the caller before show; it selects the textures and is the id passed to buyItem.
     */
    public int itemId = 0;

    public void show()
    {
        super.show();
        // Ids other than 18–21 leave whatever textures the previous showing set.
        if (itemId == 18)
        {
            _mTitle.setTexture("yf_gj.png");
            _mTips.setTexture("yf_gjwz.png");
            _mIcon.setTexture("gongjili.png");
        }
        else if (itemId == 19)
        {
            _mTitle.setTexture("yf_wd.png");
            _mTips.setTexture("yf_wdwz.png");
            _mIcon.setTexture("fangyuli.png");
        }
        else if (itemId == 20)
        {
            _mTitle.setTexture("yf_xl.png");
            _mTips.setTexture("yf_xlwz.png");
            _mIcon.setTexture("xueliang.png");
        }
        else if (itemId == 21)
        {
            _mTitle.setTexture("yf_bj.png");
            _mTips.setTexture("yf_gjwz.png");
            _mIcon.setTexture("baoji.png");
        }

        // The price texture is always looked up with id 18, whatever itemId is.
        _mPay.setTexture(PayInfoMgr.getInstance().getPriceParthById(18));

        // Centres the price image in the parent and shifts it 10 units left; for a 400-wide parent
        // and 100-wide image x becomes 140.
        _mPay.setX((_mPay.getParent().getWidth() - _mPay.getWidth()) / 2 - 10);

        // Set after super.show() so this fixed height replaces the position chosen by the base
        // layout.
        setY(200);
    }

    private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>()
    {
        public void onEventCallBack(TouchEvent e)
        {
            if (e.getListenerTargetName().equals("btnGetAward"))
            {
                // Hiding first means onHide resumes the fight before buyItem runs.
                hide();
                phoneGame.getInstance().buyItem(itemId);
            }
        }
    };

    private Sprite_m _mTitle = Sprite_m.getSprite_m();
    private Sprite_m _mTips;
    private Sprite_m _mIcon;
    private Sprite_m _mx;
    private Sprite_m _mg1;
    private Sprite_m _mPay;

    protected void onHide()
    {
        super.onHide();

        FightManager.getInstance().continueGame();
    }
}
