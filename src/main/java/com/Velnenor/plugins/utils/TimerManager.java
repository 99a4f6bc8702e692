package com.Velnenor.plugins.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.badlogic.gdx.Gdx;

/**
 * Named timers driven by the frame time. update() runs once a frame (phoneGame.render), returns
 * the milliseconds since the last frame and fires every timer whose interval has passed.
 */
public class TimerManager {

	private static TimerManager _mInstance;

	private final LinkedHashMap<String, TaskData> _mTasks = new LinkedHashMap<String, TaskData>();

	public static TimerManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new TimerManager();
		}
		return _mInstance;
	}

	/**
	 * Adds (or replaces) the timer with this name. It fires handle every ms milliseconds, times
	 * times in all (BaoWeiUpdateTimer's 9999999 runs for the session); a times below 1 fires once.
	 */
	public void addTimer(String name, ITimerTaskHandle handle, int times, int ms) {
		_mTasks.remove(name);
		_mTasks.put(name, new TaskData(name, handle, times, ms));
	}

	/** Removes the timer with this name, if there is one; safe inside a handler. */
	public void removeTime(String name) {
		_mTasks.remove(name);
	}

	/**
	 * Advances every timer by the frame time and fires those that are due, at most once each a
	 * frame. A timer is removed after its last firing, before its handler runs.
	 * @return the milliseconds since the last frame
	 */
	public int update() {
		int deltaMs = (int) (Gdx.graphics.getDeltaTime() * 1000);
		// Handlers may add or remove timers, so the due ones are collected first.
		ArrayList<TaskData> due = new ArrayList<TaskData>();
		for (TaskData task : _mTasks.values()) {
			task.mElapsed += deltaMs;
			if (task.mElapsed >= task.mInterval) {
				task.mElapsed -= task.mInterval;
				due.add(task);
			}
		}
		for (TaskData task : due) {
			// Skipped if an earlier handler removed or replaced it.
			if (_mTasks.get(task.getName()) != task) {
				continue;
			}
			task.mCount++;
			if (task.mCount >= task.mTimes) {
				_mTasks.remove(task.getName());
			}
			task.mHandle.onTimerHandle(task);
		}
		return deltaMs;
	}
}
