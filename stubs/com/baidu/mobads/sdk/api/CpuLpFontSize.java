// Stand-in for Baidu Mobads (com.baidu.mobads), which no registry serves: the font size of content pages.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE
}
