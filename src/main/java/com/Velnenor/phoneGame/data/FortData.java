package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.Array;

/**
 * One fort at one level ("fortdata" row). mUpConsume is the price of the next level; at level 0 it is
 * the purchase price.
 */
public class FortData {
	public int mId;
	public int mLevel;
	public int mUpConsume;
	/** Damage of one bullet. */
	public int mAttack;
	/** Milliseconds between shots. */
	public int mSpeed;
	public int mHp;
	public Array<PaoData> mPaoList = new Array<PaoData>();
}
