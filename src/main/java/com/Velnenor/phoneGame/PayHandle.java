package com.Velnenor.phoneGame;

import com.Velnenor.phoneGame.UI.fufeiUi.BillingPoint;
import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.stubs.Billing;
import com.badlogic.gdx.Gdx;

import java.util.Map;

/**
 * The game's side of the platform's pay services at start-up: the billing points' prices, the
 * player's id and event statistics.
 */
public class PayHandle {
	private static PayHandle _mInstance;

	public static PayHandle getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayHandle();
		}
		return _mInstance;
	}

	/** Puts the pay SDK's prices into BillingPoint, then has PayInfoMgr read them. */
	public void checkPacege() {
		for (Map.Entry<String, String> price : Billing.getPrices().entrySet()) {
			BillingPoint.getInstance().setPointPrice(price.getKey(), price.getValue());
		}
		PayInfoMgr.getInstance().initData();
	}

	/** With no sign-in service, the player's id is the device's id. */
	public void loginHandle() {
		GameValue.USER_ID = phoneGame.getInstance().getIMEIStr();
	}

	/** Reports an event; a log line stands in for the statistics service. */
	public void eventStatistics(String name) {
		Gdx.app.log("statistics", name);
	}
}
