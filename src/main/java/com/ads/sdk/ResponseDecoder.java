package com.ads.sdk;

import android.content.Context;

import com.google.flatbuffers.Table;

import org.dorravio.library.core.SyncTask;

import java.nio.ByteBuffer;

/**
 * The app-update check's answer (DeviceReport's): the count of updates the cloud offers, which the
 * check logs under its trigger. The answer's table layout (the count in its first field) is this
 * build's own: the code names none, and no server here sends it.
 */
public final class ResponseDecoder extends FlatBufferParser<Integer> {
    /** trigger: the event the check answers (the caller's; the count does not depend on it). */
    public ResponseDecoder(Context context, SyncTask.Trigger trigger) {
        super(context);
    }

    @Override
    public Integer decode(ByteBuffer byteBuffer) {
        Answer answer = new Answer();
        answer.init(byteBuffer);
        return answer.count();
    }

    private static final class Answer extends Table {
        void init(ByteBuffer buffer) {
            buffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
            __reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        }

        int count() {
            int offset = __offset(4);
            return offset != 0 ? bb.getInt(offset + bb_pos) : 0;
        }
    }
}
