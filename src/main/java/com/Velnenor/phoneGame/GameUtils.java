package com.Velnenor.phoneGame;

/**
 * Paths of the digit images that SeriesSprite draws numbers from.
 */
public class GameUtils {

	/** "number/"+type+"/"+num: num drawn in digit style type. */
	public static String getAssetUrl(int type, int num) {
		return getAssetUrl(type, String.valueOf(num));
	}

	public static String getAssetUrl(int type, String text) {
		return "number/" + type + "/" + text;
	}
}
