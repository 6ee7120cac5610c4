// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) image request, under
// the obfuscated name its callers use: placeholder a(int), tag a(String), bitmap config, size
// a(w, h), center-crop c() or center-inside d(), and a(ImageView) loads it there through Glide.
package com.bytedance.sdk.dp.proguard.at;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class aa {
    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();

    aa(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public aa a(int placeholder) {
        options = options.placeholder(placeholder).error(placeholder);
        return this;
    }

    public aa a(String tag) {
        return this;
    }

    public aa a(Bitmap.Config config) {
        return this;
    }

    public aa a() {
        return this;
    }

    public aa a(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public aa c() {
        options = options.centerCrop();
        return this;
    }

    public aa d() {
        options = options.centerInside();
        return this;
    }

    public void a(ImageView view) {
        if (view != null) {
            Glide.with(view.getContext()).load(url).apply(options).into(view);
        }
    }
}
