package com.Velnenor.phoneGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/**
 * The player's state, read and written statically. The instance reads it from the libGDX
 * preferences "phoneGame" (a new player gets the start values) and saves it there.
 */
public class GameValue {
	private static GameValue _mInstance;

	public static String GMME_NAME = "htpy";
	public static String PT_NAME = "tmgp";
	public static String GMME_VER = "1.0";
	/** Set by the sign-in (PayHandle.loginHandle). */
	public static String USER_ID = "";
	/** Customer-service number; "" hides the help button. */
	public static String mPhoneNum = "";

	public static boolean isAllOnClick = false;
	public static boolean mGiftOnOff = true;
	public static boolean mIsRankAward = true;
	/** Above 0 it forces the seven-day gift's day. */
	public static int m7DayTest = 0;

	/** Progress, set by getPreferencesData: saved values, or a new player's start values. */
	public static int gold;
	public static int daZhaoNum1;
	public static int daZhaoNum2;
	public static int maxScene;
	public static int mAwardTimes;
	public static int mFreeReviveTimes;
	public static int mIsFirstChou;
	public static int mIsGetNewbieGift;
	public static int mIsGetTodayAward;
	/** Epoch ms of the first start. */
	public static long mFirstTime;

	public static String mDataSignStr = "";
	public static int mBaoWeiApply;
	public static int mBaoWeiAward;
	public static int mBaoWeiDrawGet;
	public static int mBaoWeiDrawTimes;

	private static HashMap<Integer, Integer> _mFortLevels = new HashMap<Integer, Integer>();
	private static HashMap<Integer, Integer> _mSceneStars = new HashMap<Integer, Integer>();
	private static HashMap<Integer, Integer> _mSceneLevels = new HashMap<Integer, Integer>();
	private static HashMap<Integer, Integer> _mPayedTimes = new HashMap<Integer, Integer>();
	private static HashMap<Integer, Integer> _mKejiLevels = new HashMap<Integer, Integer>();
	/** Calendar day (epoch day) the daily flags belong to. */
	private static long _mDay;

	public static GameValue getInstance() {
		if (_mInstance == null) {
			_mInstance = new GameValue();
		}
		return _mInstance;
	}

	private GameValue() {
	}

	/** 0 = not owned. */
	public static int getFortLevel(int id) {
		return get(_mFortLevels, id);
	}

	public static void setFortLevel(int id, int level) {
		_mFortLevels.put(id, level);
	}

	/** 0 = not cleared, else 1-3. */
	public static int getSceneStar(int id) {
		return get(_mSceneStars, id);
	}

	public static void setSceneStar(int id, int star) {
		_mSceneStars.put(id, star);
	}

	/** Grade: 0 = none, 1-4 = C, B, A, S. */
	public static int getSceneLevel(int id) {
		return get(_mSceneLevels, id);
	}

	public static void setSceneLevel(int id, int level) {
		_mSceneLevels.put(id, level);
	}

	public static int getPayedTimes(int payId) {
		return get(_mPayedTimes, payId);
	}

	public static void setPayedTimes(int payId, int times) {
		_mPayedTimes.put(payId, times);
	}

	public static void setKejiInfo(int id, int level) {
		_mKejiLevels.put(id, level);
	}

	/** 0 = not bought, else 1-3. */
	public int getKejiLevelById(int id) {
		return get(_mKejiLevels, id);
	}

	private static int get(HashMap<Integer, Integer> map, int id) {
		Integer value = map.get(id);
		return value == null ? 0 : value;
	}

	private Preferences getPrefs() {
		return Gdx.app.getPreferences("phoneGame");
	}

