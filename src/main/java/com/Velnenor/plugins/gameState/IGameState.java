package com.Velnenor.plugins.gameState;

/**
 * A screen state of the game. phoneGame.setGameState exits the old state and enters the new one,
 * and each frame hands the elapsed milliseconds to the current state.
 */
public interface IGameState {
	void gameStateEnter();
	void gameStateExit();
	/** Called every frame with the milliseconds since the last frame (TimerManager.update()). */
	void gameStateUpdate(int time);
	/** Called when the back key is pressed. */
	void gameStateEsc();
}
