package com.ads.sdk;

import com.talleren.lib.permission.ui.R;

/**
 * Guide for the microphone (record audio) permission: the settings guide with its own name.
 */
public final class RecordAudioGuide extends BaseSettingsPermissionItem {
    public RecordAudioGuide(String functionName) {
        super(functionName);
    }

    @Override
    public CharSequence getPermissionName() {
        return AppContext.getAppContext().getString(R.string.permission_ui_record_audio);
    }
}
