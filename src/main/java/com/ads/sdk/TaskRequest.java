package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okio.BufferedSink;

import org.json.JSONObject;

public abstract  class TaskRequest extends BaseRequestBody {

    public abstract String getDomain();

    public abstract TaskPath getApiPath();

    public abstract JSONObject getParams();

    @Override
    public String buildUrl() {
        String domain=getDomain();
        // A null or empty domain falls back to TASK_DOMAIN. The path comes from TaskPath.toString,
        // for example TASK_DOMAIN followed by "/promotion/home".
        return String.format("%s%s",TextUtils.isEmpty(domain)? ServerDomain.TASK_DOMAIN.toString():domain,getApiPath());
    }

    public abstract Map<String,String> getHeaders();

    private static final MediaType JSON_TYPE=MediaType.parse("application/json");

    @Override
    public MediaType contentType() {
        return JSON_TYPE;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The body is the text of getParams(), so getParams() must not return null.
        sink.writeString(getParams().toString(), StandardCharsets.UTF_8);
    }

    @Override
    public void prepare(Context ctx ,Request.Builder builder) {
        // Base preparation runs first, then extra headers are added. addHeader appends, so a name
        // already set is sent twice.
        super.prepare(ctx,builder);
        Map<String,String> headers=getHeaders();
        if(headers!=null&&!headers.isEmpty())
            for (Map.Entry<String,String> entry:headers.entrySet())
                builder.addHeader(entry.getKey(),entry.getValue());
    }

}
