package com.Velnenor.phoneGame;

import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.plugins.eventHandle.HttpConnectEvent;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.module.HttpTask;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.utils.Fun;

/**
 * The player's session with the game server (BaoWeiMgr's service): the activity time, the
 * player's rank and the per-second timer at log-in, and the reached level.
 */
public class HttpMag {
	/** The game's switch for network use. */
	public static boolean mIsHttp = true;

	private static HttpMag _mInstance;

	public static HttpMag getInstance() {
		if (_mInstance == null) {
			_mInstance = new HttpMag();
		}
		return _mInstance;
	}

	public void Login() {
		BaoWeiMgr.getInstance().send(BaoWeiMgr.HTTP_CODE1);
		BaoWeiMgr.getInstance().send(BaoWeiMgr.HTTP_CODE3);
		BaoWeiMgr.getInstance().addTimer();
	}

	/** Reports the player's reached level (GameValue.maxScene). */
	public void sendShowLv() {
		String content = "gamename=" + GameValue.GMME_NAME + "&pname=" + GameValue.PT_NAME + "&ver=" + GameValue.GMME_VER
				+ "&userID=" + GameValue.USER_ID + "&lv=" + GameValue.maxScene;
		ModuleMag.getInstance().addHttpTask(BaoWeiMgr.SERVER_URL + "HTPY_showlv.php", content, ICOnhttped, "showLv");
	}

	private IEventCallBack<HttpConnectEvent> ICOnhttped = new IEventCallBack<HttpConnectEvent>() {
		public void onEventCallBack(HttpConnectEvent e) {
			Fun.echoMsg("showLv: " + ((HttpTask) e.getHttpTarget()).getStrRes());
		}
	};
}
