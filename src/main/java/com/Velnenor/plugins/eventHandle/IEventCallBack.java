package com.Velnenor.plugins.eventHandle;

/**
 * A listener of one kind of event (TouchEvent, GestureEventPan, a clip's Event, HttpConnectEvent).
 */
public interface IEventCallBack<T> {
	void onEventCallBack(T e);
}
