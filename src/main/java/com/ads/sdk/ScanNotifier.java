package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dranetix.av.lib.helper.AvScanHelper;

import java.util.ArrayList;

/**
 * 防病毒模块通知中心，用于负责广播各种消息
 */
public class ScanNotifier {
    /**
     * 扫描检测到安全应用列表
     */
    public static void sendSafeAppList(Context context, ArrayList<AvScanHelper.ScanItem> applist){
        Bundle bundle = new Bundle();
        // The list is carried under "safe_app_list". ScanItem must be Parcelable for the bundle to
        // hold it.
        bundle.putParcelableArrayList("safe_app_list",applist);
        sendScanBroadcast(context, "com.notification.scene.av_safe_app", bundle);
    }

    /**
     * 向本应用发送广播
     */
    public static void sendScanBroadcast(Context context, String action, Bundle bundle) {
        Intent intent = new Intent();
        String _p = context.getPackageName();
        // Setting the package limits delivery to receivers inside this app, so other apps do not
        // receive scan results.
        intent.setPackage(_p);
        intent.setAction(action);
        // A null bundle sends the action with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.sendBroadcast(intent);
    }

    /**
     * 发送扫描危险数量
     */
    public static void sendDangerousCount(Context context, int size) {
        Bundle bundle = new Bundle();
        // Receivers read the count under the key "dang_num".
        bundle.putInt("dang_num", size);
        sendScanBroadcast(context, "com.notification.scene.av_dangerous", bundle);
    }

    /**
     * 有新病毒
     */
    public static void sendNewVirusNotice(Context context) {
        sendScanBroadcast(context, "com.notification.scene.av_new_virus", null);
    }

    /**
     * 病毒库已更新
     */
    public static void sendVirusUpdatedNotice(Context context) {
        sendScanBroadcast(context, "com.notification.scene.av_updated_virus", null);
    }
}
