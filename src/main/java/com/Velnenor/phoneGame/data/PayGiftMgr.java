package com.Velnenor.phoneGame.data;

import com.Velnenor.phoneGame.GameValue;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

/**
 * 礼包数据: the rewards of each gift index ("payGiftData" rows); indices 1-7 are the seven-day gift's
 * days, 8-24 PayConstantWnd's gifts. A reward's texture names what it gives.
 */
public class PayGiftMgr {
	private static PayGiftMgr _mInstance;

	private HashMap<Integer, PayGiftData> _mGiftMap = new HashMap<Integer, PayGiftData>();

	public static PayGiftMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayGiftMgr();
		}
		return _mInstance;
	}

	/** Row is [index, isShow, "texture,count,texture,count"]; "" for no reward. */
	public void initConfigData(JsonValue sdata) {
		_mGiftMap.clear();
		for (int i = 0; sdata != null && i < sdata.size; i++) {
			JsonValue obj = sdata.get(i);
			PayGiftData data = new PayGiftData();
			data.mIndex = obj.getInt(0);
			data.mIsShow = obj.getInt(1);
			String info = obj.getString(2);
			data.mInfo = info.equals("") ? new String[0] : info.split(",");
			_mGiftMap.put(data.mIndex, data);
		}
	}

	public PayGiftData getPayGiftDataByindex(int index) {
		return _mGiftMap.get(index);
	}

	/** Texture/count pairs of the gift's rewards. */
	public String[] getPayGiftInfoByindex(int index) {
		return _mGiftMap.get(index).mInfo;
	}

	/**
	 * Grants the gift's rewards: jinb.png gold, jn-2.png and jn-1.png the two skills' counts,
	 * jijiaN.png fort N (level 1 unless owned).
	 */
	public void payGiftValRefresh(int index) {
		String[] info = getPayGiftInfoByindex(index);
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
