/*
 * Abstract pooled base for game characters, holding hit points, rotation, animation clips, a Pao
 * list and an AI state. update hands each frame to that AI state. setAIstate calls exit on the old
 * state and enter on the new one before switching. Subclasses supply the render state, shooting
 * and bullet hit handling. shoot runs on frame event "2" of the render clip, and only while the AI
 * state is AttackState. objClean returns every Pao to the object pool and resets the fields for
 * reuse.
 */
package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.AIState.AttackState;
import com.Velnenor.phoneGame.AIState.IAIState;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;

/**
 * 人物抽象类
 */
public abstract  class Character extends DisplayObjectContainer  implements IPool,IEventCallBack<Event> {

	public int mHp;//血量
	protected float mRotation = 0;
	
	protected MovieClip  _mRender;//人物动画
	protected MovieClip _mBruiseEff;//人物爆炸动画

	private IAIState _mAIState;//ai状态
	
	private ArrayList<Pao> _mPaoList = new ArrayList<Pao>();//炮口
	
	protected String mRendStateStr;//显示状态
	public int mShootTime;//射击间隔

	//人物循环调用
	public void update(int IT){
		// Characters that are in the pool skip their AI.
		if ((!checkInPool())&&(_mAIState != null)) {
			_mAIState.AIStateUpdate(this,IT);
		}
		
	}
	//设置AI
	public void setAIstate(IAIState AIS){
		// Passing the current state or null changes nothing, so enter is not run again.
		if ((_mAIState != AIS) && (AIS !=null) ) {
			if (_mAIState != null) {
				_mAIState.AIStateExit(this);
			}
			AIS.AIStateEnter(this);
			_mAIState = AIS;
		}
	}
	
	public abstract void  setRendState(String str);
	
	public abstract void shoot();
	
	//击打碰撞检测
	public abstract boolean hitBullet(Bullet bt);
	//击打
	public abstract void onAttack(Bullet bt);
	
	@Override
	public void objClean() {

		delMc(_mRender);
		_mRender = null;
		
		delMc(_mBruiseEff);
		_mBruiseEff = null;
		
		_mAIState = null;
		mRendStateStr ="";
		
		for (Pao iPao : _mPaoList) {
			// Each Pao goes back to the pool before the list is cleared, so it can be reused
			// elsewhere.
			ObjPool.getInstance().addPool(iPao);
		}
		_mPaoList.clear();
		
		mRotation  = 0;
		mHp = 0;
	}
	public IAIState getAIstate(){
		return _mAIState;
	}
	public MovieClip getRender(){
		return _mRender;
	}
	/**
	 * Returns the live list, so changes made by the caller change this character's guns.
	 */
	public ArrayList<Pao> getPaos(){
		return _mPaoList;
	}
	public float getCharacterRotation(){
		return mRotation;
	}
	public float getCharacterX(){
		return getX();
	}
	public float getCharacterY(){
		return getY();
	}
	
	/**
	 * 动画监听事件
	 */
	@Override
	public void onEventCallBack(Event obj) {
		if ((obj.getTarget() == _mRender) && (_mAIState == AttackState.getInstance())) {
			if (obj.getType() == "MC_PlayingEvent") {
				
				// String.valueOf lets event data that is not a string still match.
				if (String.valueOf(obj.getData()).equals("2")) {
					shoot();
				}
			}
		}
	}
	
	//-----------------------------------------------------------------------------------
	/**
	 * 是否已放入到对象池中
	 * @return true/false 已放入到对象池中/未放入到对象池中
	 */
	public final  boolean checkInPool(){
		// True only when the display name equals this marker string; a null name or any other name
		// means the character is not in the pool.
		if ((getName() != null)&&(getName().equals("In pool!!!"))) {
			return true;
		}else{
			return false;
		}
	}


}
