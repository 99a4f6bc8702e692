package com.Velnenor.plugins.eventHandle;

import java.util.ArrayList;
import java.util.HashMap;

import com.Velnenor.plugins.UI.GestureMultiplexer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Keeps the listeners of one object by event type and calls them on dispatch. Registering
 * "TouchDown" or "touchUp" hooks a scene2d InputListener onto the target actor (and makes it
 * touchable); registering a gesture type makes GestureMultiplexer deliver pans to it.
 */
public class EventDispatcher {
	private static final float DRAG_DISTANCE = 20;

	private final Object _mTarget;
	private final HashMap<String, ArrayList<IEventCallBack>> _mListeners = new HashMap<String, ArrayList<IEventCallBack>>();
	private final Vector2 _mDownPos = new Vector2();
	private final Vector2 _mUpPos = new Vector2();

	/**
	 * A touch goes down on the actor or one of its children and bubbles up to here. touchUp is
	 * told only for a real release (not a cancelled touch) of an actor that a pan has not moved
	 * away, so a drag of a page strip does not click the item under the finger.
	 */
	private final InputListener _mTouchListener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			event.getListenerActor().localToStageCoordinates(_mDownPos.set(0, 0));
			dispatchEvent(new TouchEvent("TouchDown", x, y, event));
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if (event.getStageX() == Integer.MIN_VALUE) {
				return;
			}
			event.getListenerActor().localToStageCoordinates(_mUpPos.set(0, 0));
			if (_mUpPos.dst(_mDownPos) > DRAG_DISTANCE) {
				return;
			}
			dispatchEvent(new TouchEvent("touchUp", x, y, event));
		}
	};

	public EventDispatcher(Object target) {
		_mTarget = target;
	}

	public Object getTarget() { return _mTarget; }

	/** Adding the same listener twice for one type keeps one registration. */
	public void addEventListener(String type, IEventCallBack listener) {
		ArrayList<IEventCallBack> list = _mListeners.get(type);
		if (list == null) {
			list = new ArrayList<IEventCallBack>();
			_mListeners.put(type, list);
		}
		if (!list.contains(listener)) {
			list.add(listener);
		}
		if (type.equals("TouchDown") || type.equals("touchUp")) {
			Actor actor = (Actor) _mTarget;
			if (!actor.getListeners().contains(_mTouchListener, true)) {
				actor.addListener(_mTouchListener);
			}
			actor.setTouchable(Touchable.enabled);
		} else if (type.equals("GestureEventPan") || type.equals("GestureEventPanStop")) {
			GestureMultiplexer.getInstance().addDispatcher(this);
		}
	}

	public Boolean hasEventListener(String type) {
		ArrayList<IEventCallBack> list = _mListeners.get(type);
		return list != null && !list.isEmpty();
	}

	public void removeEventListener(String type, IEventCallBack listener) {
		ArrayList<IEventCallBack> list = _mListeners.get(type);
		if (list != null) {
			list.remove(listener);
		}
	}

	/**
	 * Calls every listener of the event's type with the target set to this dispatcher's object; a
	 * listener may add or remove listeners meanwhile.
	 *
	 * @return whether any listener was called
	 */
	@SuppressWarnings("unchecked")
	public boolean dispatchEvent(Event e) {
		ArrayList<IEventCallBack> list = _mListeners.get(e.getType());
		if (list == null || list.isEmpty()) {
			return false;
		}
		e.setTarget(_mTarget);
		for (IEventCallBack listener : new ArrayList<IEventCallBack>(list)) {
			listener.onEventCallBack(e);
		}
		return true;
	}

	/** Drops every listener and the touch and gesture hooks. */
	public void clean() {
		_mListeners.clear();
		if (_mTarget instanceof Actor) {
			((Actor) _mTarget).removeListener(_mTouchListener);
		}
		GestureMultiplexer.getInstance().removeDispatcher(this);
	}
}
