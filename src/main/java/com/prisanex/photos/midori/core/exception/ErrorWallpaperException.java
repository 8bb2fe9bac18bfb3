/*
 * Checked exception whose only addition is a constructor that passes its message to Exception.
 */
package com.prisanex.photos.midori.core.exception;

public class ErrorWallpaperException extends Exception

{

	public ErrorWallpaperException(String message)
	{
		super(message);
	}

}
