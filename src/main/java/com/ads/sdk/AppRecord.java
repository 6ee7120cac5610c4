package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.Random;

public class AppRecord implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int randomDelay;//随机延迟（10~40）
    public String key;
    public String value;
    public long createTime;

    public AppRecord(String key, String value) {
        this.key = key;
        this.value = value;
        // nextInt(31) yields 0..30, so the delay is 10..40 inclusive.
        randomDelay = new Random().nextInt(31) + 10;
        // Creation time in epoch milliseconds, fixed at construction.
        createTime = System.currentTimeMillis();
    }

    public String getKey() {
        return key;
    }

    public int getRandomDelay() {
        return randomDelay;
    }

    public long getCreateTime() {
        return createTime;
    }
}
