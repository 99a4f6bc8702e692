/*
 * Runs a lottery wheel window with eight prize slots, a highlight sprite that steps around them
 * and the draw buttons. A draw click queues precomputed results from AwardChouMgr in
 * _mMyAwardInfo. startLuckDraw pops one result, spends a draw count for the active pool and picks
 * how many laps to run. update, called each frame, moves the highlight until that lap count is
 * reached and the highlighted slot holds the popped award. showResult then applies the prize, and
 * endLuckDraw starts the next queued result or restores the buttons. AwardChouMgr.mType (1 or 2)
 * selects which draw counter is spent and shown.
 */
package com.Velnenor.phoneGame.UI.choujiang;

import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.LoadingWnd;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.data.AwardChouMgr;
import com.Velnenor.phoneGame.data.AwardInfoData;
import com.Velnenor.phoneGame.gameState.ProloadState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIShowType;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class ChouJiangWnd extends UIWnd implements ITimerTaskHandle{

	//需要发光的元件
	private static ArrayList<Actor> _mListBg = new ArrayList<Actor>();
	
	private static ChouJiangWnd _mInstance;
	/**
	 * Created on the first call; every later call returns the same window.
	 */
	public static ChouJiangWnd getInstance()
	{
		if(_mInstance == null)
			_mInstance = new ChouJiangWnd();
		
		return _mInstance;
	}

	//是否处于抽奖中
	public static boolean isStartDraw = false;
	
	private Sprite_m _mHorse; //跑马灯
	private int _mHorseIndex = 0; //跑马灯所在索引  (0~7)
	private int awardTime = 0;
	private int _mDarwLoop = 0; //循环圈数
	private Array<AwardItem> _mAwardItems; //奖品列表
	/**
	 * Frames per highlight step, read by lap number during a single draw; lap 0 steps every 8
	 * frames and lap 1 every 3. Laps never go past 5, so the last entry is not reached.
	 */
	private Array<Integer> _mDarwSpeed; //跑马灯速度 按圈数取值 数值越大越慢
	private Array<AwardInfoData> _mAwardPool; //玩家抽奖池
	private SeriesSprite _mAwardTimes; //玩家剩余抽奖次数
	private SeriesSprite _mGoldNum;//玩家所剩金币
	private Sprite_m _mGoldIcon;
	
	private boolean isDrawOnce;
	/**
	 * For a single draw this is 3, 4 or 5; for a batch it is 1.
	 */
	private int _mLoopTrue; //需要转动的圈数 当达到这个数后并取到抽到的对象 将会停在该处中奖
	
	private AwardInfoData _mCurrAward; //当前抽取的奖励
	private Array<AwardInfoData> _mMyAwardInfo; //抽取奖励列表
	
	private int count = 0;
	private boolean awarding;
	private Sprite_m _mArrow; //跟着抽奖按钮的箭头
	
	//奖池切换按钮
	private Button_m _btnChange;
	
	protected void onShow()
	{
		_mHorseIndex = 0;
		updateNumbers();
		_mArrow.setPosition(250, 650);
		// moveTo takes its targets when the action is built, so after setPosition(250, 650) the
		// arrow bobs between y 660 and y 640, 0.6 s each way, 100 times.
		_mArrow.addAction(Actions.repeat(100, Actions.sequence(
				Actions.moveTo(_mArrow.getX(), _mArrow.getY()+10, 0.6f),
				Actions.moveTo(_mArrow.getX(), _mArrow.getY()-10, 0.6f))));
		updateType();
	}
	
	protected void onHide(){
		_mArrow.clearActions();
		// The window always holds exactly eight award items.
		for (int i = 0; i < 8; i++) {
			_mAwardItems.get(i).removeMc();
		}
	}
	
	/**
	 * Reloads each slot's award by 1-based index and centres the item in a 125-pixel slot, shifted
	 * 8 px left and 5 px up. For example, an item 85 px wide gets x = bgX + 20 - 8 = bgX + 12.
	 */
	private void updateType(){
		for (int i = 0; i < 8; i++) {
			_mAwardItems.get(i).setData(AwardChouMgr.getInstance().getAwardInfoByIndex(i+1));
			float x = _mListBg.get(i).getX()+(125-_mAwardItems.get(i).getWidth())/2-8;
			float y = _mListBg.get(i).getY()+(125-_mAwardItems.get(i).getHeight())/2+5;
			_mAwardItems.get(i).setPosition(x, y);
		}
		
		// The switch button shows the texture of the other pool; pool 2 also hides the 10x and 30x
		// buttons.
		if(AwardChouMgr.getInstance().mType == 2){
			_btnChange.setTexture("putongcj.png");
			getChildByName("btnChou10").setVisible(false);
			getChildByName("btnChou30").setVisible(false);
		}else{
			_btnChange.setTexture("bwzcj.png");
			getChildByName("btnChou10").setVisible(true);
			getChildByName("btnChou30").setVisible(true);
		}
		showAwardTimes();
	}
	
	public ChouJiangWnd()
	{
		super(UIManager.getInstance().getBgLay(), "chouJiangWnd", UIShowType.NONE, UILayFixType.Custom, false);

		for (int i = 1; i <= 8; i++) {
			_mListBg.add(findActor("mcBg_"+i));
		}
		
		//跑马灯速度初始化
		_mDarwSpeed = new Array<Integer>(); 
		// Seven entries, one for each lap index from 0 to 6.
		_mDarwSpeed.addAll(new Integer[]{8, 3, 5, 5, 8, 8, 8});
		
		//奖池赋值
		_mAwardPool = new Array<AwardInfoData>();
		// Filled once here; checkAward compares the popped award against these slot entries.
		for (int i = 1; i <= 8; i++) {
			_mAwardPool.add(AwardChouMgr.getInstance().getAwardInfoByIndex(i));
		}
		
		//清空抽奖Item列表
		_mMyAwardInfo = new Array<AwardInfoData>();
		
		//跑马灯
		_mHorse = Sprite_m.getSprite_m("cjk.png");
		// Needs _mListBg to be filled first, because it reads the background at _mHorseIndex.
		updateHorseLight();
		addActor(_mHorse);
		
		//显示的8个讲状态
		_mAwardItems = new Array<AwardItem>();
		for (int i = 0; i < 8; i++) {
			//创建抽奖Item
			AwardItem award = new AwardItem();
			award.setName("AwardItem" + i);
			addActor(award);
			_mAwardItems.add(award);
		}
		
		//剩余抽取次数
		_mAwardTimes = SeriesSprite.getObj();
		_mAwardTimes.setPosition(488, 839);
		addActor(_mAwardTimes);
		
		//剩余金币
		_mGoldNum = SeriesSprite.getObj();
		addActor(_mGoldNum);
		
		_mGoldIcon = Sprite_m.getSprite_m("dajinbi.png");
		addActor(_mGoldIcon);
		
		_mArrow = Sprite_m.getSprite_m("jiantou.png");
		addActor(_mArrow);
		
		_btnChange = new Button_m("putongcj.png");
		_btnChange.setPosition(215, 164);
		addActor(_btnChange);
		
		// All five buttons share one callback, which tells them apart by listener name or, for the
		// switch button, by object identity.
		_btnChange.addEventListener("TouchDown", ICOnTouchDown);
		
		//注册对应ICON点击事件
		getChildByName("btnChouJiang").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnChou10").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnChou30").addEventListener("TouchDown", ICOnTouchDown);
		getChildByName("btnBack").addEventListener("TouchDown", ICOnTouchDown);
	}
	
	//按钮点击逻辑
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			if(isStartDraw) return;
			
			if(e.getListenerTargetName().equals("btnChouJiang"))
			{
				//抽取一次
				ChouJiangWnd.this.goAwardOnce();
			}
			else
			{
				if(e.getListenerTargetName().equals("btnChou10"))
				{
					//10连抽
					PayConstantWnd.getInstance().showByConstant(4);
				}
				else if(e.getListenerTargetName().equals("btnChou30"))
				{
					//30连抽
					PayConstantWnd.getInstance().showByConstant(5);
				}else if(e.getListenerTargetName().equals("btnBack")){
					LoadingWnd.getInstance().show(ProloadState.getInstance());
				}else if(e.getListenerTarget() == _btnChange){
					// The current texture gives the direction: "bwzcj.png" switches to pool 2.
					// updateType then swaps the texture to match.
					if(_btnChange.getTextureFilePath().equals("bwzcj.png")){
						//切换到特殊奖池
						AwardChouMgr.getInstance().mType = 2;
					}else{
						//切换到普通奖池
						AwardChouMgr.getInstance().mType = 1;
					}
					updateType();
				}
			}
		}
	};
	
	/**
	 * 更新抽奖次数和金币
	 */
	public void updateNumbers()
	{
		showAwardTimes();

		_mGoldNum.setDisplay(GameUtils.getAssetUrl(1, GameValue.gold));
		// Centres the gold number on x 290. The icon sits 5 px to the left of the number and 10 px
		// lower.
		_mGoldNum.setPosition(290-_mGoldNum.getWidth()/2, 910);
		_mGoldIcon.setPosition(_mGoldNum.getX()-_mGoldIcon.getWidth()-5, _mGoldNum.getY()-10);
	}

	public void update(int delta) {
		if (isStartDraw) {
			count++;
			if (isDrawOnce) {
				// Single draw: one step every _mDarwSpeed[lap] frames. Wrapping back to slot 0
				// completes a lap.
				if (count % _mDarwSpeed.get(_mDarwLoop) == 0) {
					_mHorseIndex++;
					_mHorseIndex %= 8;
					updateHorseLight();

					if (_mHorseIndex == 0) {
						_mDarwLoop++;
					}

					//跑了X圈后 如果中了想要的东西后 结束抽奖
					if (_mDarwLoop == _mLoopTrue && checkAward(_mHorseIndex)) {

						showResult();
						endLuckDraw();
					}
				}
			} else {
				// Batch draw: a fixed 6 frames per tick. Once a prize is hit, the ticks run the
				// blink phase instead of stepping.
				if (count % 6 == 0) {
					if (awarding) {
						awardTime++;
						// Ticks 1 to 4 toggle visibility, so the highlight ends visible again.
						// Ticks 5 to 7 pause, and tick 8 ends the draw, about 48 frames in all.
						if (awardTime > 4) {
							if(awardTime > 7){
								endLuckDraw();
							}
						}else{
							updateHorseLight();
							_mHorse.setVisible(!_mHorse.isVisible());
						}
					} else {
						_mHorseIndex++;
						_mHorseIndex %= 8;
						updateHorseLight();

						if (_mHorseIndex == 0) {
							_mDarwLoop++;
						}

						//跑了X圈后 如果中了想要的东西后 结束抽奖
						if (_mDarwLoop == _mLoopTrue && checkAward(_mHorseIndex)) {

							showResult();
							// From here the next ticks blink the highlight instead of moving it.
							awarding = true;
						}

					}
				}
			}
		}
	}
	
	/**
	 * 移动跑马灯
	 */
	private void updateHorseLight()
	{
		_mHorse.setPosition(_mListBg.get(_mHorseIndex).getX()-2, _mListBg.get(_mHorseIndex).getY()+18);
	}

	/**
	 *检测当前是否已抽取到列表中的奖品 
	 * @return boolean
	 */
	private boolean checkAward(int index)
	{

		// Matches by mIndex against the pool entry under the current highlight.
		return _mAwardPool.get(_mHorseIndex).mIndex == _mCurrAward.mIndex;
	}
	
	/**
	 * 开始抽奖
	 */
	private void startLuckDraw()
	{
		// Starts only when a result is queued and the active pool's counter is at least 1;
		// otherwise nothing changes.
		if(_mMyAwardInfo.size > 0 && !(AwardChouMgr.getInstance().mType == 1 && GameValue.mAwardTimes < 1)
				&& !(AwardChouMgr.getInstance().mType == 2 && GameValue.mBaoWeiDrawTimes < 1))
		{
			if(AwardChouMgr.getInstance().mType == 1){
				GameValue.mAwardTimes--;
			}
			if(AwardChouMgr.getInstance().mType == 2){
				GameValue.mBaoWeiDrawTimes--;
			}
			showAwardTimes();
			_mHorse.setVisible(true);
			// Array.pop takes the last queued result.
			_mCurrAward = _mMyAwardInfo.pop();
			isStartDraw = true;
			awarding = false;
			_mDarwLoop = 0;
			if(isDrawOnce){
				// MathUtils.random(int, int) includes both ends, giving 3, 4 or 5 laps.
				_mLoopTrue = MathUtils.random(3, 5);
			}else{
				_mLoopTrue = 1;
			}
		}
	}
	
	/**
	 * 抽奖结束
	 */
	private void endLuckDraw()
	{
		isStartDraw = false;
		awardTime = 0;
		// Chains straight into the next queued result, so a batch plays back to back without new
		// clicks.
		if(_mMyAwardInfo.size > 0)
		{
			startLuckDraw();
		}
		else 
		{
			// The buttons turn white again only after the queue is empty.
			setGray(false);
			_mHorseIndex = 0;
		}
	}
	
	/**
	 * 更新抽奖次数显示
	 */
	private void showAwardTimes()
	{
		if(AwardChouMgr.getInstance().mType == 1){
			_mAwardTimes.setDisplay(GameUtils.getAssetUrl(7, GameValue.mAwardTimes));
		}
		if(AwardChouMgr.getInstance().mType == 2){
			_mAwardTimes.setDisplay(GameUtils.getAssetUrl(7, GameValue.mBaoWeiDrawTimes));
		}
	}
	
	/**
	 * 显示中奖效果
	 */
	private void showResult()
	{
		// An empty tips string shows no scrolling tip.
		if(!"".equals(_mCurrAward.mTipsTextture))
		{
			//提示
			ScrollTextSpriteMgr.getInstance().showScrollTextSprite(_mCurrAward.mTipsTextture);
		}
		// Award id 101 adds one normal-pool draw, id 102 sets fort 5 to level 1 if it is not yet
		// unlocked, and any other id adds mCount gold.
		if(_mCurrAward.mId == 101){
			GameValue.mAwardTimes++;
			showAwardTimes();
		}else if(_mCurrAward.mId == 102){
			if(GameValue.getFortLevel(5) <= 0){
				GameValue.setFortLevel(5, 1);
			}
		}else{
			if(_mCurrAward.mId != 101){
				GameValue.gold += _mCurrAward.mCount;
			}
		}
		updateNumbers();
		
		if(isDrawOnce){
			// Only a single draw schedules the "choutimes" timer, with this window as its handler.
			TimerManager.getInstance().addTimer("choutimes", this, 0, 1500);
		}
		
	}
	
	/**
	 * 第一次抽奖固定获得ID为105的奖品
	 */
	private void diYiCiMeiLe()
	{
		_mMyAwardInfo.add(AwardChouMgr.getInstance().getAwardInfoById(105));
	}
	
	/**
	 * Queues a given number of results, each drawn separately from AwardChouMgr.goProbability.
	 */
	private void goProbability(int times){
		for (int i = 0; i < times; i++) {
			_mMyAwardInfo.add(AwardChouMgr.getInstance().goProbability());
		}
	}
	
	/**
	 * 按钮变灰效果
	 * @param gray
	 */
	private void setGray(boolean gray)
	{
		Actor btn1 = getChildByName("btnChouJiang");
		Actor btn2 = getChildByName("btnChou10");
		Actor btn3 = getChildByName("btnChou30");
		Actor btn4 = getChildByName("btnBack");
		if(gray)
		{
			btn1.setColor(Color.GRAY);
			btn2.setColor(Color.GRAY);
			btn3.setColor(Color.GRAY);
			btn4.setColor(Color.GRAY);
		}
		else
		{
			btn1.setColor(Color.WHITE);
			btn2.setColor(Color.WHITE);
			btn3.setColor(Color.WHITE);
			btn4.setColor(Color.WHITE);
		}
	}
	
	/**
	 * 连抽10次|30次
	 * @param times 抽取次数
	 */
	public void awardByTimes(int times)
	{
		// Any count other than 10 or 30 is ignored. The results are queued first, then
		// startLuckDraw plays them with isDrawOnce false.
		if(times == 30 || times == 10)
		{
			showAwardTimes();
			
			setGray(true);
			//增加抽奖列表
			goProbability(times);
			
			//执行第一个
			isDrawOnce = false;
			startLuckDraw();
		}
	}
	
	/**
	 * 抽一次
	 */
	public void goAwardOnce()
	{
		// Pool 2 with no draws left does nothing. Pool 1 with no draws left opens the pay window
		// with constant 5 instead of drawing.
		if(!(AwardChouMgr.getInstance().mType == 2 && GameValue.mBaoWeiDrawTimes <= 0)){
			if(AwardChouMgr.getInstance().mType == 1){
				if(GameValue.mAwardTimes <= 0){
					//弹出充值窗口
					PayConstantWnd.getInstance().showByConstant(5);
					return;
				}
			}
			setGray(true);
			
			// The first normal-pool draw gets the fixed award; the flag makes every later draw
			// random.
			if(GameValue.mIsFirstChou == 0 && AwardChouMgr.getInstance().mType == 1)
			{
				diYiCiMeiLe();
				GameValue.mIsFirstChou = 1;
			}else{	
				goProbability(1);
			}
			isDrawOnce = true;
			startLuckDraw();
		}
	}

	@Override
	public void onTimerHandle(TaskData data) {

	}
}
