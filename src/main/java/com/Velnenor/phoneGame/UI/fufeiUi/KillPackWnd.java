package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Singleton offer window built from the "KillWnd" layout at a custom fixed position of (-10, 150).
 * Touching btnGG, or anything named "btnSure", requests BUY_Gift_KillPack and hides the window.
 * The btnXX sprite resumes the fight and hides it. Each show adds a price image picked from
 * PayInfoPrice's list by that pay id.
 */
public class KillPackWnd extends UIWnd {
	private static KillPackWnd mInstance;

	public static KillPackWnd getInstance() {
		if (mInstance == null) {
			mInstance = new KillPackWnd();
		}
		return mInstance;
	}

	/**
	 * Declared before the fields it reads. This works because btnGG and btnClose are read only
	 * when a touch arrives, after the constructor has set them.
	 */
	IEventCallBack<TouchEvent> onTouDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTarget() == btnGG
					|| e.getListenerTargetName().equals("btnSure")) {
				phoneGame.getInstance().buyItem(PayConstant.BUY_Gift_KillPack);
				KillPackWnd.this.hide();
			} else if (e.getListenerTarget() == btnClose) {
				FightManager.getInstance().continueGame();
				KillPackWnd.this.hide();
			}
		}
	};
	private Sprite_m btnClose;
	private Sprite_m btnGG;
	private Sprite_m _mPrice;
	private Sprite_m _mTouMTC;

	public KillPackWnd() {
		super(UIManager.getInstance().getTipLay(), "KillWnd", UIShowType.SCALE,UILayFixType.Custom, true);

		this.setPosition(-10, 150);

		btnClose = findActor("btnXX");
		btnGG = findActor("btnGG");

		btnClose.addEventListener("TouchDown", onTouDown);
		btnGG.addEventListener("TouchDown", onTouDown);

		getChildByName("btnSure").addEventListener("TouchDown",onTouDown);
		getChildByName("wenzi").setTouchable(Touchable.disabled);
		// 各个版本的按钮都不相同
		if (PayInfoMgr.getInstance().isFW()) {
			if (_mTouMTC == null) {
				_mTouMTC = Sprite_m.getSprite_m();
			}
			_mTouMTC.setTexture("toumink.png");
			_mTouMTC.setPosition(100, 100);
			_mTouMTC.setTouchable(Touchable.enabled);
			_mTouMTC.setName("btnSure");
			_mTouMTC.addEventListener("TouchDown", onTouDown);
			addActorAt(1, _mTouMTC);
		}
		// 领取
		if (PayInfoMgr.getInstance().isCFGM()) {
			if (_mTouMTC == null) {
				_mTouMTC = Sprite_m.getSprite_m();
				_mTouMTC.setPosition(0, -155);
			}
			_mTouMTC.setTexture("touming.png");
			_mTouMTC.setName("btnSure");
			_mTouMTC.setTouchable(Touchable.enabled);
			_mTouMTC.addEventListener("TouchDown", onTouDown);
			addActor(_mTouMTC);
		}
	}

	@Override
	public void show() {
		super.show();

		_mPrice = Sprite_m.getSprite_m(PayInfoPrice.getInstance().getPriceList().get(PayConstant.BUY_Gift_KillPack));
		addActor(_mPrice);
		_mPrice.setPosition((this.getWidth() - _mPrice.getWidth()) / 2 + 15,-130);
	}

}
