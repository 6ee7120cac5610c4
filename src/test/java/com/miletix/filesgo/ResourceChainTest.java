package com.miletix.filesgo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.miletix.filesgo.floatwindow.view.NetSpeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build's chain: generated R, the linked resources apk, the AARs' classes and themes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceChainTest {
    @Test
    public void appCompatActivityShowsAProjectView() {
        // AppCompat refuses a theme that isn't its own: the manifest's theme must come from the AAR's res
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NetSpeedView view = new NetSpeedView(activity, null);
        view.setTextMsg("1Kb/s");
        FrameLayout root = new FrameLayout(activity);
        root.addView(view);
        activity.setContentView(root);

        assertEquals("Security", activity.getString(R.string.app_name));
        assertEquals("1Kb/s", view.getText().toString());
    }
}
