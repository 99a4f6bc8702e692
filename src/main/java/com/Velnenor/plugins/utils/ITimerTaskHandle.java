package com.Velnenor.plugins.utils;

/**
 * Receives the firings of a timer added with TimerManager.addTimer.
 */
public interface ITimerTaskHandle {
	void onTimerHandle(TaskData data);
}
