/*
 * Runs the battle screen as a single lazily created scene made of four stacked containers:
 * background, content, effect and top controls. Touches on the scene aim the main player and
 * switch it between attack and idle, while the two skill buttons either play a skill clip that
 * spends a stored count or open a pay window when the count is zero. In BaoWei mode, four buff
 * buttons open a purchase window, and buyItemBack later applies the bought buff. The owner calls
 * updata every tick to re-sort the content by Y and apply any screen shake. Skill clips report
 * back through onEventCallBack, which damages monsters and frees the skill lock.
 */
package com.Velnenor.phoneGame.scene;

import com.Velnenor.phoneGame.AIState.AttackState;
import com.Velnenor.phoneGame.AIState.IdleState;
import com.Velnenor.phoneGame.GameUtils;
import com.Velnenor.phoneGame.GameValue;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiMgr;
import com.Velnenor.phoneGame.UI.baoWei.BaoWeiPayWnd;
import com.Velnenor.phoneGame.UI.choujiang.ScrollTextSpriteMgr;
import com.Velnenor.phoneGame.UI.fufeiUi.PayConstantWnd;
import com.Velnenor.phoneGame.UI.guide.GuideManager;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.character.CharacterManager;
import com.Velnenor.phoneGame.character.Monster;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Button_m;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.GestureEventPan;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.Comparator;

public class WorldScene extends UISprite implements IEventCallBack<Event>, ITimerTaskHandle {

	/**
	 * Created on the first getInstance call; the constructor is private, so getInstance is the
	 * only way to obtain the scene.
	 */
	private static WorldScene _mInstance;

	public static WorldScene getInstance() {
		if (_mInstance == null)
			_mInstance = new WorldScene();
		return _mInstance;
	}

	/**
	 * Scratch vector shared by the touch-down, touch-up and pan listeners, so each event reuses it
	 * instead of allocating a new point.
	 */
	private Vector2 _mPoint = new Vector2();
	private Button_m _mBtnDaZhao;
	private Button_m _mBtnDaZhao2;
	private MovieClip _mMCDaZhao;
	private MovieClip _mMCDaZhao2;
	private Button_m _mBtnGongJi;
	private Button_m _mBtnWuDi;
	private Button_m _mBtnXueLiang;
	private Button_m _mBtnBaoJi;
	private MovieClip _mMcWarning;
	private SeriesSprite _mSurplusLeft; // 剩余大招
	private SeriesSprite _mSurplusRight; // 剩余大招
	/**
	 * Lock that lets only one skill clip play at a time; playDaZhao sets it, and the clip's
	 * MC_Played event or onHide clears it.
	 */
	private Boolean _mIsSkillPlay = false;
	/**
	 * Remaining shake time, reduced by the value passed to updata; zero means no shake.
	 */
	private int _mActiveShakeTime = 0;

	/**
	 * Duration handed to TimerManager for the invincibility buff; onTimerHandle undoes the buff
	 * when it fires.
	 */
	private final int FIGHT_WU_DI_TIMER = 10000;

	private SceneBg _mBG; // 背景容器
	private SceneContent _mContent; // 内容容器
	private SceneEffect _mEffect; // 特效容器
	private SceneTop _mTop; // 操作层
	private WavePromptUI _mWavePrompt; // 第几波提示

	private WorldScene() {
		super(UIManager.getInstance().getTopLay());

		_mBG = new SceneBg();
		_mContent = new SceneContent();
		_mEffect = new SceneEffect();
		_mTop = new SceneTop();
		// Add order is draw order, so the top layer holding the buttons is drawn over the effects,
		// content and background.
		addActor(_mBG);
		addActor(_mContent);
		addActor(_mEffect);
		addActor(_mTop);

         // Not attached here; showWavePrompt adds it to the top layer when a wave starts.
         _mWavePrompt = new WavePromptUI();

		_mBtnDaZhao = new Button_m("jn-2.png");
		_mBtnDaZhao.setTouchable(Touchable.enabled);
		_mBtnDaZhao.setPosition(-3, 200);

		_mBtnDaZhao2 = new Button_m("jn-1.png");
		_mBtnDaZhao2.setTouchable(Touchable.enabled);
		// Right-aligned against the layer width, mirroring the left button at x -3.
		_mBtnDaZhao2.setPosition(UIManager.UILayWidth - _mBtnDaZhao2.getWidth(), 200);

		_mTop.addActor(_mBtnDaZhao);
		_mTop.addActor(_mBtnDaZhao2);

		initSkillNum();

		// Both skill buttons share the scene's touch-down callback, which tells them apart by
		// listener target.
		_mBtnDaZhao.addEventListener("TouchDown", ICOnTouchDown);
		_mBtnDaZhao2.addEventListener("TouchDown", ICOnTouchDown);

		this.addEventListener("TouchDown", ICOnTouchDown);
		this.addEventListener("touchUp", ICOnTouchUp);
	}

