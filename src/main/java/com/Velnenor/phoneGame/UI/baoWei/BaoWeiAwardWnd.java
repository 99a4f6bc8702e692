/*
 * A centred tip-layer panel that announces a BaoWei ranking reward and credits it at the same
 * moment. showAward picks three textures and the draw/gold amounts from the rank tier, stacks the
 * sprites, shows the panel, then fades it out and hides it. The instance is a lazily built
 * singleton whose three award sprites are created once and retextured on each call.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class BaoWeiAwardWnd extends UISprite
{
    private static BaoWeiAwardWnd _mInstance;

    public static BaoWeiAwardWnd getInstance()
    {
        if (_mInstance == null)
        {
            _mInstance = new BaoWeiAwardWnd();
        }
        return _mInstance;
    }

    private DisplayObjectContainer _mShowTips;
    private Sprite_m _mAward_1, _mAward_2, _mAward_3;

    private BaoWeiAwardWnd()
    {
        super(UIManager.getInstance().getTipLay(), UILayFixType.CenterMiddle);
        _mShowTips = new DisplayObjectContainer();
        addActor(_mShowTips);

        _mAward_1 = Sprite_m.getSprite_m();
        _mAward_2 = Sprite_m.getSprite_m();
        _mAward_3 = Sprite_m.getSprite_m();
        _mShowTips.addActor(_mAward_1);
        _mShowTips.addActor(_mAward_2);
        _mShowTips.addActor(_mAward_3);
    }

    protected void autoFix()
    {
        super.autoFix();
        // Overrides the base fixing with a fixed offset of (91, 410) every time the layout is
        // recomputed.
        setPosition(91, 410);
    }

    public void showAward(int rank)
    {
        // Clearing pending actions stops an earlier fade-and-hide from closing this new showing,
        // and resetting alpha undoes the previous fadeOut, which left the panel transparent.
        clearActions();
        addAction(Actions.alpha(1));

        _mAward_1.setTexture("lj_gx.png");
        // Tiers: rank 1 gives 5 draws and 10000 gold; 2–5 give 3 and 5000; 6–10 give 2 and 2000;
        // anything else, including 0 or negative ranks, gives 1 and 500. Each call credits again,
        // so calling twice for one result pays twice.
        if (rank == 1)
        {
            _mAward_2.setTexture("lj_cj5.png");
            _mAward_3.setTexture("lj_jb10000.png");
            GameValue.mBaoWeiDrawTimes += 5;
            GameValue.gold += 10000;
        }
        else if (rank > 1 && rank <= 5)
        {
            _mAward_2.setTexture("lj_cj3.png");
            _mAward_3.setTexture("lj_jb5000.png");
            GameValue.mBaoWeiDrawTimes += 3;
            GameValue.gold += 5000;
        }
        else if (rank > 5 && rank <= 10)
        {
            _mAward_2.setTexture("lj_cj2.png");
            _mAward_3.setTexture("lj_jb2000.png");
            GameValue.mBaoWeiDrawTimes += 2;
            GameValue.gold += 2000;
        }
        else
        {
            _mAward_2.setTexture("lj_cj1.png");
            _mAward_3.setTexture("lj_jb500.png");
            GameValue.mBaoWeiDrawTimes++;
            GameValue.gold += 500;
        }
        // Each sprite is centred horizontally in the container and stacked at heights 135, 70 and
        // 0, with the header on top.
        _mAward_1.setPosition((_mShowTips.getWidth() - _mAward_1.getWidth()) / 2, 135);
        _mAward_2.setPosition((_mShowTips.getWidth() - _mAward_2.getWidth()) / 2, 70);
        _mAward_3.setPosition((_mShowTips.getWidth() - _mAward_3.getWidth()) / 2, 0);

        show();

        // Stays fully visible for one second, fades over the next second, then hides.
        addAction(Actions.sequence(Actions.delay(1), Actions.fadeOut(1), Actions.run(new Runnable()
        {
            @Override
            public void run()
            {
                hide();
            }
        })));
    }

}
