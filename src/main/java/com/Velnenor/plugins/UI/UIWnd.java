package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.DisplayObject;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A UISprite built from its layout assets/layout/NAME.json (null or "" for none):
 * {"w":540,"h":960,"children":[{"name":"btnBack","type":"Sprite_m","tex":"fanhui.png","x":20,"y":870}]}.
 * Children are made in list order (type Sprite_m by default, Button_m with "tex", MovieClip with
 * the looping clip "mc"), named, placed by their bottom-left; w/h is the window's least size.
 * A layout child named btnClose closes its window. A modal window has a UIWndBGMask under it while
 * shown.
 */
public class UIWnd extends UISprite {

	private UIWndBGMask _mMask;

	private IEventCallBack<TouchEvent> ICOnClose = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			hide();
		}
	};

	public UIWnd(Group lay, String layout) {
		this(lay, layout, UIShowType.NONE, UILayFixType.CenterMiddle, false);
	}

	public UIWnd(Group lay, String layout, boolean isModal) {
		this(lay, layout, UIShowType.NONE, UILayFixType.CenterMiddle, isModal);
	}

	public UIWnd(Group lay, String layout, UIShowType showType) {
		this(lay, layout, showType, UILayFixType.CenterMiddle, false);
	}

	public UIWnd(Group lay, String layout, UIShowType showType, UILayFixType fixType, boolean isModal) {
		super(lay, fixType, showType);
		if (isModal) {
			_mMask = new UIWndBGMask(this);
		}
		if (layout != null && !layout.isEmpty()) {
			loadLayout(layout);
		}
	}

	private void loadLayout(String layout) {
		JsonValue root = new JsonReader().parse(Gdx.files.internal("layout/" + layout + ".json"));
		setMinSize(root.getFloat("w", 0), root.getFloat("h", 0));
		JsonValue children = root.get("children");
		if (children == null) {
			return;
		}
		for (JsonValue c : children) {
			String type = c.getString("type", "Sprite_m");
			Actor child;
			if (type.equals("Button_m")) {
				child = new Button_m(c.getString("tex", ""));
			} else if (type.equals("MovieClip")) {
				child = MovieClipManager.getInstance().getMovieClip(c.getString("mc"));
			} else {
				child = Sprite_m.getSprite_m(c.getString("tex", ""));
			}
			child.setName(c.getString("name", ""));
			if (child.getName().equals("btnClose")) {
				((DisplayObject) child).addEventListener("TouchDown", ICOnClose);
			}
			child.setPosition(c.getFloat("x", 0), c.getFloat("y", 0));
			addActor(child);
		}
	}

	@Override
	public void show() {
		super.show();
		if (_mMask != null && getParent() != null) {
			_mMask.showUnder();
		}
	}

	@Override
	public void hide() {
		super.hide();
		if (_mMask != null) {
			_mMask.remove();
		}
	}

	/** @return the child (at any depth) of this name, null when there is none */
	public DisplayObject getChildByName(String name) {
		return findActor(name);
	}

	public void addChild(Actor actor) {
		addActor(actor);
	}

	public void addChildAt(Actor actor, int index) {
		addActorAt(index, actor);
	}

	/** null is ignored. */
	public void removeChild(Actor actor) {
		if (actor != null) {
			removeActor(actor);
		}
	}
}
