package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Help window on the tip layer. Each onShow fetches its animated clip again and adds it paused,
 * while the confirm sprite is created once in the constructor. FightNoticeWnd calls play when it
 * closes. Touching the confirm sprite, or under isCFGM the clip or an extra sprite named
 * "_mFightHelp", plays a 0.1 s press-and-release scale on the confirm sprite and then hides the
 * window. onHide detaches the confirm listener and both children.
 */
public class FightHelpWnd extends UIWnd {

	private static FightHelpWnd _mInstance;
	private MovieClip _mFightHelp;
	private Sprite_m _mBtnSure;
	private Sprite_m _mTouMH;

	public static FightHelpWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new FightHelpWnd();
		}
		return _mInstance;
	}

	public FightHelpWnd() {
		super(UIManager.getInstance().getTipLay(), "", UIShowType.NONE,UILayFixType.CenterMiddle, true);

		_mBtnSure = Sprite_m.getSprite_m("queding.png");
	}

	@Override
	protected void onShow() {
		super.onShow();

		_mFightHelp = MovieClipManager.getInstance().getMovieClip("mcFightHelp");
		_mFightHelp.setPosition(-262,205);
		this.addActor(_mFightHelp);

		_mBtnSure.setPosition(-82,-335);
		this.addActor(_mBtnSure);

		_mBtnSure.addEventListener("TouchDown", ICOnTouchDown);

		_mFightHelp.pause();
		
		// The extra sprite is created once and kept between shows. Its texture, name and listener
		// are set again on every show, and it is inserted at index 0 so it is drawn beneath the
		// other children.
		if (PayInfoMgr.getInstance().isCFGM()) {
			_mFightHelp.setName("_mFightHelp");
			_mFightHelp.setTouchable(Touchable.enabled);
			_mFightHelp.addEventListener("TouchDown", ICOnTouchDown);
			if (_mTouMH == null) {
				_mTouMH = Sprite_m.getSprite_m();
				_mTouMH.setPosition(-260, -550);
			}
			_mTouMH.setTexture("touming.png");
			_mTouMH.setTouchable(Touchable.enabled);
			_mTouMH.setName("_mFightHelp");
			_mTouMH.addEventListener("TouchDown", ICOnTouchDown);
			this.addActorAt(0, _mTouMH);
		}
	}
	
	/**
	 * Needs onShow to have run at least once, because the clip is only fetched there.
	 */
	public void play(){
		_mFightHelp.play();
	}
	
	public void pause(){
		_mFightHelp.pause();
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			// The confirm sprite matches by equals. The clip and the extra sprite match through
			// their shared name "_mFightHelp".
			if (e.getListenerTarget().equals(_mBtnSure)||e.getListenerTargetName().equals("_mFightHelp")) {
				_mBtnSure.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() {

							@Override
							public void run() {
								FightHelpWnd.this.hide();
							}
						})));
			}
		}
	};

	@Override
	protected void autoFix() {
		super.autoFix();
		// Children are offset from this origin, so the clip lands at (0, 755), the confirm sprite
		// at (180, 215) and the extra sprite at (2, 0).
		this.setPosition(262, 550);
	}

	@Override
	protected void onHide() {
		super.onHide();
		_mBtnSure.removeEventListener("TouchDown", ICOnTouchDown);
		
		this.removeChild(_mFightHelp);
		this.removeActor(_mBtnSure);
	}
}
