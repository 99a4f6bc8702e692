/*
 * Runs the scene-select screen as a singleton window whose pages of scene tiles slide sideways
 * inside one content container. Pages are built lazily per index, kept in a map, and detached when
 * off screen; the arrow buttons and pan gestures both change the current page index and animate
 * the container to it. A counter of running slide animations blocks pan input until each slide
 * ends, and its final callback prunes the off-screen pages. Tapping a tile either starts the scene
 * or, for locked ones, may open a payment prompt; gold and the difficulty selector are shown
 * alongside.
 */
package com.Velnenor.phoneGame.UI.xianguan;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.AutioOptionUI;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.gameState.FortChangeState;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.eventHandle.GestureEventPan;
import com.Velnenor.plugins.eventHandle.GestureEventPanStop;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;

public class SceneChangeWnd extends UIWnd {

	private static SceneChangeWnd _mInstance;
	
	public static SceneChangeWnd getInstance(){
		if(_mInstance == null){
			_mInstance = new SceneChangeWnd();
		}
		return _mInstance;
	}
	
	@Override
	protected void onShow() {
		// Pan listeners are attached on each show and dropped in onHide and before leaving via the
		// back button, so gestures only move pages while the window is up.
		this.addEventListener("GestureEventPan", ICOnPan);
		this.addEventListener("GestureEventPanStop", ICOnPanStop);
		this.addActor(AutioOptionUI.getInstance());
		// Places the audio options 67 units in from the right and top edges.
		AutioOptionUI.getInstance().setPosition(UIManager.UILayWidth - 67, UIManager.UILayHeight - 67);
	}

	@Override
	protected void onHide() {
		removeGestureEvent();
	}

	private void removeGestureEvent(){
		this.removeEventListener("GestureEventPan", ICOnPan);
		this.removeEventListener("GestureEventPanStop", ICOnPanStop);
	}
	
	@Override
	public void show() {
		super.show();
		// initSceneItems does nothing after its first run, so a later show only refreshes the
		// existing tiles and gold.
		initSceneItems();
		updateItemShow();
		updateGoldNum();
	}

	public void refresh() {
		initSceneItems();
		updateItemShow();
		updateGoldNum();
	}
	
	private Vector2 _mPoint = new Vector2();
	
