/*
 * A single shared victory window. show() grades the HP percentage into a level 1 to 4 with a grade
 * texture, picks the result clip by the current star count and swaps in the HP/gold panel and the
 * grade sprite. Outside BaoWei mode it also advances progress: it unlocks the next scene, stores
 * the level and stars, adds gold with two percentage bonuses and saves. When the clip fires its
 * event, onEventCallBack adds the backdrop, both buttons, an advance effect on the last scene, and
 * a timer. Every touch route ends in gameBack(), which hides the window and loads the next state.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.MainPlayer;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.ProloadState;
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
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class JiesuanWinWnd extends UIWnd implements IEventCallBack<Event>
{
	private static JiesuanWinWnd _mInstance=null;
	public static JiesuanWinWnd getInstance()
	{
		if(_mInstance ==null)
			_mInstance =new JiesuanWinWnd();
		
		return _mInstance;
	}
	
	private MovieClip _mMain;
	private JiesuanHpGold _mHpGold;
	private Sprite_m _mpj =Sprite_m.getSprite_m();
	private Sprite_m _mbtnNext;
	private Sprite_m _mbtnBack;
	private MovieClip _mGuan;
	private MovieClip _mMcAdance;
	private Sprite_m _mJQJG;
	private Sprite_m _mTouM;
	
	private JiesuanWinWnd()
	{
		super(UIManager.getInstance().getTopLay() , null , UIShowType.NONE , UILayFixType.CenterMiddle , true);
		
		_mbtnNext =Sprite_m.getSprite_m("xiaguananniu.png");
		_mbtnNext.setPosition(-107, -350);
		_mHpGold =new JiesuanHpGold();
		_mbtnNext.addEventListener("TouchDown", ICOnTouchDown);
		
		_mbtnBack =Sprite_m.getSprite_m("gb_jiesuan.png");
		_mbtnBack.setPosition(116, 166);
		_mbtnBack.addEventListener("TouchDown", ICOnTouchDown);
	}
	
	public void show()
	{
		MainPlayer main =CharacterManager.getInstance().getMainPlayer();
		int hpPercent =(int) ((main.mHp/ (float)main.getMaxHp())*100);
		
		int lv =0;
		String levelNm ="";
		// The thresholds are inclusive. At 30 or below the level is 1, 31 to 50 gives 2, 51 to 80
		// gives 3, and above 80 gives 4, so 65 gives 3.
		if(hpPercent<=30)
		{
			lv =1;
			levelNm ="flash/flashRes_C";
		}
		else if(hpPercent<=50)
		{
			lv =2;
			levelNm ="B";
		}
		else if(hpPercent<=80)
		{
			lv =3;
			levelNm ="A";
		}
		else
		{
			lv =4;
			levelNm ="flash/flashRes_S";
		}
		
		_mpj.setTexture(levelNm+".png");

		// The clip name includes the star count, for example 3 stars gives "shengli_3star".
		_mMain =MovieClipManager.getInstance().getMovieClip("shengli_"+GuanDataMgr.getInstance().getCurrStar()+"star",false,this);
		_mMain.setIsAutoClean(false);
		_mMain.swapMcByName("mcHpGold", _mHpGold);
		_mMain.swapMcByName("mcLevel", _mpj);
		addActor(_mMain);
		
		if(BaoWeiMgr.getInstance().mIsBaoWei())
		{
			// In BaoWei mode no gold is shown. mResGold / 100 is integer division, so 150 gives 1.
			_mHpGold.setHpGoldNum(hpPercent, 0,FightManager.getInstance().getCurrGuan().mResGold/100);
			if(FightManager.getInstance().mAttTol>0)
			{
				BaoWeiMgr.getInstance().send(BaoWeiMgr.HTTP_CODE2);
				BaoWeiMgr.getInstance().send(BaoWeiMgr.HTTP_CODE3);
			}
		}
		else
		{
			int sceneId =GuanDataMgr.getInstance().getCurrSceneId();
			// maxScene grows only when the cleared scene is the furthest unlocked one and a later
			// scene exists. Replaying an earlier scene leaves it unchanged.
			if(sceneId ==GameValue.maxScene)
				if(sceneId <GuanDataMgr.getInstance().getMaxSceneId())
					GameValue.maxScene++;
			
			GameValue.setSceneLevel(GuanDataMgr.getInstance().getCurrSceneId(), lv);
			GameValue.setSceneStar(GuanDataMgr.getInstance().getCurrSceneId(), GuanDataMgr.getInstance().getCurrStar());
			
			// For example, with a base of 200 and a tech value of 10, the bonus is (int)(10 * 0.01
			// * 200) = 20, so 220 is displayed. With mResGold 50, a further (int)(50 * 0.01 * 220)
			// = 110 is added, so 330 goes into GameValue.gold. The second bonus is not included in
			// the displayed gold.
			int num =FightManager.getInstance().getGold();
			num +=(int)(KejiDataMgr.getInstance().getKejiValue(4)*0.01f*num);
			_mHpGold.setHpGoldNum(hpPercent, num,FightManager.getInstance().getCurrGuan().mResGold/100);
			num +=(int)(FightManager.getInstance().getCurrGuan().mResGold*0.01f*num);
			
			GameValue.gold +=num;
			GameValue.getInstance().savePreferencesData();
			
			// Tells ChooseFortWnd which scene was just cleared.
			ChooseFortWnd.mCrossSceneLv =GuanDataMgr.getInstance().getCurrSceneId();
		}
		
		super.show();
		
		// In this mode the whole result clip and a transparent sprite become touchable and are
		// named "btn". The handler treats any "btn" target as the next button, so tapping almost
		// anywhere continues.
		if(PayInfoMgr.getInstance().isCFGM())
		{
			_mMain.setName("btn");
			_mMain.setTouchable(Touchable.enabled);
			_mMain.addEventListener("TouchDown", ICOnTouchDown);
			// _mTouM is created once and reused. Its position is set only at creation, so
			// whichever branch creates it first fixes its position.
			if(_mTouM ==null)
			{
				_mTouM =Sprite_m.getSprite_m();
				_mTouM.setPosition(-270, -580);
			}
			_mTouM.setTexture("touming.png");
			_mTouM.setTouchable(Touchable.enabled);
			_mTouM.setName("btn");
			_mTouM.addEventListener("TouchDown", ICOnTouchDown);
			addActorAt(0, _mTouM);
		}
		
		if(PayInfoMgr.getInstance().isFW())
		{
			if(_mTouM ==null)
			{
				_mTouM =Sprite_m.getSprite_m();
				_mTouM.setPosition(-230, -262);
			}
			_mTouM.setTexture("toumink.png");
			_mTouM.setName("btn");
			_mTouM.setTouchable(Touchable.enabled);
			_mTouM.addEventListener("TouchDown", ICOnTouchDown);
			addActorAt(2, _mTouM);
		}
	}
	
	/**
	 * The base layout runs first, and the window is then moved to (270, 580), overriding the
	 * position it set.
	 */
	protected void autoFix()
	{
		super.autoFix();
		setPosition(270, 580);
	}
	
	protected void onShow(){}
	protected void onHide()
	{
		if(_mGuan !=null)_mGuan.remove();
		if(_mMain !=null)_mMain.remove();
		_mbtnNext.remove();
		_mbtnBack.remove();
		delMc(_mGuan);
		delMc(_mMain);
		_mGuan =null;
		_mMain =null;
		
		// The advance effect is created only on the last scene, so it is released here together
		// with the other clips.
		delMc(_mMcAdance);
		_mMcAdance =null;
	}
	
	private ITimerTaskHandle iTimerHandle =new ITimerTaskHandle()
	{	
		@Override
		public void onTimerHandle(TaskData data)
		{
			if(PayInfoMgr.mIsResultKeng)
				PayConstantWnd.getInstance().showByConstant(17);
			// This timer's name differs from the one used in the defeat window, so removing it by
			// name affects only this window's timer.
			TimerManager.getInstance().removeTime("showJiJia4Gift1");
		}
	};
	@Override
	public void onEventCallBack(Event obj)
	{
		_mGuan =MovieClipManager.getInstance().getMovieClip("shengli_guan");
		addActorAt(0,_mGuan);
		
		addActor(_mbtnNext);
		addActor(_mbtnBack);
		// The advance effect is shown only when the current scene is the last scene id.
		if(GuanDataMgr.getInstance().getCurrSceneId() ==GuanDataMgr.getInstance().getMaxSceneId())
		{
			_mMcAdance =MovieClipManager.getInstance().getMovieClip("effectAdvance",true);
			_mMcAdance.setPosition(-272, 380);
			addActor(_mMcAdance);
		}
		TimerManager.getInstance().addTimer("showJiJia4Gift1", iTimerHandle, 1, 800);
	}
	
	/**
	 * Outside BaoWei mode this moves on to the next scene id while one exists, so the close button
	 * also advances; after the last scene it stays there.
	 */
	private void gameBack()
	{
		AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
		hide();
		if(BaoWeiMgr.getInstance().mIsBaoWei())
		{
			LoadingWnd.getInstance().show(ProloadState.getInstance());
		}
		else
		{
			if(GuanDataMgr.getInstance().getCurrSceneId() <GuanDataMgr.getInstance().getMaxSceneId())
				GuanDataMgr.getInstance().setCurrSceneId(GuanDataMgr.getInstance().getCurrSceneId() +1);
			LoadingWnd.getInstance().show(FortChangeState.getInstance());
		}
	}
	
	private IEventCallBack<TouchEvent> ICOnTouchDown =new IEventCallBack<TouchEvent>()
	{
		@Override
		public void onEventCallBack(TouchEvent e)
		{
			// The else-if means one touch triggers only one gameBack(). A "btn" touch still
			// animates _mbtnNext before continuing.
			if(e.getListenerTarget() ==_mbtnNext||e.getCurrentTargetName().equals("btn"))
			{
				_mbtnNext.addAction(Actions.sequence(
						Actions.scaleTo(0.9f, 0.9f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f),
						Actions.run(new Runnable() 
						{	
							@Override
							public void run()
							{
								gameBack();
							}
						})));
			}
			else if(e.getListenerTarget() ==_mbtnBack)
			{
				_mbtnBack.addAction(Actions.sequence(
						Actions.scaleTo(0.9f, 0.9f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f),
						Actions.run(new Runnable() 
						{	
							@Override
							public void run()
							{
								gameBack();
							}
						})));
			}
		}
	};
}
