/*
 * Queues prompt banners and scrolls them one at a time across the tip layer. The showPrompt
 * overloads default type and roleId to 0, take a banner from the pool or create one, and enqueue
 * it. playPrompt starts the next banner only when none is moving, and removeText runs when a move
 * ends, returns the banner to the pool and starts the next one.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

public class PromptScrollTextMgr {
	private static PromptScrollTextMgr _mInstance;
	/**
	 * Null means nothing is scrolling, which lets playPrompt start the next queued banner.
	 */
	private PromptScrollText mCurrText;//正在移动的文字
	private ArrayList<PromptScrollText> _mTextArr = new ArrayList<PromptScrollText>();
	
	public static PromptScrollTextMgr getInstance(){
		if(_mInstance == null){
			_mInstance = new PromptScrollTextMgr();
		}
		return _mInstance;
	}
	
	private PromptScrollTextMgr(){
		
	}
	
	public void showPrompt(String path){
		showPrompt(path, 0);
	}
	
	public void showPrompt(String path, int type){
		showPrompt(path, type, 0);
	}
	
	public void showPrompt(String path, int type, int roleId){
		PromptScrollText text = ObjPool.getInstance().getObjFromPool(PromptScrollText.class);
		if(text == null){
			text = new PromptScrollText();
		}

		text.setText(path, type, roleId);
		_mTextArr.add(text);
		playPrompt();
	}
	
	private void playPrompt(){
		if(_mTextArr.size() > 0 && mCurrText == null){
			mCurrText = _mTextArr.remove(0);
			// Each banner starts at the right edge of the layer, 170 units below its top.
			mCurrText.setPosition(UIManager.UILayWidth , UIManager.UILayHeight - 170);
			
			UIManager.getInstance().getTipLay().addActor(mCurrText);
			
			// Moves left over 15 seconds until its right edge is 20 units past the left side, so
			// it fully leaves view, then removeText runs.
			mCurrText.addAction(Actions.sequence(Actions.moveTo(-20 - mCurrText.getWidth(), mCurrText.getY(), 15),
					Actions.run(new Runnable() {
				
				public void run() {
					removeText();
				}
			})));
		}
	}
	
	private void removeText(){
		if(mCurrText != null){
			mCurrText.remove();
			ObjPool.getInstance().addPool(mCurrText);
			mCurrText = null;
			// Chains the next queued banner, so queued prompts play back to back.
			playPrompt();
		}
	}
}
