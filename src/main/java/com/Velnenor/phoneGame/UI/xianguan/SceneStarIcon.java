/*
 * Shows three difficulty icons, where a tap selects one and saves the choice in GuanDataMgr as the
 * current star. The chosen icon gets a selected texture and pulses, the others get the plain one.
 * The owner can hide the second and third icons with setLevelOpen.
 */
package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class SceneStarIcon extends DisplayObjectContainer {

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent e) {
			// Target identity decides the difficulty, so each icon maps to exactly one value.
			if(e.getListenerTarget() == _mStar1Icon){
				setCurrStar(1);
			}else if(e.getListenerTarget() == _mStar2Icon){
				setCurrStar(2);
			}else if(e.getListenerTarget() == _mStar3Icon){
				setCurrStar(3);
			}
		}
	};

	private Sprite_m _mStar1Icon = Sprite_m.getSprite_m();
	private Sprite_m _mStar2Icon = Sprite_m.getSprite_m();
	private Sprite_m _mStar3Icon;
	
	public SceneStarIcon(){
		_mStar2Icon.setPosition(90, 0);
		_mStar3Icon = Sprite_m.getSprite_m();
		_mStar3Icon.setPosition(180, 0);
		this.addActor(_mStar1Icon);
		this.addActor(_mStar2Icon);
		this.addActor(_mStar3Icon);
		// Selects difficulty 1 by default; setCurrStar skips the change if GuanDataMgr already
		// holds 1.
		this.setCurrStar(1);
		
		_mStar1Icon.addEventListener("TouchDown", ICOnTouchDown);
		_mStar2Icon.addEventListener("TouchDown", ICOnTouchDown);
		_mStar3Icon.addEventListener("TouchDown", ICOnTouchDown);
	}
	
	/**
	 * SceneChangeWnd passes maxScene > 1, so a new profile sees only the first icon; visibility
	 * does not change the stored difficulty.
	 */
	public void setLevelOpen(boolean open){
		_mStar2Icon.setVisible(open);
		_mStar3Icon.setVisible(open);
	}
	
	
	private void setCurrStar(int star){
		// Reselecting the current difficulty returns early so the running pulse is not restarted.
		if(GuanDataMgr.getInstance().getCurrStar() == star){
			return ;
		}
		GuanDataMgr.getInstance().setCurrStar(star);
		// The old pulse must be cleared and its scale set back to 1 first, or two icons could
		// pulse or one could stay enlarged.
		reset();
		switch (star) {
		case 1:
			_mStar1Icon.setTexture("1xingxz.png");
			_mStar2Icon.setTexture("2xingxza.png");
			_mStar3Icon.setTexture("3xingxza.png");
			_mStar1Icon.setOrigin(_mStar1Icon.getWidth()/2, _mStar1Icon.getHeight()/2);
			// Scales to 1.3 and back over 1.6 s; a count of -1 repeats it until reset clears it,
			// and the centred origin makes it grow in place.
			_mStar1Icon.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.8f),Actions.scaleTo(1, 1, 0.8f))));
			break;
		case 2:
			_mStar1Icon.setTexture("1xingxza.png");
			_mStar2Icon.setTexture("2xingxz.png");
			_mStar3Icon.setTexture("3xingxza.png");
			_mStar2Icon.setOrigin(_mStar2Icon.getWidth()/2, _mStar2Icon.getHeight()/2);
			_mStar2Icon.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.8f),Actions.scaleTo(1, 1, 0.8f))));
			break;
		case 3:
			_mStar1Icon.setTexture("1xingxza.png");
			_mStar2Icon.setTexture("2xingxza.png");
			_mStar3Icon.setTexture("3xingxz.png");
			_mStar3Icon.setOrigin(_mStar3Icon.getWidth()/2, _mStar3Icon.getHeight()/2);
			_mStar3Icon.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.8f),Actions.scaleTo(1, 1, 0.8f))));
			break;
		}
		
	}
	
	private void reset(){
		_mStar1Icon.clearActions();
		_mStar2Icon.clearActions();
		_mStar3Icon.clearActions();
		_mStar1Icon.setScale(1);
		_mStar2Icon.setScale(1);
		_mStar3Icon.setScale(1);
	}
}
