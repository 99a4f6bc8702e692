/*
 * A pooled projectile display object that moves by per-second increments, tests for hits each
 * frame and removes itself through BulletManager. init loads BulletData by id and gets the
 * animation clip with this object as its event listener. It then sizes the hit polygon and calls
 * updatePosition, which derives the angle, velocity and remaining travel distance. update drives
 * updateFly only for time type 1; other bullets act only through animation events. Those events
 * can deal damage, shake the screen or, for one-shot bullets, mark the bullet for removal on the
 * next update. objClean resets the state so the pool can reuse the bullet.
 */
package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.IPool;
import com.badlogic.gdx.math.Polygon;

import java.util.ArrayList;

/**
 * 
 * @类名: Bullet
 * @描述: 子弹实体显示类，需动画显示支持
 *
 */
public class Bullet extends DisplayObjectContainer implements IPool,IEventCallBack<Event>{
	
	private MovieClip _mRender;//显示素材
	private float _mCurrentX,_mCurrentY;//当前坐标
	/**
	 * Uses the same units as the coordinates; updateFly reduces it by speed times elapsed seconds.
	 */
	private double _mDistance;//剩余飞行距离
	/**
	 * X holds a magnitude whose direction updateFly takes from the sign of _mAngle; Y already
	 * carries its sign.
	 */
	private float _mIncrementX,_mIncrementY;//增量
	private float	_mAngle;//发射角度
	
	private Character _mAttackChar;//发射方
	private BulletData _mData;//子弹数据
	
	private int _mSpeed;
	
	/**
	 * When true, the end of the animation marks the bullet for removal.
	 */
	private boolean _mIsOnce = false;
	private boolean _mIsStop = false;
	/**
	 * Keeps updateFly from running until init has run.
	 */
	private boolean _mIsinit ;

	private int _mWidth,_mHeight;//可攻击范围（宽高）
	/**
	 * Recomputed by the hit tests just before they call hitBullet.
	 */
	float[] boundRec;//当前碰撞检测用的顶点
	/**
	 * init sets it to a box centered on the bullet's x and reaching upward by the range height;
	 * width 40 and height 100 give (-20,0), (20,0), (20,100), (-20,100).
	 */
	private Polygon _mBoundPolygon = new Polygon(new float[8]);
	public Polygon getBoundPolygon(){
		return _mBoundPolygon;
	}
	/**
	 * A 150x150 square shared by all bullets for splash tests; each use overwrites its position.
	 */
	private static Polygon _mRecBoundPloygon= null;
	private static float[] _mRecFloatArr1 = {
		  -75.0F, -75.0F, // bottom left
		  75.0F, -75.0F, // bottom right
		  75.0F,  75.0F, // top right
		  -75.0F,  75.0F // top left
		  };
	
	Bullet(){
		// Only the first bullet constructed builds the shared square.
		if (_mRecBoundPloygon == null) {
			_mRecBoundPloygon = new Polygon(_mRecFloatArr1);
		}
	}
	/**
	 * _mSpeed, _mAngle and the increments are not reset here because init and updatePosition
	 * overwrite them.
	 */
	@Override
	public void objClean() {
		delMc(_mRender);
		_mRender = null;
		
		_mDistance = 0;
		_mIsStop = false;
		
		_mData = null;
		_mAttackChar = null;
		_mIsinit = false;
		
		_mIsOnce = false;
		
		_mCurrentX = 0;
		_mCurrentY = 0;
		_mWidth = 0 ;
		_mHeight = 0 ;
	}
	
