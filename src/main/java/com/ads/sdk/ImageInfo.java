package com.ads.sdk;

import com.bytedance.sdk.dp.IDPNativeData;

public class ImageInfo implements IDPNativeData.Image {

    private String url;
    private String uri;
    private int width;
    private int height;

    ImageInfo() {
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

}
