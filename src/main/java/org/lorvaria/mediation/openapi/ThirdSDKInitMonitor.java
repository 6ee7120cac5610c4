package org.lorvaria.mediation.openapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * desc   : SDK sdk是否初始化
 */
public class ThirdSDKInitMonitor {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean pending;
    public static boolean initialized;

    public static void setInitialized(boolean isInit) {
        initialized = isInit;
    }

    public static class ThirdSDKInitReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect changeQuickRedirect;
        public ActionListener listener;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Robust hotfix dispatch
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{
                    context, intent
            }, this, changeQuickRedirect, false, 8287, new Class[]{
                    Context.class, Intent.class
            }, Void.TYPE);
            // A supported hot patch replaces this whole handler.
            if(patchProxyResult.isSupported) {
                return;
            }
            String action = intent.getAction();
            // Broadcasts with a null or empty action are dropped, so listeners never receive one.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // The field is read once so that a listener swapped or cleared between the null check
            // and the call cannot cause a NullPointerException.
            ActionListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onAction(action);
            }
        }
    }

    public interface ActionListener {
        void onAction(String action);
    }
}
