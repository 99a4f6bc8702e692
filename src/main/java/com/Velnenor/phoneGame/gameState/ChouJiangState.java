package com.Velnenor.phoneGame.gameState;

import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.phoneGame.UI.choujiang.ChouJiangWnd;
import com.Velnenor.plugins.gameState.IGameState;

public class ChouJiangState implements IGameState {
   private static ChouJiangState _mInstance;

   public static ChouJiangState getInstance() {
      if (_mInstance == null) {
         _mInstance = new ChouJiangState();
      }

      return _mInstance;
   }

   @Override
   public void gameStateEnter() {
      ChouJiangWnd.getInstance().show();
   }

   @Override
   public void gameStateUpdate(int IT) {
      ChouJiangWnd.getInstance().update(IT);
   }

   @Override
   public void gameStateExit() {
      ChouJiangWnd.getInstance().hide();
   }

   @Override
   public void gameStateEsc() {
      phoneGame.getInstance().setGameState(ProloadState.getInstance());
   }
}
