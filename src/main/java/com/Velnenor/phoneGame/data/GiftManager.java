package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.badlogic.gdx.utils.JsonValue;

/**
 * 礼包开关: each pay constant's switch and purchase limit ("giftInfoData" rows), handed to PayInfoMgr.
 */
public class GiftManager {
	private static GiftManager _mInstance;

	public static GiftManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new GiftManager();
		}
		return _mInstance;
	}

	/** Row is [payConstant, onOff(0/1), timesLimit]. */
	public void initConfigData(JsonValue sdata) {
		for (int i = 0; sdata != null && i < sdata.size; i++) {
			JsonValue obj = sdata.get(i);
			PayInfoMgr.getInstance().setGiftOnOff(obj.getInt(0), obj.getInt(1) == 1);
			PayInfoMgr.getInstance().setGiftTimesLimit(obj.getInt(0), obj.getInt(2));
		}
	}
}
