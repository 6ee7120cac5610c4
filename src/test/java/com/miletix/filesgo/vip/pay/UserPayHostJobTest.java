package com.miletix.filesgo.vip.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fennevel.master.wxapi.VipChecker;
import com.miletix.filesgo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 20: the VIP page, opened as the "My" tab opens it, asks the pay server for its goods; the
 * server is not there, so the page offers the default goods at their price. Buying stops at the
 * purchase gate (WeChat pay is not available on this device) and the user stays without VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPayHostJobTest {

    @Test
    public void offerShowsAndAnUnpaidPurchaseLeavesTheUserWithoutVip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserPayHostActivity.start(app, "My");
        Intent intent = shadowOf(app).getNextStartedActivity();
        UserPayHostActivity page = Robolectric.buildActivity(UserPayHostActivity.class, intent).setup().get();

        String offer = app.getString(R.string.iap_price_holder, IAPViewModel.Companion.getProductPrice());
        TextView price = page.findViewById(R.id.tv_money);
        // The goods request runs on a background thread; wait for its answer to reach the page.
        for (int i = 0; i < 100 && !offer.contentEquals(price.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(offer, price.getText().toString());

        page.findViewById(R.id.tv_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.not_support_wx_pay), ShadowToast.getTextOfLatestToast());
        assertFalse(VipChecker.getInstance().isVip());
    }
}
