package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.GameValue;
import com.badlogic.gdx.utils.JsonValue;
import java.util.HashMap;

public class KejiDataMgr {
   private static KejiDataMgr _mInstance;
   private HashMap<Integer, KejiData> _mKejiMap = new HashMap<>();

   public static KejiDataMgr getInstance() {
      if (_mInstance == null) {
         _mInstance = new KejiDataMgr();
      }

      return _mInstance;
   }

   public void initConfigData(JsonValue sdata) {
      this._mKejiMap.clear();

      for (int i = 0; sdata != null && i < sdata.size; i++) {
         JsonValue obj = sdata.get(i);
         KejiData data = new KejiData();
         data.mId = obj.getInt(0);
         data.mLevel = obj.getInt(1);
         data.mGoldConsum = obj.getInt(2);
         data.mAddition = obj.getInt(3);
         this._mKejiMap.put(data.mId * 100 + data.mLevel, data);
      }
   }

   public KejiData getKejiDataBy(int id, int level) {
      return this._mKejiMap.get(id * 100 + level);
   }

   public int getKejiValue(int id) {
      KejiData data = this.getKejiDataBy(id, GameValue.getInstance().getKejiLevelById(id));
      return data == null ? 0 : data.mAddition;
   }
}
