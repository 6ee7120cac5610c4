// Stand-in for Pangle (com.bykv.vk.openvk), which no registry serves: its entry point.
package com.bykv.vk.openvk;

public class TTVfSdk {
    private static final TTVfManager MANAGER = new TTVfManager();
    private static TTVfConfig config;

    public static TTVfManager getVfManager() {
        return MANAGER;
    }

    public static void updateAdConfig(TTVfConfig adConfig) {
        config = adConfig;
    }
}
