package org.crashrecovery.service;

import android.app.Activity;
import android.os.Bundle;

import hera.crash.CrashDialogFragment;
import hera.crash.CrashInfo;

/**
 * Asks the user whether to send the report of the crash that just happened (debug builds): the
 * crash's CrashInfo comes in the "upload_bean" extra.
 */
public class CrashUploadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashInfo info = (CrashInfo) getIntent().getSerializableExtra("upload_bean");
        if (info == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            CrashDialogFragment.showConfirm(this, info);
        }
    }
}
