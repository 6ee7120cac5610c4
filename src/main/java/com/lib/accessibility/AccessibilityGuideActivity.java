package com.lib.accessibility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lib.accessibility.service.AccessibilityMonitorService;
import com.talleren.lib.permission.PermissionDescriptor;

/**
 * Asks the user to turn on the app's accessibility service: one button opens the system's
 * accessibility settings; back with the service on, the guide ends.
 */
public class AccessibilityGuideActivity extends Activity implements View.OnClickListener {

    private static PermissionDescriptor descriptor() {
        return new PermissionDescriptor(AccessibilityMonitorService.class);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return descriptor().isGranted(context, "accessibility_service");
    }

    /** Opens the guide when the service is off; true when it was opened. */
    public static boolean showGuideIfNeeded(Activity activity) {
        if (isAccessibilityEnabled(activity)) {
            return false;
        }
        activity.startActivity(new Intent(activity, AccessibilityGuideActivity.class));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessibility_guide);
        findViewById(R.id.accessibility_guide_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAccessibilityEnabled(this)) {
            AccessibilityMonitorService.notifyGuideEnded(this);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        descriptor().request(this);
    }
}
