/*
 * Shows paid gift popups chosen by a pay constant and applies what follows a purchase or a
 * dismissal. showByConstant maps the constant through PayInfoMgr and checks the on/off switch, the
 * purchase-count limit and the two diverted constants. It then either starts a purchase at once
 * (pop-up-box mode, through the table from setGiftId) or shows a sub-window through showWnd,
 * showAwardInfo and show. Sub-windows are built by getUISmallWnd, cached by constant, and send
 * every button press to one touch listener. payCallBack counts a successful purchase, refreshes
 * gift data and grants the reward. _mCurrPayCons and _mPayGiftIndex are set on the show path and
 * read later by the callbacks, so a show must come first.
 */
package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.PayHandle;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.UI.JiesuanLostWnd;
import com.Velnenor.phoneGame.UI.PromptUI;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.UI.ZantingWnd;
import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.phoneGame.UI.keji.KejiStrongWnd;
import com.Velnenor.phoneGame.UI.xianguan.SceneChangeWnd;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UISmallWnd;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.display.TextField_M;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

/**
 * Normally reached through getInstance, but the constructor is public, so a separate instance with
 * its own fields can also be created.
 */
public class PayConstantWnd extends UIWnd {
	private static PayConstantWnd _mInstance; // 单例
	// 计费点对应的礼包index
	private int _mCurrGiftPriceId;
	private int _mCurrPayCons; // 记录当前点击的礼包cons值
	/**
	 * Index into PayGiftMgr for the gift on screen. Zero means no gift data: showAwardInfo then
	 * shows no items, and payCallBack skips payGiftValRefresh.
	 */
	private int _mPayGiftIndex; // 记录当前显示的dataMgr序号
	private UISmallWnd _mUIConstant;
	private Sprite_m _mSpPrice;
	public TextField_M mTextPrice;
	public boolean mIsShowBoostGift70 = true;
	public boolean mIsShowBoostGift20 = true;
	/**
	 * Slot index is the pair number i/2 in showAwardInfo, so the gift info array may hold at most
	 * six entries, which is three path/count pairs.
	 */
	private Item[] _mItemList = new Item[3];// 礼包中奖励道具的容器，最多排3个
	/**
	 * Indexed by pay constant. showWnd fills slots 0 and 2 to 17, plus 28, on first use, and
	 * setAllVisable walks every slot.
	 */
	private UISmallWnd[] _mUIsmallList = new UISmallWnd[30]; // 存放smallUi的容器
	private ArrayList<String> _mPriceList = new ArrayList<String>();
	private Group _mPayBg = new Group(); // 背景
	/**
	 * Seeded with 1 then 2 in the constructor. The first boost popup is therefore the free-200
	 * version, the second is the paid one, and later popups draw at random.
	 */
	private ArrayList<Integer> _mRandom = new ArrayList<Integer>();
	private boolean _mIsBoostFress = false; // 是否粮草赠200
	/* 是否是强制购买 */
	public static boolean mIseExitGame = false;
	private Sprite_m touming;
	/**
	 * Constant of the last window set up by showWnd. A touch on the transparent overlay buys this
	 * constant.
	 */
	private int id = 0;
	/**
	 * 闯关标志
	 */
	public static int mIsFightOver = 0;
	/**
	 * Filled only in pop-up-box mode. It holds 30 entries mapping a pay constant to a PayGiftMgr
	 * index.
	 */
	private ArrayList<Integer> _mGiftId = new ArrayList<Integer>();

	// 复活数量
	private SeriesSprite _mReviveNum = SeriesSprite.getObj();

