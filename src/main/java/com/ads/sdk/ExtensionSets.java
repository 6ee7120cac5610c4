package com.ads.sdk;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Extension and MIME helpers. The is*File checks take a bare extension with no dot ("pdf", not
 * ".pdf" or "a.pdf") and ignore case. The set below holds dotted forms instead.
 */
public final class ExtensionSets {
    /**
     * The patch framework sets this field. While it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mutable set shared by all callers. Entries carry the leading dot, so a lookup must include
     * it, and matching is case-sensitive.
     */
    public static final Set documentExtensions = new HashSet();

    static {
        documentExtensions.add(".doc");
        documentExtensions.add(".docx");
        documentExtensions.add(".odt");
        documentExtensions.add(".ott");
        documentExtensions.add(".pptx");
        documentExtensions.add(".ppt");
        documentExtensions.add(".xlsx");
        documentExtensions.add(".xls");
        documentExtensions.add(".pdf");
        documentExtensions.add(".txt");
        documentExtensions.add(".zip");
    }

    public static boolean isTxtFile(String str) {
        // When a patch handles this method, its result replaces the body below. The same guard
        // opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5352, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return "txt".equalsIgnoreCase(str);
        }
    }

    public static boolean isPresentationFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5353, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return "ppt".equalsIgnoreCase(str) || "pptx".equalsIgnoreCase(str);
        }
    }

    public static boolean isExcelFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5354, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return "xlsx".equalsIgnoreCase(str) || "xls".equalsIgnoreCase(str);
        }
    }

    public static boolean isWordFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5355, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return "doc".equalsIgnoreCase(str) || "docx".equalsIgnoreCase(str);
        }
    }

    /**
     * Accepts exactly the same extensions as isExcelFile.
     */
    public static boolean isExcelSheetFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5356, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return "xls".equalsIgnoreCase(str) || "xlsx".equalsIgnoreCase(str);
        }
    }

    public static boolean isPdfFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5357, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return "pdf".equalsIgnoreCase(str);
        }
    }

    public static boolean isApkFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5358, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return "apk".equalsIgnoreCase(str);
        }
    }

    public static boolean isAmrFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5359, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return "amr".equalsIgnoreCase(str);
        }
    }

    public static boolean isQmcAudioFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5360, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // Three extensions are accepted, all case-insensitively, so "QMCFLAC" matches too.
            return "qmcflac".equalsIgnoreCase(str) || "qmc0".equalsIgnoreCase(str) || "qmc3".equalsIgnoreCase(str);
        }
    }

    public static boolean isVideoMimeType(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5363, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (str == null) {
            return false;
        } else {
            // The prefix test is case-sensitive, so "Video/mp4" is not treated as video.
            if (str.startsWith("video/")) {
                return true;
            }
            // Falls back to the one type without the "video/" prefix that still counts as video.
            return isYoutubeMimeType(str);
        }
    }

    public static boolean isYoutubeMimeType(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5364, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (str == null || !str.equals("application/vnd.youtube.yt")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isAudioMimeType(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5365, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (str == null) {
            return false;
        } else {
            // "application/ogg" counts as audio even though it has no "audio/" prefix.
            if (str.startsWith("audio/") || str.equals("application/ogg")) {
                return true;
            }
            return false;
        }
    }

    public static boolean isImageMimeType(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5366, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (str == null || !str.startsWith("image/")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isZipMimeType(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5367, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (str == null || !str.equals("application/zip")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null for null input or an unknown extension. The extension must come without the
     * dot.
     */
    public static String getMimeType(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5368, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (str != null) {
            // Locale.US keeps the lowercase key free of locale-specific case rules. For example,
            // "JPG" always becomes "jpg".
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(str.toLowerCase(Locale.US));
        } else {
            return null;
        }
    }

    public static boolean isGifFile(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5369, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return "gif".equalsIgnoreCase(str);
        }
    }
}
