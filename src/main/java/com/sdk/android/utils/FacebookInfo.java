/*
 * Static title, description and content address read when the floating share button builds its
 * link post.
 */
package com.sdk.android.utils;

import android.net.Uri;

public class FacebookInfo
{
	public static String title = "Hello Facebook";

	public static String desc = "The 'Hello Facebook' sample  showcases simple Facebook integration";

	public static Uri contentUrl = Uri.parse("http://developers.facebook.com");

	public static Uri imageUrl = null;
}
