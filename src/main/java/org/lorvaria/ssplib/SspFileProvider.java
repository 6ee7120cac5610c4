package org.lorvaria.ssplib;

import androidx.core.content.FileProvider;

/**
 * Separate FileProvider subclass for this library.
 */
public class SspFileProvider extends FileProvider {
}
