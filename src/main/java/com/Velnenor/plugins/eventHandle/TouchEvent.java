package com.Velnenor.plugins.eventHandle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * A scene2d touch as the game sees it: type "TouchDown" or "touchUp", the actor the listener was
 * registered on (also getTarget()), and the touch position in that actor's own coordinates.
 */
public class TouchEvent extends Event {
	private final float _mTouchX;
	private final float _mTouchY;
	private final InputEvent _mInputEvent;

	public TouchEvent(String type, float touchX, float touchY, InputEvent inputEvent) {
		super(type);
		_mTouchX = touchX;
		_mTouchY = touchY;
		_mInputEvent = inputEvent;
	}

	public Object getListenerTarget() { return getTarget(); }

	/** @return the listener target's name, "" when it has none */
	public String getListenerTargetName() {
		String name = getTarget() instanceof Actor ? ((Actor) getTarget()).getName() : null;
		return name == null ? "" : name;
	}

	public String getCurrentTargetName() { return getListenerTargetName(); }

	public float getTouchX() { return _mTouchX; }

	public float getTouchY() { return _mTouchY; }

	/** Keeps the touch from reaching the listeners of the target's ancestors. */
	public void stopPropagation() {
		_mInputEvent.stop();
	}
}
