// Stand-in for the ByteDance video common SDK (com.pandora.common), which no registry serves: a listener for the settings it receives.
package com.pandora.common.settings;

import org.json.JSONObject;

public interface ISettingsListener {
    void onUpdated(JSONObject settings);
}
