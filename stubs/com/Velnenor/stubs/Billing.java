package com.Velnenor.stubs;

import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the platform's pay SDK. It answers every purchase unpaid, on the render thread,
 * as PayConstantWnd.payCallBack(id, result), and serves the billing points' prices. Only test code
 * (BillingTestAccess under src/test) can make it answer paid.
 */
public class Billing {
	private static volatile boolean _mPaid = false;
	private static final Map<String, String> _mPrices = new HashMap<String, String>();

	static {
		// Billing point -> price: the game's pay ids, and the shop's point codes of PayInfoPrice.
		String[] table = { "2", "USD1.99", "3", "USD2.99", "4", "USD1.99", "5", "USD4.99", "6", "USD0.99",
				"7", "USD9.99", "8", "USD0.99", "9", "USD0.99", "10", "USD1.99", "11", "USD0.99", "12", "USD0.99",
				"13", "USD4.99", "14", "USD0.99", "15", "USD2.99", "16", "USD2.99", "17", "USD4.99", "18", "USD0.99",
				"19", "USD0.99", "20", "USD0.99", "21", "USD0.99", "23", "USD0.99", "24", "USD0.99", "25", "USD0.99",
				"26", "USD4.99", "27", "USD1.99", "29", "USD1.99", "30", "USD0.99", "31", "USD1.99", "32", "USD1.99",
				"33", "USD2.99", "34", "USD2.99", "1477", "USD0.99", "1478", "USD0.99", "1476", "USD4.99",
				"1475", "USD1.99" };
		for (int i = 0; i < table.length; i += 2) {
			_mPrices.put(table[i], table[i + 1]);
		}
	}

	/** Buys item id; the answer reaches the game on its next frame. */
	public static void buy(final int id) {
		final boolean paid = _mPaid;
		Gdx.app.log("Billing", "purchase " + id + " answered " + (paid ? "paid" : "unpaid"));
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				PayConstantWnd.getInstance().payCallBack(id, paid);
			}
		});
	}

	public static Map<String, String> getPrices() {
		return _mPrices;
	}

	/** For tests only (through BillingTestAccess). */
	static void setPaid(boolean paid) {
		_mPaid = paid;
	}
}
