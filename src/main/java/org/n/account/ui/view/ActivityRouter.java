package org.n.account.ui.view;

import android.app.Activity;

/**
 * Central lookup of the activity classes, so callers launch screens through these getters.
 */
public class ActivityRouter {
    public static Class<? extends Activity> getSelectRegionActivity() {
        return SelectRegionActivity.class;
    }

    public static Class<? extends Activity> getEditContentActivity() {
        return EditContentActivity.class;
    }

    public static Class<? extends Activity> getCropPhotoActivity() {
        return CropPhotoActivity.class;
    }

    public static Class<? extends Activity> getProfileCenterActivity() {
        return ProfileCenterActivity.class;
    }

    public static Class<? extends Activity> getLoginActivity() {
        return LoginActivity.class;
    }
}
