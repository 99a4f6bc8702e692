package com.Velnenor.phoneGame.UI.fufeiUi;

import java.util.HashMap;

/**
 * Lazily created singleton that maps billing point ids to price strings. setPointPrice fills the
 * map. getPriceByPayId looks up the decimal text of an int id, so 24 becomes "24", and gives ""
 * when the id is absent. getPointPrice gives null when absent. getPriceMap hands out the map field
 * itself.
 */
public class BillingPoint{
	
	private static BillingPoint mInstance;
	
	public static BillingPoint getInstance(){
		if(mInstance==null){
			mInstance = new BillingPoint();
		}
		return mInstance;
	}
	
	private HashMap<String,String> mPriceMap = new HashMap<String,String>();
	
	public void setPointPrice(String pointId,String money){
		mPriceMap.put(pointId, money);
	}
	
	public String getPriceByPayId(int id){
		String temp = id+"";
		String result = "";
		if(mPriceMap.containsKey(temp)){
			try {
				result = mPriceMap.get(temp);
			} catch (Exception e) {
				result = "";
			}
		}
		return result;
	}
	
	public String getPointPrice(String pointName){
		if(mPriceMap.containsKey(pointName)){
			return mPriceMap.get(pointName);
		}
		return null;
	}

	public HashMap<String, String> getPriceMap() {
		return mPriceMap;
	}
}
