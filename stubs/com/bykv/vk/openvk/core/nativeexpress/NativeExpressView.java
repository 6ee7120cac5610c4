// Stand-in for Pangle (com.bykv.vk.openvk), which no registry serves: the view of an express ad.
package com.bykv.vk.openvk.core.nativeexpress;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressView extends FrameLayout {
    public NativeExpressView(Context context) {
        super(context);
    }
}
