/*
 * One row of the upgrade panel for a single tech id. It shows the tech icon, up to three lit stars
 * for its level, the gold cost and gain of the next level, and the current value. setAndPlay loads
 * the level and slides the row in; after that, update runs a damped spring on x each call. The
 * upgrade button plays a press animation, then spends gold, saves the new level and has
 * KejiStrongWnd refresh every row.
 */
package com.Velnenor.phoneGame.UI.keji;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.data.KejiData;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

public class KejiSmallUI extends DisplayObjectContainer{
	private Sprite_m _mKejiIcon;
	private Sprite_m _mBg;
	private Sprite_m _mBtnUp;
	
	/**
	 * The left group shows the current total value; _mPlus, _mStoNum and _mPct on the right show
	 * what the next level adds.
	 */
	private Sprite_m _mPctLeft;
	private Sprite_m _mPlusLeft;
	private SeriesSprite _mStoNumLeft;
	
	private Sprite_m _mPlus;
	private SeriesSprite _mGoldNum;
	private SeriesSprite _mStoNum;
	private Sprite_m _mGoldIcon;
	
	private Sprite_m _mPct;
	
	private int _mId;
	/**
	 * Levels above this count as maxed, and only three stars exist.
	 */
	private int _mMaxLevel = 3;
	private KejiData _mKejiData;
	private boolean _mIsUp;
	
	private ArrayList<Sprite_m> _mArrXX;
	private ArrayList<Sprite_m> _mArrXXBg;
	
	public KejiSmallUI(int id){
		_mId = id;
		_mBg = Sprite_m.getSprite_m("ditu.png");
		_mKejiIcon = Sprite_m.getSprite_m();
		_mBtnUp = Sprite_m.getSprite_m("sj.png");
		_mPlus = Sprite_m.getSprite_m("plus.png");
		_mGoldIcon = Sprite_m.getSprite_m("jinb.png");
		_mPct = Sprite_m.getSprite_m("%.png");
		
		_mPctLeft = Sprite_m.getSprite_m("%.png");
		_mPlusLeft = Sprite_m.getSprite_m("plus.png");
		
		_mGoldNum = SeriesSprite.getObj();
		_mStoNum = SeriesSprite.getObj();
		_mStoNumLeft = SeriesSprite.getObj();
		
		this.addActor(_mBg);
		this.addActor(_mKejiIcon);
		this.addActor(_mBtnUp);
		this.addActor(_mPlus);
		this.addActor(_mPct);
		this.addActor(_mGoldIcon);
		
		this.addActor(_mPlusLeft);
		this.addActor(_mPctLeft);
		this.addActor(_mStoNumLeft);

		_mBg.setPosition(0, 0);
		_mKejiIcon.setPosition(40, 27);
		_mBtnUp.setPosition(415, 44);
		_mPlus.setPosition(255, 62);
		_mGoldIcon.setPosition(168, 12);
		_mPlus.setOrigin(_mPlus.getWidth()/2, _mPlus.getHeight()/2);
		_mPlus.setRotation(46);
		_mPlusLeft.setOrigin(_mPlusLeft.getWidth()/2, _mPlusLeft.getHeight()/2);
		_mPlusLeft.setRotation(46);
		_mPlusLeft.setPosition(43, 100);
		
		_mPctLeft.setScale(0.6f);
		_mPlusLeft.setScale(0.8f);
		_mPctLeft.setScale(0.8f);
		
		
		this.addActor(_mGoldNum);
		this.addActor(_mStoNum);
		
		_mGoldNum.setPosition(204, 20);
		// The gain number sits 5 px to the right of the plus sign, so the plus must be positioned
		// first.
		_mStoNum.setPosition(_mPlus.getX()+_mPlus.getWidth()+5, 60);
		
		initXX();
		init(id);
		_mBtnUp.addEventListener("TouchDown",ICOnTouchDown);
		
	}
	
	
	/**
	 * The icon texture is built from the id, e.g. id 2 gives "kjitubiao2.png".
	 */
	public void init(int id){
		/*kjitubiao1.png
		kjitubiao2.png
		kjitubiao3.png
		kjitubiao4.png*/
		_mKejiIcon.setTexture("kjitubiao"+id+".png");
	}
	
	private void initXX(){
		_mArrXXBg = new ArrayList<Sprite_m>();
		_mArrXX = new ArrayList<Sprite_m>();
		for(int i=0;i<3;i++){
			Sprite_m starBg=Sprite_m.getSprite_m("flash/flashRes_xxh.png");
			Sprite_m star=Sprite_m.getSprite_m("flash/flashRes_xx.png");
			_mArrXXBg.add(starBg);
			_mArrXX.add(star);
			// Star x is i*40+33, giving 33, 73 and 113; the lit star sits 3 px below its
			// background.
			starBg.setPosition(i*40+20+13, 9);
			star.setPosition(i*40+20+13, 12);
			addActor(starBg);addActor(star);
		}
	}
	
