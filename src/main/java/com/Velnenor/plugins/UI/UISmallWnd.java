package com.Velnenor.plugins.UI;

/**
 * A panel built from a layout (see UIWnd) that a window adds as a child, such as the pay windows
 * inside PayConstantWnd; it is never shown on a layer by itself.
 */
public class UISmallWnd extends UIWnd {
	public UISmallWnd(String layout) {
		super(null, layout);
	}
}
