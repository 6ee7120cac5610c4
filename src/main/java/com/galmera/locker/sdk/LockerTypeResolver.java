package com.galmera.locker.sdk;

public class LockerTypeResolver {

    public static int getTargetType() {
        // 0 when ad config is enabled, otherwise 8, matching targets in SettingsNavigator.
        return LockerAdConfig.isEnabled() ? 0 : 8;
    }
}
