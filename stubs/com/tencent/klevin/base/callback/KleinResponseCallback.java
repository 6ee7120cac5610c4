// Stand-in for the Tencent Klevin ad SDK (com.tencent.klevin), which no registry serves: the outcome of a call.
package com.tencent.klevin.base.callback;

public interface KleinResponseCallback {
    void onSuccess(int code);

    void onFail(int code);

    void onEvent(int code);
}
