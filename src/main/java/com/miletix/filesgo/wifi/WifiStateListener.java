package com.miletix.filesgo.wifi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;
import com.miletix.filesgo.utils.PageNameConstants;
import com.albeno.wifi.WifiCallbackHolder.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * Turns a WiFi scan result into a launch of ResultCommonTransitionActivity. The result type is 310
 * when there are no threats and 311 when there are.
 */
public class WifiStateListener implements Callback {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    public WifiStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void startScan(Context context, ArrayList<Integer> arrayList, String str) {
        if (PatchProxy.proxy(new Object[]{context, arrayList, str}, this, changeQuickRedirect, false, 39807, new Class[]{Context.class, ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list takes the safe path. In that case str becomes the content text.
        if (arrayList == null || arrayList.isEmpty()) {
            Intent intent = new Intent(context, ResultCommonTransitionActivity.class);
            intent.putExtra("use_anim", true);
            Bundle bundle = new Bundle();
            bundle.putString("commontransition_bottomtitle_text", context.getString(R.string.string_safe));
            bundle.putString("commontransition_bottomcontent_text", str);
            Context context2 = this.context;
            // Without a constructor context, the title extra is left out. The callback's own
            // context still starts the activity.
            if (context2 != null) {
                bundle.putString("commontransition_title_text", context2.getResources().getString(R.string.string_wifi_security));
            }
            intent.putExtras(bundle);
            intent.putExtra("RESULT_TYPE", 310);
            intent.putExtra("AD_INTERACTION_TYPE", 712);
            context.startActivity(intent);
            return;
        }
        Intent intent2 = new Intent(context, ResultCommonTransitionActivity.class);
        intent2.putExtra("use_anim", true);
        Bundle bundle2 = new Bundle();
        // Always true here, because null and empty lists already returned above. The else branch
        // is never reached.
        if (arrayList.size() > 0) {
            bundle2.putString("commontransition_bottomtitle_text", arrayList.size() + "");
            bundle2.putString("commontransition_bottomcontent_text", context.getString(R.string.card_title_threats_detected));
        } else {
            bundle2.putString("commontransition_bottomtitle_text", context.getString(R.string.string_safe));
            bundle2.putString("commontransition_bottomcontent_text", str);
        }
        Context context3 = this.context;
        if (context3 != null) {
            bundle2.putString("commontransition_title_text", context3.getResources().getString(R.string.string_wifi_security));
        }
        // The result page shows this list's size as the threat count.
        bundle2.putIntegerArrayList("key_type_list", arrayList);
        intent2.putExtra("RESULT_TYPE", 311);
        intent2.putExtra("AD_INTERACTION_TYPE", 712);
        intent2.putExtras(bundle2);
        context.startActivity(intent2);
    }

    @Override
    public void onStart() {
        // The page name is "Notification" while the callback is active and "WiFiRiskyPopup" after
        // onStop.
        PageNameConstants.homePage = "Notification";
    }

    @Override
    public void onStop() {
        PageNameConstants.homePage = "WiFiRiskyPopup";
    }
}
