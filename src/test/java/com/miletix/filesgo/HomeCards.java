package com.miletix.filesgo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.ui.main.MainActivity;
import com.talleren.lib.launchbox.LaunchBox;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * Test helper: the home as the start leaves it (after ScreenFlow.agreedStart) and the entries the
 * user taps on it: a card of the home list, an entry of the tools tab.
 */
public final class HomeCards {

    /**
     * The home, settled, after the splash's start steps (LaunchBox). A page the start opens over it
     * (a permission guide) the user leaves with back, and the home shows again.
     */
    public static MainActivity home() throws InterruptedException {
        LaunchBox.launchAuto(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle(2);
        boolean left = false;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            left = true;
        }
        if (left) {
            home.pause().stop().restart().resume();
            idle(1);
        }
        return home.get();
    }

    /** Taps the home card of the type (its item_type); the page it opens. */
    public static Intent tapCard(Activity main, int type) throws InterruptedException {
        return tap(card(main, type));
    }

    /** The home card of the type, scrolled to: the view the user taps. */
    public static View card(Activity main, int type) {
        RecyclerView cards = main.findViewById(R.id.rlv);
        for (int position = 0; position < cards.getAdapter().getItemCount(); position++) {
            if (cards.getAdapter().getItemViewType(position) == type) {
                return shown(cards, position).findViewById(R.id.root);
            }
        }
        throw new AssertionError("the home shows no card " + type);
    }

    /** Opens the tools tab and taps the entry with the title; the page it opens. */
    public static Intent tapTool(Activity main, String title) throws InterruptedException {
        main.findViewById(R.id.cl_tools_tab).performClick();
        idle(1);
        RecyclerView tools = main.findViewById(R.id.rv_func);
        for (int position = 0; position < tools.getAdapter().getItemCount(); position++) {
            View entry = shown(tools, position);
            if (entry != null && shows(entry, title)) {
                return tap(entry);
            }
        }
        throw new AssertionError("the tools tab shows no " + title);
    }

    private static View shown(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static Intent tap(View view) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        view.performClick();
        Intent next = null;
        for (int i = 0; i < 20 && (next = shadowOf(app).getNextStartedActivity()) == null; i++) {
            idle(1);
        }
        assertNotNull("the tap opens a page", next);
        return next;
    }

    /** A tap where the view shows on screen: the window's view on top at that point takes it. */
    public static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view, or a view within it, shows the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
