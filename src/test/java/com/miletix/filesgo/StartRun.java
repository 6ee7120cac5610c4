package com.miletix.filesgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The program's start under its host (README "Start"): Robolectric creates the application from
 * the manifest (TrueApp, which hands on to App), starts the manifest's launcher activity and runs
 * the main looper and the clock on, so each screen hands on as its own code decides. It prints
 * each activity that comes up and the texts on its screen, taps "agree" when the privacy
 * agreement shows and "grant" when the permission dialog follows (the user's part), and writes a screenshot of the last activity to
 * target/start-screen.png. Not part of the test suite: run it with
 * {@code mvn -q -o test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The user answers yes to each permission the app asks for.
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(show(launch));
        // Two minutes of the app's clock, a second at a time; a started activity is brought up
        // the way the system would.
        for (int second = 0; second < 120; second++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View agree = dialog.findViewById(R.id.btn_agree);
                if (agree == null || !agree.isShown()) {
                    agree = dialog.findViewById(R.id.grant);
                }
                if (agree != null && agree.isShown()) {
                    System.out.println("  dialog " + dialog.getClass().getName() + ": " + texts(dialog.getWindow().getDecorView()));
                    System.out.println("  (tap: " + (agree instanceof TextView ? ((TextView) agree).getText() : "") + ")");
                    agree.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                stack.peek().pause().stop();
                stack.push(show(next));
                if (stack.peek().get().getClass().getSimpleName().endsWith("GuideActivity")) {
                    // A guide to a system setting: the user leaves it with back.
                    System.out.println("  (back)");
                    stack.peek().get().onBackPressed();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            // A finished activity goes; the one below it comes back.
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("back to: " + stack.peek().get().getClass().getName());
            }
        }
        Activity current = stack.peek().get();
        System.out.println("  texts: " + texts(current.getWindow().getDecorView()));
        screenshot(current, new File("target/start-screen.png"));
    }

    private static ActivityController<? extends Activity> show(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("activity: " + cls.getName());
        System.out.println("  texts: " + texts(activity.getWindow().getDecorView()));
        return controller;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot of " + activity.getClass().getName() + ": " + file.getPath());
    }
}
