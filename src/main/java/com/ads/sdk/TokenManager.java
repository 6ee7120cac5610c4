package com.ads.sdk;

import android.text.TextUtils;

/**
 * token 管理器
 *
 */
public class TokenManager {

    private String token;
    private long tokenExpireTime;
    private String userId;
    private int userType;
    private SpHelper storage;
    private int failCount = 0;


    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }


    private TokenManager() {
        // private 仅内部创建
        this.storage = PrefsProvider.getTokenPrefs();
    }


    private static volatile TokenManager instance;

    /**
     * 读取本地缓存的 token 信息并放入缓存
     */
    public void loadLocalToken() {
        // Resets the retry budget for this round of fetches.
        failCount = 0;
        String token = storage.getString("tk", null);
        long expireTime = storage.getLong("ti", 0L);
        userId = storage.getString("uid");
        userType = storage.getInt("ut");
        String cachedDid = storage.getString("did");

        // An expired token is not loaded into memory, but it still drives the refresh check below.
        if (!TextUtils.isEmpty(token) && expireTime >= System.currentTimeMillis()) {
            this.token = token;
            this.tokenExpireTime = expireTime;
        }

        if (TextUtils.isEmpty(token) || expireTime - 7 * 24 * 60 * 60 * 1000 <= System.currentTimeMillis()) { // 没有 token 或七天内过期
            fetchToken();
        } else if (cachedDid == null || cachedDid.startsWith("ouid_") || cachedDid.startsWith("uuid_")) {
            fetchToken();
        } else {
            AdLog.debug("TokenHelper", "token success from local");
            onTokenResult(true);
        }
    }

    /**
     * Every fetch outcome passes through here, so the init listener and settings update run once
     * per token round.
     */
    private void onTokenResult(boolean result) {
        // 初始化完成回调
        DPInitHelper.notifyInitComplete(result);

        SettingsManager.getInstance().update();

        // 预加载
        if (result && DPConfigHolder.preloadDraw) {
            DrawPreloader.getInstance().preload();
        }
    }


    /**
     * 拉取 token
     */
    public void fetchToken() {
        ShortVideoApi.getInstance().requestRecommendFeed(new DataResponseCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                AdLog.debug("TokenHelper", "token success from server");
                // 存储 token
                saveToken(response);
                onTokenResult(true);
            }

            @Override
            public void onError(int code, String msg, FeedResponse response) {
                AdLog.debug("TokenHelper", "token failure: " + code + ", " + msg);
                // Only error code 1 is retried, and only once per loadLocalToken round; other
                // codes fail at once.
                if (code == 1 && failCount < 1) { // 仅重试一次
                    failCount++;
                    fetchToken();
                } else {
                    onTokenResult(false);
                }
            }
        });
    }

    public void saveToken(FeedResponse response) {
        if (response == null) {
            return;
        }
        DPToken dpToken = response.getTokenInfo();
        this.token = dpToken.getToken();
        // expiresIn is in seconds, e.g. 3600 gives an expiry of now + 3,600,000 ms.
        this.tokenExpireTime = System.currentTimeMillis() + dpToken.getExpiresIn() * 1000L;
        this.userId = dpToken.getUserId();
        this.userType = dpToken.getUserType();
        storage.putString("tk", token);
        storage.putLong("ti", tokenExpireTime);
        storage.putString("uid", userId);
        storage.putInt("ut", userType);
        storage.putString("did", response.getDid());
    }

    /**
     * Falls back to the stored token when memory holds none, even if that token has expired.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = storage.getString("tk", null);
        }
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }
}
