package com.Velnenor.phoneGame.data;

public class KejiData {
   public int mId;
   public int mLevel;
   public int mGoldConsum;
   public int mAddition;
}
