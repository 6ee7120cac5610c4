package com.ads.sdk;

import org.n.account.core.model.Account;

/**
 * Receives progress, steps, and the final outcome of a login.
 */
public interface LoginListener {
    void onError(int errorCode, String message);

    void onProgress(int progress);

    void onCancel();

    void onStep(int step);

    void onSuccess(Account account);
}
