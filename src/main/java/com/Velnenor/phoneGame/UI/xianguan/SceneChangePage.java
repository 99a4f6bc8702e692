/*
 * Builds one page of up to eight scene tiles in two columns; each tile sends its touch-up to the
 * scene window's handler.
 */
package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class SceneChangePage extends DisplayObjectContainer {

	public static final int maxCount = 8;
	
	
	public SceneChangePage(int startSceneId) {
		// The id is raised past the page and lowered before the bound check, so skipped ids stay
		// aligned: start 9 gives tiles 16 down to 9.
		startSceneId += maxCount;
		for(int i = 7; i >= 0; i -- ){
			// i 0 and 1 map to row 2 (y 356) and i 6 and 7 to row -1 (y -178), so lower ids sit
			// higher.
			int row = i /2;
			row = 2 - row;
			int col = i%2;
			startSceneId -- ;
			if(startSceneId > GuanDataMgr.getInstance().getMaxSceneId()){
				continue;
			}
			SceneItem  item = new SceneItem(startSceneId);
			item.setPosition(col*252 + 39, row*178);
			item.setTouchable(Touchable.enabled);
			item.addEventListener("touchUp", SceneChangeWnd.getInstance().ICOnTouchUp);
			addActor(item);
		}
	}
	
	public void updateShow(){
		for(Actor ac : this.getChildren()){
			if(ac instanceof SceneItem){
				((SceneItem)ac).updateShow();
			}
		}
	}
}
