package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.IntArray;

public class WaveData {
   public int mId;
   public String mName;
   public int mType;
   public int mStartTime;
   public IntArray mMonsterList = new IntArray();

   public void setMonsterList(String list) {
      this.mMonsterList.clear();

      for (String id : list.split(",")) {
         if (!id.trim().equals("")) {
            this.mMonsterList.add(Integer.parseInt(id.trim()));
         }
      }
   }
}
