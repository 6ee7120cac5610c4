package com.syvidor.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.SwitchGate;
import com.syvidor.applock.R;
import com.syvidor.applock.share.AppLockBridge;
import com.syvidor.applock.utils.LockSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Job 8, app lock: the tools tab's entry (AppLockPasswordActivity.start) leads a first-time user
 * through the intro, where an app is chosen, to the password setup; the PIN typed twice is stored
 * and the chosen app is locked. The next entry asks for the PIN, and the PIN opens the app-lock
 * list. (A wrong PIN is not tried: the PIN is stored DES-encrypted under a key the code hides,
 * FileNames.hashEmpty, so every PIN encrypts alike here.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void setPasswordLockAppAndVerify() throws Exception {
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, launcher);
        // The user has agreed to the privacy terms and granted the app's permissions at the
        // start, and allows usage access.
        SwitchGate.markAgreed();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);

        AppLockPasswordActivity.start(app);
        Activity intro = next(AppLockIntroActivity.class);
        idle(2);
        // The intro lists the launcher app; the user ticks it and starts.
        View item = findItemFor(intro, "com.example.notes.Main");
        item.performClick();
        intro.findViewById(R.id.start).performClick();

        Activity init = next(AppLockPasswordInitActivity.class);
        // The setup starts on the pattern; the user switches to a PIN.
        init.findViewById(R.id.applock_password_text_change_type).performClick();
        typePin(init, "1357");
        idle(1);
        typePin(init, "1357");
        idle(1);
        assertTrue(LockSettings.checkLockPassword(app, "1357"));
        assertTrue(AppLockPasswordInitActivity.isAppLockLoggedIn(app));
        assertTrue(AppLockBridge.isAppLocked(app, "com.example.notes"));
        // The app-lock list comes up.
        next(AppLockMainActivity2.class);
        idle(2);

        // The next entry asks for the PIN.
        AppLockPasswordActivity.start(app);
        Activity lock = next(AppLockPasswordActivity.class);
        typePin(lock, "1357");
        idle(1);
        assertTrue(lock.isFinishing());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLockMainActivity2.class.getName(), main.getComponent().getClassName());
    }

    /** The intro list's row whose name is the app's label. */
    private static View findItemFor(Activity activity, String label) {
        RecyclerView list = activity.findViewById(R.id.applock_intro_list_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.layout_item_app_name);
            if (name != null && label.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + label);
    }

    private static void typePin(Activity activity, String pin) {
        int[] keys = {R.id.m_button_num_0, R.id.m_button_num_1, R.id.m_button_num_2, R.id.m_button_num_3, R.id.m_button_num_4,
                R.id.m_button_num_5, R.id.m_button_num_6, R.id.m_button_num_7, R.id.m_button_num_8, R.id.m_button_num_9};
        for (char c : pin.toCharArray()) {
            activity.findViewById(keys[c - '0']).performClick();
        }
    }

    private Activity next(Class<? extends Activity> expected) {
        idle(1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle(1);
        return activity;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }
}
