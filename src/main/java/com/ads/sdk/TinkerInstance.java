package com.ads.sdk;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.util.TinkerLog;

/**
 * The shared Tinker instance of the no-op patch layer (TinkerInstallHelper builds it): it keeps
 * its settings and installs nothing.
 */
public class TinkerInstance {
    private static TinkerInstance instance;

    public final Context context;
    public final int tinkerFlags;
    public final LoadListener loadListener;
    public final PatchReceiver patchReceiver;
    public final PatchListener patchListener;
    public final boolean loadVerifyFlag;

    TinkerInstance(Builder builder) {
        this.context = builder.context;
        this.tinkerFlags = builder.tinkerFlags;
        this.loadListener = builder.loadListener;
        this.patchReceiver = builder.patchReceiver;
        this.patchListener = builder.patchListener;
        this.loadVerifyFlag = builder.loadVerifyFlag;
    }

    public static void setInstance(TinkerInstance tinker) {
        instance = tinker;
    }

    public static TinkerInstance getInstance() {
        return instance;
    }

    public void install(Intent resultIntent, Class<? extends AbstractResultService> resultService, PatchBase patch) {
        TinkerLog.e("Tinker.Tinker", "[-] Ignore this invocation since I'm no-op version.");
    }

    public static class Builder {
        private final Context context;
        private int tinkerFlags;
        private LoadListener loadListener;
        private PatchReceiver patchReceiver;
        private PatchListener patchListener;
        private boolean loadVerifyFlag;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTinkerFlags(int flags) {
            this.tinkerFlags = flags;
            return this;
        }

        public Builder setLoadListener(LoadListener listener) {
            this.loadListener = listener;
            return this;
        }

        public Builder setPatchReceiver(PatchReceiver receiver) {
            this.patchReceiver = receiver;
            return this;
        }

        public Builder setPatchListener(PatchListener listener) {
            this.patchListener = listener;
            return this;
        }

        public Builder setLoadVerifyFlag(Boolean verify) {
            this.loadVerifyFlag = verify != null && verify;
            return this;
        }

        public TinkerInstance build() {
            return new TinkerInstance(this);
        }
    }
}
