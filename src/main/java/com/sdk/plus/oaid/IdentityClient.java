package com.sdk.plus.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.CountDownLatch;

/**
 * Binds to an identifier service in another package and reads one string from it over Binder. The
 * three parameter getters below return null here, so nothing extra is sent unless they are
 * overridden.
 */
public class IdentityClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ServiceBinder serviceBinder;

    private String packageName;
    private String className;
    private String action;
    private String descriptor;
    private String identifier = "";
    private boolean supported = false;
    private boolean checked = false;
    private final CountDownLatch latch = new CountDownLatch(1);

    public String getPrimaryParam(Context context) {
        return null;
    }

    public String getSecondaryParam(Context context) {
        return null;
    }

    public IdentityClient(String packageName, String className, String action, String descriptor) {
        this.packageName = packageName;
        this.className = className;
        this.action = action;
        this.descriptor = descriptor;
    }

    public String getIdentifier() {
        return null;
    }

    public final boolean isSupported(Context context) {
        PackageInfo packageInfo;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 187, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean available = false;
        // Only the pre-API-28 path stores its answer. On API 28+ and on any exception, the result
        // is returned without being cached, so each call queries again.
        if (this.checked) {
            return this.supported;
        }
        if (context != null && !TextUtils.isEmpty(this.packageName)) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(this.packageName, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && packageInfo != null) {
                    // getLongVersionCode is called reflectively; a version code of at least 1
                    // counts as supported.
                    return ((Long) packageInfo.getClass().getMethod("getLongVersionCode", new Class[0]).invoke(packageInfo, new Object[0])).longValue() >= 1;
                }
            } catch (Throwable e) {
                return false;
            }
        } else {
            packageInfo = null;
        }
        if (packageInfo != null && packageInfo.versionCode > 0) {
            available = true;
        }
        this.supported = available;
        this.checked = true;
        return this.supported;
    }

    public final boolean bind(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 188, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (context == null || TextUtils.isEmpty(this.packageName)) {
            return false;
        } else {
            // One binder and one single-count latch are created per client and reused by every
            // later bind.
            if (this.serviceBinder == null) {
                this.serviceBinder = new ServiceBinder(this, this.descriptor, this.latch);
            }
            Intent intent = new Intent();
            // Without a class name, the system picks a matching service within the package, and
            // the action narrows the choice.
            if (TextUtils.isEmpty(this.className)) {
                intent.setPackage(this.packageName);
            } else {
                intent.setComponent(new ComponentName(this.packageName, this.className));
            }
            if (!TextUtils.isEmpty(this.action)) {
                intent.setAction(this.action);
            }
            // This blocks with no timeout until onServiceConnected runs. Android delivers that
            // callback on the main thread, so calling this from the main thread never returns.
            return this.serviceBinder.bindAndWait(context, intent);
        }
    }

    public final String queryIdentifier(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 189, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!TextUtils.isEmpty(this.identifier)) {
            return this.identifier;
        } else {
            ServiceBinder serviceBinder = this.serviceBinder;
            if (serviceBinder == null || serviceBinder.proxy == null) {
                return this.identifier;
            }
            try {
                String value = this.serviceBinder.proxy.transactQuery(getPrimaryParam(context), getSecondaryParam(context), getIdentifier());
                this.identifier = value;
                // The service is unbound only after a non-empty result, so an empty answer keeps
                // the binding for a retry.
                if (!TextUtils.isEmpty(value) && this.serviceBinder != null) {
                    context.unbindService(this.serviceBinder);
                }
            } catch (Throwable e) {
            }
            return this.identifier;
        }
    }
}
