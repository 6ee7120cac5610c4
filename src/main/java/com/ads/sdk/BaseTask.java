package com.ads.sdk;

import android.text.TextUtils;

/**
 * Default task: no relation, the domain comes from config, and a Cookie header is built from the
 * account info for the pin.
 */
public abstract class BaseTask implements TaskSpec {
    @Override
    public String getRelation() {
        return null;
    }

    @Override
    public void applyHeaders(RequestHeaders headers, String pin) {
        String cookie = buildCookie(pin);
        // The header is skipped when no cookie comes back.
        if (!TextUtils.isEmpty(cookie))
            headers.putHeader("Cookie", cookie);
    }

    private String buildCookie(String pin){
        // A new AccountService is created on every call.
        AccountService service=new AccountService();
        return service.queryInfo(pin);
    }

    @Override
    public String getDomain() {
        return ConfigKey.CLOUD_KEY_TASK_DOMAIN.getValue();
    }
}
