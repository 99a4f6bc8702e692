package com.Velnenor.phoneGame.data;

/**
 * One gun mouth of a fort: the bullet it fires and its offset from the fort's origin ("paoData" row).
 */
public class PaoData {
	public int mId;
	public int mBulletId;
	public float mX;
	public float mY;
	/** The bullet plays its clip once and then goes. */
	public boolean mIsOnce;
}
