package com.miletix.filesgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ads.sdk.SwitchGate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Test helper: brings up the activity of an Intent the app built, then runs the main looper and
 * the clock a second at a time (a fifth of a real second each, for the app's worker threads);
 * each activity that the screens start is brought up in turn, the way the system would, until one
 * of the wanted class starts or the time is up.
 */
public final class ScreenFlow {
    public Activity current;

    public ScreenFlow(Intent first) {
        if (System.getProperty("screenflow.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out; // -Dscreenflow.log=1 prints the app's log
        }
        current = show(first);
    }

    /** Runs until an activity of {@code wanted} has started (and returns its Intent), or null after {@code seconds}. */
    public Intent runUntil(Class<? extends Activity> wanted, int seconds) {
        Application app = RuntimeEnvironment.getApplication();
        for (int second = 0; second < seconds; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            frame(current);
            pause();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    continue;
                }
                if (next.getComponent().getClassName().equals(wanted.getName())) {
                    return next;
                }
                current = show(next);
            }
        }
        return null;
    }

    /** Gives the app's worker threads (scans run on them) some real time for each second of the app's clock. */
    private static void pause() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Draws the activity's window once, as the display would each frame (views that animate from onDraw start so). */
    public static void frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
    }

    public static Activity show(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            frame(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The state after the start (StartRun): the user has agreed to the privacy agreement (the
     * splash's own call) and granted every permission the manifest asks for; the phone's shared
     * storage is mounted.
     */
    public static void agreedStart() throws Exception {
        SwitchGate.markAgreed();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
    }
}
