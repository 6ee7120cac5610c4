package com.dranetix.av.lib.bean;

/**
 * Check item for an installed package.
 */
public class PackageCheckItem extends CheckItem {
}
