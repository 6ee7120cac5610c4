package com.ads.sdk;

import org.galsatia.UrlParamsRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the pay server (PayConfig's base URL) to open a WeChat order for one goods id on behalf of
 * the signed-in user, whose token goes with it.
 */
public class PrePayRequest extends UrlParamsRequest {
    private final String token;
    private final String goodsId;

    public PrePayRequest(String token, String goodsId) {
        this.token = token;
        this.goodsId = goodsId;
    }

    @Override
    public String buildUrl() {
        return PayConfig.getBaseUrl() + "v1/order/prepay";
    }

    @Override
    public Map<String, String> getQueryParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token == null ? "" : token);
        params.put("goods_id", goodsId == null ? "" : goodsId);
        return params;
    }

    @Override
    public String getName() {
        return "PrePay";
    }
}
