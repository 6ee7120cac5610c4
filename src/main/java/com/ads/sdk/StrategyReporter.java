package com.ads.sdk;

import android.os.Bundle;

/**
 * One reporter per load; the start time taken at construction is what reportResponse measures
 * elapsed time against.
 */
public class StrategyReporter {
    private long startTime;
    boolean fromPreload;
    boolean fromCloud = false;
    String source;
    private StrategyRequest request;

    public StrategyReporter(StrategyRequest request) {
        startTime = System.currentTimeMillis();
        this.request = request;
    }


    public boolean isReportEnabled() {
        return LoggerConfig.getInstance(AppContext.getAppContext()).isAmNetworkSwitchEnabled();
    }


    public void reportRequest(StrategyRequest request) {
        if (!isReportEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("name_s", "strategy_request");
        bundle.putString("type_s", "am");
        bundle.putString("trigger_s", request.getTrigger());
        bundle.putString("action_s", request.getAction());
        bundle.putString("category_s", request.getCategories().toString());
        org.zenbeno.alexcommonproxy.AlexReporter.sendTaggedBundle("HulkSDK", bundle);
    }


    /**
     * Gated by the debug switch rather than the network switch that gates the other reports.
     */
    public void reportDefault(StrategyRequest request, String position) {
        boolean debugSwitchEnabled = LoggerConfig.getInstance(AppContext.getAppContext()).isDebugSwitchEnabled();
        if (!debugSwitchEnabled)
            return ;
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "strategy_request");
        bundle.putString("type_s", "default");
        bundle.putString("to_position_s", position);
        bundle.putString("trigger_s", request.getTrigger());
        bundle.putString("action_s", request.getAction());
        bundle.putString("category_s", request.getCategories().toString());
        org.zenbeno.alexcommonproxy.AlexReporter.sendTaggedBundle("HulkSDK", bundle);
    }


    public void reportResponse(ErrorCode errorCode, int size) {
        if (!isReportEnabled()) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // Elapsed time covers everything from reporter creation to the response, including any
        // wait on the timeout task.
        long elapseTime = endTime - startTime;

        Bundle bundle = new Bundle();
        bundle.putString("name_s", "strategy_response");
        bundle.putString("type_s", "am");
        bundle.putString("trigger_s", request.getTrigger());
        bundle.putString("action_s", request.getAction());
        bundle.putString("category_s", request.getCategories().toString());
        bundle.putLong("to_position_y_l", elapseTime);
        // The flags go out as 1 or 0 integers; fromCloud is set only on the timeout path and
        // fromPreload only on failure.
        bundle.putInt("from_position_x_l", fromCloud ? 1 : 0);
        bundle.putInt("from_position_y_l", fromPreload ? 1 : 0);
        bundle.putInt("to_position_x_l", size);
        bundle.putString("from_source_s", source);
        // Assumes a non-null error code; success passes RESULT_0K.
        bundle.putString("package_s", errorCode.code);
        org.zenbeno.alexcommonproxy.AlexReporter.sendTaggedBundle("HulkSDK", bundle);

    }


    public void reportNetError(StrategyRequest request) {
        if (!isReportEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("name_s", "strategy_net_error");
        bundle.putString("type_s", "am");
        bundle.putString("trigger_s", request.getTrigger());
        bundle.putString("action_s", request.getAction());
        bundle.putString("category_s", request.getCategories().toString());
        org.zenbeno.alexcommonproxy.AlexReporter.sendTaggedBundle("HulkSDK", bundle);
    }

    /**
     * Unlike the other reports, this one is sent regardless of the enable switch.
     */
    public void reportWait(StrategyRequest request) {

        Bundle bundle = new Bundle();
        bundle.putString("name_s", "strategy_wait");
        bundle.putString("type_s", "am");
        bundle.putString("trigger_s", request.getTrigger());
        bundle.putString("action_s", request.getAction());
        bundle.putString("category_s", request.getCategories().toString());
        org.zenbeno.alexcommonproxy.AlexReporter.sendTaggedBundle("HulkSDK", bundle);
    }

}
