/*
 * Empty subclass of FileProvider that inherits all of its behaviour and adds none.
 */
package com.prisanex.photos.midori.core;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider

{

}
