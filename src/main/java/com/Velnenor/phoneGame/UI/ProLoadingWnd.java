/*
 * Runs the preload screen. The first getInstance call shows the loading clip and reads the config
 * JSON synchronously. Its named sections go to the game's data managers, and saved preferences are
 * then read. After that, each update call loads the XML data of one queued movie clip. Once the
 * queue is empty, update switches the game to ProloadState. hide releases the clip and detaches
 * the window.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.character.BulletManager;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.FortDataMgr;
import com.Velnenor.phoneGame.data.GiftManager;
import com.Velnenor.phoneGame.data.GuanDataMgr;
import com.Velnenor.phoneGame.data.KejiDataMgr;
import com.Velnenor.phoneGame.data.MonsterDataMgr;
import com.Velnenor.phoneGame.data.PaoDataMgr;
import com.Velnenor.phoneGame.data.PayGiftMgr;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

public class ProLoadingWnd extends DisplayObjectContainer {

	/**
	 * Created by the first getInstance call, so whichever code first asks for the instance also
	 * pays for all config parsing.
	 */
	private static ProLoadingWnd _mInstance = null;
	private MovieClip _mMain;
	/**
	 * Clip names that update() consumes one per call, always taken from the end of the list.
	 */
	private ArrayList<String> _mLoadArr = new ArrayList<String>();
	private ArrayList<String> _mLoadImageArr = new ArrayList<String>();

	public static ProLoadingWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new ProLoadingWnd();
		}
		return _mInstance;
	}

	private ProLoadingWnd() {
		// Both steps run inside the constructor, so the data managers are filled before any caller
		// receives the instance.
		init();
		loadInit();
	}

	private void init() {
		_mMain = MovieClipManager.getInstance().getMovieClip("mcLoading");
		_mMain.setPosition(270, 480);
		addActor(_mMain);
		
		_mLoadImageArr.add("");
		_mLoadArr.add("bossAttack_10005_1");
		_mLoadArr.add("shengli_guan");
		_mLoadArr.add("jiqian2idle");
		_mLoadArr.add("die_10001");
        _mLoadArr.add("shibai_guan");
		_mLoadArr.add("jiqian3idle");
		_mLoadArr.add("BulletEff_1001");
		_mLoadArr.add("die_10004");
		_mLoadArr.add("die_10003");
		_mLoadArr.add("jiqian2atk");
        _mLoadArr.add("idle_10001");
        _mLoadArr.add("jiqian1atk");
	}

	private void loadInit() {
		handleData(UtilRes.loadJsonByteFile("fy.fz"));
        GameValue.getInstance().getPreferencesData();
	}

	public void update() {
		// There are 12 names queued, so calls 1 to 12 each load one clip in reverse order
		// (jiqian1atk first, bossAttack_10005_1 last). Call 13 switches the state, and every later
		// call made while the queue is empty sets the state again.
		if (_mLoadArr.size() > 0) {
			// Removing the last element avoids shifting the remaining entries of the ArrayList.
			String mcStr = _mLoadArr.remove(_mLoadArr.size() - 1);
			MovieClipManager.getInstance().getMCXmlData(mcStr);
		}else{
			phoneGame.getInstance().setGameState(ProloadState.getInstance());
		}
	}

	/**
	 * Each manager gets its own named child of the config root. libGDX's JsonValue.get returns
	 * null for an absent key, so a missing section reaches its manager as null.
	 */
	private void handleData(JsonValue json) {
		FortDataMgr.getInstance().init(json.get("fortdata"));
		MonsterDataMgr.getInstance().initConfigData(json.get("monsterData"));
		PaoDataMgr.getInstance().initConfigData(json.get("paoData"));
		GuanDataMgr.getInstance().initConfigData(json.get("guanQiaData"));
		// GuanDataMgr is fed twice, with stage data first and wave data second, through separate
		// init methods.
		GuanDataMgr.getInstance().initConfigData2(json.get("waveData"));
		BulletManager.getInstance().initBullerData(json.get("bulletData"));
		KejiDataMgr.getInstance().initConfigData(json.get("keJiData"));
		AwardChouMgr.getInstance().initConfigData(json.get("awardData"));
		AwardChouMgr.getInstance().initConfigData2(json.get("awardData2"));
		PayGiftMgr.getInstance().initConfigData(json.get("payGiftData"));
		GiftManager.getInstance().initConfigData(json.get("giftInfoData"));
	}

	public void show() {
		UIManager.getInstance().getBgLay().addActor(this);
	}

	public void hide() {
		// After this, _mMain stays null for this instance, because getInstance returns the same
		// object without running init again.
		delMc(_mMain);
		_mMain = null;
		this.remove();
	}

}
