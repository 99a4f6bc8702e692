package com.Velnenor.phoneGame.data;

public class PaoData {
   public int mId;
   public int mBulletId;
   public float mX;
   public float mY;
   public boolean mIsOnce;
}
