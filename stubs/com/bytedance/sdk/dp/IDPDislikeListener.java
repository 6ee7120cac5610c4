// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: told which dislike reason the user chose.
package com.bytedance.sdk.dp;

public interface IDPDislikeListener {
    void onSelected(String reason);
}
