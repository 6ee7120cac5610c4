package com.talleren.lib.permission;

/** The guide page of the storage permission; getJumpType tells where its request landed. */
public abstract class StorageGuidePage extends GuidePage {
}
