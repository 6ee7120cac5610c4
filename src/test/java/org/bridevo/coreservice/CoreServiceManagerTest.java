package org.bridevo.coreservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.ads.sdk.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shared-prefs service is found through the binder registry that PrefsUtils registers with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreServiceManagerTest {

    @Test
    public void prefsWrittenThroughTheRegisteredServiceReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtils.initialize(context);

        PrefsUtils.putString(context, "core_test", "k", "v");
        PrefsUtils.putInt(context, "core_test", "n", 5);

        assertEquals("v", PrefsUtils.getString(context, "core_test", "k", "d"));
        assertEquals(5, PrefsUtils.getInt(context, "core_test", "n", 0));
        assertEquals("d", PrefsUtils.getString(context, "core_test", "missing", "d"));
    }

    @Test
    public void unknownNamesGiveNullAndFoundServicesAreKept() {
        Context context = RuntimeEnvironment.getApplication();
        final Binder binder = new Binder();
        final IInterface service = new IInterface() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
        CoreServiceManager.registerBinderProvider(new CoreServiceManager.BinderProvider() {
            @Override
            public IBinder getBinder(Context c, String name) {
                return "_test_service".equals(name) ? binder : null;
            }
        });
        final int[] conversions = {0};
        CoreServiceManager.InterfaceConverter converter = new CoreServiceManager.InterfaceConverter() {
            @Override
            public IInterface asInterface(IBinder b) {
                conversions[0]++;
                return service;
            }
        };

        assertNull(CoreServiceManager.getService(context, "_no_such_service", converter));
        assertSame(service, CoreServiceManager.getService(context, "_test_service", converter));
        assertSame(service, CoreServiceManager.getService(context, "_test_service", converter));
        assertEquals(1, conversions[0]);
    }
}
