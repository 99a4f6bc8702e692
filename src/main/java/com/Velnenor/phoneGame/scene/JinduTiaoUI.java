package com.Velnenor.phoneGame.scene;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The fight's progress bar at the top of the scene: the share of the level's waves sent so far.
 */
public class JinduTiaoUI extends DisplayObjectContainer {

	private static JinduTiaoUI _mInstance;

	public static JinduTiaoUI getInstance() {
		if (_mInstance == null) {
			_mInstance = new JinduTiaoUI();
		}
		return _mInstance;
	}

	private Sprite_m _mBar;

	private JinduTiaoUI() {
		Sprite_m bg = Sprite_m.getSprite_m("jindutiaodi.png");
		_mBar = Sprite_m.getSprite_m("jindutiao.png");
		addActor(bg);
		addActor(_mBar);
		setPosition((UIManager.UILayWidth - bg.getWidth()) * 0.5f, UIManager.UILayHeight - 50);
	}

	public void show(Group parent) {
		setProgress(0);
		parent.addActor(this);
	}

	public void hide() {
		remove();
	}

	void setProgress(float progress) {
		_mBar.setScaleX(progress);
	}
}
