package com.talleren.lib.permission.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talleren.lib.permission.ui.internal.PermissionGuideManager;
import com.talleren.lib.permission.ui.internal.view.GuideView;

/**
 * The guide as a small activity over the settings screen, used when no overlay window can be
 * shown. While it is in front, PermissionGuideManager.isInApp is true.
 */
public class PermissionGuideActivity extends Activity {

    public static Intent createIntent(Context context, String permission) {
        Intent intent = new Intent(context, PermissionGuideActivity.class).putExtra("permission", permission);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, String permission) {
        context.startActivity(createIntent(context, permission));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_ui_window_permission_anim);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        showRule(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showRule(intent);
    }

    private void showRule(Intent intent) {
        PermissionRule rule = PermissionGuideManager.InstanceHolder.getInstance().findRule(intent.getStringExtra("permission"));
        if (rule == null) {
            finish();
            return;
        }
        ((GuideView) findViewById(R.id.gv_guide_layout)).showRule(rule);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PermissionGuideManager.InstanceHolder.getInstance().isInApp = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        PermissionGuideManager.InstanceHolder.getInstance().isInApp = false;
    }

    @Override
    protected void onDestroy() {
        ((GuideView) findViewById(R.id.gv_guide_layout)).destroy();
        super.onDestroy();
    }
}
