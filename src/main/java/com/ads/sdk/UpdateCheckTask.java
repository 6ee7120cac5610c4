package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import org.dorravio.library.CloudConfig;
import org.dorravio.library.core.CloudBridge;
import org.dorravio.library.core.SyncTask;
import org.dorravio.library.core.host.HostProvider;
import org.galsatia.HttpResultCallback;
import org.galsatia.HttpCall;
import org.galsatia.HttpResult;

import java.util.concurrent.TimeUnit;

/**
 * The cloud core's daily app-update check: it asks the cloud config's host (DeviceReport) and logs
 * the count of updates offered (ResponseDecoder) under the event that triggered it. CoreHandler runs
 * the same check at once on a manual request.
 */
public final class UpdateCheckTask extends SyncTask {

    public UpdateCheckTask(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "aupc";
    }

    /** The time of the last answered check is kept under the task's name. */
    @Override
    public String getKey() {
        return getName();
    }

    @Override
    public long getInterval() {
        return TimeUnit.DAYS.toMillis(1);
    }

    /** The config's host, else the built-in one. */
    @Override
    public String getHost() {
        CloudConfig config = CloudBridge.getConfig();
        String host = config != null ? config.getHost() : null;
        return !TextUtils.isEmpty(host) ? host : HostProvider.getDefaultHost();
    }

    @Override
    public boolean isEnabled() {
        return CloudBridge.getGateOpen();
    }

    @Override
    public void handleTrigger(final Trigger trigger) {
        new HttpCall<Integer>(context, new DeviceReport(context, this, trigger), new ResponseDecoder(context, trigger))
                .enqueue2(new HttpResultCallback<Integer>() {
                    @Override
                    public void onSuccess(HttpResult<Integer> result) {
                        if (result.code == 0) {
                            upload();
                        }
                        CloudEventLogger.logCountValue(trigger, result.body != null ? result.body : result.code);
                        running = false;
                    }

                    @Override
                    public void onFailure(Exception e) {
                        CloudEventLogger.logCountValue(trigger, -1);
                        running = false;
                    }
                });
    }
}
