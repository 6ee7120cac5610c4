package com.ads.sdk;

import com.talleren.lib.permission.ui.PermissionRule;
import com.talleren.lib.permission.ui.R;

/**
 * Base for permission guide items; every item shares the reset-guide title unless overridden.
 */
public abstract class BasePermissionItem extends PermissionRule {

    public BasePermissionItem(String mTag) {
        super(mTag);
    }

    @Override
    public CharSequence getTitle() {
        return AppContext.getAppContext().getString(R.string.permission_ui_reset_guide_title);
    }

}
