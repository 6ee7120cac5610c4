package com.ads.sdk;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/*
*  广告奖币
* */
@SuppressWarnings("unused")
public class CurrencyAccount implements Serializable{
    private int totalAmount; // 总币量
    private int amount; // 币量
    private long expireTime; // 过期时间
    private String productId;
    private int usefulAmount;// 可用币量
    private int type; // 类型
    private String userId; // 用户id
    private int frozenAmount;// 被冻结币量
    private int ctp;
    private String currencySerialNumber; // 流水号


    public CurrencyAccount(JSONObject object) throws JSONException {
        this.totalAmount=object.optInt("totalAmount");
        this.amount=object.optInt("amount");
        this.expireTime=object.optLong("expireTime");
        this.productId=object.optString("productId");
        this.usefulAmount=object.optInt("usefulAmount");
        this.type=object.optInt("type");
        this.userId=object.optString("userId");
        this.ctp=object.optInt("ctp");
        this.currencySerialNumber=object.optString("currencySerialNumber");
        this.frozenAmount=object.optInt("frozenAmount");
    }
}
