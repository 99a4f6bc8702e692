/*
 * Screen for picking one of five forts, buying or upgrading it, and starting a fight with it. One
 * shared instance is built on first use. The constructor places fixed widgets on the
 * "ChooseMechaWnd" layout and sends every touch to a single callback, which branches on what was
 * touched. show() picks the starting selection and calls updateGold(), which ends by calling
 * updateInfo(), so gold, scene number, level, stat bars, buttons and price image are all redrawn
 * from GameValue and FortDataMgr. Buying and upgrading change GameValue.gold and fort levels,
 * redraw, then save preferences; hide() removes what show() added and stops its looping
 * animations.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.FortData;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

//选择机甲界面

public class ChooseFortWnd extends UIWnd {
    /**
     * Shared window, created by getInstance on its first call.
     */
    private static ChooseFortWnd _mInstance;
    public static int mCrossSceneLv = 0;

    /**
     * Returns the shared window, building it and all its widgets on the first call.
     */
    public static ChooseFortWnd getInstance() {
        if (_mInstance == null) {
            _mInstance = new ChooseFortWnd();
        }
        return _mInstance;
    }

    /**
     * Fort id being shown, 1 to 5; show() reloads it from FortDataMgr's current id, and item taps
     * and selectedJiJia change it.
     */
    private int _mSelectId = 1;
    private Sprite_m _mArrow;

    /**
     * One touch-down handler shared by the five items and the buttons; branches are tried in
     * order, so an item is recognised by its type before any name is compared.
     */
    private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

        @Override
        public void onEventCallBack(TouchEvent e) {
            if (e.getListenerTarget() instanceof FortItem) {
                // The tapped item becomes the selection; updateItem swaps the preview and
                // updateInfo recomputes stats and buttons for it.
                _mSelectId = ((FortItem) e.getTarget()).getFortId();
                updateItem();
                updateInfo();
            } else if (e.getListenerTarget() == _mBtnEquip) {
                // The equip button is on screen only while the selected fort has level 0, as set
                // in updateInfo.
                buyJiJia(_mSelectId);
            } else if (e.getListenerTargetName().equals("btnFight")) {
                // For an unowned fort, a gold purchase is tried first when gold strictly exceeds
                // the level-0 cost. The level is then read again, so a purchase that succeeded
                // goes straight into the fight. Otherwise buyJiJia runs: with gold 100 and cost
                // 100 the first test fails, the second call buys because 100 < 100 is false, and
                // no fight starts on this tap.
                if (GameValue.getFortLevel(_mSelectId) <= 0) {
                    if (GameValue.gold > FortDataMgr.getInstance().getFortData(_mSelectId, 0).mUpConsume) {
                        buyJiJia(_mSelectId);
                    }
                }
                if (GameValue.getFortLevel(_mSelectId) > 0) {
                    goFight();
                } else {
                    buyJiJia(_mSelectId);
                }
            } else if (e.getListenerTargetName().equals("btnBack")) {
                AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
                // Back plays the click sound and loads SceneChangeState through the loading
                // window.
                LoadingWnd.getInstance().show(SceneChangeState.getInstance());

            } else if (e.getListenerTargetName().equals("btnLv")) {// 升级
                int currLv = GameValue.getFortLevel(_mSelectId);
                int maxLv = FortDataMgr.getInstance().getMaxLevel(_mSelectId);
                // Upgrading is allowed only below the max level; the cost is mUpConsume of the
                // current-level data that updateInfo stored in _mselectFort.
                if (currLv < maxLv) {
                    if (GameValue.gold < _mselectFort.mUpConsume) {
                        PayConstantWnd.getInstance().showByConstant(2);
                    } else {
                        // Gold is spent and redrawn first; the level is then raised and updateInfo
                        // runs again so the bars and cost show the new level before the data is
                        // saved.
                        GameValue.gold -= _mselectFort.mUpConsume;
                        updateGold();
                        GameValue.setFortLevel(_mSelectId, currLv + 1);
                        updateInfo();
                        GameValue.getInstance().savePreferencesData();
                    }
                }
            } else if (e.getListenerTargetName().equals("btnLvMax")) {// 充值界面
                // btnLvMax opens pay window 16 only after updateInfo has loaded fort data.
                if (_mselectFort != null) {

                    PayConstantWnd.getInstance().showByConstant(16);

                }
            } else if (e.getListenerTarget() == btnBuy) {
                buyJiJia2();
            }
        }
    };
    /**
     * The five items in id order, filled by the constructor.
     */
    private ArrayList<FortItem> _mItems = new ArrayList<FortItem>();

    private SeriesSprite _mGuanNum;

    /**
     * Data for the level being shown, where level 0 is shown as level 1; its mUpConsume is the
     * upgrade price.
     */
    private FortData _mselectFort;
    /**
     * Data for the next level, or the same level at max; drives the second stat bar.
     */
    private FortData _mLvFort;
    private SeriesSprite _mLvNum;
    private SeriesSprite _mGoldNum;
    private Button_m _mBtnEquip;
    private Sprite_m _mManJI;
    private Sprite_m _mAttBar;
    private Sprite_m _mAttBar2;
    private Sprite_m _mSpeedBar;
    private Sprite_m _mSpeedBar2;
    private Sprite_m _mLvGoldIcon;
    private SeriesSprite _mLvGoldNum;

    /**
     * Holds the preview clip; clipped by setMask in the constructor.
     */
    private DisplayObjectContainer _mFortCon;
    private MovieClip _mFortShow;
    private Sprite_m _mFortName;
    private Actor _mBtnUpLv;
    private Sprite_m _mBaoWei;
    /**
     * Price image and buy button, visible only for unowned forts 2 to 5, as set by updataPriceImg.
     */
    private Sprite_m jiJiaPrice, btnBuy;


    public ChooseFortWnd() {
        // The layout is expected to hold children named btnLvMax, btnFight, btnBack, btnLv, mcGuan
        // and iconGold, because their lookups are used directly.
        super(UIManager.getInstance().getBgLay(), "ChooseMechaWnd", UIShowType.NONE, UILayFixType.Custom, false);


        // Ids 1 to 5; each item places itself from its own id.
        for (int i = 1; i <= 5; i++) {
            FortItem item = new FortItem(i);
            addActor(item);
            _mItems.add(item);
            item.addEventListener("TouchDown", ICOnTouchDown);
            item.setTouchable(Touchable.enabled);
        }

        _mGuanNum = SeriesSprite.getObj();
        _mGuanNum.setPosition(UIManager.UILayWidth - 47, UIManager.UILayHeight - 68);
        addActor(_mGuanNum);

        _mLvNum = SeriesSprite.getObj();
        _mLvNum.setPosition(112, 245);
        addActor(_mLvNum);

        _mGoldNum = SeriesSprite.getObj();
        _mGoldNum.setPosition(235, 912);
        addActor(_mGoldNum);
        _mBtnEquip = new Button_m("zbpaotai.png");
        // Equip sits where btnLvMax is; updateInfo hides btnLvMax whenever it adds this button.
        _mBtnEquip.setPosition(getChildByName("btnLvMax").getX(), getChildByName("btnLvMax").getY());
        _mManJI = Sprite_m.getSprite_m("yimanji.png");
        _mManJI.setPosition(309, 209);

        // Each stat has two bars at one spot: the jyan2 bar, added first and so drawn below, is
        // masked to the next level, and the jyan1 bar on top to the current level, so any gain
        // shows past the end of the top bar.
        _mAttBar = Sprite_m.getSprite_m("jyan1.png");
        _mAttBar2 = Sprite_m.getSprite_m("jyan2.png");
        _mAttBar.setPosition(145, 212);
        _mAttBar2.setPosition(145, 212);
        addActor(_mAttBar2);
        addActor(_mAttBar);

        _mSpeedBar = Sprite_m.getSprite_m("jyan1.png");

        _mSpeedBar2 = Sprite_m.getSprite_m("jyan2.png");
        _mSpeedBar.setPosition(145, 172);
        _mSpeedBar2.setPosition(145, 172);
        addActor(_mSpeedBar2);
        addActor(_mSpeedBar);


        _mLvGoldIcon = Sprite_m.getSprite_m("jinb.png");
        _mLvGoldIcon.setPosition(160, 118);

        _mLvGoldNum = SeriesSprite.getObj();
        _mLvGoldNum.setPosition(200, 129);
        addActor(_mLvGoldIcon);
        addActor(_mLvGoldNum);

        _mFortCon = new DisplayObjectContainer() {
        };
        _mFortCon.setPosition(55, 400);
        addActor(_mFortCon);

        // Clips the preview to a 442 by 426 area from the container's origin.
        _mFortCon.setMask(0, 0, 442, 426 );

        _mFortName = Sprite_m.getSprite_m();
        addActor(_mFortName);

        _mBtnEquip.addEventListener("TouchDown", ICOnTouchDown);
        getChildByName("btnFight").addEventListener("TouchDown", ICOnTouchDown);
        getChildByName("btnBack").addEventListener("TouchDown", ICOnTouchDown);
        getChildByName("btnLv").addEventListener("TouchDown", ICOnTouchDown);
        getChildByName("btnLvMax").addEventListener("TouchDown", ICOnTouchDown);
        // The upgrade button, kept for the pulse animation started in show().
        _mBtnUpLv = findActor("btnLv");


        btnBuy = Sprite_m.getSprite_m("gmai.png");
        btnBuy.setPosition(265, 232);
        // Kept hidden until updataPriceImg decides it applies.
        btnBuy.setVisible(false);
        addActor(btnBuy);
        btnBuy.addEventListener("TouchDown", ICOnTouchDown);
        jiJiaPrice = Sprite_m.getSprite_m();
        jiJiaPrice.setPosition(395, 240);
        addActor(jiJiaPrice);

    }

    @Override
    public void show() {
        super.show();

        // After the first scene, the current fort becomes the last id in an unbroken run of owned
        // forts from 1: levels 3,1,0,2,0 give id 2, since the loop stops at fort 3.
        if (GameValue.maxScene > 1) {
            for (int i = 1; i <= 5; i++) {
                int lv = GameValue.getFortLevel(i);
                if (lv > 0) {
                    FortDataMgr.getInstance().setCurrFortId(i);
                } else {
                    break;
                }
            }
        }
        _mSelectId = FortDataMgr.getInstance().getCurrFortId();
        showArrow();
        updateGold();

        updateItem();
        updateInfo();

        // Pulses both buttons: scale to 0.8 over 1 s, back over 0.7 s, 999 times; hide() clears
        // these actions.
        _mBtnUpLv.addAction(Actions.repeat(999, Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 1), Actions.scaleTo(1, 1, 0.7f))));
        _mBtnEquip.addAction(Actions.repeat(999, Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 1), Actions.scaleTo(1, 1, 0.7f))));

    }

    /**
     * Reuses one arrow sprite and re-adds it each show. Both moveTo targets are computed once from
     * y 175, so it moves between y 185 and 165. updateInfo decides whether it is visible.
     */
    private void showArrow() {
        if (_mArrow == null) {
            _mArrow = Sprite_m.getSprite_m("jiantou.png");
        }
        addActor(_mArrow);
        _mArrow.setPosition(295, 175);
        _mArrow.addAction(Actions.repeat(100,
                Actions.sequence(
                        Actions.moveTo(_mArrow.getX(), _mArrow.getY() + 10, 0.6f),
                        Actions.moveTo(_mArrow.getX(), _mArrow.getY() - 10, 0.6f)
                )
        ));
    }

    /**
     * Removes the preview clip and the arrow and stops the animations from show(); the arrow
     * sprite itself is kept for the next show.
     */
    public void hide() {
        super.hide();
        if (_mFortShow != null) {
            delMc(_mFortShow);
        }
        _mFortShow = null;
        if (_mArrow != null) {
            _mArrow.remove();
            _mArrow.clearActions();
        }
        _mBtnUpLv.clearActions();
        _mBtnEquip.clearActions();
    }

    private void updateItem() {
        for (FortItem item : _mItems) {
            // Exactly the item whose id matches is marked selected; FortItem ignores calls that do
            // not change its state.
            item.selected(_mSelectId == item.getFortId() ? true : false);
        }
        if (_mFortShow != null) {
            // The old preview is deleted before a new one is made, so only one clip is ever in the
            // container.
            delMc(_mFortShow);
        }

        _mFortShow = MovieClipManager.getInstance().getMovieClip("yulan_jiqian" + _mSelectId);
        _mFortCon.addActor(_mFortShow);
        _mFortShow.setScale(0.7f, 0.7f);

        _mFortShow.setPosition(216, 59);

        _mFortName.setY(832);
        _mFortName.setTexture("t" + _mSelectId + ".png");
        // Per-id x offsets for the name image; an id outside 1 to 5 keeps the previous x.
        switch (_mSelectId) {
            case 1:
                _mFortName.setX(200);
                break;
            case 2:
                _mFortName.setX(186);
                break;
            case 3:
                _mFortName.setX(188);
                break;
            case 4:
                _mFortName.setX(170);
                break;
            case 5:
                _mFortName.setX(190);
                break;
        }

    }

    public void updateInfo() {
        int currLv = GameValue.getFortLevel(_mSelectId);
        // An unowned fort is shown with its level-1 data and level number.
        if (currLv == 0) {
            currLv = 1;
        }
        int maxLv = FortDataMgr.getInstance().getMaxLevel(_mSelectId);

        _mselectFort = FortDataMgr.getInstance().getFortData(_mSelectId, currLv);

        // At max level both bars use the same data, so they have equal width.
        _mLvFort = FortDataMgr.getInstance().getFortData(_mSelectId, currLv == maxLv ? currLv : currLv + 1);

        _mLvNum.setDisplay(GameUtils.getAssetUrl(1, currLv), 0);
        // Three states: unowned shows only the equip button; max level shows the "yimanji" badge;
        // otherwise the upgrade buttons with the cost drawn 8 px left of btnLv and the gold icon
        // just left of that number.
        if (GameValue.getFortLevel(_mSelectId) == 0) {
            getChildByName("btnLvMax").setVisible(false);
            getChildByName("btnLv").setVisible(false);
            _mLvGoldIcon.remove();
            _mLvGoldNum.remove();
            _mManJI.remove();
            addActor(_mBtnEquip);
        } else if (currLv == maxLv) {
            addActor(_mManJI);
            getChildByName("btnLvMax").setVisible(false);
            getChildByName("btnLv").setVisible(false);
            _mLvGoldIcon.remove();
            _mLvGoldNum.remove();
            _mBtnEquip.remove();
        } else {
            _mManJI.remove();
            getChildByName("btnLv").setVisible(true);
            getChildByName("btnLvMax").setVisible(true);
            _mLvGoldNum.setDisplay(GameUtils.getAssetUrl(4, _mselectFort.mUpConsume), 0);
            _mLvGoldNum.setX(getChildByName("btnLv").getX() - _mLvGoldNum.getWidth() - 8);
            _mLvGoldIcon.setX(_mLvGoldNum.getX() - _mLvGoldIcon.getWidth());
            addActor(_mLvGoldIcon);
            addActor(_mLvGoldNum);
            _mBtnEquip.remove();
        }

        // Attack bar width is 255 px times attack/200, so attack 100 gives 127. Speed uses
        // 80/speed, so a smaller mSpeed draws a longer bar: speed 160 gives 127.
        _mAttBar.setMask(0, 0, (int) (255 * (_mselectFort.mAttack / 200f)), 15);
        _mAttBar2.setMask(0, 0, (int) (255 * (_mLvFort.mAttack / 200f)), 15);

        _mSpeedBar.setMask(0, 0, (int) (255 * (80f / _mselectFort.mSpeed)), 15);
        _mSpeedBar2.setMask(0, 0, (int) (255 * (80f / _mLvFort.mSpeed)), 15);


        // The arrow shows only if the fort is owned, no fort anywhere is above level 1, and gold
        // strictly exceeds the selected fort's level-0 cost; in every other case it is hidden.
        if (GameValue.getFortLevel(_mSelectId) > 0&& !isGetUpgrade()&&_mArrow!=null) {
            FortData jifortData = FortDataMgr.getInstance().getFortData(_mSelectId, 0);
            if (GameValue.gold > jifortData.mUpConsume) {
                _mArrow.setVisible(true);
            }
            else {
                _mArrow.setVisible(false);
            }

        }else {
            if(_mArrow!=null){
                _mArrow.setVisible(false);
            }

        }
        updataPriceImg();



    }

    /**
     * Scans ids 5 down to 1 for the highest owned fort, or 1 if none is owned. setCurrFortId runs
     * for each id visited, so the chosen id is left set even when selectedJiJia does nothing.
     */
    public void selectedMaxJiJia() {
        int id = 1;
        for (int i = 5; i >= 1; i--) {
            FortDataMgr.getInstance().setCurrFortId(i);

            if (GameValue.getFortLevel(i) > 0) {
                id = i;
                break;
            }
        }
        selectedJiJia(id);
    }

    public void selectedJiJia(int id) {
        // Nothing changes while the window is not on stage, not even FortDataMgr's current id.
        if (getParent() != null) {
            _mSelectId = id;
            FortDataMgr.getInstance().setCurrFortId(_mSelectId);
            updateItem();
            updateInfo();
        }
    }

    /**
     * True when any of the five forts is above level 1.
     */
    private boolean isGetUpgrade() {
        boolean upgraded = false;
        for (int i = 1; i <= 5; i++) {
            if (GameValue.getFortLevel(i) > 1) {
                upgraded = true;
            }
        }
        return upgraded;
    }


    public void updateGold() {
        // In BaoWei mode the scene label and number are hidden and the bwz1 badge is shown;
        // otherwise the current scene id is shown and the badge removed.
        if (BaoWeiMgr.getInstance().mIsBaoWei() == true) {
            getChildByName("mcGuan").setVisible(false);
            _mGuanNum.setVisible(false);

            if (_mBaoWei == null) {
                _mBaoWei = Sprite_m.getSprite_m("bwz1.png");
            }
            _mBaoWei.setPosition(UIManager.UILayWidth - 100, UIManager.UILayHeight - 68);
            addActor(_mBaoWei);
        } else {
            getChildByName("mcGuan").setVisible(true);

            _mGuanNum.setVisible(true);
            _mGuanNum.setDisplay(GameUtils.getAssetUrl(3, GuanDataMgr.getInstance().getCurrSceneId()), 0);
            if (_mBaoWei != null) {
                _mBaoWei.remove();
            }
        }
        //  jinbi
        _mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold), 0);
        // Centres the gold number on x 290: a width of 60 gives x 260; the icon goes 5 px to its
        // left.
        _mGoldNum.setPosition(290 - _mGoldNum.getWidth() / 2, 910);

        Actor goldIcon = findActor("iconGold");
        goldIcon.setPosition(_mGoldNum.getX() - goldIcon.getWidth() - 5, _mGoldNum.getY() - 10);

        // Redraws the info panel too, so callers that also call updateInfo redraw it twice.
        updateInfo();
    }

    public int getSelectId() {
        return _mSelectId;
    }

    protected void onShow() {
        // A set fight-over flag opens pay window 13 automatically; the flag is then reset, so it
        // opens once per setting.
        if (PayConstantWnd.mIsFightOver == 1) {
            PayConstantWnd.getInstance().showByConstantAuto(13);
        }
        PayConstantWnd.mIsFightOver = 0;
    }

    public void goFight() {
        // Does nothing for an unowned fort; otherwise the selection becomes the current fort
        // before GameState loads.
        if (GameValue.getFortLevel(_mSelectId) == 0) return;

        FortDataMgr.getInstance().setCurrFortId(_mSelectId);
        LoadingWnd.getInstance().show(GameState.getInstance());
    }

    //显示是否显示价格和购买按钮
    private void updataPriceImg() {
        // Unowned forts 2 to 5 get their own price image and the buy button; fort 1 shows neither.
        // btnFight uses kszd1 when the fort is unowned and kszd when it is owned.
        if (GameValue.getFortLevel(_mSelectId) <= 0) {
            //没有开启
            if (_mSelectId == 1) {
                jiJiaPrice.setVisible(false);
                btnBuy.setVisible(false);
            } else if (_mSelectId == 2) {
                jiJiaPrice.setTexture("yuan8.png");
                jiJiaPrice.setVisible(true);
                btnBuy.setVisible(true);
            } else if (_mSelectId == 3) {
                jiJiaPrice.setTexture("yuan10.png");
                jiJiaPrice.setVisible(true);
                btnBuy.setVisible(true);
            } else if (_mSelectId == 4) {
                jiJiaPrice.setTexture("yuan15.png");
                jiJiaPrice.setVisible(true);
                btnBuy.setVisible(true);
            } else if (_mSelectId == 5) {
                jiJiaPrice.setTexture("yuan20.png");
                jiJiaPrice.setVisible(true);
                btnBuy.setVisible(true);
            }
            Sprite_m btnFight = (Sprite_m) getChildByName("btnFight");
            btnFight.setTexture("kszd1.png");
        } else {
            jiJiaPrice.setVisible(false);
            btnBuy.setVisible(false);
            Sprite_m btnFight = (Sprite_m) getChildByName("btnFight");
            btnFight.setTexture("kszd.png");
        }
    }

    //购买机甲
    private void buyJiJia(int JiJiaId) {
        // The price is mUpConsume of level-0 data, and exactly enough gold is enough. When short,
        // forts 2 and 3 get pay window 2; other forts get 7 while TuHaoGift is on stage, else 2.
        // The test uses _mSelectId, which is what every caller passes.
        FortData data = FortDataMgr.getInstance().getFortData(JiJiaId, 0);
        if (GameValue.gold < data.mUpConsume) {
            if (_mSelectId == 2 || _mSelectId == 3) {
                PayConstantWnd.getInstance().showByConstant(2);
            } else {
                if (TuHaoGift.getInstance().getParent() != null) {
                    PayConstantWnd.getInstance().showByConstant(7);
                } else {
                    PayConstantWnd.getInstance().showByConstant(2);
                }
            }
        } else {//可以购买
            // On success gold is spent, the fort set to level 1, the screen redrawn, then saved.
            GameValue.gold -= data.mUpConsume;
            updateGold();
            GameValue.setFortLevel(JiJiaId, 1);
            updateInfo();
            GameValue.getInstance().savePreferencesData();
        }
    }

    private void buyJiJia2() {
        // Ids 2 to 5 map to item codes 31 to 34; id 1 requests nothing. The level is not changed
        // here; callback() does that.
        if (_mSelectId == 2) {
            phoneGame.getInstance().buyItem(31);
        } else if (_mSelectId == 3) {
            phoneGame.getInstance().buyItem(32);
        } else if (_mSelectId == 4) {
            phoneGame.getInstance().buyItem(33);
        } else if (_mSelectId == 5) {
            phoneGame.getInstance().buyItem(34);
        }
    }

    public void callback() {
        // Sets the selected fort to level 1 and redraws; gold is not changed.
        GameValue.setFortLevel(_mSelectId, 1);
        updateInfo();
        updataPriceImg();
    }


}
