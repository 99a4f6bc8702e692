package com.Velnenor.plugins.eventHandle;

/**
 * An event: its type (a literal such as "MC_Played", compared with ==), optional data (a clip's
 * frame label) and the object that dispatched it, set by EventDispatcher.
 */
public class Event {
	private final String _mType;
	private final Object _mData;
	private Object _mTarget;

	public Event(String type) {
		this(type, null);
	}

	public Event(String type, Object data) {
		_mType = type;
		_mData = data;
	}

	public String getType() { return _mType; }

	public Object getData() { return _mData; }

	/** @return the object whose dispatcher sent this event (the clip, the touched actor) */
	public Object getTarget() { return _mTarget; }

	void setTarget(Object target) { _mTarget = target; }
}
