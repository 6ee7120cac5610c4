package com.ads.sdk;

import org.dorravio.library.CloudConfig;

import java.util.HashMap;

/**
 * Start settings that also name the config module versions the app already holds: a sync answer's
 * module of the same version leaves its entries as they are (AdMessageHandler).
 */
public class ModuleVersionConfig extends CloudConfig {
    public final HashMap<String, Integer> moduleVersions;

    public ModuleVersionConfig(String host, String defaultHost, HashMap<String, Integer> moduleVersions) {
        super(host, defaultHost);
        this.moduleVersions = moduleVersions;
    }
}
