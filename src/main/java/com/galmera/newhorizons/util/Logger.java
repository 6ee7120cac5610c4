package com.galmera.newhorizons.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 @Description: 日志工具类 - 错误和警告方法只校验参数，不输出日志
 */
public final class Logger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Companion companion = new Companion(null);

    /**
     * Bit 2 in i marks tr as omitted, so it is replaced with null; obj is not used. For example, i
     * = 2 logs msg with no throwable, i = 0 passes tr through.
     */
    public static void logErrorDefaults(Logger logger, String msg, Throwable tr, int i, Object obj) {
            if (PatchProxy.proxy(new Object[]{logger, msg, tr, Integer.valueOf(i), obj}, (Object) null, changeQuickRedirect, true, 1934, new Class[]{Logger.class, String.class, Throwable.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if ((i & 2) != 0) {
                tr = null;
            }
            logger.logError(msg, tr);

    }

    /**
     * Same defaulting rule as logErrorDefaults: (i & 2) != 0 forces tr to null before delegating
     * to logWarning.
     */
    public static void logWarnDefaults(Logger logger, String msg, Throwable tr, int i, Object obj) {
            if (PatchProxy.proxy(new Object[]{logger, msg, tr, Integer.valueOf(i), obj}, (Object) null, changeQuickRedirect, true, 1936, new Class[]{Logger.class, String.class, Throwable.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            if ((i & 2) != 0) {
                tr = null;
            }
            logger.logWarning(msg, tr);

    }

    /**
     * 错误日志入口，只校验参数
     *
     * @param msg 错误日志内容
     * @param tr  异常对象（可选）
     */
    public final void logError(String msg, Throwable tr) {
        if (PatchProxy.proxy(new Object[]{msg, tr}, this, changeQuickRedirect, false, 1933, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only msg is null-checked; tr may be null and nothing is written anywhere.
        Intrinsics.checkParameterIsNotNull(msg, "msg");

    }

    /**
     * 警告日志入口，只校验参数
     *
     * @param msg 警告日志内容
     * @param tr  异常对象（可选）
     */
    public final void logWarning(String msg, Throwable tr) {
        if (PatchProxy.proxy(new Object[]{msg, tr}, this, changeQuickRedirect, false, 1935, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(msg, "msg");

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();

        }
    }
    private final String tag;
    static {
        // Shared instance tagged "NewHorizons"; the tag is stored but not read by the logging
        // methods.
        instance = new Logger("NewHorizons");
    }
    public Logger(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        this.tag = tag;
    }
    public static final Logger instance;
}
