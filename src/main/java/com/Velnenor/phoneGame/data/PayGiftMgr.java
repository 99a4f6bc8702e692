package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.GameValue;
import com.badlogic.gdx.utils.JsonValue;
import java.util.HashMap;

public class PayGiftMgr {
   private static PayGiftMgr _mInstance;
   private HashMap<Integer, PayGiftData> _mGiftMap = new HashMap<>();

   public static PayGiftMgr getInstance() {
      if (_mInstance == null) {
         _mInstance = new PayGiftMgr();
      }

      return _mInstance;
   }

   public void initConfigData(JsonValue sdata) {
      this._mGiftMap.clear();

      for (int i = 0; sdata != null && i < sdata.size; i++) {
         JsonValue obj = sdata.get(i);
         PayGiftData data = new PayGiftData();
         data.mIndex = obj.getInt(0);
         data.mIsShow = obj.getInt(1);
         String info = obj.getString(2);
         data.mInfo = info.equals("") ? new String[0] : info.split(",");
         this._mGiftMap.put(data.mIndex, data);
      }
   }

   public PayGiftData getPayGiftDataByindex(int index) {
      return this._mGiftMap.get(index);
   }

   public String[] getPayGiftInfoByindex(int index) {
      return this._mGiftMap.get(index).mInfo;
   }

   public void payGiftValRefresh(int index) {
      String[] info = this.getPayGiftInfoByindex(index);

      for (int i = 0; i + 1 < info.length; i += 2) {
         String tex = info[i];
         int num = Integer.parseInt(info[i + 1]);
         if (tex.equals("jinb.png")) {
            GameValue.gold += num;
         } else if (tex.equals("jn-2.png")) {
            GameValue.daZhaoNum1 += num;
         } else if (tex.equals("jn-1.png")) {
            GameValue.daZhaoNum2 += num;
         } else if (tex.startsWith("jijia")) {
            int fortId = Integer.parseInt(tex.substring(5, 6));
            if (GameValue.getFortLevel(fortId) <= 0) {
               GameValue.setFortLevel(fortId, 1);
            }
         }
      }
   }
}
