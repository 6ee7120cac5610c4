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
    public void startScan(Context context, ArrayList<Integer> threatTypes, String safeContentText) {
        if (PatchProxy.proxy(new Object[]{context, threatTypes, safeContentText}, this, changeQuickRedirect, false, 39807, new Class[]{Context.class, ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list takes the safe path. In that case safeContentText becomes the content text.
        if (threatTypes == null || threatTypes.isEmpty()) {
            Intent intent = new Intent(context, ResultCommonTransitionActivity.class);
            intent.putExtra("use_anim", true);
            Bundle bundle = new Bundle();
            bundle.putString("commontransition_bottomtitle_text", context.getString(R.string.string_safe));
            bundle.putString("commontransition_bottomcontent_text", safeContentText);
            Context constructorContext = this.context;
            // Without a constructor context, the title extra is left out. The callback's own
            // context still starts the activity.
            if (constructorContext != null) {
                bundle.putString("commontransition_title_text", constructorContext.getResources().getString(R.string.string_wifi_security));
            }
            intent.putExtras(bundle);
            intent.putExtra("RESULT_TYPE", 310);
            intent.putExtra("AD_INTERACTION_TYPE", 712);
            context.startActivity(intent);
            return;
        }
        Intent threatsIntent = new Intent(context, ResultCommonTransitionActivity.class);
        threatsIntent.putExtra("use_anim", true);
        Bundle threatsExtras = new Bundle();
        // Always true here, because null and empty lists already returned above. The else branch
        // is never reached.
        if (threatTypes.size() > 0) {
            threatsExtras.putString("commontransition_bottomtitle_text", threatTypes.size() + "");
            threatsExtras.putString("commontransition_bottomcontent_text", context.getString(R.string.card_title_threats_detected));
        } else {
            threatsExtras.putString("commontransition_bottomtitle_text", context.getString(R.string.string_safe));
            threatsExtras.putString("commontransition_bottomcontent_text", safeContentText);
        }
        Context constructorContext = this.context;
        if (constructorContext != null) {
            threatsExtras.putString("commontransition_title_text", constructorContext.getResources().getString(R.string.string_wifi_security));
        }
        // The result page shows this list's size as the threat count.
        threatsExtras.putIntegerArrayList("key_type_list", threatTypes);
        threatsIntent.putExtra("RESULT_TYPE", 311);
        threatsIntent.putExtra("AD_INTERACTION_TYPE", 712);
        threatsIntent.putExtras(threatsExtras);
        context.startActivity(threatsIntent);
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
