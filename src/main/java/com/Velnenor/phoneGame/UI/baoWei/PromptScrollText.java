/*
 * Pooled banner for scrolling prompts, made of an optional image and an optional number sprite.
 * setText fills it, and objClean detaches both children.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.IPool;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class PromptScrollText extends DisplayObjectContainer implements IPool{
	private SeriesSprite _mTextNum;
	private Sprite_m _mText1;
	
	public PromptScrollText(){
		setTouchable(Touchable.disabled);
	}
	
	public void setText(String path1, int type, int roleId){
		// An empty path skips the image, and the image sprite is created once and reused
		// afterwards.
		if(!path1.equals("")){
			if(_mText1 == null){
				_mText1 = Sprite_m.getSprite_m();
			}
			
			_mText1.setTexture(path1);
			addActor(_mText1);
		}
		if(roleId > 0){
			// A new number sprite from asset set 4, indexed by roleId, is made on each call with
			// roleId above 0.
			_mTextNum = SeriesSprite.getObj(GameUtils.getAssetUrl(4, roleId),0);
			addActor(_mTextNum);
		}
		
		if(_mTextNum != null){
			// Types 1 and 2 both put the number at x 55, and other types leave its position as it
			// was.
			if(type == 1){
				_mTextNum.setPosition(55, 0);
			}
			else if(type == 2){
				_mTextNum.setPosition(55, 0);
			}
		}
	}

	
	/**请空函数*/
	public void objClean() {
		if(_mText1 != null){
			_mText1.remove();
		}
		if(_mTextNum != null){
			_mTextNum.remove();
		}
	}

}
