package org.teltabex.xrg;

/**
 * The activation SDK's view of this install, as its report carries it: the channel the app came
 * from, the signature of the app's signing certificate and the id the registration gave the user.
 */
public class DeviceInfo {
    private final String channel;
    private final String signature;
    private final String userId;

    public DeviceInfo(String channel, String signature, String userId) {
        this.channel = channel;
        this.signature = signature;
        this.userId = userId;
    }

    public String getChannel() {
        return channel;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserId() {
        return userId;
    }
}
