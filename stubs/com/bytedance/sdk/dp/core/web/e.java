// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: its store of
// the comment page's last snapshot (image, background colour, video, time open), kept for the next
// opening; the stand-in keeps the last one given.
package com.bytedance.sdk.dp.core.web;

import android.graphics.Bitmap;

import com.ads.sdk.FeedItemModel;

public class e {
    private static final e INSTANCE = new e();
    private Snapshot last;

    public static e a() {
        return INSTANCE;
    }

    public static Snapshot b() {
        return new Snapshot();
    }

    public void a(Snapshot snapshot) {
        last = snapshot;
    }

    public static class Snapshot {
        Bitmap image;
        int background;
        FeedItemModel item;
        long openTime;

        public Snapshot a(Bitmap image) {
            this.image = image;
            return this;
        }

        public Snapshot b(int background) {
            this.background = background;
            return this;
        }

        public Snapshot a(FeedItemModel item) {
            this.item = item;
            return this;
        }

        public Snapshot a(long openTime) {
            this.openTime = openTime;
            return this;
        }
    }
}
