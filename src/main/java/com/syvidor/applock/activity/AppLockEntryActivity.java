package com.syvidor.applock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ads.sdk.EventTracker;
import com.syvidor.applock.R;
import com.syvidor.applock.base.BaseLifeCycleActivity;
import com.syvidor.applock.share.DefaultPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppLockEntryActivity extends BaseLifeCycleActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String fromSource;

    public static void start(Context context) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34234, new Class[]{Context.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        // A null source adds no extra_from, so fromSource stays null in onCreate.
        startWithSource(context, null);
    }

    public static void startWithSource(Context context, String source) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{context, source}, null, changeQuickRedirect, true, 34235, new Class[]{Context.class, String.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        // A null context is ignored quietly. Callers from outside an Activity must add
        // FLAG_ACTIVITY_NEW_TASK themselves, since none is set here.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AppLockEntryActivity.class);
        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("extra_from", source);
        }
        context.startActivity(intent);
    }

    public static boolean isEntryEnabled(Context context) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34236, new Class[]{Context.class}, Boolean.TYPE);
        if (localProxyResult.isSupported) {
            return (Boolean) localProxyResult.result;
        }
        // Defaults to enabled until setEntryEnabled has stored a value.
        return DefaultPrefs.getBoolean(context, "key_can_entry", true);
    }

    public static void setEntryEnabled(Context context, boolean enable) {
        // The boolean goes to the patch hook as a Byte, 1 for true and 0 for false.
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{context, Byte.valueOf(enable ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 34237, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        DefaultPrefs.putBoolean(context, "key_can_entry", enable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 34238, new Class[]{Bundle.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_entry);
        // Tints the status bar to match the entry screen's start color.
        setStatusBarColor2(getResources().getColor(R.color.applock_entry_start));

        View entryView = findViewById(R.id.applock_entry_btn);
        entryView.setOnClickListener(this);
        Intent intent = getIntent();
        // The intent is checked before reading the extra; fromSource stays null when no source was
        // passed.
        if (intent != null) {
            fromSource = intent.getStringExtra("extra_from");
        }
    }

    @Override
    public void onClick(View v) {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34239, new Class[]{View.class}, Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.applock_entry_btn) {
            if (AppLockPasswordInitActivity.isAppLockLoggedIn(getApplicationContext())) {
                // With a password set, the user must verify it first; CLEAR_TOP drops any screens
                // above an existing instance of the target.
                AppLockVerifyPasswordActivity.startVerifyWithFlags(this, "act_entry", "act_main", Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                // 如果再次是从设置页面进来的，则不再进设置页面
                if (!"from_setting".equals(fromSource)) {
                    AppLockMainActivity2.start(this, "SettingsPage");
                }
            }
            // Tracked and finished on every button tap, whichever screen is opened.
            EventTracker.log(1062);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        PatchProxyResult localProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34240, new Class[0], Void.TYPE);
        if (localProxyResult.isSupported) {
            return;
        }
        super.onBackPressed();
    }
}
