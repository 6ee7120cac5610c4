package org.cc.component;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ads.sdk.AppContext;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

import org.dorravio.library.core.CloudBridge;

/**
 * Started-only service that passes key arrays from matching intents to CloudBridge; onBind returns
 * null, so it cannot be bound.
 */
public final class CCService extends Service {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Starter starter = new Starter((byte) 0);

    public static final class Starter {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Starter() {
        }

        public Starter(byte b) {
            this();
        }

        public static void start(Intent intent) {
            // When a Robust patch handles this method, the patched code runs instead and nothing
            // below executes.
            if (PatchProxy.proxy(new Object[]{intent}, (Object) null, changeQuickRedirect, true, 9394, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            Context appContext = AppContext.getAppContext();
            // setClass replaces any component already on the caller's intent, so the intent always
            // targets this service.
            intent.setClass(appContext, CCService.class);
            try {
                // startService can throw, for example on background-start limits; any exception is
                // dropped and start returns normally.
                appContext.startService(intent);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String[] stringArrayExtra;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 9395, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Only an intent with exactly this action and a non-null "c_e_d" string array is acted on.
        // A null intent, as on a service restart, falls through.
        if (intent != null && Intrinsics.areEqual((Object) "RmxLeZT", (Object) intent.getAction()) && (stringArrayExtra = intent.getStringArrayExtra("c_e_d")) != null) {
            CloudBridge cloudBridge = CloudBridge.INSTANCE;
            // A copy is passed, so CloudBridge never holds the intent's own array.
            CloudBridge.addPendingKeys(Arrays.copyOf(stringArrayExtra, stringArrayExtra.length));
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
