package com.ads.sdk;

/** The goods a VIP purchase buys: its id on the pay server and its price as shown. */
public class GoodsData {
    private final String id;
    private final String price;

    public GoodsData(String id, String price) {
        this.id = id;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }
}
