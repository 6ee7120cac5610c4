package com.fennevel.master.pay.bean;

/** The pay server's answer to a pre-pay (order) request: the WeChat prepay id of the new order. */
public class PrePayResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String prepayid;

        public String getPrepayid() {
            return prepayid;
        }
    }
}
