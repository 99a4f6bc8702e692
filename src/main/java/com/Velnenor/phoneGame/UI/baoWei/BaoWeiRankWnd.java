/*
 * Shows a ten-row leaderboard plus a marker for the player's own rank. Opening the window asks
 * BaoWeiMgr for rank data with HTTP_CODE3. updateItem then copies the manager's rank map into the
 * pre-built rows and picks which marker shows the player's standing.
 */
package com.Velnenor.phoneGame.UI.baoWei;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;

import java.util.ArrayList;
import java.util.HashMap;

public class BaoWeiRankWnd extends UIWnd{
	private static BaoWeiRankWnd _mInstance;
	private ArrayList<BaoWeiRankItem> _mItems = new ArrayList<BaoWeiRankItem>();
	private SeriesSprite _mMyRank;//我的排名
	private Sprite_m _mRank100;//100名之外
	
	public static BaoWeiRankWnd getInstance(){
		if(_mInstance == null){
			_mInstance = new BaoWeiRankWnd();
		}
		return _mInstance;
	}
	
	public BaoWeiRankWnd(){
		super(UIManager.getInstance().getTopLay(),"BaoWeiRankWnd");
		for(int i = 1; i <= 10; i++){
			BaoWeiRankItem item = new BaoWeiRankItem(i);
			// Rows stack downward 40 units apart, so rank 1 sits at y 487 and rank 10 at 487 - 9 *
			// 40 = 127.
			item.setPosition(25, 487 - (i - 1) * 40);
			addActor(item);
			_mItems.add(item);
		}
		_mMyRank = SeriesSprite.getObj();
		_mMyRank.setPosition(115, 74);
		_mRank100 = Sprite_m.getSprite_m("ybmh.png");
		_mRank100.setPosition(115, 76);
	}
	
	public void show(){
		super.show();
		BaoWeiMgr.getInstance().send(BaoWeiMgr.HTTP_CODE3);
	}
	
	public void updateItem(){
		HashMap<Integer, ArrayList<String>> rankMap = BaoWeiMgr.getInstance().getRankMap();
		for(Integer rank : rankMap.keySet()){
			ArrayList<String> dataArr = rankMap.get(rank);
			// Map keys are 1-based ranks and must lie in 1..10; rank 3 fills row index 2. Fields 1
			// and 2 of each entry are parsed as ints, and field 0 is not read.
			_mItems.get(rank - 1).setItem(Integer.parseInt(dataArr.get(1)), Integer.parseInt(dataArr.get(2)));
		}
		
		// -1 shows the outside-top-100 sprite in place of the number.
		if(BaoWeiMgr.getInstance().mMyRank == -1){
			_mMyRank.remove();
			addActor(_mRank100);
		}
		else if(BaoWeiMgr.getInstance().mMyRank == 0){
			_mMyRank.remove();
			_mRank100.remove();
		}
		else{
			_mRank100.remove();
			addActor(_mMyRank);
			// Ranks 1 to 10 draw from asset set 7, and other ranks from set 9.
			if(1 <= BaoWeiMgr.getInstance().mMyRank && BaoWeiMgr.getInstance().mMyRank <= 10){
				_mMyRank.setDisplay(GameUtils.getAssetUrl(7, BaoWeiMgr.getInstance().mMyRank), 0);
			}
			else{
				_mMyRank.setDisplay(GameUtils.getAssetUrl(9, BaoWeiMgr.getInstance().mMyRank), 0);
			}
		}
	}
}
