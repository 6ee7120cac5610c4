package com.ads.sdk;

import java.util.Map;
import java.util.TreeMap;

/** Joins parameters into the text that a signature covers: name=value pairs by name, with '&'. */
public final class QueryStringBuilder {

    private QueryStringBuilder() {
    }

    /** With skipEmpty, a parameter with an empty or null value is left out. */
    public static String toSortedQueryString(Map<String, String> params, boolean skipEmpty) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String value = entry.getValue();
            if (skipEmpty && (value == null || value.isEmpty())) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(value == null ? "" : value);
        }
        return query.toString();
    }
}
