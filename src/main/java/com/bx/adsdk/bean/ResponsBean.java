package com.bx.adsdk.bean;

import com.ads.sdk.ResponseCallback;

/**
 * The answer of one ad-service request: result code and text, the data part, the raw answer,
 * the callback that receives it and the exception that ended the request, if any.
 */
public class ResponsBean {
    public String code;
    public String desc;
    public String data;
    public String responsStr;
    public ResponseCallback mCallback;
    public Exception mException;
}
