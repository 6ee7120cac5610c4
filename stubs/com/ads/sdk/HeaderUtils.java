package com.ads.sdk;

import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.entity.LogEntry;

import org.json.JSONException;

import java.util.Map;

/**
 * Stand-in for the "insight" crash SDK's header helper, under the name its collectors
 * (com.ralnevan.insight.runtime.collect) give it (the SDK is not served): it adds a collector's
 * extra header fields to the header of the entry.
 */
public final class HeaderUtils {
    private HeaderUtils() {
    }

    public static void applyExtras(LogEntry entry, Header header, Map<String, String> extras) {
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            try {
                header.getHeaderJson().put(extra.getKey(), extra.getValue());
            } catch (JSONException e) {
                // a null key is refused; the others are kept
            }
        }
    }
}
