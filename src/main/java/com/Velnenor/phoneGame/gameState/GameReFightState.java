/*
 * Restarts a fight by moving straight into GameState as soon as it is entered, which runs
 * GameState's enter again. Update, exit and Back do nothing.
 */
package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.gameState.IGameState;

/**
 * 重新开始战斗
 */
public class GameReFightState implements IGameState{
	
	private static GameReFightState _mInstance;

	public static GameReFightState getInstance() {
		if (_mInstance == null) {
			_mInstance = new GameReFightState();
		}
        return _mInstance;
	}
	
	private GameReFightState() {
	}
	
	 public void gameStateEnter() {
		 phoneGame.getInstance().setGameState(GameState.getInstance());
	 }

	 public void gameStateUpdate(int IT) {
		 
	 }

	 public void gameStateExit() {
	 }
	 
	 public void gameStateEsc() {
		 
	 }
}
