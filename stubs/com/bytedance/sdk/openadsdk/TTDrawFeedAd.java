// Stand-in for the Pangle open ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: an ad that the stand-in loader never fills.
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd {
}
