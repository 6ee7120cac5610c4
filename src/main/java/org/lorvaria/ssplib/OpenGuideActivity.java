package org.lorvaria.ssplib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.zenbeno.alexcommonproxy.AlexReporter;

import java.util.HashMap;

/**
 * Guide screen that shows a package's icon and label and offers to open it or close the screen.
 */
public final class OpenGuideActivity extends Activity implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;
    public String packageName;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A null package name is allowed here, but initViews then finishes the activity at once.
         */
        public final void startGuide(Context context, String targetPackage) {
            if (PatchProxy.proxy(new Object[]{context, targetPackage}, this, changeQuickRedirect, false, 883, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context, OpenGuideActivity.class));
            if (!(context instanceof Activity)) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
                // that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("key_pkg_name", targetPackage);
            try {
                ActivityLauncher.INSTANCE.startActivity(context, intent);
            } catch (Exception e) {
                if (SspConfig.debug) {
                    Log.d("SspLibAA", "startActivity: e = " + e);
                }
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Any failure, including a missing extra or a package that is not installed, is caught and the
     * screen closes at once without reporting the show event.
     */
    private final void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Intent intent = getIntent();
            String stringExtra = intent != null ? intent.getStringExtra("key_pkg_name") : null;
            if (stringExtra == null) {
                Intrinsics.throwNpe();
            }
            this.packageName = stringExtra;
            String packageName = this.packageName;
            if (packageName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("packageNameOut");
            }
            // getPackageInfo throws NameNotFoundException
            // when the package is absent.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            CharSequence applicationLabel = getPackageManager().getApplicationLabel(packageInfo.applicationInfo);
            Drawable applicationIcon = getPackageManager().getApplicationIcon(packageInfo.applicationInfo);
            ((ImageView) findCachedViewById(R.id.ssp_guide_icon)).setImageDrawable(applicationIcon);
            TextView textView = (TextView) findCachedViewById(R.id.ssp_guide_title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "ssp_guide_title");
            textView.setText(applicationLabel);
            // Reported only after icon and title are set, so a show event means the lookup
            // succeeded.
            AlexReporter.reportEvent("HaiChuan", "guide_install_open_show");
        } catch (Exception e) {
            if (SspConfig.debug) {
                Log.d("SspLibAA", "init: e = " + e);
            }
            finish();
            return;
        }
        ((ImageView) findCachedViewById(R.id.ssp_guide_close)).setOnClickListener(this);
        ((TextView) findCachedViewById(R.id.ssp_guide_open_app)).setOnClickListener(this);
        ((TextView) findCachedViewById(R.id.ssp_guide_open_cancel)).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        // Uses the same close event as the buttons, with "back_press" as its source.
        AlexReporter.reportEventWithSource("HaiChuan", "guide_install_close_click", "back_press");
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 887, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Integer clickedId = null;
        if (view != null) {
            clickedId = Integer.valueOf(view.getId());
        }
        // The close icon and the cancel text both fall through to the shared close path below; any
        // other id except the open button does nothing.
        if (clickedId == null || clickedId.intValue() != R.id.ssp_guide_close) {
            int cancelTextId = R.id.ssp_guide_open_cancel;
            if (clickedId == null || clickedId.intValue() != cancelTextId) {
                int openAppId = R.id.ssp_guide_open_app;
                if (clickedId == null || clickedId.intValue() != openAppId) {
                    return;
                }
                ActivityLauncher activityLauncher = ActivityLauncher.INSTANCE;
                Context applicationContext = getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
                Context appContext = getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(appContext, "applicationContext");
                PackageManager packageManager = appContext.getPackageManager();
                String packageName = this.packageName;
                if (packageName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("packageNameOut");
                }
                // getLaunchIntentForPackage returns null for a package without a launcher
                // activity, and that null is passed on unchanged.
                activityLauncher.startActivity(applicationContext, packageManager.getLaunchIntentForPackage(packageName));
                AlexReporter.reportEvent("HaiChuan", "guide_install_open_click");
                if (SspConfig.debug) {
                    Log.d("SspLibAA", "onClick: 调起应用");
                }
                finish();
                return;
            }
        }
        int cancelTextId = R.id.ssp_guide_open_cancel;
        String closeSource = "close_button";
        // Marks the source as "close_text" for the cancel text, otherwise "close_button".
        if (clickedId != null && clickedId.intValue() == cancelTextId) {
            closeSource = "close_text";
        }
        if (SspConfig.debug) {
            Log.d("SspLibAA", "onClick: 关闭界面");
        }
        AlexReporter.reportEventWithSource("HaiChuan", "guide_install_close_click", closeSource);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 885, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssp_activity_guide_open);
        initViews();
    }

    /**
     * Looks each id up with findViewById once and caches it, so later calls skip the view tree
     * search. A null result is stored too, but because a null hit counts as a miss it is searched
     * for again.
     */
    public View findCachedViewById(int viewId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 888, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), foundView);
        return foundView;
    }
}
