package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Group model for uninstall candidates. The listener and items are public fields that the caller
 * fills in.
 */
public class UninstallGroup extends BaseGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppDataResetGroupHolder.UninstallGroupListener listener;
    public boolean checked = true;
    public List<ResetChildItem> items = new ArrayList<>();

    @Override
    public int getType() {
        return 0;
    }

    /** Its header has no expand action (the reset page's group click is empty): its apps always show. */
    @Override
    public boolean isExpanded() {
        return true;
    }

    /** The list shows a group's children through getChildren. */
    @Override
    public List<ResetChildItem> getChildren() {
        return items;
    }

    @Override
    public List<ResetChildItem> getItems() {
        return items;
    }

    /**
     * Reports the state that setChecked stored in the checked field.
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean c) {
        checked = c;
    }

}
