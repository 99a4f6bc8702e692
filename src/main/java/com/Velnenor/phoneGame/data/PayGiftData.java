package com.Velnenor.phoneGame.data;

/**
 * One pay gift ("payGiftData" row): whether its reward items are shown and its rewards as
 * texture/count pairs.
 */
public class PayGiftData {
	public int mIndex;
	public int mIsShow;
	public String[] mInfo;
}
