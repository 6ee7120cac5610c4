package com.dranetix.av.lib.bean;

/**
 * Check item for a file.
 */
public class FileCheckItem extends CheckItem {
}
