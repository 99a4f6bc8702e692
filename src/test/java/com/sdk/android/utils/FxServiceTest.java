package com.sdk.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.tencent.tmgp.jj.AndroidLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The floating share button. At xhdpi (density 2) the button is 120 px and the drag
 * threshold of 40 dp is 80 px. The launcher runs first, as on the phone: it sets the button's image
 * and hosts the share dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class FxServiceTest {

	private FxService _mService;

	@Before
	public void setUp() {
		Robolectric.buildActivity(AndroidLauncher.class).create();
		_mService = Robolectric.buildService(FxService.class).create().get();
	}

	@Test
	public void addsButtonToWindowManager() {
		ShadowWindowManagerImpl wm = Shadow.extract(_mService.mWindowManager);
		assertEquals(1, wm.getViews().size());
		assertSame(_mService.mFloatLayout, wm.getViews().get(0));
		assertSame(_mService.mFloatView, _mService.mFloatLayout.getChildAt(0));
		assertSame(ShareImg.instance, ((BitmapDrawable) _mService.mFloatView.getDrawable()).getBitmap());
		assertEquals(120, _mService.mFloatView.getMeasuredWidth());
	}

	@Test
	public void dragBeyondThresholdMovesWindow() {
		int x = _mService.wmParams.x;
		int y = _mService.wmParams.y;

		// 70 px is under 40 dp: the button stays.
		move(x + 70, y + 70);
		assertEquals(x, _mService.wmParams.x);
		assertEquals(y, _mService.wmParams.y);

		move(x + 100, y + 200);
		assertEquals(x + 100, _mService.wmParams.x);
		assertEquals(y + 200, _mService.wmParams.y);
		// The window itself has the new position.
		WindowManager.LayoutParams window = ReflectionHelpers.getField(
				_mService.mFloatLayout.getViewRootImpl(), "mWindowAttributes");
		assertEquals(x + 100, window.x);
		assertEquals(y + 200, window.y);

		// A drag whose finger is lifted where the button came to rest is no tap.
		send(MotionEvent.ACTION_DOWN, x + 100, y + 200);
		move(x + 300, y + 400);
		send(MotionEvent.ACTION_UP, x + 300, y + 400);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tapOpensShareDialogAndReportsChoice() {
		tap();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(FacebookInfo.title, shadowOf(dialog).getTitle().toString());
		assertEquals(FacebookInfo.desc + "\n" + FacebookInfo.contentUrl, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("onSuccess = "));

		tap();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("onCancel "));
	}

	/**
	 * A finger move whose button position (as FxService computes it from the finger) is x, y.
	 */
	private void move(int x, int y) {
		send(MotionEvent.ACTION_MOVE, x, y);
	}

	/**
	 * A finger down and up on the button where it is.
	 */
	private void tap() {
		send(MotionEvent.ACTION_DOWN, _mService.wmParams.x, _mService.wmParams.y);
		send(MotionEvent.ACTION_UP, _mService.wmParams.x, _mService.wmParams.y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void send(int action, int x, int y) {
		int half = _mService.mFloatView.getMeasuredWidth() / 2;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x + half, y + half + 25, 0);
		_mService.mFloatView.dispatchTouchEvent(event);
		event.recycle();
	}

	private boolean logged(String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FxService")) {
			if (item.msg.startsWith(start)) {
				return true;
			}
		}
		return false;
	}
}
