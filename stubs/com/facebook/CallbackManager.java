package com.facebook;

/**
 * Stands in for the Facebook SDK's CallbackManager. The share stand-in reports to its callback
 * directly, so the manager carries nothing.
 */
public interface CallbackManager
{
	/**
	 * Makes callback managers.
	 */
	class Factory
	{
		public static CallbackManager create()
		{
			return new CallbackManager()
			{
			};
		}
	}
}
