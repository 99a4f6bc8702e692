package com.Velnenor.plugins.utils;

import com.badlogic.gdx.Gdx;

/**
 * Debug output.
 */
public class Fun {

	/** Logs a debug message through Gdx.app. */
	public static void echoMsg(String msg) {
		Gdx.app.log("Fun", msg);
	}
}
