package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import org.galsatia.UrlParamsRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the pay server (PayConfig's base URL) to confirm that the order was paid; WeChat's own
 * success answer does not count until this request says so.
 */
public class ConfirmPaidRequest extends UrlParamsRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String orderId;

    public ConfirmPaidRequest(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String buildUrl() {
        return PayConfig.getBaseUrl() + "v1/order/confirm";
    }

    @Override
    public Map<String, String> getQueryParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_id", orderId == null ? "" : orderId);
        return params;
    }

    @Override
    public String getName() {
        return "ConfirmPaid";
    }
}
