package com.Velnenor.phoneGame.UI.fufeiUi;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.ChooseFortWnd;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.gameState.GameState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.scene.FightManager;
import com.Velnenor.phoneGame.scene.WorldScene;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.display.TextField_M;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

import java.util.HashMap;

/**
 * Singleton shop window with a close button and four buy buttons. show lays out a fresh set of
 * price fields, fills them from BillingPoint and plays a click sound. Each buy button records its
 * row in _mBuyType and requests Shop_BuyItem_1 to 4 from phoneGame, and preferences are saved
 * after any touch. payCallBack and callBack read _mBuyType to grant rewards. hide removes the
 * price fields and resumes the fight when the current state is GameState's instance.
 */
public class GameShop extends UIWnd {

	private static GameShop _mInstance;
	/**
	 * Row of the last buy button touched, from 1 to 4. It stays 0 until one is touched, and with 0
	 * neither reward method grants anything.
	 */
	private int _mBuyType = 0;
	private Sprite_m tipText;
	/**
	 * Price text fields keyed by row 1 to 4. setBtnPosition clears and refills the map.
	 */
	HashMap<Integer, TextField_M> textArr = new HashMap<>();

	public static GameShop getInstance() {
		if (_mInstance == null) {
			_mInstance = new GameShop();
		}
		return _mInstance;
	}

	private GameShop() {
		super(UIManager.getInstance().getTipLay(), "gameShop", UIShowType.SCALE,UILayFixType.CenterMiddle,  true);

		getChildByName("btnClose").addEventListener("TouchDown",	ICOnTouchDown);
		((Sprite_m) findActor("Bitmap1")).setTexture("shangc.png");
		setBtnPosition();
		for (int i = 1; i <= 4; i++) {
			getChildByName("btnBuy" + i).addEventListener("TouchDown", ICOnTouchDown);
		}
	}

	
	
	
	private void setBtnPosition() {
		textArr.clear();
		for (int i = 1; i <= 4; i++) {
			TextField_M tfPrice = new TextField_M("");
			// Rows are 85 units apart: row 1 puts its text at y 150 and its button at y 118, and
			// row 4 puts them at y 405 and y 373.
			tfPrice.setPosition(310,i*85+65);
			tfPrice.setFontSize(16);
			tfPrice.setColor(130/255f,171/255f,1,1);
			addActor(tfPrice);
			textArr.put(i, tfPrice);
			getChildByName("btnBuy" + i).setPosition(383, i * 85+33);
		}
	}

	/**
	 * Does nothing until any price is loaded. Each row shows the price of the item its button buys:
	 * "1477" (item 24) goes to row 1 and "1475" (item 27) to row 4. An id with no price gives null text.
	 */
	public void updataPrice() {
		if (BillingPoint.getInstance().getPriceMap().size() == 0)
			return;
		String pir1 = BillingPoint.getInstance().getPointPrice("1477");
		String pir2 = BillingPoint.getInstance().getPointPrice("1478");
		String pir3 = BillingPoint.getInstance().getPointPrice("1476");
		String pir4 = BillingPoint.getInstance().getPointPrice("1475");
		textArr.get(1).setText(pir1);
		textArr.get(2).setText(pir2);
		textArr.get(3).setText(pir3);
		textArr.get(4).setText(pir4);
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			if (e.getListenerTargetName().equals("btnClose")) {
				GameShop.this.hide();
			} else if (e.getListenerTargetName().equals("btnBuy1")) {
				_mBuyType = 1;
				phoneGame.getInstance().buyItem(PayConstant.Shop_BuyItem_1);
			} else if (e.getListenerTargetName().equals("btnBuy2")) {
				_mBuyType = 2;
				phoneGame.getInstance().buyItem(PayConstant.Shop_BuyItem_2);
			} else if (e.getListenerTargetName().equals("btnBuy3")) {
				_mBuyType = 3;
				phoneGame.getInstance().buyItem(PayConstant.Shop_BuyItem_3);
			} else if (e.getListenerTargetName().equals("btnBuy4")) {
				_mBuyType = 4;
				phoneGame.getInstance().buyItem(PayConstant.Shop_BuyItem_4);
			}
			// Runs for the close button as well, not only after a purchase request.
			GameValue.getInstance().savePreferencesData();
		}
	};
	
	@Override
	public void show() {
		super.show();
		setBtnPosition();
		updataPrice();
		AudioPlayer.getInstance().playSound("audio/btn_click.1.mp3");
	}
	
	@Override
	public void hide() {
		super.hide();
		// Compares by reference against the GameState singleton.
		if(phoneGame.getInstance().getGameState() == GameState.getInstance()){
			FightManager.getInstance().continueGame();
		}
		if(textArr.values() != null){
			// Reads keys 1 to size, which are the rows setBtnPosition stored.
			for (int i = 0; i < textArr.size(); i++) {
				textArr.get(i+1).remove();
			}
		}
	}

	/**
	 * Example: after btnBuy3, _mBuyType is 3 and this adds 100000 gold. callBack for the same row
	 * adds 10000, then refreshes the ChooseFortWnd gold, the WorldScene text and hides the shop.
	 */
	public void payCallBack() {
		switch (_mBuyType) {
		case 1:
			GameValue.daZhaoNum1 += 2;
			break;
		case 2:
			GameValue.daZhaoNum2 += 2;
			break;
		case 3:
			GameValue.gold += 100000;
			break;
		case 4:
			GameValue.gold += 10000;
			break;
		default:
			break;
		}
	}

	public void callBack(){
		switch (_mBuyType) {
		case 1:
			GameValue.daZhaoNum1 += 3;
			break;
		case 2:
			GameValue.daZhaoNum2 += 3;
			break;
		case 3:
			GameValue.gold += 10000;
			break;
		case 4:
			GameValue.gold += 2000;
			break;
		case 5:
			GameValue.daZhaoNum1 += 2;
			break;
		case 6:
			GameValue.daZhaoNum2 += 3;
			break;
		default:
			break;
		}
		
		ChooseFortWnd.getInstance().updateGold();
		WorldScene.getInstance().updateText();
		this.hide();
	}
}
