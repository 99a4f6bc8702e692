/*
 * One prize cell in the draw window, made of an icon, a plus sign and a count, plus an animation
 * that replaces the icon for id 102 under draw type 1. setData refills the cell from an
 * AwardInfoData. Touching a cell whose id is 101 while ChouJiangWnd reports no draw running opens
 * the pay window with constant 6.
 */
package com.Velnenor.phoneGame.UI.choujiang;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.AwardInfoData;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

/**
 * 奖励子项
 */
public class AwardItem extends DisplayObjectContainer{
	public AwardItem(){
		// _mAwardIcon is assigned by its field initializer, which runs before the constructor
		// body, so it is non-null here.
		_mAwardIcon.setPosition(0, 0);
		addActor(_mAwardIcon);
		
		_mNumSprite = SeriesSprite.getObj();
		addActor(_mNumSprite);
		
		_mPlus = Sprite_m.getSprite_m("plus.png");
		addActor(_mPlus);
		
		addEventListener("TouchDown", ICOnTouchDown);
	}
	
	public void setData(AwardInfoData data){
		if(data != null){
			_mCurrData = data;
			
			_mAwardIcon.setX(0);
			// With cjjijia.png the icon keeps whatever texture it already had.
			if(!data.mTextture.equals("cjjijia.png")){//如果是寄甲图标    就不要改技能的图片了
				_mAwardIcon.setTexture(data.mTextture);//数据本身奖励的技能图标
			}
			
			_mNumSprite.setDisplay(GameUtils.getAssetUrl(7, data.mCount), 0);
			_mNumSprite.setVisible(true);
			_mPlus.setVisible(true);
			
			// Counts of 1 or less hide both the plus sign and the number.
			if(data.mCount <= 1){
				_mPlus.setVisible(false);
				_mNumSprite.setVisible(false);
			}
			
			if(data.mId == 102 && AwardChouMgr.getInstance().mType == 1){//寄甲
				_mAwardIcon.setVisible(false);
				// The old animation is removed first, so repeated setData calls don't stack
				// animations.
				removeMc();
				_mJiJia5Mc = MovieClipManager.getInstance().getMovieClip("mcAwardJiJia5");
				_mJiJia5Mc.setPosition(-70, 88);
				// When the icon has a texture path the animation goes to (-30, 132); otherwise it
				// stays at (-70, 88).
				if(_mAwardIcon.getTextureFilePath() != null && !_mAwardIcon.getTextureFilePath().equals("")){
					_mJiJia5Mc.setPosition(-30, 132);
				}
					
				addActor(_mJiJia5Mc);
			}
			else{
				_mAwardIcon.setVisible(true);
				removeMc();
			}
			
			// The number is centred on the cell width and shifted 5 right, and the plus sign sits
			// directly to its left.
			_mNumSprite.setPosition(((getWidth() - _mNumSprite.getWidth()) / 2 + 5), -1);
			_mPlus.setPosition(_mNumSprite.getX() - _mPlus.getWidth(), 1);
		}
	}
	
	/**删除动画*/
	public void removeMc(){
		if(_mJiJia5Mc != null){
			delMc(_mJiJia5Mc);
			_mJiJia5Mc = null;
		}
	}
	
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		
	
		public void onEventCallBack(TouchEvent e) {
			if(!ChouJiangWnd.isStartDraw && _mCurrData.mId == 101){
				PayConstantWnd.getInstance().showByConstant(6);
			}
		}
	};
	/**当前对应奖励数据*/
	private AwardInfoData _mCurrData;
	/**图标*/
	private Sprite_m _mAwardIcon = Sprite_m.getSprite_m();
	/**个数显示*/
	private SeriesSprite _mNumSprite;
	/**加*/
	private Sprite_m _mPlus;
	/**寄甲五次的动画*/
	private MovieClip _mJiJia5Mc;
}
