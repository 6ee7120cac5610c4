package org.n.account.ui.view;

import android.os.Bundle;

import org.melberio.core.ui.BaseActivity;

public abstract class SDKActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read only when an intent exists, with -1 as default.
        if (getIntent() != null) {
            getIntent().getIntExtra("sta_key_p_log", -1);
        }
    }

}
