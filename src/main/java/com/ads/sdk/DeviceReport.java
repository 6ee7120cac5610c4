package com.ads.sdk;

import android.content.Context;

import com.google.flatbuffers.FlatBufferBuilder;

import org.dorravio.library.core.SyncTask;

import java.util.List;

/**
 * The app-update check's request (UpdateCheckTask, CoreHandler's manual check), sent to the task's
 * host: the common client tables (FlatBufferRequest.encode) and the event that triggered
 * the check. The layout of the root table is this build's own: the code names none, and no server
 * here reads it.
 */
public final class DeviceReport extends FlatBufferRequest {
    private final SyncTask task;
    private final SyncTask.Trigger trigger;

    public DeviceReport(Context context, SyncTask task, SyncTask.Trigger trigger) {
        super(context, task.getName());
        this.task = task;
        this.trigger = trigger;
        this.appVersion = AppContext.getAppVersion();
        this.appKey = AppContext.getAppId();
    }

    @Override
    public boolean fillRequest(FlatBufferBuilder builder) {
        int client = encode(builder);
        int source = builder.createString(String.valueOf(trigger.type));
        builder.startTable(2);
        builder.addOffset(0, client, 0);
        builder.addOffset(1, source, 0);
        builder.finish(builder.endTable());
        return true;
    }

    @Override
    public String buildUrl() {
        return getHost();
    }

    @Override
    public String getHost() {
        return task.getHost();
    }

    @Override
    public List<String> getHosts(Context context) {
        return null;
    }

    @Override
    public byte[] getPayloadKey() {
        return null;
    }

    @Override
    public String getUserAgent(Context context) {
        return null;
    }

    @Override
    public String getChannel(Context context) {
        return AppContext.getChannelName();
    }

    @Override
    public String getDeviceToken(Context context) {
        return AppContext.getDeviceId();
    }

    @Override
    public String getProductId() {
        return String.valueOf(AppContext.getProductId());
    }

    /**
     * The key the body is masked with, and the answer read with; the frame doesn't carry it, so
     * both ends must hold it, as in the sync's request (DeviceInfoSerializer): 0.
     */
    @Override
    public byte getSeed() {
        return 0;
    }
}
