package com.fennevel.master.pay.bean;

/** The pay server's answer to the goods-list request; data is a JSON array of AdGoodsDataBean. */
public class AdGoodsResponseBean {

    private String data;

    public String getData() {
        return data;
    }
}
