package com.pom;

import android.content.Context;

/**
 * The keep-alive engine's entry: the class names of its clean, assist and other services, which
 * a ServiceLauncher starts by name.
 */
public class PowerGemEntry {
    public final String cleanServiceName;
    public final String assistServiceName;
    public final String otherServiceName;

    public PowerGemEntry(String cleanServiceName, String assistServiceName, String otherServiceName) {
        this.cleanServiceName = cleanServiceName;
        this.assistServiceName = assistServiceName;
        this.otherServiceName = otherServiceName;
    }

    /** Starts one of the entry's services by its name; false when it could not. */
    public interface ServiceLauncher {
        boolean startPowerService(Context context, String serviceName);
    }
}
