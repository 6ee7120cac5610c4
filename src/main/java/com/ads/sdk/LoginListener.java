package com.ads.sdk;

import org.n.account.core.model.Account;

/**
 * Receives progress, steps, and the final outcome of a login.
 */
public interface LoginListener {
    void onError(int i, String str);

    void onProgress(int i);

    void onCancel();

    void onStep(int i);

    void onSuccess(Account account);
}
