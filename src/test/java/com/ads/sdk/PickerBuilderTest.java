package com.ads.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** The tip reminder's time picker: it opens at the given options and reports the chosen indices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerBuilderTest {

    private int[] picked;

    private OptionsPickerView<String> build(Activity activity) {
        return new PickerBuilder(activity, new OptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View view) {
                picked = new int[]{option1, option2, option3};
            }
        }).setItemsVisibleCount(9).setSelectedOptions(0, 6, 6).build();
    }

    @Test
    public void confirmingReportsTheSelectedOptionsClampedToEachColumn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OptionsPickerView<String> picker = build(activity);
        List<String> amPm = Arrays.asList("AM", "PM");
        List<String> hours = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7");
        List<String> minutes = Arrays.asList("00", "05", "10");
        picker.setPicker(amPm, hours, minutes);
        picker.show();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The minute column has three entries, so its selection 6 stops at the last one.
        assertArrayEquals(new int[]{0, 6, 2}, picked);
    }

    @Test
    public void cancellingReportsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OptionsPickerView<String> picker = build(activity);
        picker.setPicker(Arrays.asList("AM", "PM"), Arrays.asList("0", "1"), null);
        picker.show();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(picked);
    }
}
