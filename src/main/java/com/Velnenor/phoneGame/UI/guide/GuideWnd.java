/*
 * Singleton overlay on the tip layer that shows one numbered guide at a time, reusing sprites it
 * creates lazily. Guides 1 and 2 are text pages that advance on a 6-second timer or on any touch
 * of the window or its mask. Guides 3 and 4 also highlight a skill button with a bobbing arrow and
 * advance only when that button is touched. nextGuide works out how each guide ends: it hides the
 * overlay, resumes the fight and may set GuideManager flags or start a special move. hide resets
 * the state, so late touches or timers do nothing.
 */
package com.Velnenor.phoneGame.UI.guide;

import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.UI.UIWndBGMask;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/*
 * 0-引导
 * 1-主角
 * 2-士兵
 * 3-好人绝招
 * 4-坏人绝招
 * */
public class GuideWnd extends UISprite implements ITimerTaskHandle{
	private static GuideWnd _mInstance;
	private Sprite_m _mDuiHuaBg;
	private Sprite_m _mWord;
	private Sprite_m _mArrow;
	private Button_m _mIcon;
	private Button_m _mLight;
	
	/**
	 * _mId is the guide on screen, 0 when hidden; _mGuideIndex is the page within it, and
	 * nextGuide acts only while it is above 0.
	 */
	private int _mId = 0;
	private int _mGuideIndex = 0;
	
	private UIWndBGMask _mMaskBg;
	
	public static GuideWnd getInstance(){
		if(_mInstance == null){
			_mInstance = new GuideWnd();
		}
		return _mInstance;
	}
	
	private GuideWnd(){
		super(UIManager.getInstance().getTipLay());
		// The mask and the window send touches to the same callback, so a touch anywhere advances
		// guides 1 and 2.
		_mMaskBg= new UIWndBGMask(this);
		_mMaskBg.addEventListener("TouchDown",ICOnTouchDown);
		this.addEventListener("TouchDown",ICOnTouchDown);
	}

	public void showGuide(int id){
		this._mId = id;
		if(_mDuiHuaBg == null){
			_mDuiHuaBg = Sprite_m.getSprite_m();
			_mDuiHuaBg.setTouchable(Touchable.enabled);
		}
		_mDuiHuaBg.setTexture("tongxun.png");
		_mDuiHuaBg.setPosition(0,565);
		this.addActor(_mDuiHuaBg);
		
		if(_mWord == null){
			_mWord = Sprite_m.getSprite_m();
			_mWord.setTouchable(Touchable.enabled);
		}
		
		// Every guide starts on page 1; only guide 1 goes on to page 2.
		_mGuideIndex = 1;
		if(id == 1){
			_mWord.setTexture("jc1.png");
			_mWord.setPosition(150,600);
			this.addActor(_mWord);
			TimerManager.getInstance().addTimer("guid1_next", this, 1, 6*1000);
		}else if(id == 2){
			_mWord.setTexture("jc3.png");
			_mWord.setPosition(150,585);
			this.addActor(_mWord);
			TimerManager.getInstance().addTimer("guid2_next", this, 1, 6*1000);
		}else if(id == 3){
			_mWord.setTexture("jc4.png");
			_mWord.setPosition(150,600);
			this.addActor(_mWord);
			
			if(_mIcon == null){
				_mIcon = new Button_m("jn-1.png");
			}
			_mIcon.setTexture("jn-1.png");
			// The icon sits 2 px from the right edge and the light 4 px further left, both
			// measured from the icon's width.
			_mIcon.setPosition(UIManager.UILayWidth - _mIcon.getWidth()-2,198);//自己图片大小
			addActor(_mIcon);
			
			if(_mLight == null){
				_mLight = new Button_m("xuanzhongzhuangtai.png");
			}
			_mLight.setTexture("xuanzhongzhuangtai.png");
			_mLight.setPosition(UIManager.UILayWidth - _mIcon.getWidth()-6,198);//自己图片大小
			addActor(_mLight);
			
			if(_mArrow == null){
				_mArrow = Sprite_m.getSprite_m();
				_mArrow.setTexture("jiantou.png");
			}
			_mArrow.setPosition(UIManager.UILayWidth - _mIcon.getWidth()+23, 315);
			
			// moveTo captures the arrow's position when the action is built, so it swings between
			// y 325 and 305 from 315, taking 1.2 s per cycle for 100 cycles; hide clears these
			// actions.
			_mArrow.addAction(Actions.repeat(100, Actions.sequence(Actions.moveTo(_mArrow.getX(),_mArrow.getY()+10,0.6f), Actions.moveTo(_mArrow.getX(),_mArrow.getY()-10,0.6f))));
			addActor(_mArrow);
		}else if(id == 4){
			_mWord.setTexture("jc5.png");
			_mWord.setPosition(150, 590);
			this.addActor(_mWord);

			// The icon may have been created by guide 3 with a different image, so the texture is
			// set again on every show.
			if(_mIcon == null){
				_mIcon = new Button_m("jn-2.png");
			}
			_mIcon.setTexture("jn-2.png");
			_mIcon.setPosition(-3,200);//自己图片大小
			addActor(_mIcon);
			
			if(_mLight == null){
				_mLight = new Button_m("xuanzhongzhuangtai.png");
			}
			_mLight.setTexture("xuanzhongzhuangtai.png");
			_mLight.setPosition(0,200);//自己图片大小
			addActor(_mLight);
			
			if(_mArrow == null){
				_mArrow = Sprite_m.getSprite_m();
				_mArrow.setTexture("jiantou.png");
			}
			_mArrow.setPosition(27, 315);
			
			_mArrow.addAction(Actions.repeat(100, Actions.sequence(Actions.moveTo(_mArrow.getX(),_mArrow.getY()+10,0.6f), Actions.moveTo(_mArrow.getX(),_mArrow.getY()-10,0.6f))));
			addActor(_mArrow);
		}
		
		
		// The icon and the light share the callback, which for guides 3 and 4 checks the touch
		// target before advancing.
		if(id == 3 || id == 4){
			_mIcon.addEventListener("TouchDown",ICOnTouchDown);
			_mLight.addEventListener("TouchDown",ICOnTouchDown);
		}
		this.show();
	}

