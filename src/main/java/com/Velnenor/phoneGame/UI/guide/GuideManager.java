/*
 * Singleton that decides when a guide dialog opens. Ids 3, 4 and 10 are deferred through named
 * timers of 5, 9 and 10 seconds, and the timer callback opens them later; any other id opens at
 * once. Opening pauses the fight, clears all bullets, then asks GuideWnd to show the id. GuideWnd
 * sets the two public flags when the player and skill guides finish.
 */
package com.Velnenor.phoneGame.UI.guide;

import com.Velnenor.phoneGame.UI.JiesuanWinWnd;
import com.Velnenor.phoneGame.character.BulletManager;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;

public class GuideManager implements ITimerTaskHandle{
	private static GuideManager _mInstance;
	public Boolean mIsPlayerGuide = false;   //是否显示了主角引导
	public Boolean mIsSkillGuide = false;    //是否显示了绝招引导
	public static GuideManager getInstance(){
		if(_mInstance == null)_mInstance = new GuideManager();
		return _mInstance;
	}
	
	public void handle(int id){
		if(id==3){
			TimerManager.getInstance().addTimer("guide3", this, 1, 5*1000);
		}else if(id==4){
			TimerManager.getInstance().addTimer("guide4", this, 1, 9*1000);
		}else if(id == 10){
			TimerManager.getInstance().addTimer("guide10", this, 1, 10*1000);
		}else{
			this.showGuide(id);
		}
	}
	
	private void showGuide(int id){
		FightManager.getInstance().pauseGame();
		BulletManager.getInstance().reMoveAll();
		GuideWnd.getInstance().showGuide(id);
	}
	
	@Override
	public void onTimerHandle(TaskData taskdata) {
		if (taskdata.getName().equals("guide3")) {
			this.showGuide(3);
		}
		// Guide 4 opens only if the result window has no parent when its 9-second timer fires, so
		// it does not cover that window.
		if ( taskdata.getName().equals("guide4") && JiesuanWinWnd.getInstance().getParent() == null) {
			this.showGuide(4);
		}
		if ( taskdata.getName().equals("guide10") ) {
		
		}
	}
}