	/**
	 * These positions are provisional; updateText sets the digits and re-centres both sprites,
	 * because their width depends on what they display.
	 */
	private void initSkillNum() {
		_mSurplusLeft = SeriesSprite.getObj();
		_mSurplusRight = SeriesSprite.getObj();
		float deY = 180;
		_mSurplusLeft.setPosition(40 - _mSurplusLeft.getWidth() / 2, deY);
		_mSurplusRight.setPosition((UIManager.UILayWidth - 40) + _mSurplusLeft.getWidth() / 2, deY);
		_mTop.addActor(_mSurplusLeft);
		_mTop.addActor(_mSurplusRight);
		_mSurplusLeft.setScale(0.7f);
		_mSurplusRight.setScale(0.7f);
	}

	public void updateText() {
		_mSurplusLeft.setDisplay(GameUtils.getAssetUrl(5, GameValue.daZhaoNum1), -8);
		_mSurplusRight.setDisplay(GameUtils.getAssetUrl(5, GameValue.daZhaoNum2), -8);
		float deY = 180;
		// Centres the left count on x 52. For example, a 30-wide sprite is placed at 52 - 15 = 37.
		_mSurplusLeft.setPosition(52 - _mSurplusLeft.getWidth() / 2, deY);
		_mSurplusRight.setPosition(UIManager.UILayWidth - 50 - _mSurplusRight.getWidth() / 2, deY);
	}

	/**
	 * Call once per tick with the elapsed amount; depth sorting runs every tick, and the shake
	 * only runs while time remains.
	 */
	public void updata(int it) {
		updataDisplayDepth();
		updataActiveShake(it);
	}

	private void updataActiveShake(int it) {
		if (_mActiveShakeTime > 0) {
			_mActiveShakeTime -= it;
			// When the countdown runs out, the scene snaps back to the origin, so no offset is
			// left behind.
			if (_mActiveShakeTime <= 0) {
				setPosition(0, 0);
				return;
			}
			int sign;
			if (MathUtils.random() > .5) {
				sign = 1;
			} else {
				sign = -1;
			}
			// Both axes get a magnitude in [2, 7) and share the same sign. For example, a random
			// value of 0.4 with a negative sign gives an offset of -4 px.
			float tx = (MathUtils.random() * 5 + 2) * sign;
			float ty = (MathUtils.random() * 5 + 2) * sign;
			this.setPosition(tx, ty);
		}
	}

	public void setActiveShake() {
		_mActiveShakeTime = 300;
	}

	public void showWarningMC() {
		// Creates the clip only once; repeat calls do nothing until hideWarningMc clears the
		// field. Index 0 places it behind the other top-layer children.
		if (_mMcWarning == null) {
			_mMcWarning = MovieClipManager.getInstance().getMovieClip("sceneFlashJB");
			_mMcWarning.setPosition(270, 480);
			_mTop.addActorAt(0, _mMcWarning);
		}
	}

	public void hideWarningMc() {
		if (_mMcWarning != null) {
			delMc(_mMcWarning);
			_mMcWarning = null;
		}
	}

	/**
	 * 更新渲染顺序
	 */
	private void updataDisplayDepth() {
		SnapshotArray<Actor> child = _mContent.getChildren();
		// Children with a higher Y sort first and so are drawn first, which puts actors lower on
		// screen on top. Actors with equal Y compare as 0.
		if (child.size >= 2) {
			child.sort(new Comparator<Actor>() {

				@Override
				public int compare(Actor o1, Actor o2) {
					return o1.getY() > o2.getY() ? -1
							: o1.getY() < o2.getY() ? 1 : 0;
				}
			});
		}
	}

