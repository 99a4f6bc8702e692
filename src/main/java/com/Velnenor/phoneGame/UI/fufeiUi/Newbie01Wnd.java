package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.WeColmeWnd;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Singleton newbie-gift window from the "payNewbie01" layout. It shows a reward Item built from
 * "xs_xxin.png" with count 3 beside the item1 slot. Touching btnGetAward, or under isCFGM or isFW
 * the window or an extra sprite, both named "this", hides the window and requests
 * BUY_Gift_Newbie01. award adds 3 to daZhaoNum1 and refreshes WeColmeWnd.
 */
public class Newbie01Wnd extends UIWnd {

	private static Newbie01Wnd _mInstance;
	private Sprite_m _mDynamic01;
	private Sprite_m _mTouM;

	public static Newbie01Wnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new Newbie01Wnd();
		}
		return _mInstance;
	}

	private Newbie01Wnd() {
		super(UIManager.getInstance().getTipLay(), "payNewbie01", UIShowType.SCALE,UILayFixType.CenterMiddle, true);

		_mDynamic01 = findActor("newbie01");
		Actor bgItem1 = findActor("item1");

		Item awardInfo = new Item();
		awardInfo.show("xs_xxin.png",3);
		awardInfo.setPosition(bgItem1.getX()+3, bgItem1.getY());
		addActor(awardInfo);

		getChildByName("btnGetAward").addEventListener("TouchDown",ICOnTouchDown);
		
		if (PayInfoMgr.getInstance().isCFGM()) {
			this.setName("this");
			this.addEventListener("TouchDown", ICOnTouchDown);
			if (_mTouM == null) {
				_mTouM = Sprite_m.getSprite_m();
				_mTouM.setPosition(60,-210);
			}
			_mTouM.setTexture("touming.png");
			_mTouM.setTouchable(Touchable.enabled);
			_mTouM.setName("this");
			_mTouM.addEventListener("TouchDown", ICOnTouchDown);
			this.addActorAt(0, _mTouM);
		}
		
		// If both flags hold, the sprite keeps the isCFGM position (60, -210) because it is
		// created only once. It takes the second texture, gains another listener and is re-added
		// at index 0, and the window gains a second listener too.
		if(PayInfoMgr.getInstance().isFW()){
			this.setName("this");
			this.addEventListener("TouchDown", ICOnTouchDown);
			if (_mTouM == null) {
				_mTouM = Sprite_m.getSprite_m();
				_mTouM.setPosition(120,90);
			}
			_mTouM.setTexture("toumink.png");
			_mTouM.setTouchable(Touchable.enabled);
			_mTouM.setName("this");
			_mTouM.addEventListener("TouchDown", ICOnTouchDown);
			this.addActorAt(0, _mTouM);
		}

	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			// Matches by name, so the window and the extra sprite count as the award button. The
			// window hides before the purchase is requested.
			if (e.getListenerTargetName().equals("btnGetAward")||e.getListenerTargetName().equals("this")) {
				Newbie01Wnd.this.hide();
				phoneGame.getInstance().buyItem(PayConstant.BUY_Gift_Newbie01);
			}
		}
	};

	public void showNewbie() {
		this.show();
	}

	public void award() {
		GameValue.daZhaoNum1 += 3;
		WeColmeWnd.getInstance().refresh();
	}

	@Override
	protected void autoFix() {
		super.autoFix();
		this.setPosition(-58, 207);
	}
	
	@Override
	protected void onShow() {
		super.onShow();
		
		// Each cycle shrinks to 0.78 over 1 s and returns over 0.3 s, for 9999 cycles, about 3.6
		// hours. onHide clears it, so a later show starts one fresh loop instead of stacking a
		// second one.
		_mDynamic01.addAction(Actions.repeat(9999,Actions.sequence(Actions.scaleTo(0.78f,0.78f, 1f),
						Actions.scaleTo(1f,1f, 0.3f))));
	}
	
	@Override
	protected void onHide() {
		super.onHide();

		_mDynamic01.clearActions();
	}
}
