package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Singleton notice window built from the "NoticeWnd" layout on the tip layer. Any touch whose
 * target is named "btnSure" hides it and then starts the FightHelpWnd clip. Under isCFGM or isFW
 * the window itself or an extra sprite takes that name too, so touching them also closes it.
 */
public class FightNoticeWnd extends UIWnd {
	private static FightNoticeWnd _mInstance;
	Sprite_m _mTouMH;

	public static FightNoticeWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new FightNoticeWnd();
		}
		return _mInstance;
	}

	private FightNoticeWnd() {
		super(UIManager.getInstance().getTipLay(), "NoticeWnd",UIShowType.NONE,UILayFixType.CenterMiddle, true);

		getChildByName("btnSure")
				.addEventListener("TouchDown", ICOnTouchDown);
		if (PayInfoMgr.getInstance().isCFGM()) {
			this.setName("btnSure");
			this.addEventListener("TouchDown", ICOnTouchDown);
			if (_mTouMH == null) {
				_mTouMH = Sprite_m.getSprite_m();
				_mTouMH.setPosition(-260, -550);
			}
			_mTouMH.setTexture("touming.png");
			_mTouMH.setTouchable(Touchable.enabled);
			_mTouMH.setName("btnSure");
			_mTouMH.addEventListener("TouchDown", ICOnTouchDown);
			this.addActorAt(0, _mTouMH);
		}
		// If both flags hold, the sprite from the isCFGM branch is reused. It takes the second
		// texture, is centred horizontally on UIManager.UILayWidth a third of its height below the
		// origin, gets another listener and is re-added at index 0.
		if (PayInfoMgr.getInstance().isFW()) {
			if (_mTouMH == null) {
				_mTouMH = Sprite_m.getSprite_m();
			}
			_mTouMH.setTexture("toumink.png");
			_mTouMH.setPosition(UIManager.UILayWidth/2-_mTouMH.getWidth()/2, -_mTouMH.getHeight()/3);
			_mTouMH.setTouchable(Touchable.enabled);
			_mTouMH.setName("btnSure");
			_mTouMH.addEventListener("TouchDown", ICOnTouchDown);
			this.addActorAt(0, _mTouMH);
		}
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTargetName().equals("btnSure")) {
				FightNoticeWnd.this.hide();
				FightHelpWnd.getInstance().play();
			}
		}
	};

	@Override
	protected void autoFix() {
		super.autoFix();
		this.setPosition(0, 215);
	}
}
