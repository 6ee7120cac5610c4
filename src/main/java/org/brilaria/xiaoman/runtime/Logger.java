package org.brilaria.xiaoman.runtime;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// Messages are only validated here; nothing is written out.
public final class Logger {
    public static final Companion Companion = new Companion(null);
    public static final Logger DEFAULT = new Logger("xiaomansdk");
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String tag;

    // Bit 2 of mask means the throwable argument was omitted.
    public static void logDebug$default(Logger logger, String msg, Throwable throwable, int mask, Object marker) {
        if (PatchProxy.proxy(new Object[]{logger, msg, throwable, new Integer(mask), marker}, null, changeQuickRedirect, true, 1591,
                new Class[]{Logger.class, String.class, Throwable.class, int.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // For example, mask 2 gives (2 & 2) != 0, so null is passed whatever throwable was given;
        // mask 0 keeps it.
        logger.logDebug(msg, (mask & 2) != 0 ? null : throwable);
    }

    public static void logWarn$default(Logger logger, String msg, Throwable throwable, int mask, Object marker) {
        if (PatchProxy.proxy(new Object[]{logger, msg, throwable, new Integer(mask), marker}, null, changeQuickRedirect, true, 1592,
                new Class[]{Logger.class, String.class, Throwable.class, int.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.logWarn(msg, (mask & 2) != 0 ? null : throwable);
    }

    public static void logError$default(Logger logger, String msg, Throwable throwable, int mask, Object marker) {
        if (PatchProxy.proxy(new Object[]{logger, msg, throwable, new Integer(mask), marker}, null, changeQuickRedirect, true, 1593,
                new Class[]{Logger.class, String.class, Throwable.class, int.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        logger.logError(msg, (mask & 2) != 0 ? null : throwable);
    }

    /**
     * The tag must be non-null; it is stored but no method shown reads it.
     */
    public Logger(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        this.tag = tag;
    }

    /**
     * Only checks that msg is non-null; the throwable is accepted and dropped.
     */
    public final void logDebug(String msg, Throwable throwable) {
        Class[] clsArr = new Class[2];
        clsArr[0] = String.class;
        clsArr[1] = Throwable.class;
        if (PatchProxy.proxy(new Object[]{msg, throwable}, this, changeQuickRedirect, false, 1594, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }

    public final void logWarn(String msg, Throwable throwable) {
        Class[] clsArr = new Class[2];
        clsArr[0] = String.class;
        clsArr[1] = Throwable.class;
        if (PatchProxy.proxy(new Object[]{msg, throwable}, this, changeQuickRedirect, false, 1595, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }

    public final void logError(String msg, Throwable throwable) {
        Class[] clsArr = new Class[2];
        clsArr[0] = String.class;
        clsArr[1] = Throwable.class;
        if (PatchProxy.proxy(new Object[]{msg, throwable}, this, changeQuickRedirect, false, 1596, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker parameter only keeps this constructor distinct from the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
