package com.talleren.lib.permission;

/** A guide page that says itself whether it is a runtime permission. */
public abstract class ExtendedGuidePage extends GuidePage {

    @Override
    public abstract boolean isRuntimePermission();
}
