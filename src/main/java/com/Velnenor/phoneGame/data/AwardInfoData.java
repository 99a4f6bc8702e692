package com.Velnenor.phoneGame.data;

public class AwardInfoData {
   public int mIndex;
   public int mId;
   public int mProbability;
   public String mTextture;
   public int mCount;
   public String mTipsTextture;
}
