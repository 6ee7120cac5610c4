package com.ads.sdk;

/**
 * The antivirus engine's cloud switch (anti_virus_t.prop, "av_engine_enable"); on unless the
 * config turns it off. The settings page shows the virus database version only while it is on.
 */
public class AvEngineConfig {

    public static boolean isEngineEnabled() {
        return PropertyUtils.getBoolean("anti_virus_t.prop", "av_engine_enable", true);
    }
}
