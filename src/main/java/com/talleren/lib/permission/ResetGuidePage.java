package com.talleren.lib.permission;

/** The guide page of the reset (auto-start) function; getJumpType tells where it landed. */
public abstract class ResetGuidePage extends GuidePage {
}
