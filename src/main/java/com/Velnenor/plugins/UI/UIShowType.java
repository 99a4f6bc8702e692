package com.Velnenor.plugins.UI;

/**
 * How a window appears: NONE at once, SCALE popping in from half size.
 */
public enum UIShowType {
	NONE, SCALE
}
