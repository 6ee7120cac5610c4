package com.fennevel.master.wxapi;

import android.os.Handler;
import android.os.Looper;

import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.ui.main.dialog.ShareDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives WeChat responses to share requests.
 */
public class WXEntryActivity extends WXActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResp(BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 44837, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // A share response posts the share result event 1000 ms later on the UI thread. Every
            // other response type is reported as an error instead.
            new Handler(Looper.getMainLooper()).postDelayed(WXEntryActivity::postShareEvent, 1000L);
        } else {
            StatsReporter.reportNameContainerFromSource("VIP_WX_BACK_ERROR", "", "");
        }
        // Sent for every response, so the screen always closes.
        handler.sendEmptyMessage(1001);
    }

    private static void postShareEvent() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().post(new ShareDialog.ShareResultEvent());
    }
}
