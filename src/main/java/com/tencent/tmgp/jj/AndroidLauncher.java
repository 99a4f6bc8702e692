package com.tencent.tmgp.jj;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;

import com.Velnenor.phoneGame.AbsGdxGameInterface;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.stubs.Billing;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.sdk.android.utils.FxService;
import com.sdk.android.utils.ShareImg;

import java.io.IOException;
import java.io.InputStream;

/**
 * The phone's start: runs phoneGame in libGDX's Android backend, answers the game's host calls and
 * starts the floating share button (FxService).
 */
public class AndroidLauncher extends AndroidApplication implements AbsGdxGameInterface {

	private static AndroidLauncher _mInstance;

	public static AndroidLauncher getInstance() { return _mInstance; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_mInstance = this;
		initialize(new phoneGame(this), new AndroidApplicationConfiguration());

		// The share button's image, from the APK's assets.
		try (InputStream in = getAssets().open("share.png")) {
			ShareImg.instance = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			error("AndroidLauncher", "no share.png in the assets", e);
		}
		startService(new Intent(this, FxService.class));
	}

	@Override
	public void updata() {
	}

	@Override
	public void reporError(Exception e) {
		error("phoneGame", "error in a frame", e);
	}

	/**
	 * libGDX's exit finishes the activity on the UI thread.
	 */
	@Override
	public void exitGame() {
		exit();
	}

	@Override
	public void buyItem(int itemId) {
		Billing.buy(itemId);
	}

	/** The device's id (ANDROID_ID, hex) as a decimal number: the game server's rank reads ids as digits. */
	@Override
	public String getIMEIStr() {
		return Long.toUnsignedString(Long.parseUnsignedLong(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), 16));
	}
}
