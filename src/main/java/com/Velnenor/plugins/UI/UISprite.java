package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A window on one UI layer (mParentLay). show() puts it on top of its layer, calls onShow, places
 * it by its UILayFixType (autoFix) and pops it in for UIShowType.SCALE; hide() takes it off and
 * calls onHide. Being shown is having a parent.
 */
public class UISprite extends DisplayObjectContainer {

	public Group mParentLay;
	private final UILayFixType _mFixType;
	private final UIShowType _mShowType;

	public UISprite(Group lay) {
		this(lay, UILayFixType.Custom, UIShowType.NONE);
	}

	public UISprite(Group lay, UILayFixType fixType) {
		this(lay, fixType, UIShowType.NONE);
	}

	public UISprite(Group lay, UILayFixType fixType, UIShowType showType) {
		mParentLay = lay;
		_mFixType = fixType;
		_mShowType = showType;
	}

	/** Showing a shown window brings it to the front and places it again. */
	public void show() {
		if (getParent() != null) {
			toFront();
			autoFix();
			return;
		}
		mParentLay.addActor(this);
		onShow();
		autoFix();
		if (_mShowType == UIShowType.SCALE) {
			setOrigin(getWidth() / 2, getHeight() / 2);
			setScale(0.5f);
			addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut));
		}
	}

	/** Hiding a window that is not shown does nothing. */
	public void hide() {
		if (getParent() != null) {
			remove();
			onHide();
		}
	}

	protected void onShow() {
	}

	protected void onHide() {
	}

	/** Center and CenterMiddle centre the window in the layer; Custom leaves it where it is. */
	protected void autoFix() {
		if (_mFixType != UILayFixType.Custom) {
			setPosition((UIManager.UILayWidth - getWidth()) / 2, (UIManager.UILayHeight - getHeight()) / 2);
		}
	}
}
