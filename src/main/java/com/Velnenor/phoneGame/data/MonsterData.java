package com.Velnenor.phoneGame.data;

public class MonsterData {
   public int mId;
   public int mRendId;
   public int mType;
   public int mHp;
   public int mGold;
   public int mAttack;
   public int mSpeed;
   public int mShootTime;
   public int mBulletId;
   public int mRange;
}
