package com.Velnenor.plugins.UI;

/**
 * How UISprite.autoFix places a window on its layer: Center and CenterMiddle centre it in the
 * 540x960 layer, Custom leaves the position to the window.
 */
public enum UILayFixType {
	Center, CenterMiddle, Custom
}
