package com.ads.sdk;

import android.text.TextUtils;

import com.fennevel.master.pay.bean.PrePayResponseBean;
import com.google.gson.Gson;

import org.galsatia.HttpResult;

import okhttp3.Response;

/** Reads the order that the pay server opened; an answer without a prepay id has no body. */
public class PrePayResponseParser extends BaseResponseParser<PrePayResponseBean.DataBean> {

    @Override
    public HttpResult<PrePayResponseBean.DataBean> parse(Response response) {
        try {
            PrePayResponseBean bean = new Gson().fromJson(response.body().string(), PrePayResponseBean.class);
            PrePayResponseBean.DataBean data = bean == null ? null : bean.getData();
            if (data != null && !TextUtils.isEmpty(data.getPrepayid())) {
                return new HttpResult<>(data);
            }
        } catch (Exception ignored) {
        }
        return new HttpResult<>(null);
    }
}
