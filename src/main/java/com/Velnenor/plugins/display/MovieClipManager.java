package com.Velnenor.plugins.display;

import java.util.HashMap;

import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.resource.TextureManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Makes movie clips from their XML (mMcImageBasePath + name + ".xml": fps, frames with an image
 * and an optional label, named slots), keeps the parsed data by name, and each frame advances
 * every clip that is on a stage.
 */
public class MovieClipManager {

	public static String mMcImageBasePath = "flash/";

	private static MovieClipManager _mInstance;

	private final HashMap<String, McData> _mXmlData = new HashMap<String, McData>();
	private final Array<MovieClip> _mLiveClips = new Array<MovieClip>();

	public static MovieClipManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new MovieClipManager();
		}
		return _mInstance;
	}

	/** A clip's data read from its XML; its frame textures are loaded with it. */
	static class McData {
		int fps;
		Texture[] frames;
		String[] labels;
		final HashMap<String, float[]> slots = new HashMap<String, float[]>();
	}

	/** @return the clip's data (an McData), read once and then cached; reading it preloads the clip */
	public Object getMCXmlData(String name) {
		McData data = _mXmlData.get(name);
		if (data == null) {
			XmlReader.Element root = new XmlReader().parse(Gdx.files.internal(mMcImageBasePath + name + ".xml"));
			data = new McData();
			data.fps = root.getIntAttribute("fps", 12);
			Array<XmlReader.Element> frames = root.getChildrenByName("frame");
			data.frames = new Texture[frames.size];
			data.labels = new String[frames.size];
			for (int i = 0; i < frames.size; i++) {
				data.frames[i] = TextureManager.getInstance().getTexture(mMcImageBasePath + frames.get(i).getAttribute("img"));
				data.labels[i] = frames.get(i).getAttribute("label", null);
			}
			for (XmlReader.Element slot : root.getChildrenByName("slot")) {
				data.slots.put(slot.getAttribute("name"), new float[] { slot.getFloatAttribute("x", 0), slot.getFloatAttribute("y", 0) });
			}
			_mXmlData.put(name, data);
		}
		return data;
	}

	/** A looping clip playing all its frames. */
	public MovieClip getMovieClip(String name) {
		return getMovieClip(name, true);
	}

	public MovieClip getMovieClip(String name, boolean loop) {
		return getMovieClip(name, loop, null);
	}

	/**
	 * @param listener told "MC_PlayingEvent" (data = the frame's label) at each labelled frame and
	 *                 "MC_Played" when a non-looping play ends; may be null
	 */
	public MovieClip getMovieClip(String name, boolean loop, IEventCallBack listener) {
		MovieClip mc = new MovieClip((McData) getMCXmlData(name));
		if (listener != null) {
			mc.addEventListener("MC_PlayingEvent", listener);
			mc.addEventListener("MC_Played", listener);
		}
		mc.goToAndPlay(1, mc.getTotalFrame(), loop);
		return mc;
	}

	/** Advances every clip on a stage by ms milliseconds. */
	public void update(int ms) {
		for (MovieClip mc : _mLiveClips.toArray(MovieClip.class)) {
			mc.advance(ms);
		}
	}

	/** A clip joins the update when it goes onto a stage and leaves it when it comes off. */
	void setLive(MovieClip mc, boolean isLive) {
		_mLiveClips.removeValue(mc, true);
		if (isLive) {
			_mLiveClips.add(mc);
		}
	}

	/** Takes a clip back: it leaves its parent and loses its listeners and slot actors. */
	void delMc(MovieClip mc) {
		mc.objClean();
	}
}