	/**
	 * Background stars stay visible, and a num of 3 or more lights all three.
	 */
	private void setXXLed(int num){//0就是亮0个
		for(int i=0;i<3;i++){
			if(i<num){
				_mArrXX.get(i).setVisible(true);
			}else{
				_mArrXX.get(i).setVisible(false);
			}
		}
	}
	
	public void setAndPlay(int lv){
		KejiData data=getKeJiData(lv);
		if(data!=null){
			updateData(lv);
			bSliding = true;
			// Rows slide to x=100 after 0.2 + id*0.1 s (id 1: 0.3 s, id 4: 0.6 s). bSliding keeps
			// the spring in update from fighting the slide.
			this.addAction(Actions.sequence(Actions.delay(0.2f+_mId * 0.1f),Actions.moveTo(100, getY(),0.35f), Actions.run(new Runnable(){
				@Override
				public void run() {
					bSliding = false;
				}
			})));
		}
	}
	
	private KejiData getKeJiData(int lv){
		// Level 0 maps to level 1 so an unlearned tech still finds data to display.
		if(lv==0){
			lv=1;
		}
		return KejiDataMgr.getInstance().getKejiDataBy(_mId, lv);
	}
	
	public void updateData(int lv){
		KejiData data=getKeJiData(lv);
		if(data!=null){
			this._mKejiData = data;
			setXXLed(lv);
			// A tech whose stored level has reached 3 keeps its own data and turns off upgrades.
			// Otherwise the row shows the next level: level 0 shows level 1's cost, level 2 shows
			// level 3's.
			if(lv!=0 && GameValue.getInstance().getKejiLevelById(_mKejiData.mId)>=_mMaxLevel){
				_mIsUp = false;
			}else{
				_mIsUp = true;
				_mKejiData = getKeJiData(lv+1);//显示向下一级进化
			}
			setNum();
		}
	}
	
	private boolean bSliding;
	private float spring = 0.30f,vx=0.0f,friction=0.75f,gravity=5.0f; 
	public void update(int dt){
		// The spring pulls toward x 0, but the constant +5 pushes back, so the row settles where
		// 0.3*dx = -5, at x ≈ 16.7. From x 100 at rest, the first step gives vx = (-30+5)*0.75 =
		// -18.75, so x becomes 81.25.
		if(bSliding==false){
			float dx = 0-getX();
			float ax = dx*spring;
			vx += ax;
			vx += gravity;
			vx *= friction;
			this.setX(getX()+vx);
		}
	}
	
	/**
	 * The labels are laid out again on each update because the numbers' widths change with their
	 * digits; each percent sign is placed 2 px after its number.
	 */
	public void setNum(){
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(4, _mKejiData.mGoldConsum));//金币
		_mStoNum.setDisplay(GameUtils.getAssetUrl(7, _mKejiData.mAddition)); //充能
		_mPct.setPosition(_mStoNum.getX()+_mStoNum.getWidth()+2, _mStoNum.getY());
		_mStoNumLeft.setDisplay(GameUtils.getAssetUrl(7, KejiDataMgr.getInstance().getKejiValue(_mKejiData.mId)));
		_mStoNumLeft.setPosition(_mPlusLeft.getX()+_mPlusLeft.getWidth()+2, _mPlusLeft.getY()-3);
		_mPctLeft.setPosition(_mStoNumLeft.getX()+_mStoNumLeft.getWidth()+2, _mStoNumLeft.getY()-3);
	}
	
	private void btnClick(){
		// Gold is checked first; if the player is short, the pay window opens with constant 2 and
		// nothing changes.
		if(GameValue.gold >= _mKejiData.mGoldConsum){
			if(_mKejiData.mLevel <=_mMaxLevel){
				//进化了
				GameValue.gold -= _mKejiData.mGoldConsum;
				KejiStrongWnd.getInstance().setGoldNum();
				// The data here is already the next level's, so saving its mLevel raises the tech
				// by one; refresh then rebuilds every row from the saved levels.
				GameValue.setKejiInfo(_mKejiData.mId, _mKejiData.mLevel); //保存科技等级
				KejiStrongWnd.getInstance().refresh();
			}else{
				_mIsUp = false;
			}
		}else{
			PayConstantWnd.getInstance().showByConstant(2);
		}
	}
	
	private IEventCallBack<TouchEvent> ICOnTouchDown=new IEventCallBack<TouchEvent>(){
		@Override
		public void onEventCallBack(TouchEvent event) {
			// Grey or maxed buttons ignore taps. The purchase runs only after the 0.2 s press
			// animation, so gold and the upgrade flag are checked then.
			if (!_mBtnUp.getColor().equals(Color.GRAY) && event.getListenerTarget()==_mBtnUp && _mIsUp) {
				_mBtnUp.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f,0.1f),
						Actions.scaleTo(1f, 1f,0.1f), Actions.run(new Runnable(){
					@Override
					public void run() {
						if(_mIsUp){
							btnClick();
						}
					}
				})));
			}
		}
	};
	
	/**
	 * Called when the window hides, to stop any slide that has not finished.
	 */
	public void clean(){
		this.clearActions();
	}
}
