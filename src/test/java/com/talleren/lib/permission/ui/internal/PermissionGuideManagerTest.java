package com.talleren.lib.permission.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.Manifest;
import android.app.Application;

import com.ads.sdk.AppContext;
import com.ads.sdk.SmsGuide;
import com.talleren.lib.permission.ui.ActionType;
import com.talleren.lib.permission.ui.Permissions;
import com.talleren.lib.permission.ui.PermissionRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 26: the guide finds the rule of a permission; rules the app registers come first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionGuideManagerTest {

    static class CacheRule extends PermissionRule {
        CacheRule(String permission) {
            super(permission);
        }

        @Override
        public CharSequence getTitle() {
            return "title";
        }

        @Override
        public CharSequence getDescription() {
            return "description";
        }

        @Override
        public CharSequence getPermissionName() {
            return "name";
        }
    }

    @Test
    public void registeredRulesComeBeforeBuiltInOnes() {
        AppContext.init(RuntimeEnvironment.getApplication());
        PermissionGuideManager manager = PermissionGuideManager.InstanceHolder.getInstance();

        PermissionRule sms = manager.findRule(Manifest.permission.SEND_SMS);
        assertEquals(SmsGuide.class, sms.getClass());
        assertEquals(ActionType.TURN_PAGE_CLICK_PERMISSION, sms.getActionType());
        assertEquals("短信", sms.getPermissionName().toString());
        assertNull(manager.findRule("no_such_permission"));

        PermissionRule own = new CacheRule(Manifest.permission.SEND_SMS);
        Permissions.registerProvider(own);
        assertSame(own, manager.findRule(Manifest.permission.SEND_SMS));
    }
}
