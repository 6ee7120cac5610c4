package com.miletix.filesgo.ui.boost;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.content.Context;

import com.miletix.filesgo.R;
import com.miletix.filesgo.taskmanager.MemoryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The boost's result headline and line: freed memory first, else the count of apps, else "optimized". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoostResultTextTest {

    @Test
    public void resultTextFollowsWhatTheBoostFreed() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationBoostActivity boost = new NotificationBoostActivity();
        String freed = context.getString(R.string.boost_freed_ram, "").replace(":", "");
        String optimized = context.getString(R.string.string_optimized);

        // memory freed is counted in KB
        assertArrayEquals(new String[]{MemoryInfo.formatSize(512 * 1024L), freed}, boost.buildRamResultText(context, 512, 3));
        assertArrayEquals(new String[]{"4", " apps boosted"}, boost.buildRamResultText(context, 0, 4));
        assertArrayEquals(new String[]{optimized, context.getString(R.string.clean_icon_toast_layout_clean_no_ram2clean_summary)},
                boost.buildRamResultText(context, 0, 0));

        assertArrayEquals(new String[]{"25%", freed}, boost.buildPercentResultText(context, 25, 3));
        assertArrayEquals(new String[]{optimized, "3 apps boosted"}, boost.buildPercentResultText(context, 0, 3));
        assertArrayEquals(new String[]{optimized, context.getString(R.string.clean_icon_toast_layout_clean_no_ram2clean_title)},
                boost.buildPercentResultText(context, 0, 0));
    }
}
