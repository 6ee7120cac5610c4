package com.miletix.filesgo.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.core.app.PowerCleanService;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.main.dialog.PermissionDialog;
import com.miletix.filesgo.ui.main.dialog.PrivacyPolicyDialog;
import com.miletix.filesgo.ui.main.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Job 1, the start: on a fresh install the launcher shows the agreement; once agreed, home shows
 * and the keep-alive starts (not before).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @Test
    public void freshInstallShowsAgreementThenHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user answers yes to each permission the app asks for.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertFalse(SwitchGate.isAgreed());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        idle(1);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyPolicyDialog && privacy.isShowing());
        idle(10);
        // Nothing goes on before the user agrees.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        Set<String> services = new HashSet<>();
        addStartedServices(app, services);
        assertFalse(services.contains(PowerCleanService.class.getName()));

        privacy.findViewById(R.id.btn_agree).performClick();
        idle(1);
        assertTrue(SwitchGate.isAgreed());
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission instanceof PermissionDialog);
        permission.findViewById(R.id.grant).performClick();
        idle(5);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof MainFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isVisible());
        assertTrue(main.findViewById(R.id.cl_main_tab).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_tab).getVisibility());
        // The home page's tool cards, from the item config that ships with the app, above its bottom bar.
        RecyclerView cards = main.findViewById(R.id.rlv);
        assertTrue(cards.getAdapter().getItemCount() > 10);
        // The keep-alive starts with the home, after the agreement: its timer starts the power services.
        for (int i = 0; i < 50 && !services.contains(PowerCleanService.class.getName()); i++) {
            Thread.sleep(100);
            addStartedServices(app, services);
        }
        assertTrue(services.contains(PowerCleanService.class.getName()));
    }

    private static void addStartedServices(Application app, Set<String> services) {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(started.getComponent().getClassName());
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }
}
