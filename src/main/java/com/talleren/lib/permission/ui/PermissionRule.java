package com.talleren.lib.permission.ui;

/**
 * The text and gesture that the guide shows for one permission name. Built-in rules are in
 * PermissionGuideManager; Permissions.registerProvider adds more.
 */
public abstract class PermissionRule {

    protected final String functionName;

    public PermissionRule(String functionName) {
        this.functionName = functionName;
    }

    public String getPermission() {
        return functionName;
    }

    public abstract CharSequence getTitle();

    public abstract CharSequence getDescription();

    public abstract CharSequence getPermissionName();

    /** The settings screen (or system manager) that holds the switch; none by default. */
    public String getManagerName() {
        return null;
    }

    public ActionType getActionType() {
        return ActionType.CLICK;
    }
}
