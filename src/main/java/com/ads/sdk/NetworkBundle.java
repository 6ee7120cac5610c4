package com.ads.sdk;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.core.base.BaseAdParameter;

/**
 * 广告拉取单位
 *
 */
public class NetworkBundle {

    public BaseCustomNetWork network;

    public BaseAdParameter listener;

    public AdLoadCallback callback;

    public NetworkBundle(BaseCustomNetWork b, BaseAdParameter l, AdLoadCallback call) {
        this.network = b;
        this.listener = l;
        this.callback = call;
    }
}
