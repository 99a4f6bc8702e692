package com.Velnenor.phoneGame.UI.fufeiUi;

import java.util.ArrayList;

public class PayInfoPrice {
	private static PayInfoPrice _mInstance;

	public static PayInfoPrice getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayInfoPrice();
		}
		return _mInstance;
	}
	
	private ArrayList< String > _mPriceList = new ArrayList< String > ();
	private PayInfoPrice() {
		for (int i = 0; i <= 30;i++ ) {
			_mPriceList.add(i,"");
		}
	}

	ArrayList<String> getPriceList(){
		priceMinLiu();
		return _mPriceList;
	}
	private void priceMinLiu(){
		if(PayInfoMgr.mSensitiveClear==1){
			_mPriceList.set(14, "1474");
			_mPriceList.set(16, "1472");
			_mPriceList.set(11, "1466");
			_mPriceList.set(12, "1467");
			_mPriceList.set(13, "1468");
			_mPriceList.set(9, "1471");
			_mPriceList.set(8, "1470");
			_mPriceList.set(3, "1465");
			_mPriceList.set(7, "1469");
			_mPriceList.set(2, "1473");
			_mPriceList.set(28, "1464");
			_mPriceList.set(26, "1476");
			_mPriceList.set(27, "1475");
			_mPriceList.set(24, "1477");
			_mPriceList.set(25, "1478");
		}
	}
}
