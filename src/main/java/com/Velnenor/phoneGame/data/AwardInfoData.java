package com.Velnenor.phoneGame.data;

/**
 * One lottery award ("awardData"/"awardData2" row), read by AwardChouMgr.
 */
public class AwardInfoData {
	public int mIndex;
	public int mId;
	/** Chance out of 10000. */
	public int mProbability;
	public String mTextture;
	public int mCount;
	/** Tip image shown on a win; "" for none. */
	public String mTipsTextture;
}
