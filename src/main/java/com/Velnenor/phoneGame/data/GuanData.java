package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.IntArray;

public class GuanData {
   public int mId;
   public int mStar;
   public int mResGold;
   public IntArray mWaveList = new IntArray();

   public void setWaveList(int waveId) {
      if (waveId > 0) {
         this.mWaveList.add(waveId);
      }
   }
}
