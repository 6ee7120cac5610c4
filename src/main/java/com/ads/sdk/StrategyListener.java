package com.ads.sdk;

import java.util.Map;

/**
 * Receives the result of a strategy load, either the loaded map or an error code.
 */
public interface StrategyListener {
    void onLoaded(Map<String, Placement> strategies);

    void onEvent(ErrorCode errorCode);
}
