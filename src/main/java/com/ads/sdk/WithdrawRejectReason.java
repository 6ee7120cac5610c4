package com.ads.sdk;

/**
 * Each constant's toString returns its lowercase value string.
 */
public enum WithdrawRejectReason {
    CHEAT_USER("cheat_user"),
    ACCOUNT_INSUFFICIENT_BALANCE("account_insufficient_balance"),
    WECHAT_BIND_FAIL("wechat_bind_fail"),
    WITHDRAW_NUMBERS_UPPER_LIMIT("withdraw_numbers_upper_limit"),
    WITHDRAW_MONEY_UPPER_LIMIT("withdraw_money_upper_limit"),
    WITHDRAWN_TODAY("withdrawn_today"),
    OTHERS("others");

    private final String value;

    WithdrawRejectReason(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
