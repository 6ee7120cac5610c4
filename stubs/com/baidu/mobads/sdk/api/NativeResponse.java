// Stand-in for Baidu Mobads (com.baidu.mobads), which no registry serves: a native ad. The stand-in loader
// never fills, so no instance is made.
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

public interface NativeResponse {
    enum MaterialType {
        NORMAL("normal"), VIDEO("video"), HTML("html");

        private final String value;

        MaterialType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    String getAdMaterialType();

    boolean isNeedDownloadApp();

    void recordImpression(View view);

    void handleClick(View view, boolean downloadConfirmed);
}