	/**
	 * @描述:(初始化子弹信息：id:子弹ID,ox:x初始坐标,oy:y初始坐标,ch攻击者,isOnce播放一次后移除)
	 * @param id
	 * @param ox:
	 * @param oy:
	 * @param ch:attack character
	 * @param isOnce
	 */
	void init(int id,float ox,float oy,Character ch,boolean isOnce){
		_mData = BulletManager.getInstance().getBulletData(id);//获得子弹层数据
		if (_mData == null) {
			throw new RuntimeException("load bulletData by ID fail");
		}
		
		_mSpeed = _mData.mSpeed;
		
		_mAttackChar = ch;
		
		// Monster bullets of time type 2 play their animation once; all other bullets loop.
		boolean isLoop = true;
		if((ch instanceof Monster) && (_mData.mTimeType ==2 ) ){
			isLoop = false;
		}
		_mRender = MovieClipManager.getInstance().getMovieClip(_mData.mRenderStr,isLoop,this);

		_mIsOnce = isOnce;
		
		_mIsinit = true;
		
		_mWidth = _mData.mActionRangeWidth;
		_mHeight = _mData.mActionRangeHeigh;
		// Edits the polygon's own vertex array in place and then passes it back with setVertices.
		float[] vertices = _mBoundPolygon.getVertices();

		vertices[0] = _mWidth*(-0.5f);
		vertices[1] = 0;
		vertices[2] = _mWidth*0.5f;
		vertices[3] = 0;
		vertices[4] = _mWidth*0.5f;
		vertices[5] = _mHeight;
		vertices[6] = _mWidth*(-0.5f);
		vertices[7] = _mHeight;
		
		_mBoundPolygon.setVertices(vertices);
		
		
		updatePosition(ox, oy, ch.getCharacterRotation());

	}
	/**
	 * @描述: 更新坐标点
	 * @param ox
	 * @param oy
	 * @param rotation
	 * 当人物在摇摆时其方向也相对应改变，要更变一些数据
	 * 
	 */
	public void updatePosition(float ox, float oy,float rotation){
		// Returns without changing anything before init or after objClean.
		if (_mRender == null || _mAttackChar==null) {
			return ;
		}
		if (_mData == null) {
			return ;
		}
		
		// A base angle of 10 with a shooter rotation of 20 gives 30.
		_mAngle = _mData.mBaseAngle+rotation;
		_mCurrentX = ox;
		_mCurrentY = oy;

		_mRender.setPosition(_mCurrentX, _mCurrentY);
		_mRender.setRotation(_mAngle);
		// Angle measured from the horizontal; with _mAngle 30 it is 60°, so speed 400 gives incX =
		// 400·cos60 = 200 and incY ≈ 346.4.
		double base = 90-Math.abs(_mAngle);
		base = Math.toRadians(base);
		
		if (_mAngle == 0) {
			// Monster shots travel down to y = 0, so the distance is y; other shots travel up to
			// 10 past the layer height.
			_mDistance = _mAttackChar instanceof Monster?_mCurrentY:UIManager.UILayHeight+10-_mCurrentY;

			_mIncrementX =  0;
			_mIncrementY =(_mAttackChar instanceof Monster)?-1*_mSpeed  : _mSpeed ;
		}else{
			// A positive angle heads left toward x = -10 and a negative one heads right toward x =
			// 550; dividing by cos turns that horizontal gap into slanted path length, so from x =
			// 100 at 30° it is 110/0.5 = 220.
			double edgeGap = _mAngle > 0?_mCurrentX+10:550-_mCurrentX;
			_mDistance = edgeGap/Math.cos(base);
			
			_mIncrementX =(float) (_mSpeed*Math.cos(base));
			// As for straight shots, monster shots move down and the others up.
			_mIncrementY =(float) ((_mAttackChar instanceof Monster?-1:1)*_mSpeed*Math.sin(base));
		}
	}
	
	/**
	 * it is the frame time in milliseconds; a stopped bullet is removed here, one update after its
	 * animation ended.
	 */
	void update(int it){
		if (_mIsStop) {
			BulletManager.getInstance().removeBullet(this);
			
		}else{
			if ((_mIsinit)&&(_mData!=null) && (_mData.mTimeType == 1)) {
				updateFly(it);
			}
		}
	}
	
	/**
	 * 
	* @描述:(更新折线移动)
	* @param it
	 */
	private void updateFly(int it){
		// For it = 16 and speed 400, this takes 6.4 off the remaining distance.
		double seconds = it*0.001 ;
		_mDistance = _mDistance-_mSpeed*seconds;
		// A positive angle moves left, which matches the edge that updatePosition chose.
		if(_mAngle > 0){
			_mCurrentX  -= _mIncrementX*seconds;
		}else{
			_mCurrentX  += _mIncrementX*seconds;
		}
		_mCurrentY += _mIncrementY*seconds;
		_mRender.setPosition(_mCurrentX, _mCurrentY);
		if (check()) {//子弹消失
			BulletManager.getInstance().removeBullet(this);
		}
		
		// Removes the bullet once its distance is used up or y leaves the range 0..UILayHeight.
		if ((_mDistance<=0) ||(_mCurrentY > UIManager.UILayHeight) ||(_mCurrentY <0) ) {
			BulletManager.getInstance().removeBullet(this);
		}
	}
	
