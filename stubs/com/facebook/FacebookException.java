package com.facebook;

/**
 * Stands in for the Facebook SDK's FacebookException: an error a Facebook dialog reports.
 */
public class FacebookException extends RuntimeException
{
}
