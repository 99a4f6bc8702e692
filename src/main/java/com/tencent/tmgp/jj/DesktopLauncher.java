package com.tencent.tmgp.jj;

import com.Velnenor.phoneGame.AbsGdxGameInterface;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.stubs.Billing;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

public class DesktopLauncher implements AbsGdxGameInterface {
   public static void main(String[] args) {
      Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
      config.setTitle("phoneGame");
      config.setWindowedMode(540, 960);
      new Lwjgl3Application(new phoneGame(new DesktopLauncher()), config);
   }

   @Override
   public void updata() {
   }

   @Override
   public void reporError(Exception e) {
      Gdx.app.error("phoneGame", "error in a frame", e);
   }

   @Override
   public void exitGame() {
      Gdx.app.exit();
   }

   @Override
   public void buyItem(int itemId) {
      Billing.buy(itemId);
   }

   @Override
   public String getIMEIStr() {
      String seed;
      try {
         seed = new String(Files.readAllBytes(Paths.get("/etc/machine-id")), StandardCharsets.UTF_8).trim();
      } catch (Exception var3) {
         seed = System.getProperty("user.name");
      }

      return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
   }
}
