package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.Array;

public class FortData {
   public int mId;
   public int mLevel;
   public int mUpConsume;
   public int mAttack;
   public int mSpeed;
   public int mHp;
   public Array<PaoData> mPaoList = new Array();
}
