/*
 * A single-instance UI container holding one sprite that switches background music on touch. The
 * sprite's texture swaps between the on and off images to follow the shared music flag in
 * AudioPlayer.
 */
package com.Velnenor.phoneGame.UI;

import com.Velnenor.phoneGame.audio.AudioPlayer;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;

public class AutioOptionUI extends DisplayObjectContainer {

	private Sprite_m _mAudio;
	
	private static AutioOptionUI _mInstance;
	
	public static AutioOptionUI getInstance() {
		if (_mInstance == null) {
			_mInstance = new AutioOptionUI();
		}
		return _mInstance;
	}
	
	/**
	 * The sprite always starts with the music-on texture, whatever the current music flag is.
	 */
	private AutioOptionUI() {
		_mAudio = Sprite_m.getSprite_m("sy.png");
		addActor(_mAudio);
		_mAudio.addEventListener("TouchDown", ICOnTouchDown);
	}
	
	/**
	 * Field initializers run before the constructor body, so this callback is already set when the
	 * constructor registers it.
	 */
	private IEventCallBack<TouchEvent> ICOnTouchDown = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(TouchEvent e) {
			// Only touches on the audio sprite toggle the music.
			if (e.getListenerTarget() == _mAudio) {
				// The flag flips first, and its new value then picks the texture and whether to
				// play or stop.
				AudioPlayer.getInstance().mMusicState = !AudioPlayer.getInstance().mMusicState;
				if (AudioPlayer.getInstance().mMusicState) {
					_mAudio.setTexture("sy.png");
					AudioPlayer.getInstance().playBgMusic();
				} else {
					_mAudio.setTexture("sygb.png");
					AudioPlayer.getInstance().stopBgMusic();
				}
			}
		}
	};
}
