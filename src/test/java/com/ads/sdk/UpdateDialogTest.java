package com.ads.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dranetix.av.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The virus-database dialogs: the left (cancel) button cancels, the right one confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateDialogTest {

    @Test
    public void leftButtonCancelsRightButtonConfirms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = new UpdateDialog(activity, "Update failed", null, null, "Cancel", "Try again");
        final StringBuilder calls = new StringBuilder();
        dialog.setListener(new UpdateDialog.Listener() {
            @Override
            public void onConfirm() {
                calls.append("confirm;");
            }

            @Override
            public void onCancel() {
                calls.append("cancel;");
            }

            @Override
            public void onDismiss3() {
            }
        });
        dialog.findViewById(R.id.update_dialog_left_btn).performClick();
        dialog.findViewById(R.id.update_dialog_right_btn).performClick();
        assertEquals("cancel;confirm;", calls.toString());
    }
}
