package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class PayExitGameWnd extends UIWnd {
	private static PayExitGameWnd _mInstance ;
	public static PayExitGameWnd getInstance ( ) {
		if (_mInstance == null) {
			_mInstance = new PayExitGameWnd();
		};
		return _mInstance;
	}
	private Sprite_m _mPrice;
	private Sprite_m _mTouMTC; 
	public PayExitGameWnd() {
		super ( UIManager.getInstance().getTipLay() , "payExitGameGift" ,UIShowType.SCALE , UILayFixType.CenterMiddle,true );
		Sprite_m btnClose=findActor("btnClose");
		if(!PayInfoMgr.getInstance().getBtnCloseName().equals("")){
			btnClose.setTexture(PayInfoMgr.getInstance().getBtnCloseName());
		}
		
		_mPrice = Sprite_m.getSprite_m("jf_x.png");
		addActor(_mPrice);
		_mPrice.setPosition((getWidth() - _mPrice.getWidth()) / 2 +15 ,
				getChildByName("btnSure").getY() + 85);
		getChildByName("btnSure").addEventListener("TouchDown", ICOnTouchDown );
		getChildByName("btnClose").addEventListener("TouchDown", ICOnTouchDown );
		Sprite_m btnSure=findActor("btnSure");
		btnSure.setTexture(PayInfoMgr.getBtnSureName());
		if(PayInfoMgr.getInstance().isCFGM()==true){
			// the whole window and a transparent backdrop act as the confirm button
			setName("btnSure");
			addEventListener("TouchDown",ICOnTouchDown);
			if(_mTouMTC==null){
				_mTouMTC=Sprite_m.getSprite_m();
			}
			_mTouMTC.setTexture("touming.png");
			_mTouMTC.setY(-_mTouMTC.getHeight()/3);
			_mTouMTC.setTouchable(Touchable.enabled);
			_mTouMTC.setName("btnSure");
			_mTouMTC.addEventListener("TouchDown",ICOnTouchDown);
			this.addActorAt(0,_mTouMTC);
		}
	}
	public void showExitWnd(){
		show();
	}
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>(){
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTargetName().equals("btnSure")) {
				hide ();
				phoneGame.getInstance().buyItem( 13 );
				//从退出强弹来的购买消息
				PayConstantWnd.mIseExitGame=false;
			}else if (e.getListenerTargetName().equals("btnClose")) {
				PayConstantWnd.getInstance().showByConstant( 3 );
				hide ();
			}
		}
	};
	@Override
	protected void autoFix(){
		super.autoFix();
		if(PayInfoMgr.getInstance().isCFGM()==true){
			setPosition(0,_mTouMTC.getHeight()/3);
		}
	}
}
