/*
 * Plays one-shot sound effects and looping background tracks through the resource manager's audio
 * loader. Every play call first checks the shared mMusicState flag. A single lazily created
 * instance holds that flag and the current fight track. The lobby and boss tracks are looked up by
 * path each time, so their stop calls look the track up again by the same path. Only fight music
 * is held in a field, so pauseFightBgMusic and stopFightBgMusic act on the last track started by
 * playFightBgMusic.
 */
package com.Velnenor.phoneGame.audio;

import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.audio.Music;

/**
 * 
 * @类名: AudioPlayer
 * @描述: 音频管理
 *
 */
public class AudioPlayer {
	
	private static AudioPlayer _mInstance = null;
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	static public AudioPlayer getInstance(){
		if(_mInstance == null ){
			_mInstance = new AudioPlayer();
		}
		return _mInstance;
	}
	
	/**
	 * Read only when playback starts, so setting it to false does not stop tracks that are already
	 * playing.
	 */
	public boolean mMusicState = true;
	
	static public final String CLICK_BTN_SOUND = "audio/btn_click.1.mp3";//点击按钮音效
	static public final String CHANGE_WND_SOUND = "audio/scene_enter.1.mp3";//切换场景音效
	static public final String HOME_ATT_SOUND = "audio/attack.1.mp3";//点击出击音效
	static public final String MAIN_BG_MUSIC = "audio/main.1.mp3";//大厅背景音效
	static public final String DAZHAO1_SOUND = "audio/skill_1.1.mp3";//大招音效1
	static public final String DAZHAO2_SOUND = "audio/skill_2.1.mp3";//大招音效2
	static public final String BOOS_MUSIC = "audio/warning.1.mp3";//BOOS来临紧急音效
	
	static public final String FIGHT_BG_MUSIC1 = "audio/battle1.1.mp3";//游戏背景音效1-10关卡
	static public final String FIGHT_BG_MUSIC2 = "audio/battle2.1.mp3";//游戏背景音效2-11-21
	static public final String FIGHT_BG_MUSIC3 = "audio/battle3.1.mp3";//游戏背景音效3-22-32
	static public final String JIJIA1_SHOOT_SOUND = "audio/gun.2.mp3";//机甲1号子弹发射音效
	static public final String JIJIA2_SHOOT_SOUND = "audio/rocket.1.mp3";//机甲2号子弹发射音效
	static public final String JIJIA3_SHOOT_SOUND = "audio/laser.1.mp3";//机甲3号子弹发射音效
	static public final String JIJIA4_SHOOT_SOUND = "audio/electronic.1.mp3";//机甲4号子弹发射音效
	/**
	 * Uses the same file as JIJIA3_SHOOT_SOUND.
	 */
	static public final String JIJIA5_SHOOT_SOUND = "audio/laser.1.mp3";//机甲5号子弹发射音效
	static public final String MONSTER_DIE_SOUND1 = "audio/man_dead.1.mp3";//怪物死亡音效1
	static public final String MONSTER_DIE_SOUND2 = "audio/plane_dead.1.mp3";//怪物死亡音效2
	static public final String MONSTER_BOSSATT_SOUND1 = "audio/boss.1.mp3";//BOSS攻击音效1
	/**
	 * Uses the same file as JIJIA2_SHOOT_SOUND.
	 */
	static public final String MONSTER_BOSSATT_SOUND2 = "audio/rocket.1.mp3";//BOSS攻击音效2
	static public final String MONSTER_BOSSDIE_SOUND = "audio/machine_dead.3.mp3";//BOSS死亡音效
	
	private Music _mFightBgMusic ;
	
	//--------------------------------------------------------------
	/**
	 * 播放声音
	 * @param url
	 */
	public void playSound(String url) {
		if (mMusicState) {
			// Plays the sound once and keeps no reference, so a sound started here cannot be
			// stopped from this class.
			ResourceManager.getAudioM().getSoundFromAssets(url).play();
		}
	}
	/**
	 * 播放主页背景音效
	 */
	public void playBgMusic() {
		if (mMusicState) {
			Music iSound = ResourceManager.getAudioM().getMusicFromAssets(MAIN_BG_MUSIC);
			// Loops at 60% volume, the same settings the boss and fight tracks use.
			iSound.setLooping(true);
			iSound.setVolume(0.6f);
			iSound.play();
		}
	}
	public void stopBgMusic() {
			// Not gated by mMusicState, so it still stops the track after sound has been switched
			// off.
			ResourceManager.getAudioM().getMusicFromAssets(MAIN_BG_MUSIC).stop();
	}
	
	public void playBossMusic() {
		if (mMusicState) {
			Music iSound = ResourceManager.getAudioM().getMusicFromAssets(BOOS_MUSIC);
			iSound.setLooping(true);
			iSound.setVolume(0.6f);
			iSound.play();
		}
	}
	public void stopBossMusic() {
		ResourceManager.getAudioM().getMusicFromAssets(BOOS_MUSIC).stop();
	}
	
	public void playFightBgMusic(int GuanId) {
		if (mMusicState) {
			// This default covers levels outside 1–32, such as 0 or 40, which get track 1; for
			// example GuanId 15 falls in 11–21 and gets FIGHT_BG_MUSIC2.
			String str = FIGHT_BG_MUSIC1;
			if (1<=GuanId&&GuanId <=10) {
				str = FIGHT_BG_MUSIC1;
			}else if(11<=GuanId&&GuanId <=21){
				str = FIGHT_BG_MUSIC2;
			}else if(22<=GuanId&&GuanId <=32){
				str = FIGHT_BG_MUSIC3;
			}
			
			// Overwrites the field, so later pause and stop calls reach only this newest fight
			// track.
			_mFightBgMusic = ResourceManager.getAudioM().getMusicFromAssets(str);
			_mFightBgMusic.setLooping(true);
			_mFightBgMusic.setVolume(0.6f);
			_mFightBgMusic.play();
		}
	}
	public void pauseFightBgMusic(){
		// The field is null before any fight track has started or after a stop; pause keeps the
		// reference, unlike stop.
		if (_mFightBgMusic != null) {
			_mFightBgMusic.pause();
		}
	}
	public void stopFightBgMusic() {
		if (_mFightBgMusic != null) {
			_mFightBgMusic.stop();
			// Cleared so that a later pause or stop does nothing until playFightBgMusic runs
			// again.
			_mFightBgMusic = null;
		}
	}
	

}
