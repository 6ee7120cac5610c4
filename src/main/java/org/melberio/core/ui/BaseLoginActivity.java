/*
 * Forwards a launch carrying the package-prefixed login action to the component named in its
 * extras. Any bundled extras are passed along, activities above that component are cleared, and
 * the method returns true only when that jump was started.
 */
package org.melberio.core.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.sdk.LoginUtils;

public abstract class BaseLoginActivity extends BaseActivity {

    protected ComponentName jumpComponent;

    public boolean handleLoginIntent() {
        if (!TextUtils.equals(getIntent().getAction(), getPackageName() + ".ellalor.account.login")) {
            return false;
        }
        jumpComponent = getIntent().getParcelableExtra("key_jump_comp");
        if (jumpComponent == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.setComponent(jumpComponent);
        Bundle data = getIntent().getBundleExtra("key_jump_data");
        if (data != null) {
            intent.putExtras(data);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LoginUtils.startActivitySafely(this, intent);
        return true;
    }
}
