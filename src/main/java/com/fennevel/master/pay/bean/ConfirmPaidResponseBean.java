package com.fennevel.master.pay.bean;

/** The pay server's answer to a payment confirmation; data is signed by the server. */
public class ConfirmPaidResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 1 when the order is paid. */
        private int status;
        private String signature;

        public int getStatus() {
            return status;
        }

        public String getSignature() {
            return signature;
        }
    }
}
