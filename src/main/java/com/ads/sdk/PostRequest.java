package com.ads.sdk;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form POST of the content feed: its fields go out url-encoded, and enqueue sends it on
 * OkHttp's threads and hands the answer's text to the listener there.
 */
public class PostRequest extends FeedHttpRequest {

    private final Map<String, String> params = new LinkedHashMap<>();

    /** Adds all fields of the map; a null map adds none. */
    public PostRequest params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /** A field with a null name or value is left out. */
    public PostRequest addParam(String name, String value) {
        if (name != null && value != null) {
            params.put(name, value);
        }
        return this;
    }

    public void enqueue(final FeedRequestListener<String> listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        HttpClientManager.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailure(PostRequest.this, -1, ErrorMessages.getErrorMessage(-1), e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    if (!response.isSuccessful()) {
                        if (listener != null) {
                            listener.onFailure(PostRequest.this, response.code(), response.message(), null);
                        }
                        return;
                    }
                    try {
                        body = response.body() == null ? null : response.body().string();
                    } catch (IOException e) {
                        if (listener != null) {
                            listener.onFailure(PostRequest.this, -1, ErrorMessages.getErrorMessage(-1), e);
                        }
                        return;
                    }
                } finally {
                    response.close();
                }
                if (listener == null) {
                    return;
                }
                if (body == null || body.length() == 0) {
                    listener.onFailure(PostRequest.this, -3, ErrorMessages.getErrorMessage(-3), null);
                } else {
                    listener.onSuccess(PostRequest.this, new HttpResponse<>(body));
                }
            }
        });
    }
}
