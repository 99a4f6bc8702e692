package com.Velnenor.phoneGame.AIState;

import com.Velnenor.phoneGame.character.Character;

/**
 * Singleton. Each time the shot interval runs out the attack clip plays again; its frame "2" fires
 * through Character.onEventCallBack. The character's setRendState("attack") restarts the interval.
 */
public class AttackState implements IAIState {

	private static AttackState _instance;

	public static AttackState getInstance() {
		if (_instance == null) _instance = new AttackState();
		return _instance;
	}

	@Override
	public void AIStateEnter(Character ch) {
	}

	@Override
	public void AIStateUpdate(Character ch, int IT) {
		if (ch.mShootTime <= 0) {
			ch.setRendState("attack");
		}
		ch.mShootTime -= IT;
	}

	@Override
	public void AIStateExit(Character ch) {
	}
}