	/**
	 * Handles TouchDown for both arrows and the back button; each arrow step adds one to the
	 * animation count, which the slide's end callback removes again.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent e) {
			if(e.getListenerTarget() == _mBtnLeft && _mCurrPageIndex > 0){
				_mClickCount ++;
				_mCurrPageIndex --;
				// The new current page is attached before the slide starts, so it is visible while
				// the container moves.
				updatePage(_mCurrPageIndex);
				updatePageButtonShow();
				_mSceneContent.addAction(Actions.sequence(Actions.moveTo(getCurrPageX(),_mSceneContent.getY() ,0.5f),Actions.run(new Runnable() {
					
					@Override
					public void run() {
						updateShow();
					}
				})));
			}else if(e.getListenerTarget() == _mBtnRight && _mCurrPageIndex < _mMaxPageCount){
				_mClickCount ++ ;
				_mCurrPageIndex ++;
				updatePage(_mCurrPageIndex);
				updatePageButtonShow();
				_mSceneContent.addAction(Actions.sequence(Actions.moveTo(getCurrPageX(),_mSceneContent.getY() ,0.5f),Actions.run(new Runnable() {
					
					@Override
					public void run() {
						updateShow();
					}
				})));
			}else if(e.getListenerTargetName().equals("btnBack")){
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				// Gesture listeners go before loading starts, so a pan cannot move pages during
				// the switch.
				removeGestureEvent();
				LoadingWnd.getInstance().show(ProloadState.getInstance());
			}
		}
	};
	
	private IEventCallBack<GestureEventPan> ICOnPan = new IEventCallBack<GestureEventPan>() {
		
		@Override
		public void onEventCallBack(GestureEventPan e) {
			// Returns at once when the window is not on stage, because the listener may still be
			// registered then.
			if(getParent() == null){
				return ;
			}
			// While a slide animation runs, the drag is ignored so it cannot fight the moveTo
			// action.
			if(_mClickCount > 0){
				return ;
			}
			float xx = _mSceneContent.getX() + e.getDeltaX();
			// Only within the open range between the first and last page positions does the drag
			// pre-attach the neighbour it is moving toward; updatePage ignores indices out of
			// range.
			if(xx < 0 && xx > getMaxPageX()){
				if(xx < getCurrPageX()){
					updatePage(_mCurrPageIndex + 1);
				}else if(xx > getCurrPageX()){
					updatePage(_mCurrPageIndex - 1);
				}
			}
			// The container follows the finger even past the ends; PanStop snaps it back.
			_mSceneContent.setX(xx);
		}
	};

	private IEventCallBack<GestureEventPanStop> ICOnPanStop = new IEventCallBack<GestureEventPanStop>() {
		
		@Override
		public void onEventCallBack(GestureEventPanStop e) {
			if(getParent() == null){
				return ;
			}
			if(_mClickCount > 0){
				return ;
			}
			float xx = _mSceneContent.getX();
			// A drag must pass 50 units beyond the current page position to turn the page. On page
			// 1 the position is -W, so below -W-50 it goes to page 2 if that exists. Otherwise the
			// same page is kept and the container slides back.
			int cx = 50;
			if(xx < getCurrPageX() - cx && _mCurrPageIndex < _mMaxPageCount - 1){
				_mCurrPageIndex ++ ;
			}else if(xx > getCurrPageX() + cx&& _mCurrPageIndex > 0){
				_mCurrPageIndex -- ;
			}
			//翻页
			_mClickCount ++;
			updatePageButtonShow();
			_mSceneContent.addAction(Actions.sequence(Actions.moveTo(getCurrPageX(),_mSceneContent.getY() ,0.4f),Actions.run(new Runnable() {
				
				@Override
				public void run() {
					updateShow();
				}
			})));
		}
	};
	
	/**
	 * Public so SceneChangePage can attach it to every tile; the target is always a SceneItem.
	 */
	public IEventCallBack<TouchEvent> ICOnTouchUp = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(TouchEvent e) {
			onClickScene((SceneItem)e.getListenerTarget());
		}
	};
	
	private MovieClip _mBtnLeft;
	private MovieClip _mBtnRight;
	
	
	/**
	 * Holds all pages; its x is the negative of the current page's offset.
	 */
	private DisplayObjectContainer _mSceneContent = new DisplayObjectContainer(){};
	
	private ScenePagePoint _mSceneP;
	
	private HashMap<Integer,SceneChangePage> _mPages;
	
	private int _mCurrPageIndex; //当前的页面
	private int _mMaxPageCount; //最大页面
	private int _mClickCount; //正在进行的翻页动画数
	
	private SeriesSprite _mGoldNum;
	
	private SceneStarIcon _mStarIcon;
	
	/**
	 * The window shows no content until show runs initSceneItems.
	 */
	private SceneChangeWnd() {
		super(UIManager.getInstance().getBgLay(), "xuanguanWnd",UIShowType.NONE,UILayFixType.Custom,false);
		_mSceneContent.setY(356);
		// Inserted at child index 1 so it draws above the first child and below the buttons and
		// labels added later.
		this.addActorAt(1, _mSceneContent);
		_mBtnLeft = MovieClipManager.getInstance().getMovieClip("xgLeftBtn");
		_mBtnLeft.setPosition(0, 518);
		_mBtnLeft.setTouchable(Touchable.enabled);
		_mBtnLeft.setOrigin(_mBtnLeft.getWidth()/2, _mBtnLeft.getY()/2);
		_mBtnRight = MovieClipManager.getInstance().getMovieClip("xgRightBtn");
		_mBtnRight.setPosition(UIManager.UILayWidth - 70, 518);
		_mBtnRight.setTouchable(Touchable.enabled);
		_mBtnRight.setOrigin(_mBtnRight.getWidth()/2,_mBtnRight.getY()/2);
		
		// Making Bitmap1 ignore touches keeps it from taking taps aimed at what lies beneath.
		this.findActor("Bitmap1").setTouchable(Touchable.disabled);
		
		_mGoldNum = SeriesSprite.getObj();
		_mGoldNum.setPosition(239,911);
		this.addActor(_mGoldNum);
		
		_mStarIcon = new SceneStarIcon();
		_mStarIcon.setPosition(46, 8);
		this.addActor(_mStarIcon);
		
		_mBtnRight.addEventListener("TouchDown", ICOnTouchDown);
		_mBtnLeft.addEventListener("TouchDown", ICOnTouchDown);
		this.getChildByName("btnBack").addEventListener("TouchDown", ICOnTouchDown);
	}

	private void initSceneItems(){
		if(_mPages != null){
			return ;
		}
		// Page count rounds up: 20 scenes at 8 per page give ceil(2.5) = 3 pages.
		_mMaxPageCount = (int)Math.ceil(GuanDataMgr.getInstance().getMaxSceneId() * 1.f / SceneChangePage.maxCount);
		// With maxScene 9, (9-1)/8 = 1, so the second page opens first; scene 8 still gives page
		// 0.
		_mCurrPageIndex = (GameValue.maxScene - 1)/SceneChangePage.maxCount; //需要打开当前页
		_mPages = new HashMap<Integer, SceneChangePage>();
		_mSceneP = new ScenePagePoint(_mMaxPageCount);
		_mSceneP.setPosition((UIManager.UILayWidth - _mSceneP.getWidth()) * 0.5f, 130);
		this.addActor(_mSceneP);
		updatePage(_mCurrPageIndex);
		_mSceneContent.setX(getCurrPageX());
		updatePageButtonShow();
	}
	
	public void updateGoldNum(){
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold));
		// Centres the gold digits on x = 290 and puts the gold icon 5 units to their left, 10
		// units lower.
		_mGoldNum.setPosition(290-_mGoldNum.getWidth() / 2, 910);
		Actor goldIcon = this.findActor("iconGold");
		goldIcon.setPosition( _mGoldNum.getX() - goldIcon.getWidth() - 5,_mGoldNum.getY() - 10);
	}
	
	private void updateShow(){
		// Each slide ends here. Only when no slide is left running are all pages but the current
		// one detached; they stay in the map for reuse.
		_mClickCount --;
		if(_mClickCount <= 0){
			for(int index : _mPages.keySet()){
				if(index != _mCurrPageIndex){
					_mPages.get(index).remove();
				}
			}
		}
	}
	
	private void updateItemShow(){
		for(Actor ac : _mSceneContent.getChildren()){
			if(ac instanceof SceneChangePage){
				((SceneChangePage)ac).updateShow();
			}
		}
		_mStarIcon.setLevelOpen(GameValue.maxScene > 1);
	}
	
	private float getCurrPageX(){
		// Page i sits at x = W*i inside the container, so x = -W*i brings it to 0; page 2 gives
		// -2W.
		return UIManager.UILayWidth * _mCurrPageIndex * -1;
	}
	
	private float getMaxPageX(){
		return UIManager.UILayWidth * (_mMaxPageCount - 1) * -1;
	}
	
	/**
	 * Keeps the page dots in step and hides the right arrow on the last page and the left on the
	 * first. Arrows are re-added only when detached, so no duplicate children.
	 */
	private void updatePageButtonShow(){
		_mSceneP.updatePage(_mCurrPageIndex);
		if(_mCurrPageIndex == _mMaxPageCount -1){
			_mBtnRight.remove();
		}else{
			if(_mBtnRight.getParent() == null){
				this.addActor(_mBtnRight);
			}
		}
		if(_mCurrPageIndex == 0){
			_mBtnLeft.remove();
		}else{
			if(_mBtnLeft.getParent() == null){
				this.addActor(_mBtnLeft);
			}
		}
	}
	
	private void updatePage(int pageIndex){
		// Out-of-range indices return quietly, which lets the pan handler pass current±1 without
		// checks.
		if(pageIndex < 0 || pageIndex >= _mMaxPageCount){
			return ;
		}
		SceneChangePage page;
		if(_mPages.containsKey(pageIndex)){
			page = _mPages.get(pageIndex);
			// A reused page is refreshed only when it was detached, since stars and locks may have
			// changed while it was off stage.
			if(page.getParent() ==null){
				_mSceneContent.addActor(page);
				page.updateShow();
			}
		}else{
			// Pages hold 8 scenes from 1: index 2 starts at scene 17.
			int startSceneID = pageIndex * SceneChangePage.maxCount  +1;
			page = new SceneChangePage(startSceneID);
			page.setX(UIManager.UILayWidth * pageIndex);
			_mSceneContent.addActor(page);
			_mPages.put(pageIndex, page);
		}
		page.setTouchable(Touchable.enabled);
	}
	
	private void onClickScene(final SceneItem item){
		// The tile shrinks to 0.8 and back in 0.2 s before the action runs.
		item.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),Actions.scaleTo(1, 1, 0.1f),Actions.run(new Runnable() {
			
			@Override
			public void run() {
				if(!item.isUnLock()){
					//未解锁的关卡提示付费
					if(GameValue.maxScene > 1 && item.getSceneId() > 2){
						PayConstantWnd.getInstance().showByConstant(14);
					}
				}else{
					// The chosen scene is stored before loading starts, so the next state can read
					// it.
					GuanDataMgr.getInstance().setCurrSceneId(item.getSceneId());
					LoadingWnd.getInstance().show(FortChangeState.getInstance());
				}
			}
		})));
	}
	
}
