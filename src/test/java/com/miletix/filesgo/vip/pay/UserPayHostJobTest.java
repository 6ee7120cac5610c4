package com.miletix.filesgo.vip.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennevel.master.pay.bean.HasDelAdResBean;
import com.fennevel.master.wxapi.VipChecker;
import com.google.gson.Gson;
import com.lib.accessibility.service.AccessibilityMonitorService;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;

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

    /**
     * A user who has paid, with storage and accessibility given, sees the paid page (which turns
     * the launcher switch on): the WeChat voice row keeps its own line, not an ad count.
     */
    @Test
    public void paidPageVoiceRowKeepsItsOwnLine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, AccessibilityMonitorService.class).flattenToString());
        VipChecker.getInstance().getAdLiveData().setValue(new Gson().fromJson(
                "{\"endTime\":" + (System.currentTimeMillis() + 86_400_000L) + "}", HasDelAdResBean.DataBean.class));
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        for (int i = 0; i < 20; i++) { // the rows' background lookups answer on the main thread
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewGroup rows = page.findViewById(R.id.fragment_my_recycler_view);
        String voiceLine = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.my_item_title);
            if (title != null && app.getText(R.string.my_item_we_chat_out_title).toString().contentEquals(title.getText())) {
                voiceLine = ((TextView) rows.getChildAt(i).findViewById(R.id.my_item_sub_title)).getText().toString();
            }
        }
        assertEquals("管理语音文件", voiceLine);
    }
}
