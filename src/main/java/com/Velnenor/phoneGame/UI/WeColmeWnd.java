/*
 * Builds the main welcome screen on the background layer and routes its button taps. One shared
 * touch listener compares the event target with the current clips, or with child names, and opens
 * loading into the battle, draw or tech state, or the help, defence, newbie-pack or shop window.
 * Each onShow takes fresh clips from MovieClipManager, and PayInfoMgr flags and purchase counts
 * decide which buttons appear. onShow also opens the seven-day and pay popups. onHide detaches
 * listeners and clips, while updateNumber and refresh update the draw count and the newbie button.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.GameShop;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PaySevenDayGift;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.KejiState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class WeColmeWnd extends UIWnd {
	private static WeColmeWnd _mInstance;
	private MovieClip _mEffLuck;
	private Sprite_m _mBtnHelp;
	private Sprite_m _mMcLogo;
	private MovieClip _mBaoWeiZhan;
	private MovieClip _mMcEnter;
	private MovieClip _mMcKeji;
	private MovieClip _mMcStar;
	private MovieClip _mMcEffAir;
	private MovieClip _mMcBtnShop;
	private MovieClip _mMcBtnNewbie;
	private Sprite_m kefu;
	private Sprite_m _mKefuPhone;

	/**
	 * Chooses the logo in onShow: values 1 to 4 pick specific images, and any other value picks
	 * logo.png.
	 */
	public static int mLogoId = 0;
	/**
	 * Every button shares this listener. Each branch compares the target with a field set in
	 * onShow, so a branch whose clip was never created cannot match. Branches with a press
	 * animation act only after the 0.2 s scale down and back.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTarget().equals(_mMcEnter)) {
				_mMcEnter.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1.f, 1.f, 0.1f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
								LoadingWnd.getInstance().show(SceneChangeState.getInstance());
							}
						})));
			} else if (e.getListenerTarget() == _mEffLuck || e.getListenerTargetName().equals("btnChouJiang")) {
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				AwardChouMgr.getInstance().mType = 1;
				LoadingWnd.getInstance().show(ChouJiangState.getInstance());
			} else if (e.getListenerTarget().equals(_mMcKeji)) {
				_mMcKeji.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1.f, 1.f, 0.1f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
								LoadingWnd.getInstance().show(KejiState.getInstance());
							}
						})));
			} else if (e.getListenerTargetName().equals("btnHelp")) {
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				_mBtnHelp.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.f, 1.f, 0.1f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								// This toggles the help window: if it already has a parent it is
								// hidden, otherwise it is shown.
								if(HelpWnd.getInstance().getParent()!=null)
									HelpWnd.getInstance().hide();
								else
								    HelpWnd.getInstance().show();
							}
						})));
			} else if (e.getListenerTargetName().equals("btnBaoWeiZhan")) {
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				BaoWeiWnd.getInstance().show();
			}else if(e.getListenerTarget().equals(_mMcBtnNewbie)){
				_mMcBtnNewbie.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1.f, 1.f, 0.1f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								PayConstantWnd.getInstance().showByConstant(23);
							}
						})));				
			}else if(e.getListenerTarget().equals(_mMcBtnShop)){
				_mMcBtnShop.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1.f, 1.f, 0.1f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								GameShop.getInstance().show();
							}
						})));					
			}
		}
	};
	/**
	 * The remaining-draws label and its number are positioned once in the constructor, but added
	 * to the window only when the draw parts are shown.
	 */
	private Sprite_m _mSurplusTimes = Sprite_m.getSprite_m("shenyucis.png");
	private SeriesSprite _mNumAward = SeriesSprite.getObj();

	public static WeColmeWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new WeColmeWnd();
		}
		return _mInstance;
	}

	private WeColmeWnd() {
		// The base constructor builds the "welcomeWnd" layout, and the getChildByName lookups
		// below depend on those named children existing.
		super(UIManager.getInstance().getBgLay(), "welcomeWnd", UIShowType.NONE, UILayFixType.Custom, false);
		_mNumAward.setPosition(313, 166);
		_mSurplusTimes.setPosition(218, 165);
		// The remaining-draws count lies on the Luck button: touches go through it to the button.
		_mNumAward.setTouchable(Touchable.disabled);
		_mSurplusTimes.setTouchable(Touchable.disabled);


		_mBtnHelp = Sprite_m.getSprite_m("dianhua.png");
		_mBtnHelp.setName("btnHelp");
		_mBtnHelp.setPosition(463, 722);
		
		// Listeners on layout children and the help sprite are registered once here, whereas
		// listeners on clips are added again in every onShow.
		getChildByName("btnBaoWeiZhan").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnChouJiang").addEventListener("TouchDown", ICOnTouchDown);
		_mBtnHelp.addEventListener("TouchDown", ICOnTouchDown);
		
		_mMcLogo = Sprite_m.getSprite_m();
		_mMcLogo.setPosition(270, 860);
		addActor(_mMcLogo);
		_mKefuPhone = Sprite_m.getSprite_m();
	}

	@Override
	protected void onShow() {
		// The texture is set before positioning because x and y use the new size. For a 200x100
		// logo, x = 170 and y = 848, or 880 for id 2.
		if (mLogoId == 1) {
			_mMcLogo.setTexture("logo_xjy.png");
			_mMcLogo.setPosition(270 - _mMcLogo.getWidth() / 2, 948 - _mMcLogo.getHeight());
		} else if (mLogoId == 2) {
			_mMcLogo.setTexture("logo_jjzj.png");
			_mMcLogo.setPosition(270 - _mMcLogo.getWidth() / 2, 980 - _mMcLogo.getHeight());
		} else if (mLogoId == 3) {
			_mMcLogo.setTexture("logo_jjzs.png");
			_mMcLogo.setPosition(270 - _mMcLogo.getWidth() / 2, 948 - _mMcLogo.getHeight());
		} else if (mLogoId == 4) {
			_mMcLogo.setTexture("txgd_logo.png");
			_mMcLogo.setPosition(270 - _mMcLogo.getWidth() / 2, 948 - _mMcLogo.getHeight());
		} else {
			_mMcLogo.setTexture("logo.png");
			_mMcLogo.setPosition(270 - _mMcLogo.getWidth() / 2, 948 - _mMcLogo.getHeight());
		}
		// moveTo targets are absolute positions fixed now. Starting from y = 848, the logo moves
		// to 852 and then swings between 844 and 852 at one second per move, 888 times. onHide
		// clears these actions.
		_mMcLogo.addAction(Actions.repeat(888,
				Actions.sequence(Actions.moveTo(_mMcLogo.getX(), _mMcLogo.getY() + 4, 1),
						Actions.moveTo(_mMcLogo.getX(), _mMcLogo.getY() - 4, 1))));

		_mMcEnter = MovieClipManager.getInstance().getMovieClip("mcBtnEnter");
		_mMcEnter.setTouchable(Touchable.enabled);
		_mMcEnter.setPosition(273, 260);
		addActor(_mMcEnter);
		_mMcEnter.addEventListener("TouchDown", ICOnTouchDown);

		// When mDisenableAward is true, the luck, tech and defence clips and the draw count are
		// shown. Otherwise the layout's defence and draw buttons are hidden.
		if(PayInfoMgr.mDisenableAward){
			_mEffLuck = MovieClipManager.getInstance().getMovieClip("hyLuckBtn");
			_mEffLuck.setPosition(215, 144);
			_mEffLuck.setOrigin(_mEffLuck.getWidth()/2, _mEffLuck.getHeight()/2);
			_mEffLuck.addEventListener("TouchDown", ICOnTouchDown);

			_mMcKeji = MovieClipManager.getInstance().getMovieClip("mcBtnKeji");
			_mMcKeji.setTouchable(Touchable.enabled);
			_mMcKeji.setPosition(80, 60);
			addChild(_mEffLuck);
			addChild(_mMcKeji);
			_mMcKeji.addEventListener("TouchDown", ICOnTouchDown);

			_mBaoWeiZhan = MovieClipManager.getInstance().getMovieClip("mcEffBaoWei");
			_mBaoWeiZhan.setPosition(30, 700);
			addActor(_mBaoWeiZhan);

			addActor(_mNumAward);
			addActor(_mSurplusTimes);				
		}else{
			getChildByName("btnBaoWeiZhan").setVisible(false);  
			getChildByName("btnChouJiang").setVisible(false);
		}
		
		_mMcStar = MovieClipManager.getInstance().getMovieClip("mcEffStar", true);
		_mMcStar.setPosition(270, 30);
		addChild(_mMcStar);
		_mMcEffAir = MovieClipManager.getInstance().getMovieClip("mcEffAir", true);
		_mMcEffAir.setPosition(270, 200);
		addChildAt(_mMcEffAir, 2);

        if(PayInfoMgr.mIsShowShop){
			_mMcBtnShop=MovieClipManager.getInstance().getMovieClip("mcBtnShop",true);
			// The shop sits at (-25, 575), and drops to (-25, 150) when the draw parts are absent.
			_mMcBtnShop.setPosition(-25, 575);
			_mMcBtnShop.setOrigin(90, -90);
			addChild(_mMcBtnShop);
			if(!PayInfoMgr.mDisenableAward){
				 _mMcBtnShop.setPosition(-25, 150);
			}
			_mMcBtnShop.setTouchable(Touchable.enabled);
			_mMcBtnShop.addEventListener("TouchDown", ICOnTouchDown);	
        }
        if(PayInfoMgr.mIsShowNewbie){
        	int realTimes = GameValue.getPayedTimes(23);
			int limitTimes = PayInfoMgr.getInstance().getGiftTimesLimit(
					23);
			// The newbie button appears only while purchases of item 23 are below the limit. It
			// sits at y = 575, or 120 px lower at 455 when _mMcBtnShop is set.
			if (realTimes < limitTimes) {
				_mMcBtnNewbie = MovieClipManager.getInstance().getMovieClip("mcBtnNewbie", true);
				if(_mMcBtnShop==null){
				  _mMcBtnNewbie.setPosition(-25, 575);
				}else{
				  _mMcBtnNewbie.setPosition(-25, 575-120);
				}
				_mMcBtnNewbie.setOrigin(90, -90);
				addChild(_mMcBtnNewbie);
				_mMcBtnNewbie.setTouchable(Touchable.enabled);
				_mMcBtnNewbie.addEventListener("TouchDown", ICOnTouchDown);					
			}
        }

		// The draw count comes from GameValue.mAwardTimes through the same lookup that
		// updateNumber uses.
		_mNumAward.setDisplay(GameUtils.getAssetUrl(7,GameValue.mAwardTimes ));
		AudioPlayer.getInstance().playBgMusic();
		if(PayInfoMgr.mIsShowNoticeGift){//公告栏
			// With the notice flag set, the seven-day gift is always loaded and pay popup 28 opens
			// only on first entry.
			PaySevenDayGift.getInstance().showSevenGift();
			if(PayInfoMgr.mFistInGame)
				PayConstantWnd.getInstance().showByConstantAuto(28);
		}else{
			if(!PayInfoMgr.isClearness()){
				PaySevenDayGift.getInstance().showSevenGift();	// 加载七天礼包，控制显隐
			}
			// Popup 3 opens unless this is the first entry and isClearness also holds.
			if(!PayInfoMgr.mFistInGame || !PayInfoMgr.isClearness()){
				PayConstantWnd.getInstance().showByConstantAuto(3); 
			}			
		}
		// Cleared after the popups so that later onShow calls count as repeat entries.
		PayInfoMgr.mFistInGame=false;
		addActor(AutioOptionUI.getInstance());
		AutioOptionUI.getInstance().setPosition(400, 722);
		// The help button is added only when a phone number is stored. mPhoneNum must not be null
		// for this check.
		if(!GameValue.mPhoneNum.equals(""))
		    addActor(_mBtnHelp);
		if(PayInfoMgr.isUsedKefu()){
			_mKefuPhone.setTexture("yanfengkefu.png");
			_mKefuPhone.setPosition(270 - _mKefuPhone.getWidth() / 2, 172);
			addActor(_mKefuPhone);
		}
	}
	
	/**
	 * Makes the newbie button visible again, then hides it once purchases of item 23 reach the
	 * limit. A button that onShow never created stays absent.
	 */
	public void refresh(){
		if(_mMcBtnNewbie!=null) _mMcBtnNewbie.setVisible(true);
		
		if(GameValue.getPayedTimes(23) >= PayInfoMgr.getInstance().getGiftTimesLimit(23)){
			if(_mMcBtnNewbie!=null) _mMcBtnNewbie.setVisible(false);
		}	
	}
	
	/**
	 * Detaches the listeners of the enter, newbie, tech and luck clips. The constructor's
	 * listeners on layout children and the help sprite stay registered for later shows.
	 */
	private void removeEvent(){
		_mMcEnter.removeEventListener("TouchDown", ICOnTouchDown);
		if(_mMcBtnNewbie!=null){
			_mMcBtnNewbie.removeEventListener("TouchDown", ICOnTouchDown);			
		}
		if(_mMcKeji!=null){
			_mMcKeji.removeEventListener("TouchDown", ICOnTouchDown);		
		}
		
		if(_mEffLuck!=null){
			_mEffLuck.removeEventListener("TouchDown", ICOnTouchDown);			
		}
	}
	
	@Override
	protected void onHide() {
		removeEvent();
		removeChild(_mEffLuck);
		removeChild(_mMcEnter);
		removeChild(_mMcKeji);
		removeChild(_mBaoWeiZhan);
		removeChild(_mMcStar);
		removeChild(_mMcEffAir);
		removeChild(_mMcBtnNewbie);

		removeActor(_mNumAward);
		removeActor(_mSurplusTimes);

		removeActor(_mBtnHelp);

		removeActor(_mMcBtnShop);

		removeActor(_mKefuPhone);
		// This stops the logo's bobbing so the next onShow starts it from the freshly computed
		// position.
		_mMcLogo.clearActions();
	}

	/**
	 * Redraws the count from GameValue.mAwardTimes without showing the window again.
	 */
	public void updateNumber() {
		_mNumAward.setDisplay(GameUtils.getAssetUrl(7,GameValue.mAwardTimes));
	}
}
