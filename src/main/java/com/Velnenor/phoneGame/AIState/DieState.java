/*
 * Puts a character into its death state: it sets the "die" render state and, for monsters, plays a
 * death sound picked by render id and shows the monster's gold reward. Update and exit do nothing.
 */
package com.Velnenor.phoneGame.AIState;

import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.Character;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.phoneGame.scene.FightManager;

public class DieState implements IAIState {
	
	private static DieState _instance;
	
	/**
	 * Lazily creates one shared instance on first call.
	 */
	public static DieState  getInstance() {
		
		if (_instance == null) _instance = new DieState();
		return _instance;
	}

	@Override
	public void AIStateEnter(Character ch) {
		ch.setRendState("die");
		if(ch instanceof Monster){
			Monster monster=(Monster) ch;
			// Render ids 1–2, 3–4 and 5 each map to one sound. Any other id plays no sound, but
			// gold is still shown.
			if(monster.getData().mRendId==1||monster.getData().mRendId==2){
				AudioPlayer.getInstance().playSound("audio/man_dead.1.mp3");
			}else if(monster.getData().mRendId==3||monster.getData().mRendId==4){
				AudioPlayer.getInstance().playSound("audio/plane_dead.1.mp3");
			}else if(monster.getData().mRendId==5){
				AudioPlayer.getInstance().playSound("audio/machine_dead.3.mp3");
			}
			
			FightManager.getInstance().showGold(monster, monster._mData.mGold);
		}
	}

	@Override
	public void AIStateUpdate(Character ch,int IT) {
	}

	@Override
	public void AIStateExit(Character ch) {
		
	}

}
