package com.Velnenor.phoneGame.AIState;

import com.Velnenor.phoneGame.character.Character;

/**
 * A character's AI state: entered once, updated every fight frame, exited when replaced.
 */
public interface IAIState {

	void AIStateEnter(Character ch);

	void AIStateUpdate(Character ch, int IT);

	void AIStateExit(Character ch);
}
