/*
 * Shows a tappable gift button on the top layer for pay item 7, but only while the player has
 * bought that item fewer times than its limit. onShow builds the button clip and logs a statistics
 * event that includes the price. A tap plays a short press animation, then plays the click sound
 * and opens the pay window for item 7. onHide detaches and releases the clip.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.PayHandle;
import com.Velnenor.phoneGame.UI.fufeiUi.BillingPoint;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class TuHaoGift extends UISprite {
	private static TuHaoGift _mInstance;
	private MovieClip _mGift;
	public static TuHaoGift getInstance(){
		if(_mInstance==null){
			_mInstance=new TuHaoGift();
		}
		return _mInstance;
	}
	
	public TuHaoGift(){
		super(UIManager.getInstance().getTopLay());
		mIsCountRec=false;
	}
	@Override
	public void show() {
		// When buyTimes has reached the limit, super.show is skipped, so onShow never runs and no
		// clip is created.
		int buyTimes = GameValue.getPayedTimes(7);
		int limitTimes = PayInfoMgr.getInstance().getGiftTimesLimit(7);
		if(buyTimes<limitTimes){
		    super.show();			
		}
		
	}
	
	private IEventCallBack<TouchEvent>ICOnTouchDown=new IEventCallBack<TouchEvent>(){
		@Override
		public void onEventCallBack(TouchEvent e) {
			// The button scales to 0.9, then settles back at 0.85, the resting scale set in
			// onShow. This takes 0.2 s in total, and only then does the pay window open.
			_mGift.addAction(Actions.sequence(
					Actions.scaleTo(0.9f, 0.9f,0.1f),
					Actions.scaleTo(0.85f, 0.85f,0.1f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
							PayConstantWnd.getInstance().showByConstant(7);
						}
					})
					));
		}
	};
	@Override
	protected void onShow() {
		String price=BillingPoint.getInstance().getPriceByPayId(7);
		if(price!=null){
			// The event name is "showPayWnd" followed by the price, and no event is sent when id 7
			// has no price.
			PayHandle.getInstance().eventStatistics("showPayWnd"+price);
		}
		_mGift = MovieClipManager.getInstance().getMovieClip("mcBtnTuHao");
        _mGift.addEventListener("TouchDown", ICOnTouchDown);
        _mGift.setPosition(70, 65);
        // Setting the origin at the clip's centre makes the press scaling shrink around its middle
        // instead of a corner.
        _mGift.setOrigin(_mGift.getWidth() / 2, _mGift.getHeight() / 2);
        _mGift.setScale(0.85f);
        addActor(_mGift);
        setSize(112, 112);
        setTouchable(Touchable.enabled);
        setOrigin(getWidth()/2, getHeight()/2);
	}
	@Override
	protected void onHide() {
		// The clip is detached before delMc and the field is nulled; the next onShow takes a fresh
		// clip.
		_mGift.remove();
		delMc(_mGift);
		_mGift=null;
	}

}
