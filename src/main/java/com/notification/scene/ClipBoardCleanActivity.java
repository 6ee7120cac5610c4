package com.notification.scene;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlenix.utils.TimeUtils;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Desktop popup that offers to clear the clipboard, with shortcuts to this scene's settings and
 * follow-up screens.
 */
public class ClipBoardCleanActivity extends AppCompatActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView detailText;
    private TextView cleanButton;
    private TextView cancelButton;
    private ImageView settingButton;
    private ImageView closeButton;
    ClipboardManager clipboardManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a hot patch handles this method, the patch runs instead and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31381, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_board_clean);
        bindViews();
        initClipboardManager();
        StatsReporter.reportCategoryIdEvent("", "widget", "shear", "DesktopPopup");
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        settingButton = findViewById(R.id.clipboard_setting);
        closeButton = findViewById(R.id.clipboard_close);
        detailText = findViewById(R.id.clipboard_detail_tv);
        cleanButton = findViewById(R.id.clipboard_tv_clean);
        cancelButton = findViewById(R.id.clipboard_tv_cancel);
        settingButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void initClipboardManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Counts shows per day under a key of the current date. Every resume counts, including a
        // return from the settings screen.
        SpStore.putInt(this, TimeUtils.getCurrentDate(), SpStore.getInt(this, TimeUtils.getCurrentDate(), 0) + 1);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31385, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.clipboard_setting) {
            // Settings opens on top of this popup without closing it.
            startActivity(NotificationSceneManager.getIntentProvider().getServiceIntent("key_scene_clipboard"));
        } else if (id == R.id.clipboard_close) {
            finish();
        } else if (id == R.id.clipboard_tv_clean) {
            // A null manager skips clearing, but the click is still reported and the follow-up
            // screen is still opened.
            if (clipboardManager != null) {
                // clearPrimaryClip exists from API 28. Older versions, or a failure there,
                // overwrite the clip with a single space instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        clipboardManager.clearPrimaryClip();
                    } catch (Exception ignored) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", " "));
                    }
                } else {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", " "));
                }
            }
            // Resets the stored copy time to 0 once the clipboard has been handled.
            SpStore.putLong(this, "key_clipboard_copy_time", 0L);
            StatsReporter.reportCategoryNameEvent("", "widget", "shear", "DesktopPopup");
            // The follow-up screen is started before this popup finishes.
            startActivity(NotificationSceneManager.getIntentProvider().getIntent("key_scene_clipboard"));
            finish();
        } else if (id == R.id.clipboard_tv_cancel) {
            finish();
        }
    }
}
