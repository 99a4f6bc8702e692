package com.Velnenor.phoneGame.data;

/**
 * One tech at one level ("keJiData" row): its gold price and its bonus in percent at that level.
 */
public class KejiData {
	public int mId;
	public int mLevel;
	public int mGoldConsum;
	public int mAddition;
}
