package com.miletix.filesgo.ui.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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

/** Job 19, notification settings: a tap on a row flips its switch and stores it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {

    @Test
    public void rowTapStoresItsSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rlv);
        // Row 1 is the clipboard-clean reminder, on by default.
        SwitchButton clipboard = list.getChildAt(1).findViewById(R.id.switch_btn);
        assertTrue(clipboard.isChecked());
        list.getChildAt(1).performClick();
        assertFalse(clipboard.isChecked());
        assertFalse(SpStore.getBoolean(app, "key_dialog_clipboard_clean", true));
    }
}
