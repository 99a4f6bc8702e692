package com.Velnenor.plugins.eventHandle;

import com.Velnenor.plugins.UI.GestureMultiplexer;
import com.badlogic.gdx.input.GestureDetector;

/**
 * The game's gesture detector, first in the input chain; it reports pans to GestureMultiplexer,
 * which never consumes them, so the Stage still gets every touch.
 */
public class GestrueDetector_Ext extends GestureDetector {
	public GestrueDetector_Ext(GestureMultiplexer listener) {
		super(listener);
	}
}
