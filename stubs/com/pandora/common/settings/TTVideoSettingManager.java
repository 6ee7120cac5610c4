// Stand-in for the ByteDance video common SDK (com.pandora.common), which no registry serves: keeps the settings listeners; no settings server is asked, so none is told of an update.
package com.pandora.common.settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TTVideoSettingManager {
    private static final List<ISettingsListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(ISettingsListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
