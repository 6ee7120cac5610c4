package com.fennevel.master.wxapi;

import com.ads.sdk.ConfirmPaidHolder;
import com.ads.sdk.ConfirmPaidRequest;
import com.ads.sdk.PaymentConfirmParser;
import com.ads.sdk.StatsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.fennevel.master.pay.bean.ConfirmPaidResponseBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.galsatia.HttpResultCallback;
import org.galsatia.HttpCall;
import org.galsatia.HttpResult;

/**
 * Receives WeChat payment responses and has the server confirm the order.
 */
public class WXPayEntryActivity extends WXActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResp(BaseResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 44839, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only pay responses are handled. Null or other types are reported and close the screen
        // without posting a ConfirmPaidHolder.
        if (resp != null && resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 means WeChat reports success. Payment still counts as confirmed only after
            // the server confirms orderId.
            if (resp.errCode == 0) {
                StatsReporter.reportNameContainerFromSource("VIP_WX_BACK_SUCCESS", "", "");
                ConfirmPaidRequest request = new ConfirmPaidRequest(orderId);
                new HttpCall<>(
                        this.getApplicationContext()
                        , request
                        , new PaymentConfirmParser()).enqueue2(new HttpResultCallback<ConfirmPaidResponseBean.DataBean>() {

                    @Override
                    public void onSuccess(HttpResult<ConfirmPaidResponseBean.DataBean> httpResult) {
                        if (PatchProxy.proxy(new Object[]{httpResult}, this, changeQuickRedirect, false, 44827, new Class[]{HttpResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null result is handled like a failure: listeners receive a holder with
                        // a null body.
                        if (httpResult == null) {
                            EventBus.getDefault().post(new ConfirmPaidHolder(null));
                            StatsReporter.reportNameContainerFromSource("VIP_SERVICE_BACK_ERROR", "", "");
                        } else {
                            VipChecker.getInstance().onNetworkChanged();
                            StatsReporter.reportNameContainerFromSource("VIP_SERVICE_BACK_SUCCESS", "", "");
                            EventBus.getDefault().post(new ConfirmPaidHolder(httpResult.body));
                        }
                        // Closing waits for the server reply, so the screen stays open until
                        // confirmation succeeds or fails.
                        handler.sendEmptyMessage(1001);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 44828, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        StatsReporter.reportNameContainerFromSource("VIP_SERVICE_BACK_ERROR", "", "");
                        EventBus.getDefault().post(new ConfirmPaidHolder(null));
                        handler.sendEmptyMessage(1001);
                    }
                });
            } else {
                // Payment not completed in WeChat: listeners receive a null holder, the same as a
                // server failure.
                StatsReporter.reportNameContainerFromSource("VIP_WX_BACK_ERROR", "", "");
                handler.sendEmptyMessage(1001);
                EventBus.getDefault().post(new ConfirmPaidHolder(null));
            }
        } else {
            StatsReporter.reportNameContainerFromSource("VIP_WX_BACK_ERROR", "", "");
            handler.sendEmptyMessage(1001);
        }
    }

}
