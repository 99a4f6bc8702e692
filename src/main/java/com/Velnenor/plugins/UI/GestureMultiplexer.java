/*
 * Keeps a singleton list of event dispatchers and turns pan gestures into events on them.
 * addDispatcher skips a dispatcher already in the list by identity, and removeDispatcher drops it.
 * pan and panStop walk that list and dispatch only to dispatchers whose target actor is on a stage
 * and that listen for the matching event; the other gesture callbacks do nothing.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.eventHandle.EventDispatcher;
import com.Velnenor.plugins.eventHandle.GestureEventPan;
import com.Velnenor.plugins.eventHandle.GestureEventPanStop;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Hands the pans that GestrueDetector_Ext detects to the shown objects (on a stage) that listen for
 * "GestureEventPan" / "GestureEventPanStop". Every callback answers false, so no touch is consumed.
 */
public class GestureMultiplexer implements GestureListener {

	private static GestureMultiplexer _mInstance;

	private final Array<EventDispatcher> _mDispatchers = new Array<EventDispatcher>();

	public static GestureMultiplexer getInstance() {
		if (_mInstance == null) {
			_mInstance = new GestureMultiplexer();
		}
		return _mInstance;
	}

	public void addDispatcher(EventDispatcher dispatcher) {
		if (!_mDispatchers.contains(dispatcher, true)) {
			_mDispatchers.add(dispatcher);
		}
	}

	public void removeDispatcher(EventDispatcher dispatcher) {
		_mDispatchers.removeValue(dispatcher, true);
	}

	/** deltaX arrives in screen pixels and is handed on in world units. */
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		// Iterates a copy, so a listener that adds or removes dispatchers during the event cannot
		// disturb the loop.
		for (EventDispatcher d : _mDispatchers.toArray(EventDispatcher.class)) {
			// Each registered dispatcher's target must be an Actor, or this cast throws.
			Actor actor = (Actor) d.getTarget();
			if (actor.getStage() != null && d.hasEventListener("GestureEventPan")) {
				Viewport vp = actor.getStage().getViewport();
				// x and y pass on in screen coordinates and deltaY is dropped; with a 720-wide
				// world on a 1080-pixel screen, a 30-pixel pan becomes 20.
				d.dispatchEvent(new GestureEventPan(x, y, deltaX * vp.getWorldWidth() / vp.getScreenWidth()));
			}
		}
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		// Copied for the same reason as in pan.
		for (EventDispatcher d : _mDispatchers.toArray(EventDispatcher.class)) {
			Actor actor = (Actor) d.getTarget();
			if (actor.getStage() != null && d.hasEventListener("GestureEventPanStop")) {
				d.dispatchEvent(new GestureEventPanStop());
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) { return false; }

	@Override
	public boolean tap(float x, float y, int count, int button) { return false; }

	@Override
	public boolean longPress(float x, float y) { return false; }

	@Override
	public boolean fling(float velocityX, float velocityY, int button) { return false; }

	@Override
	public boolean zoom(float initialDistance, float distance) { return false; }

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) { return false; }

	@Override
	public void pinchStop() {}
}
