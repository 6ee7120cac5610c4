package com.talleren.lib.permission;

/**
 * Result of a permission request made through Permissions. Each hook is optional:
 * onGranted and onDenied come once per permission, onResult once at the end with the names
 * that are still missing (none when all were granted).
 */
public abstract class PermissionCallback {

    public void onGranted(String permission) {
    }

    /** permanentlyDenied: the system will not ask again (runtime permissions only). */
    public void onDenied(String permission, boolean permanentlyDenied) {
    }

    public void onResult(boolean allGranted, String... deniedPermissions) {
    }
}
