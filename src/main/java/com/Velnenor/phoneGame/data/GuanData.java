package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.IntArray;

/**
 * One level at one star choice ("guanQiaData" row) and the ids of its waves in order.
 */
public class GuanData {
	public int mId;
	public int mStar;
	/** Percent added to the fight's gold on a win. */
	public int mResGold;
	public IntArray mWaveList = new IntArray();

	/** Appends a wave id; 0 means no wave and is skipped. */
	public void setWaveList(int waveId) {
		if (waveId > 0) {
			mWaveList.add(waveId);
		}
	}
}
