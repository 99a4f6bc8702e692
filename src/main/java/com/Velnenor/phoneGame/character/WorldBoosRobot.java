/*
 * A turret that cycles on its own and fires on a timer but never takes hits, since hitBullet
 * always returns false and onAttack is empty. init picks a random fort type from 1 to 5, then
 * builds the chassis, gun animation, bullets and a random name, and starts a show timer. update
 * counts down the firing interval. When the show timer fires, onTimerHandle swaps in a death clip,
 * clears the data and shows the wait clip. A second timer then calls init again, and the cycle
 * repeats until exit removes both timers.
 */
package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.data.FortData;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.PaoDataMgr;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.math.MathUtils;

public class WorldBoosRobot extends Character implements ITimerTaskHandle,IEventCallBack<Event>{
    private MovieClip _mMcWait;
	private FortData _mData; //炮台信息
	private Sprite_m _mChassis; //底盘
	/**
	 * Countdown to the next shot: update refills it from _mData.mSpeed once it is zero or below,
	 * then subtracts each frame's IT.
	 */
	private int _mShootTime;
	/**
	 * Chooses the starting tilt and ends both timer names, so robots with different ids keep
	 * separate timers.
	 */
	private int _mID;
	private SeriesSprite _mName;
	
	public WorldBoosRobot(int id) {
		_mID = id;
		_mChassis = Sprite_m.getSprite_m();
		_mName = SeriesSprite.getObj();
	}
	
	/**
	 * The old wait clip is deleted first, so repeated calls never stack two clips.
	 */
	public void waiting(){
    	//没人时播放等待
        delMc(_mMcWait); 	
        _mMcWait = MovieClipManager.getInstance().getMovieClip("mcWaitOther");
        _mMcWait.setPosition(-80, 30);
        addActor(_mMcWait);
    }
	
    public void init() {
        if (_mMcWait!=null) {
        	delMc(_mMcWait); 
        	_mMcWait = null;
		}
        
		// The range is inclusive, so 1 to 5. The same number picks the level-1 fort data, the
		// chassis texture and the gun clip name.
		int fortId = MathUtils.random(1, 5);
		_mData = FortDataMgr.getInstance().getFortData(fortId, 1);
    	
    	//底盘
		_mChassis.setTexture("flash/flashRes_jiao" + fortId + ".png");
		_mChassis.setPosition(-_mChassis.getWidth() * 0.5f, -_mChassis.getHeight() * 1f); //中心点在炮台上
		_mChassis.setScale(0.8f);
		addActor(_mChassis);
		
    	//炮身
    	if (_mRender!=null) {
    		delMc(_mRender);
		}
    	// Passing this as listener routes the clip's frame events to onEventCallBack. The flag is
    	// false only for types 2 and 4, which update replays once per shot.
    	_mRender = MovieClipManager.getInstance().getMovieClip("jiqian" + fortId + "atk", fortId == 2 || fortId == 4 ? false : true, this);
		_mRender.setScale(0.8f);
		_mRender.setIsAutoClean(false);
		addActor(_mRender);
    	
   		//子弹
   		for (int i = 0; i < _mData.mPaoList.size; i++) {
   			Pao pao = PaoDataMgr.getInstance().CreatePao();
   			pao.init(_mData.mPaoList.get(i), this);
   			this.getPaos().add(pao);
		}
   		
    	// Id 1 leans to -5 and id 2 leans to 5. Any other id keeps whatever mRotation already
    	// holds.
    	if (_mID == 1) mRotation = -5;
    	if (_mID == 2) mRotation = 5;
   		
   		_mRender.setRotation(mRotation);
   		
   		// The name display is chosen with a random six-digit number from 100000 to 999999.
   		_mName.setDisplay(GameUtils.getAssetUrl(7, MathUtils.random(100000, 999999)), 0);
   		_mName.setPosition(-47,-10);
   		addActor(_mName);
   		
   		
   		//=====消失时间
   		TimerManager.getInstance().addTimer("worldBoosrobotshow" + _mID, this, 1, MathUtils.random(8, 15) * 1000); //几秒后消失
    }
    
    /**
     * Both timer names are removed, so no pending callback can re-init a robot that has left.
     */
    public void exit() {
    	super.objClean();
        remove();
        reset();
        
        if (_mMcWait!=null) {
        	delMc(_mMcWait);
		}
        _mMcWait = null;
        
        TimerManager.getInstance().removeTime("worldBoosrobotshow" + _mID);
        TimerManager.getInstance().removeTime("worldBoosrobotdie" + _mID);
    }
    
    @Override
    public void setRendState(String state){
    }

	@Override
	public void onAttack(Bullet obj) {
	}
	
	@Override
	public boolean hitBullet(Bullet obj) {
		return false;
	}

	/**
	 * This returns early while reset has nulled _mData during the death and wait window, so
	 * nothing fires then. Example: with mSpeed 500 and IT 16, a shot goes off, the count drops to
	 * 484, and the next shot comes about 32 frames later.
	 */
	@Override
	public void update(int IT) {
		if (_mData == null || _mRender == null) {
			return;
		}
		
		//判断攻击间隔
		if (_mShootTime <= 0) {
			_mShootTime = _mData.mSpeed;
			
			if (_mData.mId == 2 || _mData.mId == 4) { //抛射类的 时间牵扯到子弹的飞行停靠位置
				_mRender.goToAndPlay(1, _mRender.getTotalFrame(), false);
			} else {
				shoot();
			}
		}
		_mShootTime -= IT;
	}
	
	@Override
	public void onTimerHandle(TaskData data) {
		//消失
		if (data.getName().equals("worldBoosrobotshow" + _mID)) {
			for (Pao pao : this.getPaos()) {
				pao.stop();
			}
			
			if (_mRender != null) {
				delMc(_mRender);
			}
			_mRender = MovieClipManager.getInstance().getMovieClip("die_10003", false); 
			_mRender.setIsAutoClean(false);
			addActor(_mRender);
			
			reset();
			waiting(); //等待状态
			TimerManager.getInstance().addTimer("worldBoosrobotdie" + _mID, this, 1, MathUtils.random(2, 3) * 1000); //死亡时间
		} else if (data.getName().equals("worldBoosrobotdie" + _mID)) { //死亡时间到 开始
			super.objClean(); 
			
			init();
		}
		
	}
	
	private void reset() {
		_mData = null;
		
		if (_mName != null) {
			_mName.remove();
		}
		
		if (_mChassis != null) {
			_mChassis.remove();
		}
		
		for (Pao pao : this.getPaos()) {
			pao.stop();
		}
	}
	
	    @Override
	    public void onEventCallBack(Event obj) {
	        // For the types that replay their clip, bullets leave only when the clip reports a
	        // playing event whose data reads "2". This ties each shot to the animation.
	        if(obj.getType() == "MC_PlayingEvent" && String.valueOf(obj.getData()).equals("2")){
	            shoot();
	        }
	    }
	    
	    @Override
	    public void shoot(){
	    	for (Pao pao : this.getPaos()) {
				pao.shoot();
			}
	    }
}
