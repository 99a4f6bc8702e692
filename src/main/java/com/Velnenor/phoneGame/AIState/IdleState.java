package com.Velnenor.phoneGame.AIState;

import com.Velnenor.phoneGame.character.Character;
import com.Velnenor.phoneGame.character.Pao;

/**
 * Singleton. Entering shows the idle clip (a monster's walk) and stops the character's gun mouths;
 * the shot interval keeps running down so a new attack waits for it.
 */
public class IdleState implements IAIState {

	private static IdleState _instance;

	public static IdleState getInstance() {
		if (_instance == null) _instance = new IdleState();
		return _instance;
	}

	@Override
	public void AIStateEnter(Character ch) {
		ch.setRendState("idle");
		for (Pao pao : ch.getPaos()) {
			pao.stop();
		}
	}

	@Override
	public void AIStateUpdate(Character ch, int IT) {
		ch.mShootTime -= IT;
	}

	@Override
	public void AIStateExit(Character ch) {
	}
}
