package com.Velnenor.plugins.eventHandle;

/**
 * "GestureEventPan": the finger's position in screen coordinates and its x movement since the last
 * pan in world units.
 */
public class GestureEventPan extends Event {
	private final float _mX;
	private final float _mY;
	private final float _mDeltaX;

	public GestureEventPan(float x, float y, float deltaX) {
		super("GestureEventPan");
		_mX = x;
		_mY = y;
		_mDeltaX = deltaX;
	}

	public float getX() { return _mX; }

	public float getY() { return _mY; }

	public float getDeltaX() { return _mDeltaX; }
}
