package com.miletix.filesgo.ui.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.SpStore;
import com.ads.sdk.SwitchGate;
import com.miletix.filesgo.R;
import com.zenlenix.ui.views.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 19, notification settings: a tap on a row's switch flips it and stores it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {

    @Test
    public void switchTapIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rlv);
        // Row 1 is the clipboard-clean reminder, on by default.
        SwitchButton clipboard = list.getChildAt(1).findViewById(R.id.switch_btn);
        assertTrue(clipboard.isChecked());
        // The user taps the switch itself; the row takes the tap.
        float x = clipboard.getLeft() + clipboard.getWidth() / 2f;
        float y = clipboard.getTop() + clipboard.getHeight() / 2f;
        list.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clipboard.isChecked());
        assertFalse(SpStore.getBoolean(app, "key_dialog_clipboard_clean", true));
    }
}
