package com.Velnenor.phoneGame;

/**
 * What phoneGame asks of its host (the launcher): a per-frame hook, error reports, exit, purchases
 * and the device's id.
 */
public interface AbsGdxGameInterface {
	void updata();

	void reporError(Exception e);

	void exitGame();

	void buyItem(int itemId);

	String getIMEIStr();
}
