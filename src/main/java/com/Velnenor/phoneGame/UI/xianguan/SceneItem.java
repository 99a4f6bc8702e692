/*
 * Draws one scene tile: background, scene-number digits, star count, and then lock, grade, or
 * current marker chosen by comparing the id with GameValue.maxScene. updateShow rebuilds these
 * parts from the saved star and level values, and the constructor calls it once, so a new tile
 * starts out correct.
 */
package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.StarSprite;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class SceneItem extends DisplayObjectContainer {
	private Sprite_m _mbg;
	private Sprite_m _mpj;
	/**
	 * Created once but added only in updateShow, so lock state is set in one place.
	 */
	private Sprite_m _mLock;
	private StarSprite _mStar;
	private SeriesSprite _mSceneId;
	private MovieClip _mCurrSign;
	private int _mId;
	public SceneItem(int id){
		_mbg = Sprite_m.getSprite_m("xuang.png");
		this.addActor(_mbg);
		_mpj = Sprite_m.getSprite_m();
		_mpj.setPosition(76, 40);
		this.addActor(_mpj);
		_mLock = Sprite_m.getSprite_m("ui_lock.png");
		_mLock.setPosition(69, 35);
		_mStar = new StarSprite();
		_mStar.setPosition(40, -7);
		this.addActor(_mStar);
		_mSceneId = SeriesSprite.getObj();
		_mSceneId.setDisplay(GameUtils.getAssetUrl(2, id));
		// Centres the number digits in a 60-unit slot that starts at x = 77.
		_mSceneId.setPosition(77+ (60 - _mSceneId.getWidth())*0.5f, 123);
		this.addActor(_mSceneId);
		_mId = id;
		// Scale origin at the centre lets the press animation in SceneChangeWnd shrink the tile in
		// place.
		this.setOrigin(getWidth()/2,getHeight()/2);
		
		updateShow();
	}
	
	public int getSceneId(){
		return _mId;
	}
	
	public boolean isUnLock(){
		return getSceneId() <= GameValue.maxScene;
	}
	
	public void updateShow(){
		int star = GameValue.getSceneStar(getSceneId());
		
		int level = GameValue.getSceneLevel(getSceneId());
		
		_mStar.setStar(star);
		// The old marker goes back through delMc each refresh, so at most one marker is ever
		// present.
		if(_mCurrSign != null){
			delMc(_mCurrSign);
			_mCurrSign = null;
		}
		// The grade is removed first and re-added only for a cleared scene with level above 0, so
		// it never stays from an earlier state.
		_mpj.remove();
		// Below maxScene the scene is cleared and shows a grade for levels 1 to 4. Above it a lock
		// shows, and at maxScene the current marker without the lock; isUnLock counts equal as unlocked.
		if(getSceneId() < GameValue.maxScene){
			_mLock.remove();
			if(level > 0){
				String name = "";
				switch (level) {
				case 1:
					name = "flash/flashRes_C.png";
					break;
				case 2:
					name = "B.png";
					break;
				case 3:
					name = "A.png";
					break;
				case 4:
					name = "flash/flashRes_S.png";
					break;
				}
				_mpj.setTexture(name);
				if(_mpj.getParent() == null){
					this.addActor(_mpj);
				}
			}
		}else if(getSceneId() > GameValue.maxScene){
			this.addActor(_mLock);
		}else{
			_mLock.remove();
			_mCurrSign = MovieClipManager.getInstance().getMovieClip("xgCurrSign");
			_mCurrSign.setPosition(43, 130);
			this.addActor(_mCurrSign);
			_mCurrSign.setTouchable(Touchable.disabled);
		}
	}
}
