package com.ads.sdk;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.NetworkCallback;
import org.lorvaria.mediation.core.base.NetworkListener;

/**
 * 广告拉取单位
 *
 */
public class NetworkBundle {

    public BaseCustomNetWork network;

    public NetworkListener listener;

    public NetworkCallback callback;

    public NetworkBundle(BaseCustomNetWork b, NetworkListener l, NetworkCallback call) {
        this.network = b;
        this.listener = l;
        this.callback = call;
    }
}
