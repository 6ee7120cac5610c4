package com.miletix.filesgo.floatwindow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.ads.sdk.FloatSwitchManager;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.floatwindow.service.StartFloatBallService;
import com.miletix.filesgo.floatwindow.view.FloatBall;
import com.miletix.filesgo.floatwindow.view.FloatMenu;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.widget.SpeedWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * Job 23: the floating window switched on from the home's card, the ball floats over other apps; a
 * tap opens its menu, whose rocket starts the phone boost. The desktop speed widget starts the boost too.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowJobTest {

    @Test
    public void floatingBallAndSpeedWidgetOpenTheBoost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        ShadowSettings.setCanDrawOverlays(true);

        // the home's float-window card: a tap switches the floating window on and starts the ball's service
        View card = HomeCards.card(HomeCards.home(), 300);
        while (shadowOf(app).getNextStartedService() != null) {
        }
        card.performClick();
        assertTrue(FloatSwitchManager.isFloatWindowEnabled(app));
        Robolectric.buildService(StartFloatBallService.class, shadowOf(app).getNextStartedService()).create();
        shadowOf(Looper.getMainLooper()).idle();
        FloatBall ball = find(FloatBall.class);
        assertNotNull("the ball floats", ball);

        ball.performClick();
        FloatMenu menu = find(FloatMenu.class);
        assertNotNull("a tap opens the menu", menu);
        menu.findViewById(R.id.iv_float_memory).performClick();
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationBoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("FloatWindow", boost.getStringExtra("key_statistic_constants_from_source"));

        // the desktop widget, once placed, opens the boost when tapped
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(SpeedWidgetProvider.class, R.layout.speed_widget_1x1_layout);
        shadowOf(widgets).getViewFor(id).findViewById(R.id.root).performClick();
        Intent fromWidget = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationBoostActivity.class.getName(), fromWidget.getComponent().getClassName());
        assertEquals("widget_speed_boost", fromWidget.getStringExtra("key_notification"));
    }

    private static <T extends View> T find(Class<T> type) {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        for (View view : views) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }
}
