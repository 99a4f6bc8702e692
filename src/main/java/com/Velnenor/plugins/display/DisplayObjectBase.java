package com.Velnenor.plugins.display;

/**
 * Marks the engine's display objects (DisplayObject, DisplayObjectContainer).
 */
public interface DisplayObjectBase {
}
