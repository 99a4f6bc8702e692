/*
 * A single shared popup on the top UI layer that shows a background image, an info image, a close
 * button and a digit sprite built from GameValue.mPhoneNum. The constructor builds the fixed parts
 * once, and onShow rebuilds the number each time the popup opens. Pressing close plays a click
 * sound, shrinks the button and restores it, and only then hides the popup.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class HelpWnd extends UISprite
{
	private static HelpWnd _mInstance =null;
	public static HelpWnd getInstance()
	{
		if(_mInstance ==null)
			_mInstance =new HelpWnd();
		
		return _mInstance;
	}
	
	private Sprite_m _mHelpBg=Sprite_m.getSprite_m("gyukd.png");
	private Sprite_m _mHelpInfo=Sprite_m.getSprite_m("kefuwenzi.png");
	private Sprite_m _mBtnClose=Sprite_m.getSprite_m("tuchuc.png");
	private SeriesSprite _mPhoneNum;
	
	public HelpWnd()
	{
		super(UIManager.getInstance().getTopLay(), UILayFixType.CenterMiddle, UIShowType.NONE);
		
		_mBtnClose.setPosition(282, 169);
		addActor(_mHelpBg);
		addActor(_mHelpInfo);
		addActor(_mBtnClose);
		
		_mBtnClose.setName("btnClose");
		_mBtnClose.addEventListener("TouchDown", ICOnTouchDown);
		
		// Centres the info image on the background: if the background is 300 wide and the info
		// 200, x = (300 - 200) / 2 = 50.
		_mHelpInfo.setPosition((_mHelpBg.getWidth()-_mHelpInfo.getWidth())/2, 110);
		
		_mPhoneNum =SeriesSprite.getObj();
		addActor(_mPhoneNum);
	}
	
	@Override
	protected void onShow()
	{
		super.onShow();
		// Rebuilt on every show so a changed GameValue.mPhoneNum appears. The position is set
		// after setDisplay because the centring uses the width of the freshly built digits.
		_mPhoneNum.setDisplay(GameUtils.getAssetUrl(2, GameValue.mPhoneNum), -3);
		_mPhoneNum.setPosition((_mHelpBg.getWidth()-_mPhoneNum.getWidth())/2, 80);
	}
	
	private IEventCallBack<TouchEvent> ICOnTouchDown =new IEventCallBack<TouchEvent>()
	{
		@Override
		public void onEventCallBack(TouchEvent e)
		{
			// The listener checks the name set on the close button, so it only acts for that
			// target.
			if(e.getListenerTargetName().equals("btnClose"))
			{
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				// hide() runs inside the action sequence, so the popup stays open until both 0.1 s
				// scale steps have finished.
				_mBtnClose.addAction(Actions.sequence(
						Actions.scaleTo(0.8f, 0.8f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f),
						Actions.run(new Runnable()
						{	
							@Override
							public void run()
							{
								hide();
							}
						})));
			}
		}
	};
}
