package com.ads.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.pay.bean.AdGoodsDataBean;
import com.fennevel.master.pay.bean.AdGoodsResponseBean;
import org.galsatia.HttpResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class GoodsListParser extends BaseResponseParser<List<AdGoodsDataBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HttpResult<List<AdGoodsDataBean>> parse(Response response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 44875, new Class[]{Response.class}, HttpResult.class);
        if (result.isSupported) {
            return (HttpResult) result.result;
        }
        List<AdGoodsDataBean> goodsList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            AdGoodsResponseBean adGoodsResponseBean = gson.fromJson(response.body().string(), AdGoodsResponseBean.class);
            if (adGoodsResponseBean != null) {
                String dataString = adGoodsResponseBean.getData();
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse(dataString).getAsJsonArray();
                if (array != null) {
                    for (JsonElement element : array) {
                        AdGoodsDataBean bean = gson.fromJson(element, AdGoodsDataBean.class);
                        goodsList.add(bean);
                    }
                    return new HttpResult<>(goodsList);
                } else {
                    return new HttpResult<>(goodsList);
                }
            } else {
                return new HttpResult<>(goodsList);
            }
        } catch (Exception e) {
            return new HttpResult<>(goodsList);
        }
    }
}
