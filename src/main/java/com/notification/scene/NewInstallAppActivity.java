package com.notification.scene;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.PackageIconProvider;
import com.ads.sdk.ScanCallbackHolder;
import com.ads.sdk.StatsReporter;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 应用安装完成事件的弹窗，提供病毒扫描快捷入口。
 */
public class NewInstallAppActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This stays null when the launching intent has no "packageName" extra, and the icon lookup
     * below then receives null.
     */
    private String targetPackageName;
    private ImageView iconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a hot patch handles this method, the patch runs instead and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31394, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_dialog);
        // The popup event is reported on every creation, before the package name is read.
        StatsReporter.reportNameContainerFromSource("newapp", null, "DesktopPopup");
        if (getIntent() != null && getIntent().getStringExtra("packageName") != null) {
            targetPackageName = getIntent().getStringExtra("packageName");
        }
        setupViews();
    }

    private void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R.id.app_install_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31356, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reports the click, opens the fast virus scan tagged as a desktop popup, then
                // closes this dialog.
                StatsReporter.reportNameContainerSource("DesktopPopup", "newapp", null);
                Intent scanIntent = new Intent(NewInstallAppActivity.this, AntiVirusFastScanActivity.class);
                scanIntent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
                NewInstallAppActivity.this.startActivity(scanIntent);
                NewInstallAppActivity.this.finish();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31393, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NewInstallAppActivity.this.finish();
            }
        });
        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31349, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Settings hands this activity to the shared scan listener and leaves the popup
                // open.
                ScanCallbackHolder.getListener().onContextReady(NewInstallAppActivity.this);
            }
        });
        iconView = findViewById(R.id.iv_icon);
        // The icon is looked up even when no package name was passed.
        Drawable icon = PackageIconProvider.getPackageIcon(getApplicationContext(), targetPackageName);
        iconView.setImageDrawable(icon);
    }

    @Override
    public void onDestroy() {
        // Apart from the patch check, this only delegates to super.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }
}
