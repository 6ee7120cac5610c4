package com.ads.sdk;

/**
 * One launchable app in the app-lock lists: its launcher activity, label and package, whether it
 * is on the featured list, and whether it is locked (the row's check state). AppInfoLoader builds
 * them; the lock screens toggle them.
 */
public class LockableApp implements CardEntry, BatteryAppInfo {
    public String className;
    public String label;
    public String packageName;
    /** On the featured list: featured apps sort first. */
    public boolean preferred;
    public boolean locked;
    public int count;
    public AppLockItemViewHolder.ToggleListener toggleListener;

    public LockableApp(String className, String label, String packageName, boolean preferred, boolean locked) {
        this.className = className;
        this.label = label;
        this.packageName = packageName;
        this.preferred = preferred;
        this.locked = locked;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTitle() {
        return this.label;
    }

    public String getAppName() {
        return this.label;
    }

    public String getPackageName() {
        return this.packageName;
    }

    /** The featured list is a list of package names, so the package orders the featured apps. */
    public String getSortKey() {
        return this.packageName;
    }

    public boolean isPreferred() {
        return this.preferred;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isChecked() {
        return this.locked;
    }

    public boolean isSelected() {
        return this.locked;
    }

    public void setSelected(boolean selected) {
        this.locked = selected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int count() {
        return this.count;
    }
}
