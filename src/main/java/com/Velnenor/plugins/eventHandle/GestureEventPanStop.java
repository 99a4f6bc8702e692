package com.Velnenor.plugins.eventHandle;

/**
 * "GestureEventPanStop": the finger that was panning left the screen.
 */
public class GestureEventPanStop extends Event {
	public GestureEventPanStop() {
		super("GestureEventPanStop");
	}
}
