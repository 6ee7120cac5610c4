package org.dorravio.library.core;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.CloudConfigPrefs;

public abstract class SyncTask {
    public static final Companion Companion = new Companion((byte) 0);

    public static final class Trigger {
        public final EventType type;

        public Trigger(EventType type) {
            this.type = type;
        }
    }

    private String name;
    public boolean running;

    public final Context context;

    public abstract String getKey();

    public abstract long getInterval();

    public abstract void handleTrigger(Trigger trigger);

    public abstract boolean isEnabled();

    /** The server the task's request goes to. */
    public abstract String getHost();

    public SyncTask(Context context) {
        this.context = context;
    }

    public String getName() {
        return name;
    }

    // Stores the current time under this task's key.
    public final void upload() {
        String key = getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        CloudConfigPrefs prefs = CloudConfigPrefs.INSTANCE;
        CloudConfigPrefs.putLong2(context, key, System.currentTimeMillis());
    }

    public final void trigger(Trigger event) {
        running = true;
        handleTrigger(event);
    }

    // Resets the stored time under this task's key to 0.
    public void sendNow() {
        CloudConfigPrefs prefs = CloudConfigPrefs.INSTANCE;
        CloudConfigPrefs.putLong2(context, getKey(), 0L);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }
}