	/**
	 * 检测是否有碰到怪物
	 * @return
	 */
	private boolean check(){
		// Type 1 damages one target and ends the bullet; type 2 damages everything it overlaps but
		// returns false so the bullet keeps flying; type 3 uses a point hit followed by splash.
		if (_mData.mAttackType == 1) {
			Character obj = checkPoint();
			if (obj != null){
				obj.onAttack(this);
				
				return true;
			}
		}else if(_mData.mAttackType == 2){
			return checkRec();
		}else if(_mData.mAttackType == 3){
			return checkPointAndRec();
		}
		return false;
	}
	
	/**
	 * 点碰撞
	 * @return 
	 */
	private Character checkPoint(){
		// Monster shots test only the main player; player and robot shots test monsters in reverse
		// list order and return the first one hit.
		if (_mAttackChar instanceof Monster) {
			if( CharacterManager.getInstance().getMainPlayer().hitBullet(this)){
				return CharacterManager.getInstance().getMainPlayer();
			}
		}else if((_mAttackChar instanceof MainPlayer)||(_mAttackChar instanceof WorldBoosRobot)){
			_mBoundPolygon.setPosition(_mCurrentX,_mCurrentY);
			boundRec = _mBoundPolygon.getTransformedVertices();
			ArrayList<Monster> arr = CharacterManager.getInstance().getMonsters();
			for (int i=arr.size()-1;i>=0;i--) {
				if (arr.get(i).hitBullet(this)) {
					return arr.get(i);
				}		
			}
		} 

		return null;
	}
	/**
	 * 范围伤害检测
	 */
	private boolean checkRec(){
			_mBoundPolygon.setPosition(_mCurrentX,_mCurrentY);
			// Unlike the point test, this rotates the box to the flight angle.
			_mBoundPolygon.setRotation(_mAngle);
			boundRec = _mBoundPolygon.getTransformedVertices();
			
			ArrayList<Monster> arr = CharacterManager.getInstance().getMonsters();
			for (int i=arr.size()-1;i>=0;i--) {
				Character ch = arr.get(i);
				if (ch.hitBullet(this)) {
					ch.onAttack(this);
				}

			}
		return false;
	}
	/**
	 * 单体伤害有碰撞
	 */
	private boolean checkPointAndRec(){
			Character ch = checkPoint();
			if (ch !=null) {
				// Plays the bruise effect once on the first target hit.
				ch.addActor(MovieClipManager.getInstance().getMovieClip(_mData.mBruiseEffStr, false));
				
				// Moves the shared square onto the target and puts its corners in boundRec, so the
				// loop below tests monsters against that square; the first target takes damage
				// only if this loop hits it.
				_mRecBoundPloygon.setPosition(ch.getCharacterX(),ch.getCharacterY());
				boundRec = _mRecBoundPloygon.getTransformedVertices();
				ArrayList<Monster> arr = CharacterManager.getInstance().getMonsters();
				for (int i=arr.size()-1;i>=0;i--) {
					ch = arr.get(i);
					if (ch.hitBullet(this)) {
						ch.onAttack(this);
					}

				}
				return true;
			}
			
		return false;
	}
	
	/**
	 * 动画播放通知回调
	 */
	@Override
	public void onEventCallBack(Event obj) {
		// Frame event "1" deals area damage for player or robot area bullets, or damages the main
		// player for monster bullets whose monster still has data; "3" shakes the screen.
		if (obj.getType() == "MC_PlayingEvent") {
			if (obj.getData().equals("1")) {
				if ((_mData != null)&&(_mAttackChar!=null)) {
					
					if( ((_mAttackChar instanceof MainPlayer)||(_mAttackChar instanceof WorldBoosRobot))&& (_mData.mAttackType == 2)){
						checkRec();
					}else if (_mAttackChar instanceof Monster) {
						if (((Monster)_mAttackChar).getData()!=null) {
							CharacterManager.getInstance().getMainPlayer().onAttack(this);
						}
					}
				}
			}else if (obj.getData().equals("3")) {
				WorldScene.getInstance().setActiveShake();
			}
		}else if (obj.getType() == "MC_Played") {
			if (_mIsOnce) {
				// Only marks the bullet; removal happens on the next update.
				_mIsStop = true;
				
			}
		}
	}
	
	public Character getAttackChar(){
		return _mAttackChar;
	}
	
	@Override
	public float getX() {
		return _mCurrentX;
	}
	
	@Override
	public float getY() {
		return _mCurrentY;
	}
	
	public MovieClip getRender(){
		return _mRender;
	}
	
	public BulletData getBullerData(){
		return _mData;
	}

}
