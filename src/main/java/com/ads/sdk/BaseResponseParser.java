package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.Response;

/**
 * Holds the request it parses for and is told its name when the request is set.
 */
public abstract class BaseResponseParser<T> implements HttpResultParser<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HttpCallRequest request;

    public final HttpCallRequest getRequest() {
        return this.request;
    }

    public void onNameChanged(String name) {
    }

    public void closeResponse(Response response) {
        // Close errors are ignored so cleanup cannot hide the parse result.
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14788, new Class[]{Response.class}, Void.TYPE).isSupported) {
            try {
                response.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void setRequest(HttpCallRequest networkRequest) {
        if (!PatchProxy.proxy(new Object[]{networkRequest}, this, changeQuickRedirect, false, 14787, new Class[]{HttpCallRequest.class}, Void.TYPE).isSupported) {
            this.request = networkRequest;
            // networkRequest must be non-null because its name is read at once.
            onNameChanged(networkRequest.getName());
        }
    }
}
