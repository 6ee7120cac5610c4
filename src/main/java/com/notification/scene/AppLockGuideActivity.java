package com.notification.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlenix.utils.TimeUtils;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.syvidor.applock.activity.AppLockMainActivity2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * 应用锁引导弹窗，引导用户开启 applock 功能。
 */
public class AppLockGuideActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int appSize;
    private TextView descriptionView;
    private ImageView closeButton;
    private TextView protectButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a hot patch handles this method, the patch runs instead and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31350, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatsReporter.reportNameContainerFromSource("pop_applockopen", "window", "");
        setContentView(R.layout.dialog_applock_protect);
        initViews(this);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31351, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // This is 0 when the extra is missing, and the text then shows 0.
            appSize = intent.getIntExtra("app_size", 0);
        }
        descriptionView = findViewById(R.id.tv_desc);
        closeButton = findViewById(R.id.iv_close);
        protectButton = findViewById(R.id.tv_protect);
        // Locale.US keeps formatting independent of the device locale. The count is passed as a
        // string, and the result is parsed as HTML, so the resource may contain markup.
        descriptionView.setText(Html.fromHtml(String.format(Locale.US, context.getString(R.string.applock_guide_desc), "" + appSize)));
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31389, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        protectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31399, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reports the click, opens the app lock screen tagged as a desktop popup, then
                // closes this guide.
                StatsReporter.reportNameContainerSource("", "pop_applockopen", "window");
                AppLockMainActivity2.start(AppLockGuideActivity.this, "DesktopPopup");
                finish();
            }
        });
        // Records when the guide was last shown. The start count grows by one every time the views
        // are initialized.
        SpStore.putLong(context, "key_app_lock_start_time", TimeUtils.getCurrentTimeMillis());
        SpStore.putInt(context, "key_app_lock_start_count", SpStore.getInt(context, "key_app_lock_start_count", 0) + 1);
    }

}
