// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) news detail
// arguments, under the obfuscated name its callers use: what the detail page would show.
package com.bytedance.sdk.dp.core.bunewsdetail;

public class e {
    private boolean fromPush;
    private long groupId;
    private String category;
    private Object item;
    private Object params;

    public static e a() {
        return new e();
    }

    public e a(boolean fromPush, long groupId) {
        this.fromPush = fromPush;
        this.groupId = groupId;
        return this;
    }

    public e b(String category) {
        this.category = category;
        return this;
    }

    public e b(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public e a(com.bytedance.sdk.dp.DPWidgetNewsParams params) {
        this.params = params;
        return this;
    }

    public e a(Object item) {
        this.item = item;
        return this;
    }
}
