package com.Velnenor.plugins.module;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.Velnenor.plugins.eventHandle.HttpConnectEvent;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.badlogic.gdx.Gdx;

/**
 * The network module. init() starts the worker that posts HttpTasks off the render thread;
 * updata(), called each frame by phoneGame, hands finished tasks to their callbacks on the render
 * thread.
 */
public class ModuleMag {

	private static ModuleMag _mInstance;

	private boolean _mIsHttp;
	private boolean _mIsLog;
	private ExecutorService _mWorker;
	private final ConcurrentLinkedQueue<HttpTask> _mDone = new ConcurrentLinkedQueue<HttpTask>();

	public static ModuleMag getInstance() {
		if (_mInstance == null) {
			_mInstance = new ModuleMag();
		}
		return _mInstance;
	}

	/**
	 * @param isHttp whether HTTP tasks may be sent at all
	 * @param isLog whether each task's url and answer are logged
	 */
	public void init(boolean isHttp, boolean isLog) {
		_mIsHttp = isHttp;
		_mIsLog = isLog;
	}

	/** Starts the HTTP worker thread (once). */
	public void init() {
		if (_mWorker == null) {
			_mWorker = Executors.newSingleThreadExecutor(r -> {
				Thread t = new Thread(r, "ModuleMag-http");
				t.setDaemon(true);
				return t;
			});
		}
	}

	/**
	 * Posts content to url off the render thread; callBack later receives an HttpConnectEvent whose
	 * getHttpTarget() is the HttpTask (getStrRes() null on failure, getData() == data). Without
	 * HTTP (init flags or no worker) the task fails at once.
	 */
	public void addHttpTask(String url, String content, IEventCallBack callBack, Object data) {
		if (_mIsLog) {
			Gdx.app.log("ModuleMag", "http " + url + " " + content);
		}
		final HttpTask task = new HttpTask(url, content, callBack, data);
		if (!_mIsHttp || _mWorker == null) {
			_mDone.add(task);
			return;
		}
		_mWorker.execute(() -> {
			task.run();
			_mDone.add(task);
		});
	}

	/** Delivers the finished tasks to their callbacks; runs on the render thread each frame. */
	@SuppressWarnings("unchecked")
	public void updata() {
		HttpTask task;
		while ((task = _mDone.poll()) != null) {
			if (_mIsLog) {
				Gdx.app.log("ModuleMag", "answer " + task.getData() + ": " + task.getStrRes());
			}
			task.mCallBack.onEventCallBack(new HttpConnectEvent(task));
		}
	}
}
