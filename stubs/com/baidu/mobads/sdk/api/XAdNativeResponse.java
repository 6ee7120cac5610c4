// Stand-in for Baidu Mobads (com.baidu.mobads), which no registry serves: the SDK's native ad class.
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {
}
