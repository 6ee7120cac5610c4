package com.ads.sdk;

/*充值类型*/
public enum  DepositType {

    WITHDRAW_DEPOSIT("withdraw_deposit"),
    OFFLINE("offline");

    private String label;

    DepositType(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
