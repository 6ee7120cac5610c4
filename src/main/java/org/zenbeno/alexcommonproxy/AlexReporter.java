package org.zenbeno.alexcommonproxy;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class AlexReporter {
    private static Reporter reporter;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static HashMap<String, Object> cache = new HashMap<>();

    public interface Reporter {
        void handleEvent(int eventId, Bundle bundle);

        void handleFlagState(String name, boolean enabled, boolean remove);

        void handleTaggedEvent(String tag, int eventId, Bundle bundle);
    }

    public static void setReporter(Reporter aReporter) {
        // When an installed patch reports the call as supported, the patch has handled it and the
        // original body is skipped. Each method passes its own fixed index and parameter types.
        if (PatchProxy.proxy(new Object[]{aReporter}, null, changeQuickRedirect, true, 16481, new Class[]{Reporter.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null reporter is refused so the field can only be replaced, never cleared, through
        // this setter.
        if (aReporter == null) {
            throw new IllegalArgumentException("ProxyAlexReporter can not be empty");
        }
        reporter = aReporter;
    }

    /**
     * May return null if setReporter has not been called yet.
     */
    public static Reporter getReporter() {
        return reporter;
    }

    public static void reportEvent(String tag, String name) {
        if (PatchProxy.proxy(new Object[]{tag, name}, null, changeQuickRedirect, true, 16484, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shorthand for a report with no source and no flag. The empty tag check further down
        // decides tagged or untagged delivery.
        reportEventWithSource(tag, name, (String) null);
    }

    public static void reportEventWithSource(String tag, String name, String fromSource) {
        if (PatchProxy.proxy(new Object[]{tag, name, fromSource}, null, changeQuickRedirect, true, 16485, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        reportEventWithFlag(tag, name, fromSource, (String) null);
    }

    public static void reportEventWithFlag(String tag, String name, String fromSource, String flag) {
        if (PatchProxy.proxy(new Object[]{tag, name, fromSource, flag}, null, changeQuickRedirect, true, 16486, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null name drops the event entirely. Empty source or flag values are left out
        // of the bundle rather than stored as empty strings.
        if (!TextUtils.isEmpty(name)) {
            Bundle result = new Bundle();
            result.putString("name_s", name);
            if (!TextUtils.isEmpty(fromSource)) {
                result.putString("from_source_s", fromSource);
            }
            if (!TextUtils.isEmpty(flag)) {
                result.putString("flag_s", flag);
            }
            // Tagged and untagged calls both carry event id 67240565. The only difference is
            // whether the tag reaches the reporter.
            if (TextUtils.isEmpty(tag)) {
                sendBundle(result);
            } else {
                sendTaggedLegacyBundle(tag, result);
            }
        }
    }

    public static void reportLegacyEvent(String tag, String name) {
        if (PatchProxy.proxy(new Object[]{tag, name}, null, changeQuickRedirect, true, 16487, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        reportLegacyEventWithSource(tag, name, (String) null);
    }

    public static void reportLegacyEventWithSource(String tag, String name, String fromSource) {
        if (PatchProxy.proxy(new Object[]{tag, name, fromSource}, null, changeQuickRedirect, true, 16488, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same empty-name rule as reportEventWithFlag. Both routes here use event id 67262581, so
        // legacy events stay apart from the ones sent by reportEventWithFlag.
        if (!TextUtils.isEmpty(name)) {
            Bundle result = new Bundle();
            result.putString("name_s", name);
            if (!TextUtils.isEmpty(fromSource)) {
                result.putString("from_source_s", fromSource);
            }
            if (TextUtils.isEmpty(tag)) {
                sendLegacyBundle(result);
            } else {
                sendTaggedBundleAlt(tag, result);
            }
        }
    }

    public static void sendTaggedBundle(String tag, Bundle result) {
        if (PatchProxy.proxy(new Object[]{tag, result}, null, changeQuickRedirect, true, 16494, new Class[]{String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The field is read once into a local, so the null check and the call see the same
        // reporter. Until setReporter runs, every event is silently dropped.
        Reporter rep = reporter;
        if (rep != null) {
            // This tagged send uses event id 67244405, unlike the two ids used by the report
            // methods above.
            rep.handleTaggedEvent(tag, 67244405, result);
        }
    }

    public static void sendBundle(Bundle result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 16497, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Reporter rep = reporter;
        if (rep != null) {
            rep.handleEvent(67240565, result);
        }
    }

    public static void sendTaggedLegacyBundle(String tag, Bundle result) {
        if (PatchProxy.proxy(new Object[]{tag, result}, null, changeQuickRedirect, true, 16498, new Class[]{String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Reporter rep = reporter;
        if (rep != null) {
            rep.handleTaggedEvent(tag, 67240565, result);
        }
    }

    public static void sendLegacyBundle(Bundle result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 16499, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Reporter rep = reporter;
        if (rep != null) {
            rep.handleEvent(67262581, result);
        }
    }

    public static void sendTaggedBundleAlt(String tag, Bundle result) {
        if (PatchProxy.proxy(new Object[]{tag, result}, null, changeQuickRedirect, true, 16500, new Class[]{String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Reporter rep = reporter;
        if (rep != null) {
            rep.handleTaggedEvent(tag, 67262581, result);
        }
    }

    public static void sendFlagState(String name, boolean enabled, boolean remove) {
        // The proxy's argument array holds objects, so the two booleans travel as Byte 1 or 0,
        // while the type array still declares them as primitive boolean.
        if (PatchProxy.proxy(new Object[]{name, new Byte(enabled ? (byte) 1 : (byte) 0), new Byte(remove ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16511, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Reporter rep = reporter;
        if (rep != null) {
            rep.handleFlagState(name, enabled, remove);
        }
    }
}
