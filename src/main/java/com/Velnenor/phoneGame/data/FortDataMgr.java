package com.Velnenor.phoneGame.data;

import com.badlogic.gdx.utils.JsonValue;
import java.util.HashMap;

public class FortDataMgr {
   private static FortDataMgr _mInstance;
   private JsonValue _mRows;
   private HashMap<Integer, HashMap<Integer, FortData>> _mFortMap;
   private int _mCurrFortId = 1;

   public static FortDataMgr getInstance() {
      if (_mInstance == null) {
         _mInstance = new FortDataMgr();
      }

      return _mInstance;
   }

   public void init(JsonValue sdata) {
      this._mRows = sdata;
      this._mFortMap = null;
   }

   private HashMap<Integer, HashMap<Integer, FortData>> getFortMap() {
      if (this._mFortMap == null) {
         this._mFortMap = new HashMap<>();

         for (int i = 0; this._mRows != null && i < this._mRows.size; i++) {
            JsonValue obj = this._mRows.get(i);
            FortData data = new FortData();
            data.mId = obj.getInt(0);
            data.mLevel = obj.getInt(1);
            data.mUpConsume = obj.getInt(2);
            data.mAttack = obj.getInt(3);
            data.mSpeed = obj.getInt(4);
            data.mHp = obj.getInt(5);

            for (String id : obj.getString(6).split(",")) {
               data.mPaoList.add(PaoDataMgr.getInstance().getPaoData(Integer.parseInt(id.trim())));
            }

            if (!this._mFortMap.containsKey(data.mId)) {
               this._mFortMap.put(data.mId, new HashMap<>());
            }

            this._mFortMap.get(data.mId).put(data.mLevel, data);
         }
      }

      return this._mFortMap;
   }

   public FortData getFortData(int id, int level) {
      HashMap<Integer, FortData> levels = this.getFortMap().get(id);
      return levels == null ? null : levels.get(level);
   }

   public int getMaxLevel(int id) {
      HashMap<Integer, FortData> levels = this.getFortMap().get(id);
      return levels == null ? 0 : levels.size() - 1;
   }

   public int getCurrFortId() {
      return this._mCurrFortId;
   }

   public void setCurrFortId(int id) {
      this._mCurrFortId = id;
   }
}
