/*
 * Singleton upgrade window on the background layer that holds four KejiSmallUI rows for tech ids 1
 * to 4 and a gold label. Each show parks the rows off-screen and starts their slide-ins at the
 * stored levels. After that, update steps each row's spring for up to 1000 calls. Rows call
 * setGoldNum and refresh after a purchase, so the label and all rows track GameValue. The two
 * named buttons share one touch callback that dispatches by name.
 */
package com.Velnenor.phoneGame.UI.keji;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

import java.util.ArrayList;

/**
 * 科技
 * */
public class KejiStrongWnd extends UIWnd {
	private static KejiStrongWnd _mInstance;
	public static KejiStrongWnd getInstance(){
		if(_mInstance==null){
			_mInstance=new KejiStrongWnd();
		}
		return _mInstance;
	}
	
	
	public KejiStrongWnd(){
		super(UIManager.getInstance().getBgLay(),"kejiWnd",UIShowType.NONE,UILayFixType.Custom,false);
		
		// The row at list index i is tech id i+1, and onShow, refresh and upAllMax rely on this.
		for (int i = 1; i <= 4; i++) {
			KejiSmallUI smallui = new KejiSmallUI(i);
			this.addActor(smallui);
			_mListUI.add(smallui);
		}
		
		_mGoldNum = SeriesSprite.getObj();
		this.addActor(_mGoldNum);
		_mGoldIcon = Sprite_m.getSprite_m("dajinbi.png");
		this.addActor(_mGoldIcon);
		this.getChildByName("btnUp").addEventListener("TouchDown", ICOnTouchDown);
		this.getChildByName("btnBack").addEventListener("TouchDown", ICOnTouchDown);
	}
	private SeriesSprite _mGoldNum;
	private Sprite_m _mGoldIcon;
	private int count=0;
	/**
	 * Field initialisers run before the constructor body, so this list exists when the constructor
	 * fills it.
	 */
	private ArrayList<KejiSmallUI> _mListUI=new ArrayList<KejiSmallUI>();
	
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>(){
		@Override
		public void onEventCallBack(TouchEvent event) {
			if(event.getListenerTargetName().equals("btnUp")){
				PayConstantWnd.getInstance().showByConstant(15);
			}else if(event.getListenerTargetName().equals("btnBack")){
				AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
				// Preferences are saved before the loading screen switches state, so purchases
				// made here persist.
				GameValue.getInstance().savePreferencesData();
				LoadingWnd.getInstance().show(ProloadState.getInstance());
			}
		}
	};
	
	@Override
	protected void onShow() {
		this.count=0;
		for(int i=0;i<_mListUI.size();i++){
			KejiSmallUI smallui = _mListUI.get(i);
			// Rows start at x -600 with y 735, 565, 395 and 225, then slide to x 100.
			smallui.setPosition(-600, -i*170+735);
			smallui.setAndPlay(GameValue.getInstance().getKejiLevelById(i+1));
		}
		setGoldNum();
	}

	@Override
	protected void onHide() {
		for(int i=0;i<_mListUI.size();i++){
			_mListUI.get(i).clean();
		}
	}
	
	public void setGoldNum(){
		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold));
		// The gold number is centred on x 290, with the icon 5 px to its left and 10 px lower.
		_mGoldNum.setPosition(290-_mGoldNum.getWidth()/2, 910);
		_mGoldIcon.setPosition(_mGoldNum.getX()-_mGoldIcon.getWidth()-5, _mGoldNum.getY()-10);
	}
	
	public void refresh(){
		setGoldNum();
		for(int i=0;i<_mListUI.size();i++){
			_mListUI.get(i).updateData(GameValue.getInstance().getKejiLevelById(i+1));
		}
	}
	
	public void update(int dt){
		// count is reset in onShow, so the springs run for 1000 calls after each show; each call
		// is one fixed step whatever dt is.
		if (count < 1000) {
			count++;
			for(int i=0;i<_mListUI.size();i++){
				_mListUI.get(i).update(dt);
			}
		}
	}
	
	
	/**
	 * Sets ids 1 to 4 to level 3, the rows' maximum, so every row shows as maxed after the
	 * refresh.
	 */
	public void upAllMax(){
		for(int i=1;i<=_mListUI.size();i++){
			GameValue.setKejiInfo(i, 3);
		}
		refresh();
	}
}
