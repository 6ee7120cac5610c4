package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public enum RunStatus {
    RUN_STATUS_NONE,
    /**
     暂停下载
     */
    RUN_STATUS_PAUSE,
    /**
     取消下载
     */
    RUN_STATUS_CANCELED,
    /**
     下载错误
     */
    RUN_STATUS_ERROR,
    RUN_STATUS_END_RIGHT_NOW,

    /**
     * Still declared so later constants keep their ordinals; RUN_STATUS_RETRY_DELAY is ordinal 5.
     */
    @Deprecated
    RUN_STATUS_RETRY_DELAY,

    RUN_STATUS_WAITING_ASYNC_HANDLER,
    RUN_STATUS_END_FOR_FILE_EXIST,
    RUN_STATUS_ALL_CHUNK_RETRY_WITH_RESET;

    public static ChangeQuickRedirect changeQuickRedirect;
}
