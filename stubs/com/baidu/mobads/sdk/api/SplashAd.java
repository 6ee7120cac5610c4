// Stand-in for Baidu Mobads (com.baidu.mobads), which no registry serves: a splash ad. The stand-in never fills.
package com.baidu.mobads.sdk.api;

public interface SplashAd {
}
