package com.fennevel.master.pay.bean;

import java.util.List;

/**
 * One ad-free offer of the pay server's goods list (GoodsListParser fills it with Gson): the equity
 * it grants and the goods that sell it.
 */
public class AdGoodsDataBean {

    private String equityId;
    private List<GoodsBean> goods;

    public String getEquityId() {
        return equityId;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /** One goods entry: its id, its price in money and its price in coins. */
    public static class GoodsBean {
        private String goodsId;
        private String price;
        private String goldPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public String getPrice() {
            return price;
        }

        public String getGoldPrice() {
            return goldPrice;
        }
    }
}
