package com.Velnenor.plugins.UI;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The three UI layers that phoneGame adds to the stage in order (bg, top, tip, so tip draws
 * over top over bg), and the layer size in world units.
 */
public class UIManager {

	public static int UILayWidth = 540;
	public static int UILayHeight = 960;

	private static UIManager _mInstance;

	private final Group _mBgLay = new Group();
	private final Group _mTopLay = new Group();
	private final Group _mTipLay = new Group();

	public static UIManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new UIManager();
		}
		return _mInstance;
	}

	public Group getBgLay() { return _mBgLay; }

	public Group getTopLay() { return _mTopLay; }

	public Group getTipLay() { return _mTipLay; }
}
