package com.selritec.deeprubbish;

import android.net.Uri;

/**
 * 辅助功能任务的Uri
 */
public class AccessibilityTaskUris {
    /**
     * 停止任务的Uri
     */
    public static final Uri stopUri = Uri.parse("content://com.pribetix.accessibility.task/stop");
    /**
     * 卸载的Uri
     */
    public static final Uri uninstallUri = Uri.parse("content://com.pribetix.accessibility.task/uninstall");
    /**
     * 清空指令库的Uri
     */
    public static final Uri emptyRepertoryUri = Uri.parse("content://com.pribetix.accessibility.task/emptyRepertory");
    /**
     * 是否存在指令的Uri
     */
    public static final Uri hasCmdsUri = Uri.parse("content://com.pribetix.accessibility.task/hascmds");
    /**
     * 获取指令显示标志的Uri
     */
    public static final Uri getCmdShowFlagUri = Uri.parse("content://com.pribetix.accessibility.task/getCmdShowFlag");
    /**
     * 是否已启用的Uri
     */
    public static final Uri isEnableUri = Uri.parse("content://com.pribetix.accessibility.task/isEnable");
    /**
     * 设置为失活的Uri
     */
    public static final Uri setInactiveUri = Uri.parse("content://com.pribetix.accessibility.task/setInactive");
}
