package com.telbetec.newera.scene.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.ads.sdk.ByteCodec;
import com.ads.sdk.TriggerType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PackageChangeWatcher extends BaseReceiver {
    public static String lastChangedAppName;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getLastChangedAppName() {
        return lastChangedAppName;
    }

    public static String getAppLabel(Context paramContext, String paramString) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{paramContext, paramString}, null, changeQuickRedirect, true, 4628, new Class[]{Context.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        PackageManager pm = paramContext.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(paramString, PackageManager.GET_META_DATA);
            return pm.getApplicationLabel(ai).toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{paramContext, paramIntent}, this, changeQuickRedirect, false, 4629, new Class[]{Context.class, Intent.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        String action = paramIntent.getAction();
        if (!TextUtils.equals(action, "android.intent.action.PACKAGE_REMOVED") && !TextUtils.equals(action, "android.intent.action.PACKAGE_ADDED"))
            return;
        Uri uri = paramIntent.getData();
        String pkg = uri.getSchemeSpecificPart();
        lastChangedAppName = getAppLabel(paramContext, pkg);
        SceneEventDispatcher.getInstance().dispatchEvent(toSceneEvent(action));
    }

    public TriggerType toSceneEvent(String param1String) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{param1String}, this, changeQuickRedirect, false, 4630, new Class[]{String.class}, TriggerType.class);
        if (patchProxyResult.isSupported) {
            return (TriggerType) patchProxyResult.result;
        }
        if (param1String.equals("android.intent.action.PACKAGE_REMOVED"))
            return TriggerType.APP_UNINSTALLED;
        if (param1String.equals("android.intent.action.PACKAGE_ADDED"))
            return TriggerType.APP_INSTALLED;
        return TriggerType.UNSPECIFIED;
    }

    @Override
    public IntentFilter createIntentFilter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4631, new Class[0], IntentFilter.class);
        if (patchProxyResult.isSupported) {
            return (IntentFilter) patchProxyResult.result;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addDataScheme(ByteCodec.decode(new byte[]{}));
        return intentFilter;
    }
}
