/*
 * Checked exception with only the default constructor, so its type alone carries meaning.
 */
package com.prisanex.photos.midori.core.exception;

public class StopRetryWallpaperException extends Exception

{

}
