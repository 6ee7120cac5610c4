package com.ads.sdk;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Map;

public class StrategyLoader {


    private StrategyCallback listener;

    private String unitId;

    private Context context;

    private boolean loading;

    public StrategyLoader(Context context) {
        this.context = context;
    }

    public void setCallback(StrategyCallback listener) {
        this.listener = listener;
    }

    /**
     * nextUnit is the fallback unit id that local loading needs.
     */
    public void loadStrategy(final StrategyRequest request, final String nextUnit) {
        this.unitId = nextUnit;
        CacheConfig config = CacheConfig.getInstance(context);
        boolean cacheEnable = config.isEnabled();
        // Set before loading starts. It is cleared only in notifySuccess or notifyError, and only
        // when a listener is set.
        loading = true;
        // The remote fetch is used only when the cache is enabled and the request is not valid.
        // Every other case goes straight to the local strategy.
        if (cacheEnable && !request.valid) {
            fetchRemoteStrategy(request);
        } else {
            loadLocalStrategy(request, false);
        }
    }

    /**
     * 获取远程策略
     */
    private void fetchRemoteStrategy(final StrategyRequest request) {
        StrategyDispatcher.load(request, new StrategyListener() {
            @Override
            public void onLoaded(Map<String, Placement> strategyRepo) {
                // The placement is looked up by the request's action key.
                final Placement strategy = strategyRepo.get(request.getAction());
                if (strategy != null) {
                    // Any group name other than "1" is treated as an error code rather than a
                    // success.
                    if (strategy.addToGroup != null && !strategy.addToGroup.code.equals("1")) {
                        onEvent(strategy.addToGroup.toErrorType());
                    } else {
                        notifySuccess(strategy);
                    }
                } else {
                    onEvent(ErrorCode.UPDATE_STRATEGY_FAIL);
                }
            }

            @Override
            public void onEvent(ErrorCode action) {
                // A closed position always fails. Any other code fails only when there is no unit
                // id, and otherwise falls back to the local strategy.
                if (action == ErrorCode.ERROR_AM_POSITION_IS_CLOSE || (action != ErrorCode.ERROR_AM_POSITION_IS_CLOSE && TextUtils.isEmpty(unitId))) {
                    MediationAdError error = new MediationAdError(action.code, action.message);
                    notifyError(error);
                } else {
                    loadLocalStrategy(request, true);
                }
            }
        });
    }

    /**
     * 从本地加载默认策略
     */
    private void loadLocalStrategy(StrategyRequest request, boolean cacheSuccess) {
        if (!TextUtils.isEmpty(unitId)) {
            final long loadStartTime = SystemClock.elapsedRealtime();
            final Placement strategy = AdCacheFactory.create(context, request.getTrigger(), unitId, loadStartTime, request.getAction());
            // Reports "1" when local loading follows a remote attempt, and "0" otherwise.
            new StrategyReporter(request).reportDefault(request, cacheSuccess ? "1" : "0");
            if (strategy != null) {
                notifySuccess(strategy);
            } else {
                // A null default strategy and an empty unit id both end in the same error.
                MediationAdError error = new MediationAdError(ErrorCode.ERROR_DEFAULT_STRATEGY_FAIL.code, ErrorCode.ERROR_DEFAULT_STRATEGY_FAIL.message);
                notifyError(error);
            }
        } else {
            MediationAdError error = new MediationAdError(ErrorCode.ERROR_DEFAULT_STRATEGY_FAIL.code, ErrorCode.ERROR_DEFAULT_STRATEGY_FAIL.message);
            notifyError(error);
        }
    }

    /**
     * 成功回调
     */
    private void notifySuccess(Placement strategy) {
        if (listener != null) {
            loading = false;
            listener.onSuccess(strategy);
        }
    }

    /**
     * 失败回调
     */
    private void notifyError(MediationAdError error) {
        if (listener != null) {
            loading = false;
            listener.onError(error);
        }
    }


    public boolean isLoading() {
        return loading;
    }

    public interface StrategyCallback {
        void onError(MediationAdError error);

        void onSuccess(Placement placement);
    }

}
