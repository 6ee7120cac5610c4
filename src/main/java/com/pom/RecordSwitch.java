package com.pom;

import org.dorravio.library.CloudConfig;

/**
 * Remote switch of the alive-time record: net_config.prop "alive_record" set to anything but 1
 * turns the per-minute record off (it is on when the key is missing).
 */
public final class RecordSwitch {

    private RecordSwitch() {
    }

    public static boolean isDisabled() {
        return CloudConfig.getInt("net_config.prop", "alive_record", 1) != 1;
    }
}
