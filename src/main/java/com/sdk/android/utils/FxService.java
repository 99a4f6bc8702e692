/*
 * Runs as a started Android service that puts a small draggable image button above other windows
 * and opens a Facebook share dialog when it is tapped. onCreate builds the overlay once. The touch
 * listener moves it by updating its window layout parameters, and a tap counts as a click only
 * while the finger stays within a small threshold. The position lives in static fields, so a new
 * instance in the same process places the button where it was left. onDestroy removes the overlay.
 */
package com.sdk.android.utils;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.tencent.tmgp.jj.AndroidLauncher;

public class FxService extends Service
{
	LinearLayout mFloatLayout;
	WindowManager.LayoutParams wmParams;
	WindowManager mWindowManager;
	ImageButton mFloatView;

	private static final String TAG = "FxService";

	/**
	 * Last overlay position in pixels from the screen's top-left corner; static, so it outlives a
	 * single service instance.
	 */
	private static int x = 0;
	private static int y = 0;

	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.i(TAG, "oncreat");
		createFloatView();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@SuppressLint("NewApi")
	private void createFloatView()
	{
		wmParams = new WindowManager.LayoutParams();
		mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

		// The window is not focusable, so key input stays with the app underneath. Top-left
		// gravity makes x and y plain offsets from the screen corner.
		wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.x = x;
		wmParams.y = y;
		Log.i(TAG, "x = " + x);
		Log.i(TAG, "y = " + y);

		wmParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		wmParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

		LayoutInflater.from(getApplication());
		mFloatLayout = new LinearLayout(getApplication());

		LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		mFloatLayout = new LinearLayout(getApplication());
		mFloatLayout.setLayoutParams(param);
		mFloatLayout.setOrientation(LinearLayout.VERTICAL);

		// 60 dp converted to pixels with rounding. For example, density 2.0 gives (int)(120 + 0.5)
		// = 120.
		int buttonSize = (int) (60 * getScale() + 0.5);
		LinearLayout.LayoutParams IVparam = new LinearLayout.LayoutParams(buttonSize, buttonSize);
		mFloatView = new ImageButton(getApplication());
		mFloatView.setLayoutParams(IVparam);
		mFloatView.setBackgroundColor(Color.TRANSPARENT);
		mFloatView.setImageBitmap(ShareImg.instance);
		mFloatView.setAlpha(100);
		mFloatView.setScaleX(getScale());
		mFloatView.setScaleY(getScale());

		mFloatLayout.addView(mFloatView);
		mWindowManager.addView(mFloatLayout, wmParams);
		Log.i(TAG, "mFloatLayout-->left" + mFloatLayout.getLeft());
		Log.i(TAG, "mFloatLayout-->right" + mFloatLayout.getRight());
		Log.i(TAG, "mFloatLayout-->top" + mFloatLayout.getTop());
		Log.i(TAG, "mFloatLayout-->bottom" + mFloatLayout.getBottom());

		// Measuring with unspecified specs gives the button a measured size right away, which the
		// touch listener uses to center it under the finger.
		mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
		Log.i(TAG, "Width/2--->" + mFloatView.getMeasuredWidth() / 2);
		Log.i(TAG, "Height/2--->" + mFloatView.getMeasuredHeight() / 2);

		mFloatView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// x and y hold the candidate position: the button centered on the raw touch point,
				// then raised a further 25 pixels.
				x = (int) event.getRawX() - mFloatView.getMeasuredWidth() / 2;

				y = (int) event.getRawY() - mFloatView.getMeasuredHeight() / 2 - 25;

				// The threshold is 40 dp in pixels, 80 at density 2.0. A move within it on both
				// axes restores the static fields to the current window position and returns
				// false, so the button's normal press handling runs.
				int dragThreshold = (int) (40 * getScale() + 0.5);

				// Small movements are not treated as a drag, so the click still fires
				if (Math.abs((x - wmParams.x)) <= dragThreshold && Math.abs((y - wmParams.y)) <= dragThreshold)
				{
					x = wmParams.x;
					y = wmParams.y;
					return false;
				}

				wmParams.x = x;
				Log.i(TAG, "RawX" + event.getRawX());
				Log.i(TAG, "X" + event.getX());

				wmParams.y = y;
				Log.i(TAG, "RawY" + event.getRawY());
				Log.i(TAG, "Y" + event.getY());

				mWindowManager.updateViewLayout(mFloatLayout, wmParams);
				// Consuming the event and releasing the press during a drag keep the click from
				// firing, also when the finger is lifted where the button came to rest.
				v.setPressed(false);
				return true;

			}

		});

		mFloatView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>()
				{
					@Override
					public void onCancel()
					{
						Log.i(TAG, "onCancel ");
					}

					@Override
					public void onError(FacebookException error)
					{
						Log.i(TAG, "onError = " + error.getMessage());
					}

					@Override
					public void onSuccess(Sharer.Result result)
					{
						Log.i(TAG, "onSuccess = " + result);
					}

				};
				// A new callback manager and dialog are built on each tap, hosted by the launcher
				// activity. If link content cannot be shown, the tap does nothing.
				CallbackManager callbackManager = CallbackManager.Factory.create();
				ShareDialog shareDialog = new ShareDialog(AndroidLauncher.getInstance());
				shareDialog.registerCallback(callbackManager, shareCallback);
				if (ShareDialog.canShow(ShareLinkContent.class))
				{
					ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentTitle(FacebookInfo.title).setContentDescription(FacebookInfo.desc).setContentUrl(FacebookInfo.contentUrl).setImageUrl(FacebookInfo.imageUrl).build();
					shareDialog.show(linkContent);
				}
			}
		});
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (mFloatLayout != null)
		{
			// Removing the view here keeps the overlay from staying on screen after the service is
			// destroyed.
			mWindowManager.removeView(mFloatLayout);
		}
	}
	/**
	 * Returns the display density, the dp-to-pixel factor used for the button size and drag
	 * threshold and also applied as the button's scale.
	 */
	public float getScale() {
		DisplayMetrics dm = getApplication().getResources().getDisplayMetrics();
		return dm.density;
	}
}
