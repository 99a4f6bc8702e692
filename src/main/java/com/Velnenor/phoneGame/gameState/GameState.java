/*
 * The fight state. Entering hides the gift, shows the world scene with the progress bar at its
 * top, starts FightManager and swaps to the fight music for the current scene id. Update passes
 * frame time to FightManager. Exit undoes the scene, fight and music changes. Back pauses the
 * fight unless it has already ended.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.TuHaoGift;
import com.Velnenor.phoneGame.UI.ZantingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.JinduTiaoUI;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.gameState.IGameState;

/**
 * 游戏过程管理
 */
public class GameState implements IGameState{
	
	private static GameState _mInstance;

	public static GameState getInstance() {
		if (_mInstance == null) {
			_mInstance = new GameState();
	        }
	        return _mInstance;
	 }

	private GameState() {
	}

	public void gameStateEnter() {

		//隐藏背景
		TuHaoGift.getInstance().hide();
		WorldScene.getInstance().show();
		JinduTiaoUI.getInstance().show(WorldScene.getInstance().getSceneTop());
	    //==================
		FightManager.getInstance().begin();
		
		AudioPlayer.getInstance().stopBgMusic();
		AudioPlayer.getInstance().playFightBgMusic(GuanDataMgr.getInstance().getCurrSceneId());
		
		//是否是新手礼包
		if (GameValue.mIsGetNewbieGift == 0) {
			if (!BaoWeiMgr.getInstance().mIsBaoWei()) PayConstantWnd.getInstance().showByConstant(0);
		}
	}

	public void gameStateUpdate(int IT) {
		FightManager.getInstance().onGameEnterFrame(IT);
	}

	public void gameStateExit() {
		//显示
		WorldScene.getInstance().hide();
		JinduTiaoUI.getInstance().hide();
		FightManager.getInstance().exit();
		
		AudioPlayer.getInstance().playBgMusic();
		AudioPlayer.getInstance().stopFightBgMusic();
	}

	// 游戏暂停
	public void gameStateEsc() {
		    
		    // Fight state 3 means the game is over, so Back is ignored and no pause window opens
		    // over the result.
		    if (FightManager.getInstance().mFightState == 3) { //游戏结束
		        return;
			}
		
	    	FightManager.getInstance().pauseGame();
	    	ZantingWnd.getInstance().show();
	}
}