	private void updateBtn() {
		// In BaoWei mode, the skill buttons move up to 350 and the four buff buttons are created
		// once with the shared listener. Every show resets their texture, position and
		// touchability, which undoes the pressed state that buyItemBack applies.
		if (BaoWeiMgr.getInstance().mIsBaoWei()) {
			_mBtnDaZhao.setY(350);
			_mBtnDaZhao2.setY(350);

			if (_mBtnGongJi == null) {
				_mBtnGongJi = new Button_m("gongjili.png");
				_mBtnGongJi.addEventListener("TouchDown", ICOnTouchDown);
			}
			_mBtnGongJi.setTexture("gongjili.png");
			_mBtnGongJi.setPosition(0, 10);
			_mBtnGongJi.setTouchable(Touchable.enabled);
			_mTop.addActor(_mBtnGongJi);
			if (_mBtnWuDi == null) {
				_mBtnWuDi = new Button_m("fangyuli.png");
				_mBtnWuDi.addEventListener("TouchDown", ICOnTouchDown);
			}
			_mBtnWuDi.setTexture("fangyuli.png");
			_mBtnWuDi.setPosition(86, 10);
			_mBtnWuDi.setTouchable(Touchable.enabled);
			_mTop.addActor(_mBtnWuDi);
			if (_mBtnXueLiang == null) {
				_mBtnXueLiang = new Button_m("xueliang.png");
				_mBtnXueLiang.addEventListener("TouchDown", ICOnTouchDown);
			}
			_mBtnXueLiang.setTexture("xueliang.png");
			_mBtnXueLiang.setPosition(369, 10);
			_mBtnXueLiang.setTouchable(Touchable.enabled);
			_mTop.addActor(_mBtnXueLiang);
			if (_mBtnBaoJi == null) {
				_mBtnBaoJi = new Button_m("baoji.png");
				_mBtnBaoJi.addEventListener("TouchDown", ICOnTouchDown);
			}
			_mBtnBaoJi.setTexture("baoji.png");
			_mBtnBaoJi.setPosition(455, 10);
			_mBtnBaoJi.setTouchable(Touchable.enabled);
			_mTop.addActor(_mBtnBaoJi);

		} else {
			// Outside BaoWei, the buff buttons are only detached and keep their listeners, so a
			// later BaoWei show reuses them.
			_mBtnDaZhao.setY(200);
			_mBtnDaZhao2.setY(200);
			if (_mBtnGongJi != null)
				_mBtnGongJi.remove();
			if (_mBtnWuDi != null)
				_mBtnWuDi.remove();
			if (_mBtnXueLiang != null)
				_mBtnXueLiang.remove();
			if (_mBtnBaoJi != null)
				_mBtnBaoJi.remove();
		}
	}

	@Override
	public void show() {
		super.show();
		// Runs after super.show so the button layout matches the BaoWei state at the moment the
		// scene appears.
		updateBtn();
	}

	@Override
	protected void onShow() {
		addGestureEvent();
		updateText();
	}

	@Override
	protected void onHide() {
		removeGestureEvent();
		hideWavePrompt();
		if (_mMCDaZhao != null)delMc(_mMCDaZhao);
		_mMCDaZhao = null;
		if (_mMCDaZhao2 != null)delMc(_mMCDaZhao2);
		_mMCDaZhao2 = null;
		_mIsSkillPlay = false;
		hideWarningMc();
		TimerManager.getInstance().removeTime("fightWuDiTimer");
	}

	public void addGestureEvent() {
		this.addEventListener("GestureEventPan", ICOnPan);
	}

	public void removeGestureEvent() {
		this.removeEventListener("GestureEventPan", ICOnPan);
	}

