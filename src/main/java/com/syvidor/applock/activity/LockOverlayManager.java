package com.syvidor.applock.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import com.syvidor.applock.utils.LockSettings;
import com.syvidor.applock.widget.AppLockUnlockView;
import com.zenlenix.utils.WindowTypeUtils;

/**
 * Shows the unlock screen of a locked app as a window over it, and takes it away once the user
 * has unlocked.
 */
public class LockOverlayManager {
    private static LockOverlayManager instance;
    private final Context context;
    private final WindowManager windowManager;
    private AppLockUnlockView unlockView;

    private LockOverlayManager(Context context) {
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized LockOverlayManager getInstance(Context context) {
        if (instance == null) {
            instance = new LockOverlayManager(context);
        }
        return instance;
    }

    /** Covers the screen with the unlock view of the package; a view already shown is reused. */
    public void requestLock(String packageName) {
        if (unlockView == null) {
            unlockView = new AppLockUnlockView(context, 1);
            unlockView.setUnlockViewCallback(new AppLockUnlockView.UnlockViewCallback() {
                @Override
                public void onModeChanged(int mode) {
                }

                @Override
                public void onMoreClicked() {
                }

                @Override
                public void onUnlockSuccess() {
                    onUnlockFinished();
                }

                @Override
                public boolean onBackPressed() {
                    return true;
                }

                @Override
                public boolean onMenuPressed() {
                    return true;
                }
            });
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowTypeUtils.getWindowType(context, true),
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            windowManager.addView(unlockView, params);
        }
        unlockView.setStealthMode(LockSettings.isStealthMode(context));
        unlockView.setVibrateMode(LockSettings.isVibrateEnabled(context));
        unlockView.setPasswordType(LockSettings.getLockType(context));
        unlockView.setPkgName(packageName);
        unlockView.setIconImg(packageName);
        unlockView.setAppNameText(com.zenlenix.utils.AppLabelUtils.getAppLabel(context, packageName));
    }

    /** Takes the unlock view away. */
    public void onUnlockFinished() {
        if (unlockView == null) {
            return;
        }
        try {
            windowManager.removeView(unlockView);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        unlockView = null;
    }
}
