package com.valdeza.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.miletix.filesgo.taskmanager.behavior.BehaviorConfig;

public interface MemoryLogContract {
    /**
     * Authority carries a per-build suffix so it must match the provider declaration of the same
     * build.
     */
    public static final String AUTHORITY = "com.memorylog.provider_" + BehaviorConfig.providerSuffix;

    public interface MemoryLogColumns extends BaseColumns {
        /**
         * Same authority and path that the provider's UriMatcher accepts.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + MemoryLogContract.AUTHORITY + "/memory_log");
    }
}
