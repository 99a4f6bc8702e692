/*
 * Shows a short-lived tip image centred on the tip layer. show(name) puts the texture on the top
 * sprite, stacks three sprites at fixed heights and makes the tip visible. It then waits one
 * second, fades out over one second and hides itself.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class PromptUI extends UISprite {

	private static PromptUI _mInstance;
	private DisplayObjectContainer _mShowTips = new DisplayObjectContainer();
	private Sprite_m _mAward_1;
	private Sprite_m _mAward_2;
	private Sprite_m _mAward_3;
	
	public static PromptUI getInstance() {
		if (_mInstance == null) {
			_mInstance = new PromptUI();
		}
		return _mInstance;
	}

	private PromptUI() {
		super(UIManager.getInstance().getTipLay(),UILayFixType.CenterMiddle);
		addActor(_mShowTips);
		_mAward_1 = Sprite_m.getSprite_m();
		_mAward_2 = Sprite_m.getSprite_m();
		_mAward_3 = Sprite_m.getSprite_m();
		_mShowTips.addActor(_mAward_1);
		_mShowTips.addActor(_mAward_2);
		_mShowTips.addActor(_mAward_3);
	}

	@Override
	protected void autoFix() {
		// After the base layout runs, x is forced to 141 so the tip keeps a fixed left edge.
		super.autoFix();
		setX(141);
	}
	
	public void show(String name){
		// Clearing pending actions and resetting alpha first means a repeat call during the fade
		// restarts the full delay instead of hiding early.
		clearActions();
		addAction(Actions.alpha(1));
		_mAward_1.setTexture(name);
		// The sprite is centred in the container. For example, a container width of 200 and a
		// sprite width of 120 give x = 40, and the three sprites sit at y = 135, 70 and 0.
		_mAward_1.setPosition((_mShowTips.getWidth() - _mAward_1.getWidth()) / 2, 135);
		_mAward_2.setPosition((_mShowTips.getWidth() - _mAward_2.getWidth()) / 2, 70);
		_mAward_3.setPosition((_mShowTips.getWidth() - _mAward_3.getWidth()) / 2, 0);
		show();
		addAction(Actions.sequence(Actions.delay(1), Actions.fadeOut(1),Actions.run(new Runnable() {
			
			@Override
			public void run() {
				hide();
			}
		})));
	}
}
