package com.ralrobex.similarpic;

/**
 * One image of the media store that the similar-picture scan hashes: its row id, file path and
 * the time it was added.
 */
public class ImageInfo {
    public long id;
    public String path;
    public long dateAdded;
}
