package com.ads.sdk;

/**
 * 响应回调接口
 * @param <T> 响应数据类型
 */
public interface DataResponseCallback<T> {
    /**
     * 成功回调
     * @param data 响应数据
     */
    void onSuccess(T data);
    
    /**
     * 失败回调
     * @param code 错误码
     * @param msg 错误信息
     * @param errorData 错误数据
     */
    void onError(int code, String msg, T errorData);
}
