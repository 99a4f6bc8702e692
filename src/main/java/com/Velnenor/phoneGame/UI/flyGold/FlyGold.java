package com.Velnenor.phoneGame.UI.flyGold;

import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.pool.IPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Pooled gold coin that flies from a start point to a target and is credited on arrival. init
 * takes a clip from MovieClipManager, gives it a random scale from 0.4 to 0.8 and queues four
 * steps: a 0.5 s toss by the bias offset, a random pause of 0.8 to 1.4 s, a 0.8 s move to the end
 * point and a fade. check credits one gold and hands the coin to FlyGoldManager, and objClean
 * returns the clip and resets the coin.
 */
public class FlyGold extends DisplayObjectContainer implements IPool {
	private MovieClip glod;//目标金币
	float startX;
	float startY;
	float endX;
	float endY;
	float scaleX;
	float scaleY;
	private boolean _mIsFail;
	
	
	/**
	 * 起始点，向左抛起的距离，向下抛起的距离
	 */
	public void init(float startX, float startY, float biasX, float biasY, float endX, float endY) {
		_mIsFail=true;
		
		glod = MovieClipManager.getInstance().getMovieClip("flyGold",true);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		glod.setPosition(startX, startY);
		
		glod.setScale(MathUtils.random(0.4f, 0.8f));
		
		glod.addAction(Actions.sequence(Actions.moveTo(startX+biasX, startY+biasY,0.5f), Actions.delay(MathUtils.random(0.8f, 1.4f)), Actions.moveTo(endX,endY,0.8f),Actions.alpha(0)));
	}

	@Override
	public void objClean() {
		_mIsFail=false;
		
		glod.clearActions();

		delMc(glod);
		glod=null;
		
		endX=0;
		endY=0;
		
	}
	
	public void check(){
		//如果可以被删除,以及已经进入目标点。
		if(_mIsFail&&glod.getX()>endX-10&&glod.getY()>endY-10){
			FightManager.getInstance().goldAddSelf(1);
			FlyGoldManager.getInstance().removeFlyGod(this);
		}
	}

	public MovieClip getGold() {
		return glod;
	}
	
	@Override
	public float getX() {
		return glod.getX();
	}

	@Override
	public float getY() {
		return glod.getY();
	}
}
