package com.ads.sdk;

/**
 * The state of the withdraw page that its analytics events carry: balance, chosen amount and its
 * condition, whether withdrawing is enabled, task progress, the user, and the server's error code
 * after a failed withdraw.
 */
public class WithdrawItem {
    public String balance;
    public String amount;
    public String condition;
    public String enabled;
    public String progress;
    public String loggedIn;
    public String nickname;
    public String userId;
    public String errorCode;
}
