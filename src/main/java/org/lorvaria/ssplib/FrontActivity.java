package org.lorvaria.ssplib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.TimeUnit;

/**
 * Shows a short-lived screen that opens the stored package-install intent, then closes itself
 * after one second or on the first touch.
 */
public final class FrontActivity extends Activity {
    public static final Companion Companion = new Companion(null);
    /**
     * Fixed at 10010 by the constructor; nothing shown here reads it.
     */
    public final int installRequestCode;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set through Companion.startInstall before this activity is started; launchInstallPage throws
     * if it is still null.
     */
    public static Intent packageInstallIntent;
    public static AdOffer adOffer;

    public FrontActivity() {
        installRequestCode = 10010;
    }

    /**
     * Launches the stored install intent from the application context, then schedules finish() one
     * second later so this screen does not outlive the install page.
     */
    private final void launchInstallPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityLauncher activityLauncher = ActivityLauncher.INSTANCE;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        Intent intent = packageInstallIntent;
        if (intent == null) {
            // Throws instead of launching a null intent, so startInstall must have run first.
            Intrinsics.throwUninitializedPropertyAccessException("packageInstallIntent");
        }
        activityLauncher.startActivity(applicationContext, intent);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.getDecorView().postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 769, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                FrontActivity.this.finish();
                if (SspConfig.debug) {
                    Log.d("SspLibAA", "onCreate: after delay 1 second FontActivity finish() ");
                }
            }
        }, TimeUnit.SECONDS.toMillis(1L));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 773, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (SspConfig.debug) {
            Log.d("SspLibAA", "onCreate: ");
        }
        setContentView(R.layout.activity_test_font);
        // Started before the touch listener is attached, so the install page opens even if the
        // user never touches this screen.
        launchInstallPage();
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 768, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (SspConfig.debug) {
                    Log.d("SspLibAA", "onCreate: touch FontActivity finish() ");
                }
                Intrinsics.checkExpressionValueIsNotNull(motionEvent, "event");
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN, which finishes the screen; action 1 is ACTION_UP, which
                // only performs the click.
                if (action != 0) {
                    if (action == 1) {
                        view.performClick();
                    }
                } else {
                    FrontActivity.this.finish();
                }
                // Returning false leaves the event unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 772, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        if (SspConfig.debug) {
            Log.d("SspLibAA", "onNewIntent: ");
        }
        // A repeated start of the existing instance opens the install page again with whatever
        // intent is stored now.
        launchInstallPage();
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final void setAdOffer(AdOffer adOffer) {
            if (PatchProxy.proxy(new Object[]{adOffer}, this, changeQuickRedirect, false, 766, new Class[]{AdOffer.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(adOffer, "<set-?>");
            FrontActivity.adOffer = adOffer;
        }

        public final void setPackageInstallIntent(Intent intent) {
            if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 764, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(intent, "<set-?>");
            FrontActivity.packageInstallIntent = intent;
        }

        /**
         * Stores both arguments first, because the Huawei path starts FrontActivity, which reads
         * them back from the static fields.
         */
        public final void startInstall(Context context, AdOffer adOffer, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, adOffer, intent}, this, changeQuickRedirect, false, 767, new Class[]{Context.class, AdOffer.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(adOffer, "adOffer");
            Intrinsics.checkParameterIsNotNull(intent, "packageInstallIntent");
            try {
                setPackageInstallIntent(intent);
                setAdOffer(adOffer);
                String brand = Build.BRAND;
                // Brand match ignores case, so "HUAWEI" and "huawei" both pick the FrontActivity
                // path when the install page check passes.
                if (kotlin.text.StringsKt.equals("huawei", brand, true) && InstallChecker.INSTANCE.isHuaweiInstallPageEnabled()) {
                    ActivityLauncher.INSTANCE.startActivity(context, new Intent(context, FrontActivity.class));
                    if (SspConfig.debug) {
                        Log.d("SspLibAA", "startActivity: launch huawei install page with 1 dp page");
                        return;
                    }
                    return;
                }
                // Every other device opens the install intent directly, without the intermediate
                // screen.
                ActivityLauncher.INSTANCE.startActivity(context, intent);
                if (SspConfig.debug) {
                    Log.d("SspLibAA", "startActivity: launch install page");
                }
            } catch (Exception e) {
                if (SspConfig.debug) {
                    Log.d("SspLibAA", "startActivity: = " + e);
                }
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
