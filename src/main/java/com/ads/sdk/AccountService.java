package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import org.ellalor.account.core.AccountSdk;
import org.n.account.core.model.Account;
import org.odin.CheatDetector;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AccountService implements AccountServiceApi {

    // 作弊检测结果，首次创建时填充，之后附加到每次请求参数中
    private static final Map<String, String> cache = new ConcurrentHashMap<>();

    private int retryCount = 0;

    public AccountService() {
        if (cache.isEmpty()) {
            CheatDetector.DetectResult config = CheatDetector.getResult();
            CheatDetector.RiskInfo common = config.getCommonRisk();
            CheatDetector.RiskInfo biz = config.getBizRisk();
            cache.put("commonScore", String.valueOf(common.getScore()));
            cache.put("commonCheatingLevel", String.valueOf(common.getCheatingLevel()));
            cache.put("bizScore", String.valueOf(biz.getScore()));
            cache.put("bizCheatingLevel", String.valueOf(biz.getCheatingLevel()));
            int index = 0;
            Set<CheatDetector.Rule> ruleSet = common.getRules();
            StringBuilder stringBuilder = new StringBuilder();
            for (CheatDetector.Rule r : ruleSet) {
                // index counts rules so that no comma follows the last one. For example, two rules
                // give "a:1,b:2".
                index++;
                String key = r.getName();
                int value = r.getValue();
                stringBuilder.append(key).append(":").append(value);
                if (index < ruleSet.size()) {
                    stringBuilder.append(",");
                }
            }
            // The "rules" key is omitted when there are no rules.
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                cache.put("rules", stringBuilder.toString());
            }
        }
    }

    @Override
    public String queryInfo(String params) {
        Account account = AccountManager.getInstance().getAccount();
        try {
            return CookieUtils.encodeAccountCookie(AppContext.getAppContext(), account, params);
        } catch (LoginException e) {
            return "";
        }
    }

    @Override
    public String getAllInfo() {
        // The detection entries are written into the Bundle returned by getExtraParams, or into a
        // new one if that is null, before signing.
        if (AccountSdk.getAuthParams() != null) {
            Bundle bundle = AccountSdk.getAuthParams().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            for (Map.Entry<String, String> entry : cache.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            return LoginUtils.buildSignedQuery(AppContext.getAppContext(), bundle);
        }
        return "";
    }

    @Override
    public String getAccountId() {
        // This assumes getEwtConfig is non-null, unlike getAllInfo, which checks for it.
        return AccountSdk.getAuthParams().getScope();
    }

    public String getUserName() {
        Account account = AccountHelper.queryLoginAccount(AppContext.getAppContext());
        if (account != null) {
            return account.nickname;
        }
        return "";
    }

    @Override
    public boolean isReady(Context context) {
        if (context == null) {
            return false;
        }
        return AccountHelper.isLoggedIn(context);
    }

    @Override
    public void loadAccount(Context context, AccountApi.LoginCallback callback) {
        if (context == null) {
            return;
        }
        if (!AccountHelper.isLoggedIn(context)) {
            // The progress, step and cancel callbacks do nothing. On cancel the callback is never
            // invoked.
            AccountHelper.startLogin(context, new LoginListener() {
                @Override
                public void onProgress(int step) {
                }

                @Override
                public void onStep(int step) {
                }

                @Override
                public void onSuccess(Account account) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int error, String message) {
                    // 最多重试 3 次
                    if (retryCount < 3) {
                        retryCount++;
                        loadAccount(context, callback);
                    } else {
                        if (callback != null) {
                            callback.onFailure(error, message);
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
