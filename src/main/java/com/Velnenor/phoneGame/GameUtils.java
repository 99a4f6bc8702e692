package com.Velnenor.phoneGame;

public class GameUtils {
   public static String getAssetUrl(int type, int num) {
      return getAssetUrl(type, String.valueOf(num));
   }

   public static String getAssetUrl(int type, String text) {
      return "number/" + type + "/" + text;
   }
}
