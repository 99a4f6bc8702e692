package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventDispatcher;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IEventDispatcher;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A scene2d Group with DisplayObject's events. Its size is the extent, from its origin, of the
 * children that count (mIsCountRec), shown or hidden, so it is hit where its children are; its colour
 * tints its DisplayObject children (getMulColor) and a mask clips them.
 */
public class DisplayObjectContainer extends Group implements IEventDispatcher, DisplayObjectBase {

	/** false: this container keeps the size it is given and does not count in its parent's. */
	protected Boolean mIsCountRec = true;
	private float _mMinWidth, _mMinHeight;
	private Rectangle _mMask;
	private final Color _mMulColor = new Color();
	private final EventDispatcher _mEventDispatcher = new EventDispatcher(this);

	public DisplayObjectContainer() {
	}

	/** @return this container's colour times its container ancestors' (DisplayObject.draw uses the RGB) */
	Color getMulColor() {
		_mMulColor.set(getColor());
		Group parent = getParent();
		if (parent instanceof DisplayObjectContainer) {
			_mMulColor.mul(((DisplayObjectContainer) parent).getMulColor());
		}
		return _mMulColor;
	}

	/** Sets the size from the children; a size set by setMinSize is the least it gets. */
	public void updateRectangle() {
		if (!mIsCountRec) {
			return;
		}
		float w = _mMinWidth, h = _mMinHeight;
		for (Actor child : getChildren()) {
			if (!counts(child)) {
				continue;
			}
			w = Math.max(w, child.getX() + child.getWidth() * child.getScaleX());
			h = Math.max(h, child.getY() + child.getHeight() * child.getScaleY());
		}
		setSize(w, h);
	}

	private static boolean counts(Actor child) {
		if (child instanceof DisplayObject) {
			return ((DisplayObject) child).mIsCountRec;
		}
		if (child instanceof DisplayObjectContainer) {
			return ((DisplayObjectContainer) child).mIsCountRec;
		}
		return true;
	}

	protected void setMinSize(float width, float height) {
		_mMinWidth = width;
		_mMinHeight = height;
	}

	@Override
	public float getWidth() {
		updateRectangle();
		return super.getWidth();
	}

	@Override
	public float getHeight() {
		updateRectangle();
		return super.getHeight();
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		updateRectangle();
		return super.hit(x, y, touchable);
	}

	/** Clips the children to the rectangle (own coordinates); a non-positive width or height removes the mask. */
	public void setMask(int x, int y, int width, int height) {
		if (width > 0 && height > 0) {
			if (_mMask == null) _mMask = new Rectangle();
			_mMask.set(x, y, width, height);
		} else {
			_mMask = null;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		boolean hasMask = false;
		if (_mMask != null) {
			batch.flush();
			hasMask = clipBegin(_mMask.x + getX(), _mMask.y + getY(), _mMask.width, _mMask.height);
		}
		super.draw(batch, parentAlpha);
		if (hasMask) {
			batch.flush();
			clipEnd();
		}
	}

	/** Detaches the clip and hands it back to MovieClipManager; null is ignored. */
	public void delMc(MovieClip mc) {
		if (mc != null) {
			MovieClipManager.getInstance().delMc(mc);
		}
	}

	public void addEventListener(String type, IEventCallBack listener) {
		_mEventDispatcher.addEventListener(type, listener);
	}

	public Boolean hasEventListener(String type) {
		return _mEventDispatcher.hasEventListener(type);
	}

	public void removeEventListener(String type, IEventCallBack listener) {
		_mEventDispatcher.removeEventListener(type, listener);
	}

	public boolean dispatchEvent(Event e) {
		return _mEventDispatcher.dispatchEvent(e);
	}
}
