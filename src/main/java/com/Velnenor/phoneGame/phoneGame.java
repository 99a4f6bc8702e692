/*
 * Entry point for a libGDX game. create builds a 540x960 stage with three UI layers, sends input
 * to a gesture detector before the stage, loads fonts, runs payment and module setup, and enters
 * the loading state. Each frame, render advances the timer, movie clips and current game state by
 * the elapsed time, then clears, acts and draws the stage and updates the host and modules.
 * setGameState switches states and keeps the previous one. Buying, exiting and IMEI lookup go to
 * the host interface passed in at construction.
 */
package com.Velnenor.phoneGame;

import com.Velnenor.phoneGame.UI.fufeiUi.PayInfoMgr;
import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.phoneGame.gameState.GameLoadingState;
import com.Velnenor.plugins.UI.GestureMultiplexer;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.TextFieldMag;
import com.Velnenor.plugins.eventHandle.GestrueDetector_Ext;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.module.ModuleMag;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.resource.TextureManager;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class phoneGame  extends ApplicationAdapter implements ITimerTaskHandle {
	
	/**
	 * Set in the constructor, so getInstance returns null until an instance is built, and the most
	 * recently built one wins.
	 */
	private static phoneGame _mInstance;
	
	private IGameState _mCurrentState;
	private IGameState _mLastState;
	
	private Stage _mStage;
	
	public static phoneGame getInstance() { return _mInstance; }
	
	private AbsGdxGameInterface	_mGameInstance;

	public phoneGame(AbsGdxGameInterface instance) {
		_mGameInstance = instance;
		_mInstance = this;
	}
	@Override
	public void create () {
	 	// Catching the back key keeps the platform from handling it, so it reaches the stage's
	 	// keyDown.
	 	Gdx.input.setCatchBackKey(true);
		_mStage = new Stage(new StretchViewport(540, 960)){
			// Returns true for every key, so each key press is consumed. Back is forwarded to the
			// current state's escape handler.
			public boolean keyDown(int keyCode) {
				if (keyCode == Input.Keys.BACK) {
					onClickEsc();
				}
				return true;
			};
		};
		TextureManager.isDecode = true;
		// Texture decoding key (placeholder)
		UtilRes.KeyArr = new byte[]{1, 2, 3, 4, 5, 6, 7, 8};
		_mStage.addActor(UIManager.getInstance().getBgLay());
		_mStage.addActor(UIManager.getInstance().getTopLay());
		_mStage.addActor(UIManager.getInstance().getTipLay());
		
		// The world size is read back from the viewport. With a stretch viewport it stays 540x960
		// whatever the screen size.
		UIManager.UILayWidth=(int) _mStage.getViewport().getWorldWidth();
		UIManager.UILayHeight=(int) _mStage.getViewport().getWorldHeight();
		
		MovieClipManager.mMcImageBasePath = "flash/";
		
		// InputMultiplexer offers each event to processors in order and stops at the first that
		// returns true, so gestures are seen before the stage.
		InputMultiplexer processorList = new InputMultiplexer();
		processorList.addProcessor(new GestrueDetector_Ext(GestureMultiplexer.getInstance()));
		processorList.addProcessor(_mStage);
		Gdx.input.setInputProcessor(processorList);
		
		TextFieldMag.getInstance().init("font/font.fnt", "font/font.png", 18, 1);
		TextFieldMag.getInstance().init("font/font1.fnt", "font/font1.png", 10, 2);
		
		PayInfoMgr.mFistInGame=true;
		PayHandle.getInstance().checkPacege();
		
		setGameState(GameLoadingState.getInstance());
		ModuleMag.getInstance().init(true,true);

		PayHandle.getInstance().loginHandle();
		
		// The HTTP login and level report run only when this flag is set, after the loading state
		// has been entered.
		if(HttpMag.mIsHttp){
			ModuleMag.getInstance().init();
			HttpMag.getInstance().Login();
			HttpMag.getInstance().sendShowLv();
		}
	}
	
	public void setGameState(IGameState gs) {
		// Re-setting the same state or passing null does nothing, so exit and enter never run on
		// the same state back to back.
		if (_mCurrentState == gs || gs == null) {
			return;
		}
		if (_mCurrentState != null) {
			_mCurrentState.gameStateExit();
		}
		// On the first call this records null as the last state.
		_mLastState = _mCurrentState;
		_mCurrentState = gs;
		_mCurrentState.gameStateEnter();
	}
	
	public IGameState getGameState() { return _mCurrentState; }
	
	public IGameState getLastGameState() { return _mLastState; }
	
	private void onClickEsc() {
		if(_mCurrentState!=null){
			_mCurrentState.gameStateEsc();
		}
		
	}
	
	@Override
	public void render () {
		try {
			// The elapsed time from the timer drives clips and state logic before drawing, so each
			// frame draws the state updated that same frame.
			int t = TimerManager.getInstance().update();
			MovieClipManager.getInstance().update(t);
			if (_mCurrentState != null) {
				_mCurrentState.gameStateUpdate(t);
			}
			Gdx.gl.glClearColor(0f, 0f, 0f, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | GL20.GL_STENCIL_BUFFER_BIT);
			
			_mStage.act();
			_mStage.draw();
			
			if (_mGameInstance != null) {
				_mGameInstance.updata();
			}
			ModuleMag.getInstance().updata();
		} catch (Exception e) {
			_mGameInstance.reporError(e);
		}
	}
	
	@Override
	public void resume() {
		// Textures are reloaded before music restarts. On Android the GL context can be lost while
		// the app is paused.
		ResourceManager.getInstance().reloadTexture();
		AudioPlayer.getInstance().playBgMusic();
		super.resume();
	}
	
	@Override
	public void resize(int width, int height) {
		
		_mStage.getViewport().update(width,height);
		UIManager.UILayWidth=(int) _mStage.getViewport().getWorldWidth();
		UIManager.UILayHeight=(int) _mStage.getViewport().getWorldHeight();
		
	}
	
	public void exitGame() {
		if (_mGameInstance != null) {
			_mGameInstance.exitGame();
		}
	}
	
	public void buyItem(int itemID) {
		if (_mGameInstance != null) {
			_mGameInstance.buyItem(itemID);
		}
	}
	
	
	/**
	 * Timer callback that prints the frame rate and Java heap usage to standard output.
	 */
	@Override
	public void onTimerHandle(TaskData data) {
		Gdx.graphics.getDeltaTime();
		System.out.println("FPS:"+Gdx.graphics.getFramesPerSecond()+"------内存占用"+Gdx.app.getJavaHeap());
	}
	
	public String getIMEIStr() {
		return _mGameInstance.getIMEIStr();
	}
}
