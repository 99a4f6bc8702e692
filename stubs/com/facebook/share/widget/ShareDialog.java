package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stands in for the Facebook SDK's ShareDialog. show opens a plain dialog with the link's title,
 * description and URL; Share reports onSuccess, Cancel (or backing out) onCancel to the registered
 * callback.
 */
public class ShareDialog
{
	private final Activity _mActivity;
	private FacebookCallback<Sharer.Result> _mCallback;

	public ShareDialog(Activity activity)
	{
		_mActivity = activity;
	}

	/**
	 * Link content can always be shown.
	 */
	public static boolean canShow(Class<? extends ShareLinkContent> contentType)
	{
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback)
	{
		_mCallback = callback;
	}

	public void show(ShareLinkContent content)
	{
		new AlertDialog.Builder(_mActivity)
				.setTitle(content.getContentTitle())
				.setMessage(content.getContentDescription() + "\n" + content.getContentUrl())
				.setPositiveButton("Share", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if (_mCallback != null)
						{
							_mCallback.onSuccess(new Sharer.Result());
						}
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						if (_mCallback != null)
						{
							_mCallback.onCancel();
						}
					}
				})
				.show();
	}
}
