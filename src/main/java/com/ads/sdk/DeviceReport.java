package com.ads.sdk;

import android.content.Context;

import com.google.flatbuffers.FlatBufferBuilder;

import org.dorravio.library.core.SyncTask;

import java.util.Collections;

/**
 * The app-update check's request (UpdateCheckTask, CoreHandler's manual check), sent to the task's
 * host as the sync's request is (DeviceInfoSerializer: host, client tables, key 0), with a body of
 * the common client tables (FlatBufferRequest.encode) and the event that triggered the check. The
 * layout of the root table is this build's own: the code names none, and no server here reads it.
 */
public final class DeviceReport extends DeviceInfoSerializer {
    private final SyncTask.Trigger trigger;

    public DeviceReport(Context context, SyncTask task, SyncTask.Trigger trigger) {
        super(context, task, trigger, Collections.emptyList());
        this.trigger = trigger;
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
}