	/**
	 * Items 18 to 21 each swap their button to the pressed texture, shift it by (-6, -6) and
	 * disable it, so the buff cannot be bought twice until updateBtn restores the button. Each
	 * item also sets a FightManager bonus and shows a scroll message. The BaoWei buttons must
	 * already exist.
	 */
	public void buyItemBack(int itemId) {
		if (itemId == 18) {
			_mBtnGongJi.setTexture("gongjili2.png");//攻击力
			_mBtnGongJi.setPosition(_mBtnGongJi.getX() - 6, _mBtnGongJi.getY() - 6);
			_mBtnGongJi.setTouchable(Touchable.disabled);
			FightManager.getInstance().mAddGong = 50;
			ScrollTextSpriteMgr.getInstance().showScrollTextSprite("t_gjl.png");
		} else if (itemId == 19) {
			_mBtnWuDi.setTexture("fangyuli2.png");//免死无敌
			_mBtnWuDi.setPosition(_mBtnWuDi.getX() - 6, _mBtnWuDi.getY() - 6);
			_mBtnWuDi.setTouchable(Touchable.disabled);
			FightManager.getInstance().mIsWuDi = true;
			// Starts the invincibility countdown; onTimerHandle clears mIsWuDi when it fires.
			TimerManager.getInstance().addTimer("fightWuDiTimer", this, 1, FIGHT_WU_DI_TIMER);
			ScrollTextSpriteMgr.getInstance().showScrollTextSprite("t_smwd.png");
		} else if (itemId == 20) {
			_mBtnXueLiang.setTexture("xueliang2.png");//增加血量
			_mBtnXueLiang.setPosition(_mBtnXueLiang.getX() - 6, _mBtnXueLiang.getY() - 6);
			_mBtnXueLiang.setTouchable(Touchable.disabled);
			FightManager.getInstance().mAddXue = 50;
			// Refills the player's HP to the maximum, then redraws the blood bar so the bar
			// matches the new value.
			CharacterManager.getInstance().getMainPlayer().mHp = CharacterManager.getInstance().getMainPlayer().getMaxHp();
			CharacterManager.getInstance().getMainPlayer().updateBloodBar();
			ScrollTextSpriteMgr.getInstance().showScrollTextSprite("t_xl.png");
		} else if (itemId == 21) {
			_mBtnBaoJi.setTexture("baoji2.png");//增加暴击
			_mBtnBaoJi.setPosition(_mBtnBaoJi.getX() - 6, _mBtnBaoJi.getY() - 6);
			_mBtnBaoJi.setTouchable(Touchable.disabled);
			FightManager.getInstance().mAddBao = 30;
			ScrollTextSpriteMgr.getInstance().showScrollTextSprite("t_bj.png");
		}
	}

	@Override
	public void onTimerHandle(TaskData data) {
		// Ends the invincibility and restores the button to its BaoWei layout at (86, 10), which
		// undoes the -6 offset applied on purchase.
		FightManager.getInstance().mIsWuDi = false;
		_mBtnWuDi.setTexture("fangyuli.png");
		_mBtnWuDi.setPosition(86, 10);
		_mBtnWuDi.setTouchable(Touchable.enabled);
	}

	public void showWavePrompt(String str) {
		_mWavePrompt.setWave(str);
		// Centres the prompt horizontally and places it 150 below the top of the layer.
		_mWavePrompt.setPosition((UIManager.UILayWidth - _mWavePrompt.getWidth()) * .5f, UIManager.UILayHeight - 150);
		_mTop.addActor(_mWavePrompt);
	}

	public void hideWavePrompt() {
		_mWavePrompt.remove();
	}

	public void setSceneBg(int id) {
		_mBG.setSceneBg(id);
	}

	public void addMonsterShowObj(Actor obj) {
		// Inserted at index 0; the next updataDisplayDepth call re-sorts it by Y.
		_mContent.addActorAt(0, obj);
	}

