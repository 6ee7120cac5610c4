// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry in reach serves: the media view of a native ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