	@Override
	public void show(){
		super.show();
		// The mask goes in at index 0 of the parent layer so it draws beneath the dialog, and only
		// if it is not already attached.
		if(this.mParentLay!=null && _mMaskBg.getParent()==null){
			this.mParentLay.addActorAt(0, _mMaskBg);
		}
	}
	
	@Override
	public void hide(){
		super.hide();
		if(_mMaskBg!=null){
			_mMaskBg.remove();
		}
		if(_mDuiHuaBg!=null){
			_mDuiHuaBg.remove();
		}
		if(_mWord!=null){
			_mWord.remove();
		}
		if(_mIcon!=null){
			_mIcon.remove();
		}
		if(_mLight!=null){
			_mLight.remove();
		}
		if(_mArrow!=null){
			_mArrow.clearActions();
			_mArrow.remove();
		}
		_mId = 0;
		_mGuideIndex = 0;
		// Pending auto-advance timers are removed so they cannot fire after the overlay closes.
		TimerManager.getInstance().removeTime("guid1_next");
		TimerManager.getInstance().removeTime("guid2_next");
	}
	
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>(){
		@Override
		public void onEventCallBack(TouchEvent event) {
			 // The timer is removed before advancing, so a touch and the timer cannot both move
			 // the same page forward.
			 if(_mId==1){
				TimerManager.getInstance().removeTime("guid1_next");
				nextGuide();
			}else if(_mId==2){
				TimerManager.getInstance().removeTime("guid2_next");
				nextGuide();
			}else if(_mId==3){
				if(event.getListenerTarget() == _mIcon || event.getListenerTarget() == _mLight){
					nextGuide();
				}
			}else if(_mId==4){
				if(event.getListenerTarget() == _mIcon || event.getListenerTarget() == _mLight){
					nextGuide();
				}
			}
		}
	};
	
	private void nextGuide(){
		if(_mGuideIndex>0){
			if(_mId == 1){
				// Guide 1 has two pages: the first advance swaps in the second text and raises the
				// index to 2, and the next advance ends it. This branch starts no new timer.
				if(_mGuideIndex==2){
					this.hide();
					GuideManager.getInstance().mIsPlayerGuide = true;
					// The main player is cleaned, fort 4 is selected and the player
					// re-initialised, in that order, before the fight resumes.
					CharacterManager.getInstance().getMainPlayer().objClean();
					FortDataMgr.getInstance().setCurrFortId(4);
					CharacterManager.getInstance().getMainPlayer().initPlayer();
					FightManager.getInstance().continueGame();    //开始游戏
				}else{
					_mGuideIndex++;
					_mWord.setTexture("jc2.png");
					_mWord.setPosition(150,595);
				}
			}else if(_mId == 2){
				this.hide();
				FightManager.getInstance().continueGame();   //开始游戏
			}else if(_mId == 3){
				this.hide();
				FightManager.getInstance().continueGame();   //开始游戏
				GuideManager.getInstance().mIsSkillGuide=true;
				// Guide 3 plays move 2 and guide 4 plays move 1.
				WorldScene.getInstance().playDaZhao(2);   //播放气功
			}else if(_mId == 4){
				this.hide();
				FightManager.getInstance().continueGame();   //开始游戏
				GuideManager.getInstance().mIsSkillGuide=true;
				WorldScene.getInstance().playDaZhao(1);   //播放气功
			}
		}
	}

	@Override
	public void onTimerHandle(TaskData taskdata) {
		// The id check ignores a timer left over from a different guide.
		if(taskdata.getName().equals("guid1_next") && _mId == 1){
			nextGuide();
		}
		if(taskdata.getName().equals("guid2_next") && _mId == 2){
			nextGuide();
		}
		
	}
}
