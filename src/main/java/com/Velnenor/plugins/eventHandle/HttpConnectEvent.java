package com.Velnenor.plugins.eventHandle;

/**
 * Told to an HTTP task's callback when the task is done; getHttpTarget() is the HttpTask.
 */
public class HttpConnectEvent extends Event {
	private final Object _mHttpTarget;

	public HttpConnectEvent(Object httpTarget) {
		super("HttpConnectEvent");
		_mHttpTarget = httpTarget;
	}

	public Object getHttpTarget() { return _mHttpTarget; }
}
