package com.fennevel.master.pay.bean;

/** One ad-free offer of the pay server's goods list (GoodsListParser fills it with Gson). */
public class AdGoodsDataBean {
}
