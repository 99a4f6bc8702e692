package com.facebook.share;

/**
 * Stands in for the Facebook SDK's Sharer: only its Result, what a finished share reports.
 */
public interface Sharer
{
	/**
	 * The answer of a share the user confirmed.
	 */
	final class Result
	{
	}
}
