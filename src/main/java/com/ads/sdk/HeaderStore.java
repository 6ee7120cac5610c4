package com.ads.sdk;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ConcurrentHashMap rejects null keys and values. The empty check stops such entries before they
 * can throw.
 */
public class HeaderStore implements  RequestHeaders {

    private Map<String,String> headers;

    public HeaderStore() {
          headers=new ConcurrentHashMap<>();
    }

    @Override
    public void putHeader(String key, String value) {
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value))
                return;
        headers.put(key,value);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the live map, so changes to it show up here.
        return headers;
    }
}
