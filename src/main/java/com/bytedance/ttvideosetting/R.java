package com.bytedance.ttvideosetting;

public final class R {
    
    public static final class string{
        public static final int app_name = com.bytedance.sdk.dp.R.string.app_name;
    }
}
