package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.IntArray;

/**
 * One wave ("waveData" row): its prompt text, type (2 = boss wave), start time in ms after the fight
 * starts and the monster ids it sends, in order.
 */
public class WaveData {
	public int mId;
	public String mName;
	public int mType;
	public int mStartTime;
	public IntArray mMonsterList = new IntArray();

	/** Reads "id,id,..." into mMonsterList. */
	public void setMonsterList(String list) {
		mMonsterList.clear();
		for (String id : list.split(",")) {
			if (!id.trim().equals("")) {
				mMonsterList.add(Integer.parseInt(id.trim()));
			}
		}
	}
}