	/**
	 * Reads the saved progress. The defaults are a new player's start values (fort 1 owned at level
	 * 1, scene 1 reached); a first start saves them.
	 */
	public void getPreferencesData() {
		Preferences prefs = getPrefs();
		boolean isNew = !prefs.contains("gold");
		gold = prefs.getInteger("gold", 1000);
		daZhaoNum1 = prefs.getInteger("daZhaoNum1", 3);
		daZhaoNum2 = prefs.getInteger("daZhaoNum2", 3);
		maxScene = prefs.getInteger("maxScene", 1);
		mAwardTimes = prefs.getInteger("awardTimes", 1);
		mFreeReviveTimes = prefs.getInteger("freeReviveTimes", 1);
		mIsFirstChou = prefs.getInteger("isFirstChou", 0);
		mIsGetNewbieGift = prefs.getInteger("isGetNewbieGift", 0);
		mIsGetTodayAward = prefs.getInteger("isGetTodayAward", 0);
		mFirstTime = prefs.getLong("firstTime", System.currentTimeMillis());
		mBaoWeiAward = prefs.getInteger("baoWeiAward", 0);
		_mDay = prefs.getLong("day", LocalDate.now().toEpochDay());
		readMap(prefs.getString("fortLevels", "1:1"), _mFortLevels);
		readMap(prefs.getString("sceneStars"), _mSceneStars);
		readMap(prefs.getString("sceneLevels"), _mSceneLevels);
		readMap(prefs.getString("payedTimes"), _mPayedTimes);
		readMap(prefs.getString("kejiLevels"), _mKejiLevels);
		mDataSignStr = prefs.getString("dataSign");
		mBaoWeiApply = prefs.getInteger("baoWeiApply", 0);
		mBaoWeiDrawGet = prefs.getInteger("baoWeiDrawGet", 0);
		mBaoWeiDrawTimes = prefs.getInteger("baoWeiDrawTimes", 0);
		restartGameData();
		if (isNew) {
			savePreferencesData();
		}
	}

	public void savePreferencesData() {
		Preferences prefs = getPrefs();
		prefs.putInteger("gold", gold);
		prefs.putInteger("daZhaoNum1", daZhaoNum1);
		prefs.putInteger("daZhaoNum2", daZhaoNum2);
		prefs.putInteger("maxScene", maxScene);
		prefs.putInteger("awardTimes", mAwardTimes);
		prefs.putInteger("freeReviveTimes", mFreeReviveTimes);
		prefs.putInteger("isFirstChou", mIsFirstChou);
		prefs.putInteger("isGetNewbieGift", mIsGetNewbieGift);
		prefs.putInteger("isGetTodayAward", mIsGetTodayAward);
		prefs.putLong("firstTime", mFirstTime);
		prefs.putInteger("baoWeiAward", mBaoWeiAward);
		prefs.putLong("day", _mDay);
		prefs.putString("fortLevels", writeMap(_mFortLevels));
		prefs.putString("sceneStars", writeMap(_mSceneStars));
		prefs.putString("sceneLevels", writeMap(_mSceneLevels));
		prefs.putString("payedTimes", writeMap(_mPayedTimes));
		prefs.putString("kejiLevels", writeMap(_mKejiLevels));
		saveBaoWeiData();
	}

	/** Saves the world-boss activity's sign and draw counts. */
	public void saveBaoWeiData() {
		Preferences prefs = getPrefs();
		prefs.putString("dataSign", mDataSignStr);
		prefs.putInteger("baoWeiApply", mBaoWeiApply);
		prefs.putInteger("baoWeiDrawGet", mBaoWeiDrawGet);
		prefs.putInteger("baoWeiDrawTimes", mBaoWeiDrawTimes);
		prefs.flush();
	}

	/** On a new calendar day the daily award can be taken again. */
	public void restartGameData() {
		long today = LocalDate.now().toEpochDay();
		if (today != _mDay) {
			_mDay = today;
			mIsGetTodayAward = 0;
		}
	}

	/** "id:value,id:value" into map. */
	private static void readMap(String text, HashMap<Integer, Integer> map) {
		map.clear();
		for (String pair : text.split(",")) {
			if (pair.contains(":")) {
				String[] kv = pair.split(":");
				map.put(Integer.parseInt(kv[0]), Integer.parseInt(kv[1]));
			}
		}
	}

	private static String writeMap(HashMap<Integer, Integer> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Integer, Integer> e : map.entrySet()) {
			sb.append(e.getKey()).append(':').append(e.getValue()).append(',');
		}
		return sb.toString();
	}
}
