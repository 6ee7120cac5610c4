package com.zenlenix.permission;

public class PermissionConstants {
    /**
     * Only the write-external-storage permission is listed.
     */
    public static final String[] requiredPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
}
