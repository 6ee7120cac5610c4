package org.lorvaria.ssplib;

import org.dorravio.library.CloudConfig;

/** Whether Huawei devices go through the one-pixel page before the system install screen (cloud switch, off by default). */
public final class InstallChecker {
    public static final InstallChecker INSTANCE = new InstallChecker();

    private InstallChecker() {
    }

    public boolean isHuaweiInstallPageEnabled() {
        return CloudConfig.getInt("ssp_huawei_install_page", 0) == 1;
    }
}
