package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.DisplayObject;

/**
 * An invisible backdrop over the whole layer, put behind a modal window: it takes every touch
 * that misses the window.
 */
public class UIWndBGMask extends DisplayObject {
	private final UISprite _mOwner;

	public UIWndBGMask(UISprite owner) {
		_mOwner = owner;
		setSize(UIManager.UILayWidth, UIManager.UILayHeight);
	}

	/** Goes onto the owner's layer just under the owner. */
	void showUnder() {
		setSize(UIManager.UILayWidth, UIManager.UILayHeight);
		_mOwner.mParentLay.addActorBefore(_mOwner, this);
	}
}
