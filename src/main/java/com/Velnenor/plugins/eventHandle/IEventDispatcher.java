package com.Velnenor.plugins.eventHandle;

/**
 * An object that listeners can register on by event type; DisplayObject and DisplayObjectContainer
 * are the ones in the game.
 */
public interface IEventDispatcher {
	void addEventListener(String type, IEventCallBack listener);

	Boolean hasEventListener(String type);

	void removeEventListener(String type, IEventCallBack listener);

	boolean dispatchEvent(Event e);
}
