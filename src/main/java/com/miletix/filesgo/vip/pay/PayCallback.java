package com.miletix.filesgo.vip.pay;

import com.ads.sdk.PayBean;

/**
 * Both outcomes carry a PayBean. onBackPressed is a separate third outcome.
 */
public interface PayCallback {
    void onSuccess(PayBean uploadBean);

    void onFailure(PayBean uploadBean);

    void onBackPressed();

}
