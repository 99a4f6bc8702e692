package com.sdk.android.utils;

import android.graphics.Bitmap;

/**
 * The floating share button's image. AndroidLauncher sets it before it starts FxService.
 */
public class ShareImg
{
	public static Bitmap instance;
}
