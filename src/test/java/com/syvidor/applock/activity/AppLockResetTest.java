package com.syvidor.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ads.sdk.SwitchGate;
import com.syvidor.applock.R;
import com.syvidor.applock.share.AppLockBridge;
import com.syvidor.applock.utils.LockSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * Job 8, reset and remove: from the app-lock list's settings the user changes the PIN for a
 * pattern, which the lock then asks for; on a locked app's lock screen, "don't lock" and the new
 * pattern take the lock off that app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockResetTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void changePasswordThenRemoveLockFromApp() throws Exception {
        SwitchGate.markAgreed();
        // The state the first setup leaves (AppLockJobTest): a PIN, and one app locked.
        AppLockPasswordActivity.savePassword(app, 2, "1357");
        AppLockPasswordInitActivity.setAppLockLoggedIn(app);
        AppLockBridge.lockApp(app, "com.example.notes");

        Activity settings = openSettings();
        // Change the unlock to a pattern, drawn twice.
        settings.findViewById(R.id.applock_setting_unlock_function_partten_layout).performClick();
        Activity init = next(AppLockPasswordInitActivity.class);
        drawPattern(init);
        idle(1);
        drawPattern(init);
        idle(1);
        assertTrue(init.isFinishing());
        assertEquals(0, LockSettings.getLockType(app)); // 0: pattern
        assertTrue(LockSettings.checkLockPattern(app, "1478"));

        // The locked app opens behind its lock screen; its menu offers "don't lock".
        Intent unlock = new Intent(app, AppUnlockPasswordActivity.class).putExtra("extra_data", "com.example.notes");
        Activity unlockPage = Robolectric.buildActivity(AppUnlockPasswordActivity.class, unlock).setup().get();
        idle(1);
        unlockPage.findViewById(R.id.btn_more).performClick();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        menu.performItemClick(null, 0, 0);
        Activity remove = next(RemoveLockActivity.class);
        drawPattern(remove);
        idle(1);
        assertFalse(AppLockBridge.isAppLocked(app, "com.example.notes"));
        assertTrue(remove.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetThroughTheSecurityQuestion() throws Exception {
        SwitchGate.markAgreed();
        AppLockPasswordActivity.savePassword(app, 2, "1357");
        AppLockPasswordInitActivity.setAppLockLoggedIn(app);
        AppLockBridge.lockApp(app, "com.example.notes");

        // Settings: the security question, answered and kept.
        Activity settings = openSettings();
        settings.findViewById(R.id.applock_setting_safe_password_set_question_id_layout).performClick();
        Activity question = next(AppLockGpResetActivity.class);
        ((EditText) question.findViewById(R.id.et_answer_text)).setText("Rex");
        question.findViewById(R.id.tv_ok).performClick();
        assertTrue(question.isFinishing());

        // The locked app's lock screen: "forgot password", the question answered, a new unlock set.
        Intent unlock = new Intent(app, AppUnlockPasswordActivity.class).putExtra("extra_data", "com.example.notes");
        Activity unlockPage = Robolectric.buildActivity(AppUnlockPasswordActivity.class, unlock).setup().get();
        idle(1);
        unlockPage.findViewById(R.id.btn_more).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_boost_main_btn_ok).performClick();
        idle(1);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.security_answer_edittext)).setText("Rex");
        ask.findViewById(R.id.security_confirm_btn).performClick();
        idle(3);
        Activity init = next(AppLockPasswordInitActivity.class);
        drawPattern(init);
        idle(1);
        drawPattern(init);
        idle(1);
        assertTrue(init.isFinishing());
        assertEquals(0, LockSettings.getLockType(app)); // the new unlock is the pattern
    }

    @Test
    public void closedLockScreenNoLongerListensForTheUnlock() {
        SwitchGate.markAgreed();
        AppLockPasswordActivity.savePassword(app, 2, "1357");
        Intent unlock = new Intent(app, AppUnlockPasswordActivity.class).putExtra("extra_data", "com.example.notes");
        Robolectric.buildActivity(AppUnlockPasswordActivity.class, unlock).setup().pause().stop().destroy();
        // AppLockPasswordActivity's broadcast after a correct PIN must not reach the closed screen.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("remove_app_lock")).isEmpty());
    }

    /** The tools tab's entry asks for the PIN and opens the list; its settings button. */
    private Activity openSettings() {
        AppLockPasswordActivity.start(app);
        typePin(next(AppLockPasswordActivity.class), "1357");
        next(AppLockMainActivity2.class).findViewById(R.id.applock_main2_setting_btn).performClick();
        return next(AppLockSettingActivity2.class);
    }

    /** Draws 1-4-7-8 down the left column and across on the page's pattern view. */
    private static void drawPattern(Activity activity) {
        View pattern = activity.findViewById(R.id.applock_password_pattern_view);
        pattern.layout(0, 0, 300, 300);
        float[][] path = {{50, 50}, {50, 150}, {50, 250}, {150, 250}};
        touch(pattern, MotionEvent.ACTION_DOWN, path[0]);
        for (float[] p : path) {
            touch(pattern, MotionEvent.ACTION_MOVE, p);
        }
        touch(pattern, MotionEvent.ACTION_UP, path[3]);
    }

    private static void touch(View view, int action, float[] at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
        view.dispatchTouchEvent(event);
        event.recycle();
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
