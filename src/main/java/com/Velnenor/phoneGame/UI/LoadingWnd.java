/*
 * A loading window on the tip layer that covers a game-state change. show(nextState) queues
 * animation names for three specific target states, and any other state queues none. onShow plays
 * frames 1–17 of the "loading" clip with this window as its listener. Each clip event raises a
 * counter that decides the next step. The counter, the queue and the target state are all held
 * between show() and the later clip events.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.gameState.SceneChangeState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.gameState.IGameState;

import java.util.ArrayList;

public class LoadingWnd extends UIWnd implements IEventCallBack<Event>
{
	private static LoadingWnd _mInstance =null;
	public static LoadingWnd getInstance()
	{
		if(_mInstance ==null)
			_mInstance =new LoadingWnd();
		
		return _mInstance;
	}
	
	private MovieClip _mClip;
	/**
	 * Reset to 1 in onShow, so the first clip event makes it 2 and the second makes it 3.
	 */
	private int _mCurrStateNum;
	private IGameState _mNextState;
	/**
	 * Names build up across show() calls until the next preload step clears them.
	 */
	private ArrayList<String> _mLoadArr =new ArrayList<String>();
	
	private LoadingWnd()
	{
		super(UIManager.getInstance().getTipLay() , null , UIShowType.NONE , UILayFixType.Custom , true);
		
		mIsCountRec =false;
	}
	
	public void show(IGameState nextState)
	{
		_mNextState =nextState;
		
		// The target states are singletons, so identity comparison selects the list.
		if(_mNextState ==SceneChangeState.getInstance())
		{
			_mLoadArr.add("attack3_10005");
			_mLoadArr.add("idle_10005");
			_mLoadArr.add("attack2_10005");
			_mLoadArr.add("attack1_10005");
		}
		else if(_mNextState ==FortChangeState.getInstance())
		{
			_mLoadArr.add("yulan_jiqian1");
			_mLoadArr.add("yulan_jiqian3");
			_mLoadArr.add("yulan_jiqian2");
			_mLoadArr.add("yulan_jiqian4");
			_mLoadArr.add("yulan_jiqian5");
		}
		else if(_mNextState ==GameState.getInstance())
		{
			_mLoadArr.add("daZhao2");
			_mLoadArr.add("daZhao1");
			_mLoadArr.add("die_10005");
			_mLoadArr.add("walk_10005");
		}
		
		super.show();
	}

	@Override
	protected void onShow()
	{
		// Reset on every open, so the event sequence restarts for each transition.
		_mCurrStateNum =1;
		_mClip =MovieClipManager.getInstance().getMovieClip("loading", false, this);
		_mClip.setPosition(270, 480);
		_mClip.setIsAutoClean(false);
		_mClip.goToAndPlay(1, 17, false);
		addActor(_mClip);
		
		AudioPlayer.getInstance().playSound("audio/scene_enter.1.mp3");
	}
	@Override
	protected void onHide()
	{
		if(_mClip !=null)_mClip.remove();
		delMc(_mClip);
		_mClip =null;
	}
	
	
	// Second clip segment: preload the queued animations and switch state; third: close
	@Override
	public void onEventCallBack(Event e)
	{
		_mCurrStateNum++;
		
		if(_mCurrStateNum ==2)
		{
			// Each queued name is passed to getMCXmlData before the state switch. The return value
			// is not kept.
			for(int i=0 ;i<_mLoadArr.size() ;++i)
			{
				MovieClipManager.getInstance().getMCXmlData(_mLoadArr.get(i));
			}
			// Clearing keeps a later transition from loading this transition's names again.
			_mLoadArr.clear();
			
			_mClip.goToAndPlay(36, 45,false);
			_mClip.setIsAutoClean(false);
			// The state switches while frames 36–45 play, so the loading clip stays over the
			// change until the next event hides it.
			phoneGame.getInstance().setGameState(_mNextState);
		}
		else if(_mCurrStateNum ==3)
		{
			hide();
		}
	}
}
