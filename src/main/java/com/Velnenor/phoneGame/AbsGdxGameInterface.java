package com.Velnenor.phoneGame;

public interface AbsGdxGameInterface {
   void updata();

   void reporError(Exception var1);

   void exitGame();

   void buyItem(int var1);

   String getIMEIStr();
}
