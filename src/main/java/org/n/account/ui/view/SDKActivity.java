package org.n.account.ui.view;

import android.content.Intent;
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

    /** Reads the page's own extras; runs in onCreate, before the content view is set. */
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        parseIntent(intent);
    }

    public void parseIntent(Intent intent) {
    }

    /** Shows or hides the page's optional rows once its views and data are in place. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupViews();
    }

    public void setupViews() {
    }

    /** False for a page that sets its theme itself from its intent. */
    public boolean useDefaultTheme() {
        return true;
    }
}
