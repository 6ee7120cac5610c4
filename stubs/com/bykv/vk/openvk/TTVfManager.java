// Stand-in for Pangle (com.bykv.vk.openvk), which no registry serves: makes the loaders.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfManager {
    public TTVfNative createVfNative(Context context) {
        return new TTVfNative();
    }
}