	public void playDaZhao(int type) {
		// Ignored while another skill clip is playing. The clip is given this scene as its
		// listener, so its frame and end events reach onEventCallBack.
		if (!_mIsSkillPlay) {
			_mIsSkillPlay = true;
			if (type == 1) {
				_mMCDaZhao = MovieClipManager.getInstance().getMovieClip("daZhao1", false, this);
				_mTop.addActorAt(0, _mMCDaZhao);
				_mMCDaZhao.setPosition(270, 480);
				AudioPlayer.getInstance().playSound("audio/skill_1.1.mp3");
				// During the skill guide, the first use is free: it clears the guide flag instead
				// of spending a count.
				if(GuideManager.getInstance().mIsSkillGuide){
					GuideManager.getInstance().mIsSkillGuide = false;
				}else{
					GameValue.daZhaoNum1--;
				}
			} else {
				_mMCDaZhao2 = MovieClipManager.getInstance().getMovieClip("daZhao2", false, this);
				_mTop.addActorAt(0, _mMCDaZhao2);
				_mMCDaZhao2.setPosition(270, 0);
				AudioPlayer.getInstance().playSound("audio/skill_2.1.mp3");
				if(GuideManager.getInstance().mIsSkillGuide){
					GuideManager.getInstance().mIsSkillGuide = false;
				}else{
					GameValue.daZhaoNum2--;
				}
			}
			// Refreshes the count digits after the decrement.
			updateText();
		}
	}

	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			// A skill button with a count above zero plays its skill unless mFightState is 3. At
			// zero, it opens a pay window instead, with constant 12 for the left button and 11 for
			// the right.
			if (e.getListenerTarget() == _mBtnDaZhao) {
				if (GameValue.daZhaoNum1 > 0) {
					if(FightManager.getInstance().mFightState != 3){
						playDaZhao(1);
					}
				}else{
					PayConstantWnd.getInstance().showByConstant(12);
				}
			} else if (e.getListenerTarget() == _mBtnDaZhao2) {
				if (GameValue.daZhaoNum2 > 0) {
					if(FightManager.getInstance().mFightState != 3){
						playDaZhao(2);
					}
				}else{
					PayConstantWnd.getInstance().showByConstant(11);
				}
			} else if (e.getListenerTarget() == _mBtnGongJi) {
				// Each buff button records its item id, opens the purchase window and pauses the
				// fight; the purchase result comes back through buyItemBack.
				BaoWeiPayWnd.getInstance().itemId = 18;
				BaoWeiPayWnd.getInstance().show();
				FightManager.getInstance().pauseGame();

			} else if (e.getListenerTarget() == _mBtnWuDi) {
				BaoWeiPayWnd.getInstance().itemId = 19;
				BaoWeiPayWnd.getInstance().show();
				FightManager.getInstance().pauseGame();
			} else if (e.getListenerTarget() == _mBtnXueLiang) {
				BaoWeiPayWnd.getInstance().itemId = 20;
				BaoWeiPayWnd.getInstance().show();
				FightManager.getInstance().pauseGame();
			} else if (e.getListenerTarget() == _mBtnBaoJi) {
				BaoWeiPayWnd.getInstance().itemId = 21;
				BaoWeiPayWnd.getInstance().show();
				FightManager.getInstance().pauseGame();
			} else {
				// Any other touch aims the player at the touched point and switches to AttackState
				// only if it is not already active.
				_mPoint.set(e.getTouchX(), e.getTouchY());
				if (CharacterManager.getInstance().getMainPlayer().getAIstate() != AttackState.getInstance())
					CharacterManager.getInstance().getMainPlayer().setAIstate(AttackState.getInstance());
				CharacterManager.getInstance().getMainPlayer().setPlayerRotation(_mPoint);
			}

		}
	};
	private IEventCallBack<TouchEvent> ICOnTouchUp = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			_mPoint.set(e.getTouchX(), e.getTouchY());
			// Releasing the touch returns the player to IdleState.
			CharacterManager.getInstance().getMainPlayer().setAIstate(IdleState.getInstance());
		}

	};
	private IEventCallBack<GestureEventPan> ICOnPan = new IEventCallBack<GestureEventPan>() {

		@Override
		public void onEventCallBack(GestureEventPan e) {
			// Pan events are handled only while the scene is attached; the screen point is
			// converted to scene coordinates before it aims the player.
			if (getParent() != null) {
				screenToLocalCoordinates(_mPoint.set(e.getX(), e.getY()));
				CharacterManager.getInstance().getMainPlayer().setPlayerRotation(_mPoint);
			}
		}
	};

	@Override
	public void onEventCallBack(Event e) {
		if (e.getTarget() == _mMCDaZhao || e.getTarget() == _mMCDaZhao2) {
			// Frame data "1" is the damage frame. Each monster with Y below the layer height takes
			// 6000 from the left skill clip or 1000 from the right.
			if (e.getType() == "MC_PlayingEvent" && String.valueOf(e.getData()).equals("1")) {
				for (Monster monster : CharacterManager.getInstance().getMonsters()) {
					if (monster.getY() < UIManager.UILayHeight) {

						if (e.getTarget() == _mMCDaZhao2) {
							monster.blood(1000);
						}
						if (e.getTarget() == _mMCDaZhao) {
							monster.blood(6000);
						}
					}
				}
			} else if (e.getType() == "MC_Played") {
				// When the clip finishes, the lock is released so playDaZhao can run again.
				_mIsSkillPlay = false;

			}

		}

	}
	
	public SceneBg getSceneBg(){
		return _mBG;
	}

	public SceneContent getSceneContent(){
		return _mContent;
	}
	public SceneEffect getSceneEffect(){
		return _mEffect;
	}
	
	public SceneTop getSceneTop(){
		return _mTop;
	}
}
