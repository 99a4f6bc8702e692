package com.Velnenor.plugins.display;

import java.util.LinkedHashMap;
import java.util.Map;

import com.Velnenor.plugins.eventHandle.Event;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A frame animation made by MovieClipManager. Its origin is its bottom-left and its size is its
 * first frame's. It plays a 1-based frame range at its XML's fps while on a stage, sends
 * "MC_PlayingEvent" (data = the label) on entering a labelled frame and "MC_Played" when a
 * non-looping play ends; then, unless setIsAutoClean(false), it removes itself and is done.
 * It is not touchable until a touch listener is added.
 */
public class MovieClip extends DisplayObject {

	private final MovieClipManager.McData _mData;
	private int _mStart = 1, _mEnd = 1, _mCurr = 1;
	private boolean _mIsLoop;
	private boolean _mIsPlaying;
	private boolean _mIsEntered;
	private int _mTime;
	private boolean _mIsAutoClean = true;
	private final LinkedHashMap<String, Actor> _mSwaps = new LinkedHashMap<String, Actor>();

	MovieClip(MovieClipManager.McData data) {
		_mData = data;
		setTouchable(Touchable.disabled);
		Texture first = _mData.frames.length > 0 ? _mData.frames[0] : null;
		if (first != null) {
			setSize(first.getWidth(), first.getHeight());
		}
	}

	public int getTotalFrame() { return _mData.frames.length; }

	/** Plays frames start..end (1-based, inclusive, kept within the clip) from start. */
	public void goToAndPlay(int start, int end, boolean loop) {
		_mEnd = Math.max(1, Math.min(end, getTotalFrame()));
		_mStart = Math.max(1, Math.min(start, _mEnd));
		_mCurr = _mStart;
		_mIsLoop = loop;
		_mIsPlaying = true;
		_mIsEntered = false;
		_mTime = 0;
	}

	public void play() { _mIsPlaying = true; }

	public void pause() { _mIsPlaying = false; }

	public void setIsAutoClean(boolean isAutoClean) { _mIsAutoClean = isAutoClean; }

	/** Draws actor over the clip at the slot's position (the clip's own coordinates). */
	public void swapMcByName(String slotName, Actor actor) {
		_mSwaps.put(slotName, actor);
	}

	void advance(int ms) {
		if (!_mIsPlaying) {
			return;
		}
		if (!_mIsEntered) {
			_mIsEntered = true;
			enterFrame();
		}
		_mTime += ms;
		int frameMs = 1000 / _mData.fps;
		while (_mIsPlaying && _mTime >= frameMs) {
			_mTime -= frameMs;
			if (_mCurr < _mEnd) {
				_mCurr++;
				enterFrame();
			} else if (_mIsLoop) {
				_mCurr = _mStart;
				enterFrame();
			} else {
				_mIsPlaying = false;
				dispatchEvent(new Event("MC_Played"));
				if (_mIsAutoClean && !_mIsPlaying) {
					MovieClipManager.getInstance().delMc(this);
				}
			}
		}
	}

	private void enterFrame() {
		String label = _mData.labels[_mCurr - 1];
		if (label != null) {
			dispatchEvent(new Event("MC_PlayingEvent", label));
		}
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		MovieClipManager.getInstance().setLive(this, stage != null);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (Actor actor : _mSwaps.values()) {
			actor.act(delta);
		}
	}

	@Override
	protected void onDraw(Batch batch, float parentAlpha) {
		Texture tex = _mData.frames[_mCurr - 1];
		if (tex != null) {
			batch.draw(tex, getX(), getY(), getOriginX(), getOriginY(), tex.getWidth(), tex.getHeight(), getScaleX(), getScaleY(),
					getRotation(), 0, 0, tex.getWidth(), tex.getHeight(), false, false);
		}
		for (Map.Entry<String, Actor> swap : _mSwaps.entrySet()) {
			float[] pos = _mData.slots.get(swap.getKey());
			float sx = pos == null ? 0 : pos[0], sy = pos == null ? 0 : pos[1];
			swap.getValue().setPosition(getX() + sx * getScaleX(), getY() + sy * getScaleY());
			swap.getValue().draw(batch, parentAlpha * getColor().a);
		}
	}

	@Override
	public void objClean() {
		super.objClean();
		_mIsPlaying = false;
		_mSwaps.clear();
	}
}
