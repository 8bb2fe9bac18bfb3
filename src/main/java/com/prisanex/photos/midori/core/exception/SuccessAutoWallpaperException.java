/*
 * Checked exception with no members of its own; only its type distinguishes it.
 */
package com.prisanex.photos.midori.core.exception;

public class SuccessAutoWallpaperException extends Exception

{

}
