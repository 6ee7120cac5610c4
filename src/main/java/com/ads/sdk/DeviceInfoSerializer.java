package com.ads.sdk;

import android.content.Context;

import com.google.flatbuffers.FlatBufferBuilder;

import org.dorravio.library.core.model.SyncRecord;

import java.util.List;

/**
 * The sync request of a task (SyncTask), sent to the task's host: the common client tables
 * (FlatBufferRequest.encode), the trigger and one table per config module that is due (its name,
 * last sync time and interval). The layout of the root and module tables is this build's own: the
 * code names none, and no server here reads it.
 */
public class DeviceInfoSerializer extends FlatBufferRequest {
    private final org.dorravio.library.core.SyncTask task;
    private final org.dorravio.library.core.SyncTask.Trigger trigger;
    private final List<SyncRecord> records;

    public DeviceInfoSerializer(Context context, org.dorravio.library.core.SyncTask task, org.dorravio.library.core.SyncTask.Trigger trigger, List<SyncRecord> records) {
        super(context, task.getName());
        this.task = task;
        this.trigger = trigger;
        this.records = records;
        this.appVersion = AppContext.getAppVersion();
        this.appKey = AppContext.getAppId();
    }

    @Override
    public boolean fillRequest(FlatBufferBuilder builder) {
        int client = encode(builder);
        int source = builder.createString(CloudEventLogger.getSourceName(trigger));
        int[] modules = new int[records.size()];
        for (int i = 0; i < modules.length; i++) {
            SyncRecord record = records.get(i);
            int name = builder.createString(record.name);
            builder.startTable(3);
            builder.addLong(1, record.lastTime, 0L);
            builder.addOffset(0, name, 0);
            builder.addInt(2, record.intervalMinutes, 0);
            modules[i] = builder.endTable();
        }
        int moduleVector = builder.createVectorOfTables(modules);
        builder.startTable(3);
        builder.addOffset(0, client, 0);
        builder.addOffset(1, source, 0);
        builder.addOffset(2, moduleVector, 0);
        builder.finish(builder.endTable());
        return true;
    }

    @Override
    public String buildUrl() {
        return task.getHost();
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
     * both ends must hold it. The code gives none: 0 leaves the bytes as they are.
     */
    @Override
    public byte getSeed() {
        return 0;
    }
}
