package com.Velnenor.phoneGame.data;

public class PayGiftData {
   public int mIndex;
   public int mIsShow;
   public String[] mInfo;
}
