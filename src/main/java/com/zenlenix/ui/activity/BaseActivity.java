package com.zenlenix.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.sdk.ActivityCallbackHolder;
import com.ads.sdk.BoosterUiManager;
import com.ads.sdk.StatReporter;
import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Base activity that applies a slide-in transition and carries the show-when-locked flag on to
 * child activities. It also registers the app's UI manager while the activity is started.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean transitionEnabled = false;
    protected boolean showWhenLocked = false;
    private long pageStartTime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37418,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        if (isSlideAnimationEnabled()) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.no_slide);
        }
        // If super.onCreate throws, the exception is swallowed and super.onRestart runs instead.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            super.onRestart();
        }

        // This flag is read from the intent. startActivityForResult copies it onto every activity
        // launched from here, so the lock-screen display setting carries down the chain.
        showWhenLocked = getIntent().getBooleanExtra("extra_show_when_locked", false);
        if (showWhenLocked) {
            Window window = this.getWindow();
            // On Android P and later the activity API is used. Older versions use the window flag
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setShowWhenLocked(true);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }

    }



    public boolean isSwipeBackEnabled() {
        return true;
    }

    public boolean isSlideAnimationEnabled() {
        return true;
    }

    public void setStatusBarColor2(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 37419,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        getWindow().setStatusBarColor(color);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, mode}, this, changeQuickRedirect,
                false, 37420, new Class[]{String.class, int.class}, SharedPreferences.class);
        if (proxy.isSupported)
            return ((SharedPreferences) proxy.result);
        // Preferences are always read from the application context, whatever context the caller
        // assumed.
        return getApplicationContext().getSharedPreferences(name, mode);
    }

    public void setLightStatusBar(boolean lightStatusBar) {
        if (PatchProxy.proxy(new Object[]{lightStatusBar?(byte)1:(byte)0}, this, changeQuickRedirect, false, 37421,
                new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;
        // The light status bar flag exists only from Android M. On older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = getWindow().getDecorView();
        if (lightStatusBar) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37422,
                new Class[]{}, Void.TYPE).isSupported)
            return;
        super.onStart();
        if (getIntent() != null && getIntent().getBooleanExtra("key_from_notification_splash", false)) {
            ActivityCallbackHolder.getCallback().onLeave(this);
        }
        // Registered with this activity's hashCode, and onStop unregisters with the same key, so
        // each register must be matched by one unregister.
        BoosterUiManager.register(this.getApplicationContext(), this.hashCode());
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37423, new Class[]{}, Void.TYPE)
                .isSupported)
            return;
        super.onRestart();
        // Skipped when the activity came from the notification splash. In that case onStart has
        // already called onLeave.
        if ((getIntent() == null || !getIntent().getBooleanExtra("key_from_notification_splash", false))
                && shouldShowSplashOnRestart()) {
            if (ActivityCallbackHolder.getCallback().canClose()) {
                ActivityCallbackHolder.getCallback().onExit();
                ActivityCallbackHolder.getCallback().onEnter(this);
            }
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37424,
                new Class[]{}, Void.TYPE).isSupported)
            return;
        super.onStop();
        BoosterUiManager.unregister(this.getApplicationContext(), this.hashCode());
    }

    @Override
    public void startActivityForResult(
            Intent intent, int requestCode, Bundle options) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(requestCode), options}, this, changeQuickRedirect, false, 37425,
                new Class[]{Intent.class, int.class, Bundle.class}, Void.TYPE).isSupported)
            return;
        if (showWhenLocked) {
            intent.putExtra("extra_show_when_locked", true);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 37426, new Class[]{Bundle.class}, Void.TYPE)
                .isSupported)
            return;
        // Exceptions during state saving are swallowed, so this activity may restore without some
        // of its saved state.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
        }
    }

    public void logEventStart(String category, String page, String ver, String place) {
        if (PatchProxy.proxy(new Object[]{category, page, ver, place}, this, changeQuickRedirect, false, 37427,
                new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // Timing starts only when a version is given. Without one, logEventEnd reports nothing
        // because pageStartTime stays 0.
        if (!TextUtils.isEmpty(ver)) {
            pageStartTime = System.currentTimeMillis();
            StatReporter.reportExposure(category, page, ver, place);
        }
    }

    public void logEventEnd(String category, String page) {
        if (PatchProxy.proxy(new Object[]{category, page}, this, changeQuickRedirect, false, 37428,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        // pageStartTime is reset to 0 after each report, so only one duration is sent per start. A
        // clock that moved backwards gives a duration of zero or less, and that is not sent.
        if (pageStartTime > 0) {
            long duration = System.currentTimeMillis() - pageStartTime;
            if (duration > 0) {
                StatReporter.reportDuration(category, page, duration);
            }
            pageStartTime = 0;
        }
    }



    public boolean shouldShowSplashOnRestart() {
        return true;
    }
}
