package com.ads.sdk;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 常驻功能点击/展示埋点上报工具类。
 */
public class FunctionEventReporter {

    /**
     * 上报点击事件。
     *
     * @param name          功能名称
     * @param contentId     内容id
     * @param position      位置
     * @param categoryId    分类id
     * @param container     容器
     */
    public static void reportPermanentClick(String name,
                                            String contentId,
                                            int position,
                                            String categoryId,
                                            int container) {
        Bundle bundle = buildClickBundle(name, contentId, position, categoryId, container);
        StatisticsLogger.logEvent(2, bundle);
    }

    /**
     * 上报展示事件。
     *
     * @param name          功能名称
     * @param contentId     内容id
     * @param position      位置
     * @param categoryId    分类id
     * @param container     容器
     */
    public static void reportPermanentShow(String name,
                                           String contentId,
                                           int position,
                                           String categoryId,
                                           int container) {
        Bundle bundle = buildShowBundle(name, contentId, position, categoryId, container);
        StatisticsLogger.logEvent(1, bundle);
    }

    /**
     * Builds the same bundle as buildShowBundle. Empty name or category values are left out.
     * content_id is stored even when it is null or empty.
     */
    public static Bundle buildClickBundle(String name, String contentId, int position, String categoryId, int container) {
        Bundle bundle = new Bundle();
        putIfNotEmpty(bundle, "name_s", name);
        putIfNotEmpty(bundle, "content_type_s", "permanent_function");
        bundle.putString("content_id_s", contentId);
        bundle.putString("position_s", String.valueOf(position));
        putIfNotEmpty(bundle, "category_id_s", categoryId);
        bundle.putString("container_s", String.valueOf(container));
        bundle.putString("from_source_s", "locker");
        return bundle;
    }
    public static void putIfNotEmpty(Bundle bundle, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(key, value);
        }
    }

    public static Bundle buildShowBundle(String name, String contentId, int position, String categoryId, int container) {
        Bundle bundle = new Bundle();
        putIfNotEmpty(bundle, "name_s", name);
        putIfNotEmpty(bundle, "content_type_s", "permanent_function");
        bundle.putString("content_id_s", contentId);
        // Position and container are always stored as strings. Position 0 becomes "0".
        bundle.putString("position_s", String.valueOf(position));
        putIfNotEmpty(bundle, "category_id_s", categoryId);
        bundle.putString("container_s", String.valueOf(container));
        bundle.putString("from_source_s", "locker");
        return bundle;
    }

}
