package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.UI.ProLoadingWnd;
import com.Velnenor.plugins.gameState.IGameState;

public class GameLoadingState implements IGameState {
   private static GameLoadingState _mInstance;

   public static GameLoadingState getInstance() {
      if (_mInstance == null) {
         _mInstance = new GameLoadingState();
      }

      return _mInstance;
   }

   @Override
   public void gameStateEnter() {
      ProLoadingWnd.getInstance().show();
   }

   @Override
   public void gameStateUpdate(int IT) {
      ProLoadingWnd.getInstance().update();
   }

   @Override
   public void gameStateExit() {
      ProLoadingWnd.getInstance().hide();
   }

   @Override
   public void gameStateEsc() {
   }
}