	/**
	 * Shared by every button and by the overlay. It hides the window first, then dispatches on the
	 * touched actor's name. Confirm buttons go to resutEnd(false) and close buttons to
	 * resutEnd(true). btnCancel exits the game. "this" is the overlay from setUI, which buys id
	 * directly without calling resutEnd.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			mIseExitGame = false;
			hide();
			if (e.getListenerTargetName().equals("btnGetAward")
					|| e.getListenerTargetName().equals("btnSureFun")) {
				resutEnd(false);
			} else if (e.getListenerTargetName().equals("btnClose")
					|| e.getListenerTargetName().equals("btnCloseFun")) {
				resutEnd(true);
			} else if (e.getListenerTargetName().equals("btnCancel")) {
				/* 退出游戏 */
				phoneGame.getInstance().exitGame();

			} else if (e.getListenerTargetName().equals("this")) {
				// Because of this guard, constant 0 is never bought through the overlay.
				if (id > 0) {
					phoneGame.getInstance().buyItem(id);
				}

			}
		}
	};

	/**
	 * Creates the window on first call. The constructor loads prices and, in pop-up-box mode,
	 * builds the gift table.
	 */
	public static PayConstantWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayConstantWnd();

		}
		return _mInstance;
	}

	/**
	 * Attaches to the tip layer, scales in when shown, and stays centered. _mPayBg is added before
	 * any sub-window, so sub-windows draw above it.
	 */
	public PayConstantWnd() {
		super(UIManager.getInstance().getTipLay(), "",
				UIShowType.SCALE, UILayFixType.Center, true);
		initPrice();
		addActor(_mPayBg);
		_mRandom.add(1);
		_mRandom.add(2);
	}

	/**
	 * 计费价格初始化
	 */

	public void initPrice() {
		// The gift table is built only in this mode. Outside it, _mGiftId stays empty, and
		// showByConstant reads the table only in this same mode.
		if (PayInfoMgr.getInstance().isPopUpBox()) {
			setGiftId();
		}
		// Price strings indexed by pay constant, read by getUISmallWnd through _mCurrGiftPriceId.
		_mPriceList = PayInfoPrice.getInstance().getPriceList();
	}

	/**
	 * 展示bigGift奖励道具
	 */
	private void showAwardInfo() {
		// Hides every item first, so items from the previous gift disappear even when the method
		// returns early below.
		for (int i = 0, len = _mItemList.length; i < len; i++) {
			if (_mItemList[i] != null) {
				_mItemList[i].setVisible(false);
			}
		}
		if (_mPayGiftIndex <= 0) {
			return;
		}
		String[] arrStr = PayGiftMgr.getInstance().getPayGiftInfoByindex(
				_mPayGiftIndex);
		if (PayGiftMgr.getInstance().getPayGiftDataByindex(_mPayGiftIndex).mIsShow == 0)
			return; // 是否显示奖励道具

		final int itemY = 141; // 道具的y坐标,固定
		// The info array alternates path and count. For example, ["a.png","5","b.png","3"] gives
		// len 4 and two items at x 125 and 305. With len 6 the items sit at x 98, 223 and 348.
		// With len 2 the single item is placed at x 230 and then hidden again.
		for (int i = 0, len = arrStr.length; i < len; i += 2) {
			int index = i / 2;
			Item item = _mItemList[index];
			if (item == null) {
				item = new Item();
			}
			_mItemList[index] = item;
			String parth = arrStr[i];
			// Integer.parseInt throws NumberFormatException if a count entry is not a whole
			// number.
			int num = Integer.parseInt(arrStr[i + 1]);
			item.show(parth, num);
			if (len == 2) { // 中间显示单个
				item.setPosition(230, itemY);
			} else if (len == 4) { // 两边对集齐显示
				item.setPosition(index * 180 + 125, itemY);
			} else { // 均分
				item.setPosition(index * 125 + 98, itemY);
			}
			item.setVisible(true);
			// 道具隐藏
			if (len == 2) {
				item.setVisible(false);
			}
			// Items are added to _mUIConstant, so showWnd must have chosen the sub-window before
			// this runs.
			_mUIConstant.addActor(item);
		}
	}

	/**
	 * 关卡auto模式
	 */
	public boolean showByConstantAuto(int payConstant) {
		// Returns false only when GameValue.mGiftOnOff is off. It returns true even if
		// showByConstant then returns early on its own checks.
		boolean isShow = false;
		if (!GameValue.mGiftOnOff) {
			isShow = false;
			return isShow;
		}
		showByConstant(payConstant);
		isShow = true;
		return isShow;
	}

	/**
	 * 根据cons显示弹框，如果关闭则不显示
	 * 
	 * @param payCons
	 */
	public void showByConstant(int payCons) {
		// Every check and the window path use the mapped constant. The pop-up-box branch below
		// looks up and buys with the original payCons instead.
		final int payConstant = PayInfoMgr.getInstance().getChangePayConstant(
				payCons);
		if (!PayInfoMgr.getInstance().getGiftOnOff(payConstant))
			return;// 总开关
		// The count is raised in payCallBack. With a limit of 1, one successful purchase blocks
		// all later popups for that constant.
		if (GameValue.getPayedTimes(payConstant) >= PayInfoMgr.getInstance()
				.getGiftTimesLimit(payConstant)) {
			return; // 限制次数
		}
		if (speGiftCutOff(payConstant))
			return;
		// 战斗中弹出这些礼包时暂停游戏
		if (payConstant == 11
				|| payConstant == 12
				|| payConstant == 8
				|| payConstant == 7) {
			if (PayInfoMgr.mIsShowStopGame
					&& FightManager.getInstance().mFightState > 0) {
				FightManager.getInstance().pauseGame();
			}
		}
		/* 解锁关卡 */
		if (payConstant == 14) {
			System.out.println("\u89e3\u9501\u5173\u5361");
		}
		if (PayInfoMgr.getInstance().isPopUpBox()) {
			// payCons must lie within 0–29 here. Constants without an entry in setGiftId map to 0,
			// which passes the null check.
			if (_mGiftId.get(payCons) != null) {
				_mPayGiftIndex = _mGiftId.get(payCons);
				// Starts the purchase without showing any window.
				phoneGame.getInstance().buyItem(payCons);
			}
		} else {
			showWnd(payConstant);
			showAwardInfo();// 展示bigGift奖励道具
			show();
		}
	}

	private void setGiftId() {

		// Fills 30 zeros, then overrides the entries for constants that have gift data. The values
		// match what showWnd assigns to _mPayGiftIndex, for example 4→8 and 9→18.
		for (int i = 0; i <= 29; i++) {
			_mGiftId.add(0);
		}

		_mGiftId.set(0, 13);

		_mGiftId.set(2, 14);
		_mGiftId.set(3, 10);
		_mGiftId.set(4, 8);
		_mGiftId.set(5, 9);
		_mGiftId.set(6, 15);
		_mGiftId.set(7, 16);
		_mGiftId.set(8, 17);
		_mGiftId.set(9, 18);

		_mGiftId.set(10, 19);
		_mGiftId.set(11, 21);
		_mGiftId.set(12, 20);
		_mGiftId.set(13, 22);
		_mGiftId.set(17, 23);
		_mGiftId.set(18, 13);
		_mGiftId.set(28, 24);
	}

	/**
	 * Returns true for 22 (exit window, gift index 10) and 23 (newbie window, gift index 0), so
	 * showByConstant stops before showing this window.
	 */
	private boolean speGiftCutOff(int payConstant) {
		boolean isCut = false;
		// 退出游戏
		if (payConstant == 22) {
			PayExitGameWnd.getInstance().showExitWnd();
			_mPayGiftIndex = 10;
			isCut = true;
		}
		// 新手礼包
		if (payConstant == 23) {
			Newbie01Wnd.getInstance().showNewbie();
			_mPayGiftIndex = 0;
			isCut = true;
		}
		return isCut;
	}

	/**
	 * 关闭全部,显示payGift
	 */
	private void showWnd(int cons) {
		// Hides every cached sub-window, so only the one chosen below becomes visible.
		setAllVisable(false);
		_mCurrPayCons = cons;
		// Both fields are set before the switch, because getUISmallWnd reads them while building a
		// new sub-window.
		_mCurrGiftPriceId = _mCurrPayCons;
		String price = BillingPoint.getInstance().getPriceByPayId(_mCurrPayCons);
		if (price != null) {// 计费点刷新
			// Logs a statistics event named "showPayWnd" followed by the price, only when
			// BillingPoint has a price for the constant.
			PayHandle.getInstance().eventStatistics("showPayWnd" + price);
		}
		// Each case reuses the cached sub-window or builds and caches it, then sets the matching
		// gift index.
		switch (cons) {
		case 0:
			_mUIConstant = _mUIsmallList[0];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftFreeGold");
				_mUIsmallList[0] = _mUIConstant;
			}
			_mPayGiftIndex = 13;
			break;
		case 2:// 开局礼包
			_mUIConstant = _mUIsmallList[2];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftGold");
				_mUIsmallList[2] = _mUIConstant;
			}
			_mPayGiftIndex = 14;
			break;
		case 3:// 提升登陆
			_mUIConstant = _mUIsmallList[3];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftLogin");
				_mUIsmallList[3] = _mUIConstant;
			}
			_mPayGiftIndex = 10;
			break;
		case 4:// 十连抽
			_mUIConstant = _mUIsmallList[4];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payAwardTips10");
				_mUIsmallList[4] = _mUIConstant;
			}
			_mPayGiftIndex = 8;
			break;
		case 5:// 三十连抽
			_mUIConstant = _mUIsmallList[5];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payAwardTips30");
				_mUIsmallList[5] = _mUIConstant;
			}
			_mPayGiftIndex = 9;
			break;
		case 6:// 再来一次
			_mUIConstant = _mUIsmallList[6];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payAgainAward");
				_mUIsmallList[6] = _mUIConstant;
			}
			_mPayGiftIndex = 15;
			break;
		case 7: // 土豪礼包
			_mUIConstant = _mUIsmallList[7];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payTuHao");
				_mUIsmallList[7] = _mUIConstant;
			}
			_mPayGiftIndex = 16;
			break;
		case 8:// boost礼包
			_mUIConstant = _mUIsmallList[8];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftBoost");
				_mUIsmallList[8] = _mUIConstant;
			}
			_mPayGiftIndex = 17;
			break;
		case 9:// 复活礼包
			_mUIConstant = _mUIsmallList[9];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payRevive");
				_mUIsmallList[9] = _mUIConstant;
				// Added only once, when the revive window is created. Its display, the mPayInfo
				// texture and its position are reset on every show.
				_mUIConstant.addActor(_mReviveNum);
			}
			_mPayGiftIndex = 18;
			_mReviveNum.setDisplay(GameUtils.getAssetUrl(7,
					GameValue.mFreeReviveTimes));
			((Sprite_m) _mUIConstant.findActor("mPayInfo"))
					.setTexture("yi_3.png");
			_mReviveNum.setPosition(225, 222);
			break;
		case 10:
			_mUIConstant = _mUIsmallList[10];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGiftPause");
				_mUIsmallList[10] = _mUIConstant;
			}
			_mPayGiftIndex = 19;
			break;
		case 11: // 右侧技能礼包
			_mUIConstant = _mUIsmallList[11];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("paySkillRight");
				_mUIsmallList[11] = _mUIConstant;
			}
			_mPayGiftIndex = 21;
			break;
		case 12: // 左侧技能礼包
			_mUIConstant = _mUIsmallList[12];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("paySkillLeft");
				_mUIsmallList[12] = _mUIConstant;
			}
			_mPayGiftIndex = 20;
			break;
		case 13:
			// 大奖励
			_mUIConstant = _mUIsmallList[13];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payAwardBigGift");
				_mUIsmallList[13] = _mUIConstant;
			}
			_mPayGiftIndex = 22;
			break;
		case 14:
			// 解锁关卡
			_mUIConstant = _mUIsmallList[14];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payUnlockLevel");
				_mUIsmallList[14] = _mUIConstant;
			}
			_mPayGiftIndex = 0;
			break;
		case 15:
			// 一键加满科技
			_mUIConstant = _mUIsmallList[15];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payKejiMax");
				_mUIsmallList[15] = _mUIConstant;
			}
			_mPayGiftIndex = 0;
			break;
		case 16:
			// 加满机甲
			_mUIConstant = _mUIsmallList[16];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payJiJiaUpMax");
				_mUIsmallList[16] = _mUIConstant;
			}
			_mPayGiftIndex = 0;
			break;
		case 17:
			// 购买获得机甲
			_mUIConstant = _mUIsmallList[17];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payGetJiJia4");
				_mUIsmallList[17] = _mUIConstant;
			}
			_mPayGiftIndex = 23;
			break;
		case 28:
			// 玩后公告
			_mUIConstant = _mUIsmallList[28];
			if (_mUIConstant == null) {
				_mUIConstant = getUISmallWnd("payNoticeWnd");
				_mUIsmallList[28] = _mUIConstant;
			}
			_mPayGiftIndex = 24;
		default:
			break;
		}
		// 添加显示
		if (_mUIConstant.getParent() == null) {
			addActor(_mUIConstant);
			setUI();
		}
		// Centers horizontally at y 210. For example, a window 800 wide and a sub-window 500 wide
		// give x = 150.
		_mUIConstant.setPosition((getWidth() - _mUIConstant.getWidth()) / 2,
				210);
		_mUIConstant.setVisible(true);
		// 是否强行购买
		if (cons == 3) {
			Sprite_m cancelBtn;
			Sprite_m sureBtn = _mUIConstant.findActor("btnGetAward");
			if (mIseExitGame) {
				sureBtn.setX(95);
				cancelBtn = _mUIConstant.findActor("btnCancel");
				if (cancelBtn == null) {
					cancelBtn = Sprite_m.getSprite_m("btn/tuichu.png");
					cancelBtn.setName("btnCancel");
					cancelBtn.setPosition(261, 8);
					_mUIConstant.addActor(cancelBtn);
					cancelBtn.setVisible(true);
					cancelBtn.addEventListener("TouchDown",
							ICOnTouchDown);
				} else {
					cancelBtn.setTexture("tuichu_gf.png");
					cancelBtn.setVisible(true);
					cancelBtn.setPosition(261, 8);
					cancelBtn.addEventListener("TouchDown",
							ICOnTouchDown);
				}
			} else {
				cancelBtn = _mUIConstant.findActor("btnCancel");
				if (cancelBtn != null) {
					cancelBtn.setVisible(false);
				}
			}
		}
		if (cons == 8) {
			// 粮草赠200
			if (_mRandom.size() > 0) {
				// Takes 1 and then 2 from _mRandom, which makes the first show free and the second
				// paid. After that, Math.random() > 0.7 makes roughly three in ten shows free.
				_mIsBoostFress = _mRandom.remove(0) == 1;
			} else {
				_mIsBoostFress = Math.random() > 0.7 ? true : false;
			}

			Sprite_m infoBg = _mUIConstant.findActor("mcGiftBg");
			// The free version hides every price display. The paid version shows mPrice when
			// prices are not shown outside the layout, or mPrice2 when they are.
			if (_mIsBoostFress) {
				infoBg.setTexture("jinb200.png");
				// 隐藏美元
				Sprite_m priceBg = _mUIConstant.findActor("mPrice");
				if (priceBg != null) {
					priceBg.setVisible(false);
				}
				priceBg = _mUIConstant.findActor("mPrice2");
				if (priceBg != null) {
					priceBg.setVisible(false);
				}
				mTextPrice.setVisible(false);
			} else {
				infoBg.setTexture("zhuli.png");
				Sprite_m priceBg = _mUIConstant.findActor("mPrice");
				if (priceBg != null && !PayInfoMgr.isOutPrice()) {
					priceBg.setVisible(true);
				}
				priceBg = _mUIConstant.findActor("mPrice2");
				if (priceBg != null && PayInfoMgr.isOutPrice()) {
					priceBg.setVisible(true);
				}
				mTextPrice.setVisible(true);
			}
		}
		id = cons;
	}

	/**
	 * In isFW or isCFGM mode, adds one shared transparent sprite named "this" over the window,
	 * whose touches go to the listener's buy branch. If both modes are on, the CFGM texture is
	 * applied last. The (82, 300) position is set only when the isFW branch creates the sprite.
	 */
	private void setUI() {

		if (PayInfoMgr.getInstance().isFW()) {
			if (touming == null) {
				touming = Sprite_m.getSprite_m();
				touming.setPosition(82, 300);

			}
			touming.setTexture("toumink.png");
			touming.setName("this");
			touming.setTouchable(Touchable.enabled);
			touming.addEventListener("TouchDown", ICOnTouchDown);
			addActor(touming);
		}

		if (PayInfoMgr.getInstance().isCFGM()) {
			if (touming == null) {
				touming = Sprite_m.getSprite_m();
			}
			touming.setTexture("touming.png");
			touming.setName("this");
			touming.setTouchable(Touchable.enabled);
			touming.addEventListener("TouchDown", ICOnTouchDown);
			addActor(touming);
		}
	}

	private UISmallWnd tUi;

	/**
	 * Builds a sub-window from a layout name. The layout must contain btnClose, btnGetAward,
	 * btnCloseFun, btnSureFun and mcTitle, because these are used without null checks. Each call
	 * replaces _mSpPrice and mTextPrice, so both fields point into the most recently built
	 * sub-window.
	 */
	private UISmallWnd getUISmallWnd(String mParth) {
		UISmallWnd mUI = new UISmallWnd(mParth);
		tUi = mUI;
		Sprite_m btnClose = mUI.findActor("btnClose");
		if (!PayInfoMgr.getInstance().getBtnCloseName().equals("")) {
			btnClose.setTexture(PayInfoMgr.getInstance().getBtnCloseName());
		}
		// 设置美元
		_mSpPrice = Sprite_m.getSprite_m();
		// In out-price mode, adds an "mPrice2" sprite centered 200 below the origin, only when the
		// list has a price for this constant.
		if (PayInfoMgr.isOutPrice() && _mPriceList.get(_mCurrGiftPriceId) != "") {
			_mSpPrice.setName("mPrice2");
			_mSpPrice.setTexture("jf_x.png");
			if (_mSpPrice.getParent() == null) {
				mUI.addActor(_mSpPrice);
			}
			_mSpPrice.setPosition((mUI.getWidth() - _mSpPrice.getWidth()) / 2,
					-200);
		}
		// ==========设置客服电话
		Sprite_m spKefuBG = mUI.findActor("mcKeFuBg");
		Sprite_m spKefuPhone = mUI.findActor("mcKeFu");
		if (spKefuPhone != null) {
			//如果使用客服电话
			if (PayInfoMgr.isUsedKefu()) {
				// Centers the phone sprite in its parent, with its vertical middle 17 above the
				// background's y. This requires mcKeFuBg to exist whenever mcKeFu does.
				spKefuPhone
						.setPosition(
								(spKefuPhone.getParent().getWidth() - spKefuPhone
										.getWidth()) / 2, spKefuBG.getY() + 17
										- spKefuPhone.getHeight() / 2);
			} else {
				spKefuPhone.setVisible(false);
			}
		}
		if (spKefuBG != null) {
			if (PayInfoMgr.isUsedKefu()) {
				// Centers the background 3 to the right and raises it by 2 each time a sub-window
				// is built.
				spKefuBG.setPosition(
						(spKefuBG.getParent().getWidth() - spKefuBG
								.getWidth()) / 2 + 3, spKefuBG.getY() + 2);
			} else {
				spKefuBG.setVisible(false);
			}
		}

		// =======================
		Sprite_m btnGetAward = mUI.findActor("btnGetAward");
		btnGetAward.addEventListener("TouchDown", ICOnTouchDown);
		if (!PayInfoMgr.getBtnSureName().equals("")) {
			btnGetAward.setTexture(PayInfoMgr.getBtnSureName());
		}

		Sprite_m mPrice = mUI.findActor("mPrice");
		Sprite_m mPriceBg = mUI.findActor("mPriceBg");
		// Hides both price sprites, then shows them again only outside out-price mode. A layout
		// with mPrice must also have mPriceBg.
		if (mPrice != null) {
			mPrice.setVisible(false);
			mPriceBg.setVisible(false);
		}
		if (mPriceBg != null && mPrice != null && !PayInfoMgr.isOutPrice()) {
			mPrice.setVisible(true);
			mPriceBg.setVisible(PayInfoMgr.getInstance().isShowLongPayBg());
			mPriceBg.setTexture(PayInfoMgr.getInstance().getLongPayBgName());
			if (_mPriceList.get(_mCurrGiftPriceId) == "") {
				mPrice.setVisible(false);
				mPriceBg.setVisible(false);
			} else {
				mPrice.setTexture("jf_x.png");
				mPriceBg.setX((mPriceBg.getParent().getWidth() - mPriceBg
						.getWidth()) / 2);
				// HaoSi mode puts the price 20 below the confirm button. Otherwise it goes 90
				// above it and 10 right of center.
				if (PayInfoMgr.isHaoSi()) {
					mPrice.setPosition(
							(mPrice.getParent().getWidth() - mPrice.getWidth())
									/ 2 - 0, btnGetAward.getY() - 20);
				} else {
					mPrice.setPosition(
							(mPrice.getParent().getWidth() - mPrice.getWidth())
									/ 2 + 10, btnGetAward.getY() + 90);
				}
			}
		}

		Sprite_m mcTitle = mUI.findActor("mcTitle");
		String titleName = PayInfoMgr.changeTitle(_mCurrPayCons);
		// An empty name keeps the title texture from the layout.
		if (!titleName.equals("")) {
			mcTitle.setTexture(titleName);
		}

		Sprite_m mPayInfo = mUI.findActor("mPayInfo");
		Sprite_m btnBuy = mUI.findActor("btnBuy");
		Sprite_m btnCancel = mUI.findActor("btnCancel");
		if (btnBuy != null) {
			btnBuy.setVisible(false);
			btnCancel.setVisible(false);
		}
		//技能弹框，修改按钮文字
		if (_mCurrPayCons == 12
				|| _mCurrPayCons == 11) {
			btnGetAward.setTexture("lijishiyong.png");
		}

		// Per-constant layout adjustments: title placement for 3, 16 and 9, info placement for 16,
		// and button placement for 7.
		if (_mCurrPayCons == 3
				|| _mCurrPayCons == 16) {
			mcTitle.setPosition(167, 430);
		} else if (_mCurrPayCons == 9) {
			mcTitle.setY(380);
		}
		if (_mCurrPayCons == 16) {
			mPayInfo.setY(250);
		}
		// 土豪礼包按钮位置改变
		if (_mCurrPayCons == 7) {
			btnGetAward.setPosition(165, 15);
		}
		int payVer = PayInfoMgr.mPayVer;
		// 开局送黄金
		if (_mCurrPayCons == 2) {
			Sprite_m goldContext = mUI.findActor("mcFreeGold");
			goldContext.setTexture("jbdlb.png");
			goldContext.setPosition(
					(UIManager.UILayWidth - goldContext.getWidth()) * 0.5f, 130);
		}
		// Version 2 swaps in the Fun close and confirm buttons and hides btnClose. Other versions
		// hide the Fun buttons and wire btnClose. btnGetAward is wired in both cases.
		if (payVer == 2) {
			btnClose.setVisible(false);
			Sprite_m btnCloseFun = mUI.findActor("btnCloseFun");
			btnCloseFun.addEventListener("TouchDown", ICOnTouchDown);
			Sprite_m btnSureFun = mUI.findActor("btnSureFun");
			btnSureFun.addEventListener("TouchDown", ICOnTouchDown);
		} else {
			mUI.findActor("btnCloseFun").setVisible(false);
			mUI.findActor("btnSureFun").setVisible(false);
			btnClose.addEventListener("TouchDown", ICOnTouchDown);
		}
		// 显示美元
		mTextPrice = new TextField_M("USD15.0", 2);
		mTextPrice.setPosition(_mSpPrice.getX() + 209, _mSpPrice.getY() + 33);
		mTextPrice.setVisible(true);
		mUI.addActor(mTextPrice);
		return mUI;
	}

	public void setPriText() {
		// With an empty price map, the previous text is kept.
		if (BillingPoint.getInstance().getPriceMap().size() == 0) {
			return;
		}
		String pir = BillingPoint.getInstance().getPointPrice(
				String.valueOf(_mCurrPayCons));
		if (pir != null) {
			mTextPrice.setText(pir);
		}
	}

	private void setAllVisable(boolean visible) {
		for (int i = 0, len = _mUIsmallList.length; i < len; i++) {
			UISmallWnd temp = _mUIsmallList[i];
			if (temp != null) {
				temp.setVisible(visible);
			}
		}
	}

	/**
	 * Resumes the fight unless the pause window is on screen. On failure, only constant 9 reacts,
	 * by showing the loss screen.
	 */
	public void payCallBack(int cons, boolean result) {
		if (ZantingWnd.getInstance().getParent() == null) {
			FightManager.getInstance().continueGame();
		}
		if (!result) {
			switch (cons) {
			case 9:
				JiesuanLostWnd.getInstance().show();
				break;
			}
		} else {
			// 付费次数+1
			int times = GameValue.getPayedTimes(cons);
			times++;
			GameValue.setPayedTimes(cons, times);
			// 付费
			if (_mPayGiftIndex != 0) {
				PayGiftMgr.getInstance()
						.payGiftValRefresh(_mPayGiftIndex);
			}
			// Grants the reward for each constant. For example, 29 adds 5000 gold and 5 to each
			// daZhao count, 30 adds 10000 gold and 1 to each, and 14 raises maxScene by one.
			switch (cons) {
			case 0:// 开局分金币
				GameValue.mIsGetNewbieGift = 1;
				break;
			case 4:
				ChouJiangWnd.getInstance().awardByTimes(10);
				break;
			case 5:
				ChouJiangWnd.getInstance().awardByTimes(30);
				break;
			case 6:
				ChouJiangWnd.getInstance().goAwardOnce();
				break;
			case 7:
				TuHaoGift.getInstance().hide();
				break;
			case 9:
				FightManager.getInstance().revive();
				break;
			case 11:
				if (FightManager.getInstance().mFightState == 2) {
					WorldScene.getInstance().playDaZhao(2);
				}
				break;
			case 12:
				if (FightManager.getInstance().mFightState == 2) {
					WorldScene.getInstance().playDaZhao(1);
				}
				break;
			case 14:
				GameValue.maxScene += 1;
				SceneChangeWnd.getInstance().refresh();
				break;
			case 15:
				KejiStrongWnd.getInstance().upAllMax();
				break;
			case 16:
				int fortId = ChooseFortWnd.getInstance().getSelectId();
				GameValue.setFortLevel(fortId, 10);
				ChooseFortWnd.getInstance().updateInfo();// 刷新选择界面
				break;
			case 18:
			case 19:
			case 20:
			case 21:
				WorldScene.getInstance().buyItemBack(cons);
				break;
			case 23:
				Newbie01Wnd.getInstance().award();
				break;
			case 24:
			case 25:
			case 26:
			case 27:
				GameShop.getInstance().payCallBack();
				break;
			case 29:
				GameValue.gold += 5000;
				GameValue.daZhaoNum1 += 5;
				GameValue.daZhaoNum2 += 5;
				break;
			case 30:
				GameValue.gold += 10000;
				GameValue.daZhaoNum1++;
				GameValue.daZhaoNum2++;
				break;
			case 31:
			case 32:
			case 33:
			case 34:
				ChooseFortWnd.getInstance().callback();
				break;

			}
			// 刷新界面显示
			ChooseFortWnd.getInstance().updateGold();
			SceneChangeWnd.getInstance().updateGoldNum();
			ChooseFortWnd.getInstance().updateInfo();
			WeColmeWnd.getInstance().updateNumber();
			WorldScene.getInstance().updateText();
			GameValue.getInstance().savePreferencesData();// 更新数据
		}
	}

	@Override
	protected void onShow() {
	}

	@Override
	public void show() {

		super.show();
		_mSpPrice.setTexture("jf_x.png");

		setPriText();

	}

	@Override
	protected void onHide() {
	}

	/**
	 * 当前显示窗口结束同时有这个处理
	 * 
	 * @param isHide
	 *            是否点击叉号关闭
	 */

	private void resutEnd(boolean isHide) {
		if (isHide) {
			if (ZantingWnd.getInstance().getParent() == null) {
				FightManager.getInstance().continueGame();
			}
			// 在选择界面关闭开局礼包或土豪礼包时选中机甲
			if (ChooseFortWnd.getInstance().getParent()!=null) {
				if (_mCurrPayCons == 2
						|| _mCurrPayCons == 7) {
					ChooseFortWnd.getInstance().selectedMaxJiJia();
				}
			}
			_mPayGiftIndex = 0;
		}
		switch (_mCurrPayCons) {
		case 0:
			if (!isHide) {
				GameValue.mIsGetNewbieGift = 1;
				PayGiftMgr.getInstance()
						.payGiftValRefresh(_mPayGiftIndex);
			}
			break;
		case 8:
			if (!isHide) {
				if (_mIsBoostFress) {
					GameValue.gold += 200;
					PromptUI.getInstance().show("hd200.png");
					if (ZantingWnd.getInstance().getParent() == null) {
						FightManager.getInstance().continueGame();
					}
				} else {
					phoneGame.getInstance().buyItem(_mCurrPayCons);
				}
			}
			break;
		case 9:
			if (isHide) { // 点击关闭
				JiesuanLostWnd.getInstance().show();
			} else { // 复活
				if (GameValue.mFreeReviveTimes <= 0) {
					phoneGame.getInstance().buyItem(_mCurrPayCons);
				} else {
					FightManager.getInstance().revive();
				}
			}
			break;
		default:
			if (!isHide) {
				phoneGame.getInstance().buyItem(_mCurrPayCons);
			}
			break;
		}
	}
}
