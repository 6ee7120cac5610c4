package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * One price-table row: the price as raw text and a floor flag.
 */
public class AdPriceEntry {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String price;

    private String floor;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * True only when the floor text equals "是" exactly. A null or any other text gives false.
     */
    public boolean isFloor(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8130, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(floor,"是");
    }
}
