/*
 * A single shared defeat window. show() loads the "shibai_main" clip with this window as its
 * listener, swaps a JiesuanHpGold panel into the clip's "mcHpGold" slot and fills it with the HP
 * percentage. When the clip fires its event, onEventCallBack adds the backdrop clip behind it, the
 * retry button and, only in BaoWei mode, the back button, then starts a timer. Retry moves to
 * GameReFightState in BaoWei mode and to a FortChangeState load otherwise, while back loads
 * ProloadState. onHide removes and releases both clips and nulls them, so each show builds fresh
 * ones.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.gameState.GameReFightState;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class JiesuanLostWnd extends UIWnd implements IEventCallBack<Event>
{
	private static JiesuanLostWnd _mInstance=null;
	public static JiesuanLostWnd getInstance()
	{
		if(_mInstance ==null)
			_mInstance =new JiesuanLostWnd();
		
		return _mInstance;
	}
	
	private MovieClip _mMain;
	private JiesuanHpGold _mHpGold;
	private Sprite_m _mbtnRe;
	private Sprite_m _mbtnBack;
	private MovieClip _mGuan;
	
	private JiesuanLostWnd()
	{
		super(UIManager.getInstance().getTopLay() , null , UIShowType.NONE , UILayFixType.Custom , true);
		
		_mHpGold =new JiesuanHpGold();
		_mbtnRe =Sprite_m.getSprite_m("zaizhan.png");
		_mbtnRe.setPosition(-119, -280);
		_mbtnRe.addEventListener("TouchDown", ICOnTouchDown);
		
		_mbtnBack =Sprite_m.getSprite_m("fanhui.png");
		_mbtnBack.setPosition(-59, -349);
		
		setPosition(270, 510);
	}
	
	public void show()
	{
		// The clip is created on every show because onHide releases it. Passing this registers
		// onEventCallBack as the callback that later adds the buttons.
		_mMain =MovieClipManager.getInstance().getMovieClip("shibai_main",false,this);
		_mMain.setIsAutoClean(false);
		_mMain.swapMcByName("mcHpGold", _mHpGold);
		addActor(_mMain);
		
		MainPlayer main =CharacterManager.getInstance().getMainPlayer();
		// The float cast avoids integer division. With mHp 45 and max 120, 45 / 120 = 0.375, and
		// 0.375 * 100 = 37.5, which truncates to 37.
		int hpPercent =(int) ((main.mHp/ (float)main.getMaxHp())*100);
		
		// In BaoWei mode no gold is shown. The two codes are sent only when FightManager.mAttTol
		// is above zero.
		if(BaoWeiMgr.getInstance().mIsBaoWei())
		{
			_mHpGold.setHpGoldNum(hpPercent, 0,0);
			if(FightManager.getInstance().mAttTol>0)
			{
				BaoWeiMgr.getInstance().send(BaoWeiMgr.HTTP_CODE2);
				BaoWeiMgr.getInstance().send(BaoWeiMgr.HTTP_CODE3);
			}
		}
		else
		{
			_mHpGold.setHpGoldNum(hpPercent, FightManager.getInstance().getGold(),0);
		}
		
		// The base show runs only after the clip and panel have been added and filled.
		super.show();
	}
	
	protected void onShow(){}
	protected void onHide()
	{
		// _mGuan exists only after the clip event and _mbtnBack is attached only in BaoWei mode,
		// so removal must tolerate them not being on screen. The fields are nulled after delMc so
		// the next show starts without stale references.
		if(_mGuan !=null)_mGuan.remove();
		if(_mMain !=null)_mMain.remove();
		_mbtnRe.remove();
		if(_mbtnBack !=null)_mbtnBack.remove();
		delMc(_mGuan);
		delMc(_mMain);
		_mGuan =null;
		_mMain =null;
	}
	
	
	/**
	 * Fires once per result screen. It opens PayConstantWnd with constant 17 only when
	 * PayInfoMgr.mIsResultKeng is set, then removes its own timer by the same name passed to
	 * addTimer.
	 */
	private ITimerTaskHandle iTimerHandle =new ITimerTaskHandle()
	{	
		@Override
		public void onTimerHandle(TaskData data)
		{
			if(PayInfoMgr.mIsResultKeng)
				PayConstantWnd.getInstance().showByConstant(17);
			TimerManager.getInstance().removeTime("showJiJia4Gift");
		}
	};
	@Override
	public void onEventCallBack(Event obj)
	{
		// Index 0 places the backdrop clip beneath the main result clip already added in show().
		_mGuan =MovieClipManager.getInstance().getMovieClip("shibai_guan");
		addActorAt(0,_mGuan);
		
		addActor(_mbtnRe);
		
		if(BaoWeiMgr.getInstance().mIsBaoWei())
		{
			addActor(_mbtnBack);
			_mbtnBack.addEventListener("TouchDown", ICOnTouchDown);
		}
		
		TimerManager.getInstance().addTimer("showJiJia4Gift", iTimerHandle, 1, 800);
	}
	
	private IEventCallBack<TouchEvent> ICOnTouchDown =new IEventCallBack<TouchEvent>()
	{
		@Override
		public void onEventCallBack(TouchEvent e)
		{
			// Both buttons share this listener, so the target is compared by identity to pick the
			// action.
			if(e.getListenerTarget() ==_mbtnRe)
			{
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				_mbtnRe.addAction(Actions.sequence(
						Actions.scaleTo(0.8f, 0.8f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f),
						Actions.run(new Runnable() 
						{	
							@Override
							public void run()
							{
								// The window hides first so its clips are released before the game
								// state or loading screen changes.
								hide();
								if(BaoWeiMgr.getInstance().mIsBaoWei())
								{
									phoneGame.getInstance().setGameState(GameReFightState.getInstance());
								}
								else
								{
									LoadingWnd.getInstance().show(FortChangeState.getInstance());
								}
							}
						})));
			}
			if(e.getListenerTarget() ==_mbtnBack)
			{
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				_mbtnBack.addAction(Actions.sequence(
						Actions.scaleTo(0.8f, 0.8f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f),
						Actions.run(new Runnable() 
						{	
							@Override
							public void run()
							{
								hide();
								LoadingWnd.getInstance().show(ProloadState.getInstance());
							}
						})));
			}
		}
	};
}
