/*
 * Singleton registry of the main player, the active monsters and two side robots, which drives
 * their per-frame updates, creation and removal. Monsters come from the object pool when one is
 * available, otherwise they are built new. On removal they are detached with remove() and returned
 * to the pool. The robots are created once and then reused, and every createOtherPlayer call
 * repositions them and adds them to the world scene again. update runs the player first, then the
 * monsters in reverse index order, then any robots that exist.
 */
package com.Velnenor.phoneGame.character;

import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;

/**
 * 
 * @类名: CharacterManager
 * @描述: 人物管理，包括主角和怪
 *
 */
public class CharacterManager {

	private static CharacterManager _mInstance = null;
	public static CharacterManager getInstance(){
		if (_mInstance == null) {
			_mInstance = new CharacterManager();
		}
		
		return _mInstance;
	}
	//--------------------------------------------------
	
	private CharacterManager(){
	}

	/**
	 * Created together with the manager and never replaced.
	 */
	private MainPlayer _mMainPlay = new MainPlayer();
	ArrayList<Monster> _mMonsterArr  = new ArrayList<Monster>();	
	
	private WorldBoosRobot _mOtherPlayer1;
	private WorldBoosRobot _mOtherPlayer2;
	
	public Monster createMonster(){
		// Pooled or new, the monster is added to the active list either way.
		Monster obj = ObjPool.getInstance().getObjFromPool(Monster.class);
		if (obj == null) {
			obj = new Monster();
		}
		_mMonsterArr.add(obj);
		return obj;
	}
	
	public void createOtherPlayer(){
		if (_mOtherPlayer1 == null ) {
			_mOtherPlayer1 = new WorldBoosRobot(1);
		}
		_mOtherPlayer1.setPosition(80, 190);
		_mOtherPlayer1.waiting();
		WorldScene.getInstance().addMonsterShowObj(_mOtherPlayer1);
		
		if (_mOtherPlayer2 == null ) {
			_mOtherPlayer2 = new WorldBoosRobot(2);
		}
		// The robots sit 80 px in from each side edge at y = 190; with a layer width of 480 the
		// second one is at x = 400.
		_mOtherPlayer2.setPosition(UIManager.UILayWidth-80, 190);
		_mOtherPlayer2.waiting();
		WorldScene.getInstance().addMonsterShowObj(_mOtherPlayer2);
	}
	
	//--------------------------------------------------------------------------------

	public void update(int IT){
		_mMainPlay.update(IT);
		
		// Reverse order means a monster removed during its own update does not cause the next one
		// to be skipped.
		for (int i = _mMonsterArr.size()-1;i>=0;i--) {
			_mMonsterArr.get(i).update(IT);
		}
		if (_mOtherPlayer1 != null) {
			_mOtherPlayer1.update(IT);
		}
		if (_mOtherPlayer2 != null) {
			_mOtherPlayer2.update(IT);
		}
		
	}
	
	public ArrayList<Monster> getMonsters(){
		return _mMonsterArr;
	}
	public MainPlayer getMainPlayer(){
		return _mMainPlay;
	}
	
	public WorldBoosRobot getOtherPlayer1(){
		return _mOtherPlayer1;
	}
	public WorldBoosRobot getOtherPlayer2(){
		return _mOtherPlayer2;
	}
	
	
	//-------------------------------------------------------------------------------
	//boos
	public Monster getBoss(){
		for (int i=_mMonsterArr.size()-1;i>=0;i--) {
			// Returns the most recently added monster whose data type is 2, or null when there is
			// none.
			if (_mMonsterArr.get(i)._mData.mType == 2) {
				return _mMonsterArr.get(i);
			}
		}
		return null;
	}
	
	//-----------------------------------------------------------------------------
	//清除过程
	public void removeMonster(Monster obj){
		if (obj != null) {
			
			obj.remove();
			// Taken off the list before pooling so that update stops ticking it.
			_mMonsterArr.remove(obj);
			ObjPool.getInstance().addPool(obj);
		}
	}
	public void removeAllMonster(){
		for (Monster monster : _mMonsterArr) {
			monster.remove();
			ObjPool.getInstance().addPool(monster);
		}
		// Cleared after the loop, because removing entries inside the for-each would throw
		// ConcurrentModificationException.
		_mMonsterArr.clear();
	}
	public void removeOtherPlayer(){
		if (_mOtherPlayer1 != null) {
			// The robot references are kept, so update still calls the robots after exit.
			_mOtherPlayer1.exit();
		}
		if (_mOtherPlayer2 != null) {
			_mOtherPlayer2.exit();
		}
	}
}
