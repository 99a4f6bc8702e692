package com.Velnenor.plugins.utils;

/**
 * One timer of TimerManager: its name, handler, how many times it fires and its interval.
 */
public class TaskData {

	private final String _mName;
	final ITimerTaskHandle mHandle;
	final int mTimes;
	final int mInterval;
	int mCount;
	int mElapsed;

	TaskData(String name, ITimerTaskHandle handle, int times, int interval) {
		_mName = name;
		mHandle = handle;
		mTimes = times;
		mInterval = interval;
	}

	/** The name given to addTimer. */
	public String getName() { return _mName; }
}
