package com.facebook.share.model;

import android.net.Uri;

/**
 * Stands in for the Facebook SDK's ShareLinkContent: a link with its title and description. The
 * share stand-in shows no image, so the image URL is not kept.
 */
public final class ShareLinkContent
{
	private final String _mContentTitle;
	private final String _mContentDescription;
	private final Uri _mContentUrl;

	private ShareLinkContent(Builder builder)
	{
		_mContentTitle = builder._mContentTitle;
		_mContentDescription = builder._mContentDescription;
		_mContentUrl = builder._mContentUrl;
	}

	public String getContentTitle()
	{
		return _mContentTitle;
	}

	public String getContentDescription()
	{
		return _mContentDescription;
	}

	public Uri getContentUrl()
	{
		return _mContentUrl;
	}

	/**
	 * Builds a ShareLinkContent.
	 */
	public static final class Builder
	{
		private String _mContentTitle;
		private String _mContentDescription;
		private Uri _mContentUrl;

		public Builder setContentTitle(String contentTitle)
		{
			_mContentTitle = contentTitle;
			return this;
		}

		public Builder setContentDescription(String contentDescription)
		{
			_mContentDescription = contentDescription;
			return this;
		}

		public Builder setContentUrl(Uri contentUrl)
		{
			_mContentUrl = contentUrl;
			return this;
		}

		public Builder setImageUrl(Uri imageUrl)
		{
			return this;
		}

		public ShareLinkContent build()
		{
			return new ShareLinkContent(this);
		}
	}
}
