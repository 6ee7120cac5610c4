package com.peltevio.sdk.push;

/** The push SDK's setup values: the app's push id, its product id and the extension value sent on device binding. */
public final class PushSettings {
    private final int appId;
    private final int productId;
    private final int extValue;

    public PushSettings(int appId, int productId, int extValue) {
        this.appId = appId;
        this.productId = productId;
        this.extValue = extValue;
    }

    public int getAppId() {
        return appId;
    }

    public int getProductId() {
        return productId;
    }

    public int getExtValue() {
        return extValue;
    }
}
