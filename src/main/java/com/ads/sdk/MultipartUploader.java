package com.ads.sdk;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MultipartUploader {

    private final OkHttpClient client;

    private MultipartUploader() {
        this.client = new OkHttpClient();
    }

    public static class InstanceHolder {
        private static final MultipartUploader INSTANCE = new MultipartUploader();

    }

    private static MultipartUploader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private OkHttpClient getClient() {
        return client;
    }

    /**
     * 异步上传
     */
    public static void upload(String url, Map<String, String> params, String fileKey,
                              String filePath, String contentType, final UploadCallback callback) {
        RequestBody multipartBody = buildMultipartBody(params, fileKey, filePath, contentType);
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();

        OkHttpClient writeTimeoutClient = getInstance().getClient().newBuilder()
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();

        Call call = writeTimeoutClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = "";
                try {
                    responseData = response.body().string();
                } catch (Exception e) {

                }

                if (callback != null) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(responseData);
                    } else {
                        callback.onError(new Exception("upload error + " + response.code()));
                    }
                }
            }
        });
    }

    public static RequestBody buildMultipartBody(Map<String, String> params, String fileKey, String filePath, String contentType) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        //添加其他参数
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
        }

        // 如果有文件，则添加文件
        if (filePath != null && !"".equalsIgnoreCase(filePath)) {
            File file = new File(filePath);
            builder.addFormDataPart(fileKey, contentType, RequestBody.create(null, file));
        }

        return builder.build();
    }

}
