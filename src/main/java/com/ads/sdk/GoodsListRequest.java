package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import org.galsatia.UrlParamsRequest;

import java.util.Map;

public class GoodsListRequest extends UrlParamsRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public String buildUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44898, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return new StringBuilder(PayConfig.getBaseUrl()).append("v1/goods").append("/").append("").toString();
    }

    @Override
    public Map<String, String> getQueryParams() {
        return null;
    }

    @Override
    public String getName() {
        return "GetGoodsList";
    }
}
