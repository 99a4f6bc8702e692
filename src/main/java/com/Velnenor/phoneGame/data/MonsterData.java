package com.Velnenor.phoneGame.data;

/**
 * One monster kind ("monsterData" row). mType 1 is a soldier, 2 a boss, 3 a box that neither walks nor
 * attacks; it stops walking and attacks once its y is at or below mRange.
 */
public class MonsterData {
	public int mId;
	public int mRendId;
	public int mType;
	public int mHp;
	public int mGold;
	public int mAttack;
	/** Walk speed in px/s. */
	public int mSpeed;
	/** Milliseconds between attacks. */
	public int mShootTime;
	public int mBulletId;
	public int mRange;
}
