package com.tencent.tmgp.jj;

import com.Velnenor.phoneGame.AbsGdxGameInterface;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.stubs.Billing;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

/**
 * The desktop start: a 540x960 window running phoneGame, and the host's part that AndroidLauncher
 * plays on a phone (back key, exit, purchases through the billing stand-in, the device id, error log).
 */
public class DesktopLauncher implements AbsGdxGameInterface {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("phoneGame");
		config.setWindowedMode(540, 960);
		new Lwjgl3Application(new phoneGame(new DesktopLauncher()), config);
	}

	/** Escape or Backspace is the phone's back key. */
	public void updata() {
		if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE) || Gdx.input.isKeyJustPressed(Input.Keys.BACKSPACE)) {
			Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
		}
	}

	public void reporError(Exception e) {
		Gdx.app.error("phoneGame", "error in a frame", e);
	}

	public void exitGame() {
		Gdx.app.exit();
	}

	public void buyItem(int itemId) {
		Billing.buy(itemId);
	}

	/** A stable numeric id (the game server's rank reads ids as digits) from the machine's id, or its user name where there is none. */
	public String getIMEIStr() {
		String seed;
		try {
			seed = new String(Files.readAllBytes(Paths.get("/etc/machine-id")), StandardCharsets.UTF_8).trim();
		} catch (Exception e) {
			seed = System.getProperty("user.name");
		}
		return Long.toUnsignedString(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits());
	}
}
