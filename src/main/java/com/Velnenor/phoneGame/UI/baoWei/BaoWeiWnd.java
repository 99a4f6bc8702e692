/*
 * Main window of the BaoWei mode, with draw, claim-award, rank and enter buttons. Each show()
 * works out which buttons are usable from BaoWeiMgr's times and GameValue counters, and one touch
 * handler dispatches on the touched button's name. Entering loads the BaoWei scene through
 * FortChangeState, and drawing opens ChouJiangState with draw type 2. Claiming sets
 * GameValue.mBaoWeiAward to 1 and saves preferences, which keeps the award button grey until an
 * active round resets the flag to 0.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.ChouJiangState;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class BaoWeiWnd extends UIWnd{
	private static BaoWeiWnd _mInstance;
	private Actor _mBtnAward;
	
	public static BaoWeiWnd getInstance(){
		if(_mInstance == null){
			_mInstance = new BaoWeiWnd();
		}
		return _mInstance;
	}
	
	public BaoWeiWnd(){
		super(UIManager.getInstance().getTopLay(),"BaoWeiWnd",false);
		
		getChildByName("btnDraw").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnApply").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnRank").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnEnter").addEventListener("TouchDown", ICOnTouchDown);
		
		// btnApply is the claim-award button; it is kept so showAwardBtn can recolour it and
		// toggle its touchability.
		_mBtnAward = findActor("btnApply");
	}

	
	public void show() {
		super.show();
		
		// Whole seconds, the same unit as the manager's start and end times.
		long currTime = System.currentTimeMillis() / 1000;
		long startTime = BaoWeiMgr.getInstance().mStartTime;
		long endTime = BaoWeiMgr.getInstance().mEndTime;
		
		showAwardBtn();//显示领奖f按钮
		
		// Entry is closed when either bound is unset (0) or now lies outside [start, end). For
		// example, with start 1000 and end 2000, time 1999 is open and 2000 is closed.
		if(startTime == 0 || endTime == 0 || currTime < startTime || currTime >= endTime){
			((Button_m) getChildByName("btnEnter")).setTexture("jrbwzanniuhh.png");
			getChildByName("btnEnter").setTouchable(Touchable.disabled);
		}
		else{
			((Button_m) getChildByName("btnEnter")).setTexture("jrbwzanniu.png");
			getChildByName("btnEnter").setTouchable(Touchable.enabled);
			// The award button was already set above, so clearing the claimed flag here only takes
			// effect on a later show().
			GameValue.mBaoWeiAward = 0;
		}
		
		
		// Draw is enabled only while draws remain.
		if(GameValue.mBaoWeiDrawTimes > 0){
			((Button_m) getChildByName("btnDraw")).setTexture("cjanniu.png");
			getChildByName("btnDraw").setTouchable(Touchable.enabled);
		}
		else{
			((Button_m) getChildByName("btnDraw")).setTexture("cjanniuhh.png");
			getChildByName("btnDraw").setTouchable(Touchable.disabled);
		}
	}
	
	/**领奖按钮是否可点击*/
	private void showAwardBtn(){
		// Enabled only inside the claim window and while the award is not yet claimed; otherwise
		// it is grey and untouchable.
		if(canAward() && GameValue.mBaoWeiAward == 0){
			_mBtnAward.setColor(Color.WHITE);
			_mBtnAward.setTouchable(Touchable.enabled);
		}
		else{
			_mBtnAward.setColor(Color.GRAY);
			_mBtnAward.setTouchable(Touchable.disabled);
		}
	}
	
	private boolean canAward(){
		long currTime = System.currentTimeMillis() / 1000;
		long endTime = BaoWeiMgr.getInstance().mLastEndTime;
		
		// The claim window is the 1800 seconds after the last round's end, inclusive at both ends;
		// with end 5000, times 5000 through 6800 qualify.
		return endTime <= currTime && currTime <= endTime + 3600 / 2;
	}
	
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent e) {
			AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
			
			if(e.getListenerTargetName().equals("btnDraw")){
				hide();
				// The draw type is set before loading so the draw state can read it.
				AwardChouMgr.getInstance().mType = 2;
				LoadingWnd.getInstance().show(ChouJiangState.getInstance());
			}
			else if(e.getListenerTargetName().equals("btnApply")){
				GameValue.mBaoWeiAward = 1;//领取了奖励
				// The flag is set before showAwardBtn so the button greys out at once, and it is
				// saved after that.
				BaoWeiAwardWnd.getInstance().showAward(BaoWeiMgr.getInstance().mMyRank);
				showAwardBtn();
				GameValue.getInstance().savePreferencesData();
			}
			else if(e.getListenerTargetName().equals("btnRank")){
				BaoWeiRankWnd.getInstance().show();
			}
			else if(e.getListenerTargetName().equals("btnEnter")){
				hide();
				
				// The BaoWei scene and star 1 are set before the loading window starts
				// FortChangeState.
				GuanDataMgr.getInstance().setCurrSceneId(GuanDataMgr.mBaoWeiSceneId);
				GuanDataMgr.getInstance().setCurrStar(1);
				LoadingWnd.getInstance().show(FortChangeState.getInstance());
			}
		}
	};
}
