package com.ads.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * http query builder tool
 *
 */
public class UrlQueryBuilder {
    /**
     * Null unless the URL constructor is used; toUrl then returns the query alone.
     */
    private String baseUrl;
    /**
     * Insertion-ordered, so parameters come out in the order their keys were first added; repeated
     * keys collect their values in one list.
     */
    private final Map<String, List<String>> requestParams = new LinkedHashMap<>();

    public UrlQueryBuilder() {
        baseUrl = null;
    }

    public UrlQueryBuilder(String url) {
        this.baseUrl = url;
    }

    /**
     * A null charset falls back to ISO-8859-1; an unknown charset name surfaces as
     * IllegalArgumentException.
     */
    private String encode(String content, String charset) {
        try {
            return URLEncoder.encode(content, charset != null ? charset
                    : "ISO-8859-1");
        } catch (UnsupportedEncodingException problem) {
            throw new IllegalArgumentException(problem);
        }
    }

    /**
     * With no parameters the base URL is returned unchanged, even when it is null. Otherwise the
     * query is appended with '&' if the base already holds a '?', else with '?'.
     */
    public String toUrl() {
        if (requestParams.isEmpty())
            return baseUrl;
        // Values are always encoded as UTF-8 here, whatever the single-argument encode would
        // default to.
        String query = encodeParams(requestParams, "UTF-8");
        if (baseUrl != null && baseUrl.length() != 0) {
            query = baseUrl.indexOf('?') >= 0 ? baseUrl + "&" + query : baseUrl + "?" + query;
        }
        return query;
    }

    /**
     * Emits one name=value pair per value, so a key with two values appears twice. A null or empty
     * value gives the bare name with no '='; a key with a null or empty list is dropped.
     */
    public String encodeParams(Map<String, List<String>> data, String encoding) {
        StringBuilder buffer = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : data.entrySet()) {
            String encodedName = encode(entry.getKey(), encoding);
            List<String> values = entry.getValue();
            if (values != null && values.size() > 0) {
                for (String value : values) {
                    String encodedValue = "";
                    if (value != null) {
                        encodedValue = encode(value, encoding);
                    }
                    if (buffer.length() > 0) {
                        buffer.append("&");
                    }
                    buffer.append(encodedName);
                    if (!encodedValue.isEmpty()) {
                        buffer.append("=").append(encodedValue);
                    }
                }
            }
        }
        return buffer.toString();
    }

    public void addParam(String key, double value) {
        List<String> params = requestParams.get(key);
        if (params == null) {
            params = new LinkedList<>();
        }
        params.add(String.valueOf(value));
        requestParams.put(key, params);
    }

    public void addParam(String key, int value) {
        List<String> params = requestParams.get(key);
        if (params == null) {
            params = new LinkedList<>();
        }
        params.add(String.valueOf(value));
        requestParams.put(key, params);
    }

    /**
     * String.valueOf turns a null value into the literal text "null", so it is sent rather than
     * treated as empty.
     */
    public void addParam(String key, String value) {
        List<String> params = requestParams.get(key);
        if (params == null) {
            params = new LinkedList<>();
        }
        params.add(String.valueOf(value));
        requestParams.put(key, params);
    }

    @Override
    public String toString() {
        return toUrl();
    }
}
