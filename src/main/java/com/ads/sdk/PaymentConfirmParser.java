package com.ads.sdk;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.pay.bean.ConfirmPaidResponseBean;
import org.galsatia.HttpResult;

import okhttp3.Response;

public class PaymentConfirmParser extends BaseResponseParser<ConfirmPaidResponseBean.DataBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HttpResult<ConfirmPaidResponseBean.DataBean> parse(Response response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 44882, new Class[]{Response.class}, HttpResult.class);
        if (result.isSupported) {
            return (HttpResult) result.result;
        }
        try {
            ConfirmPaidResponseBean confirmPaidResponseBean = new Gson().fromJson(response.body().string(), ConfirmPaidResponseBean.class);
            if (confirmPaidResponseBean != null) {
                ConfirmPaidResponseBean.DataBean dataBean = confirmPaidResponseBean.getData();
                if (dataBean != null && ObjectSigner.verify(dataBean, PayConfig.getPublicKey(), dataBean.getSignature()) && 1 == dataBean.getStatus()) {
                    return new HttpResult<>(dataBean);
                }
            }
            return new HttpResult<>(null);
        } catch (Exception ex) {
            return new HttpResult<>(null);
        }
    }
}
