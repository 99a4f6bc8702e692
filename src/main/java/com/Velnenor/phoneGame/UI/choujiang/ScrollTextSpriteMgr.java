/*
 * Shows scrolling tip sprites and recycles them. Every public overload fills its missing arguments
 * and calls getScrollTextSprite1. That method reuses a free sprite or creates one, sets its
 * textures and optional number, centres it, starts its actions and adds it to the tip layer.
 * delecteScrollText cleans a sprite and moves it from the active list back to the free pool.
 */
package com.Velnenor.phoneGame.UI.choujiang;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.DisplayObjectContainer;

import java.util.ArrayList;

public class ScrollTextSpriteMgr extends DisplayObjectContainer {
	private static ScrollTextSpriteMgr _mInstance;
	/**
	 * Free sprites, reused from the end of the list.
	 */
	private ArrayList<ScrollTextSprite> _mArrScrollTextPool = new ArrayList<ScrollTextSprite>();
	/**
	 * Sprites currently showing.
	 */
	private ArrayList<ScrollTextSprite> _mArrScrollText = new ArrayList<ScrollTextSprite>();
	

	public static ScrollTextSpriteMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new ScrollTextSpriteMgr();
		}
		return _mInstance;
	}

	public ScrollTextSprite showScrollTextSprite(String parth1) {
		// Overloads without a number pass isShowNb false, numType 1 and num 0; missing texture
		// paths become empty strings.
		return getScrollTextSprite1(parth1, "", "", false, 1, 0);
	}
	
	public ScrollTextSprite showScrollTextSprite(String parth1,
			String parth2) {
		return getScrollTextSprite1(parth1, parth2, "", false, 1, 0);
	}

	public ScrollTextSprite showScrollTextSprite(String parth1,
			String parth2, String parth3) {
		return getScrollTextSprite1(parth1, parth2, parth3, false, 1, 0);
	}

	public ScrollTextSprite showScrollTextSprite(String parth1,
			int numType, int num) {
		return getScrollTextSprite1(parth1, "", "", true, numType, num);
	}

	public ScrollTextSprite showScrollTextSprite(String parth1,
			String parth2, int numType, int num) {
		return getScrollTextSprite1(parth1, parth2, "", true, numType, num);
	}

	public ScrollTextSprite showScrollTextSprite(String parth1,
			String parth2, String parth3, boolean isShowNb, int numType,
			int num) {
		return getScrollTextSprite1(parth1, parth2, parth3, isShowNb, numType, num);
	}

	/**
	 * Private, so getInstance is the only way to get the manager.
	 */
	private ScrollTextSpriteMgr() {
	}

	private ScrollTextSprite getScrollTextSprite1(String parth1,
			String parth2,String parth3,boolean isShowNb,int numType,int num) {
		ScrollTextSprite sprite;
		if (_mArrScrollTextPool.size() > 0) {
			sprite = _mArrScrollTextPool.remove(_mArrScrollTextPool.size() - 1);
		} else {
			sprite = new ScrollTextSprite();
		}
		sprite.setTexture(parth1, parth2, parth3, isShowNb, numType, num);
		_mArrScrollText.add(sprite);
		// Centres the sprite on x 270 at y 530; for example, a sprite 100 px wide is placed at x
		// 220.
		sprite.setPosition(270 - sprite.getWidth()/2, 530);
		sprite.addActions1();
		UIManager.getInstance().getTipLay().addActor(sprite);
		return sprite;
	}

	public void delecteScrollText(ScrollTextSprite sts) {
		// Null is ignored. The sprite is cleaned before it goes back to the pool, so a later reuse
		// starts empty.
		if (sts != null) {
			sts.objClean();
			_mArrScrollText.remove(sts);
			_mArrScrollTextPool.add(sts);
			ChouJiangWnd.getInstance().removeActor(sts);
		}
	}
	
}
