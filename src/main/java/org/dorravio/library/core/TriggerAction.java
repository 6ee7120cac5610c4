package org.dorravio.library.core;

import android.content.Context;

import com.ads.sdk.FlatBufferParser;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okio.BufferedSource;

public abstract class TriggerAction extends FlatBufferParser<Boolean> {
    public static final Companion Companion = new Companion((byte) 0);
    protected final SyncTask.Trigger trigger;

    public TriggerAction(Context context, SyncTask.Trigger trigger) {
        super(context);
        this.trigger = trigger;
    }

    @Override
    public void prepare(BufferedSource s) throws IOException {
        if (s == null) {
            Intrinsics.throwNpe();
        }
        s.readByte();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
