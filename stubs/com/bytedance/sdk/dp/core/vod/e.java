// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) video player listener,
// under the obfuscated name its callers use: prepared a(), started b(), completed c(), error
// a(code, msg, error), size b(w, h), state a(what, extra), progress a(position).
package com.bytedance.sdk.dp.core.vod;

public abstract class e {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void a(int code, String msg, Throwable error) {
    }

    public void b(int width, int height) {
    }

    public void a(int what, int extra) {
    }

    public void a(long position) {
    }
}
