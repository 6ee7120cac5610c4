package com.ads.sdk;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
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

    public static boolean isTxt(String extension) {
        // When a patch handles this method, its result replaces the body below. The same guard
        // opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 5352, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(extension)) {
            return false;
        } else {
            return "txt".equalsIgnoreCase(extension);
        }
    }

    public static boolean isPpt(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 5353, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(extension)) {
            return false;
        } else {
            return "ppt".equalsIgnoreCase(extension) || "pptx".equalsIgnoreCase(extension);
        }
    }

    public static boolean isExcel(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 5354, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(extension)) {
            return false;
        } else {
            return "xlsx".equalsIgnoreCase(extension) || "xls".equalsIgnoreCase(extension);
        }
    }

    public static boolean isDoc(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 5355, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(extension)) {
            return false;
        } else {
            return "doc".equalsIgnoreCase(extension) || "docx".equalsIgnoreCase(extension);
        }
    }

    /**
     * Accepts exactly the same extensions as isExcel.
     */
    public static boolean isExcelSheetFile(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 5356, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(extension)) {
            return false;
        } else {
            return "xls".equalsIgnoreCase(extension) || "xlsx".equalsIgnoreCase(extension);
        }
    }

    public static boolean isPdf(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 5357, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(extension)) {
            return false;
        } else {
            return "pdf".equalsIgnoreCase(extension);
        }
    }

    public static boolean isApk(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 5358, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(extension)) {
            return false;
        } else {
            return "apk".equalsIgnoreCase(extension);
        }
    }

    public static boolean isAmrFile(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 5359, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(extension)) {
            return false;
        } else {
            return "amr".equalsIgnoreCase(extension);
        }
    }

    public static boolean isQmcAudioFile(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 5360, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(extension)) {
            return false;
        } else {
            // Three extensions are accepted, all case-insensitively, so "QMCFLAC" matches too.
            return "qmcflac".equalsIgnoreCase(extension) || "qmc0".equalsIgnoreCase(extension) || "qmc3".equalsIgnoreCase(extension);
        }
    }

    public static boolean isVideoMimeType(String mime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mime}, null, changeQuickRedirect, true, 5363, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (mime == null) {
            return false;
        } else {
            // The prefix test is case-sensitive, so "Video/mp4" is not treated as video.
            if (mime.startsWith("video/")) {
                return true;
            }
            // Falls back to the one type without the "video/" prefix that still counts as video.
            return isYoutubeMimeType(mime);
        }
    }

    public static boolean isYoutubeMimeType(String mime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mime}, null, changeQuickRedirect, true, 5364, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (mime == null || !mime.equals("application/vnd.youtube.yt")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isAudioMimeType(String mime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mime}, null, changeQuickRedirect, true, 5365, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (mime == null) {
            return false;
        } else {
            // "application/ogg" counts as audio even though it has no "audio/" prefix.
            if (mime.startsWith("audio/") || mime.equals("application/ogg")) {
                return true;
            }
            return false;
        }
    }

    public static boolean isImageMimeType(String mime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mime}, null, changeQuickRedirect, true, 5366, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (mime == null || !mime.startsWith("image/")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isZipMimeType(String mime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mime}, null, changeQuickRedirect, true, 5367, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (mime == null || !mime.equals("application/zip")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null for null input or an unknown extension. The extension must come without the
     * dot.
     */
    public static String getMimeType(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 5368, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (extension != null) {
            // Locale.US keeps the lowercase key free of locale-specific case rules. For example,
            // "JPG" always becomes "jpg".
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        } else {
            return null;
        }
    }

    public static boolean isGifFile(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 5369, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(extension)) {
            return false;
        } else {
            return "gif".equalsIgnoreCase(extension);
        }
    }

    private static final Set<String> ARCHIVE_EXTENSIONS = new HashSet<>(Arrays.asList("tar", "gz", "bz2", "xz", "iso"));
    private static final Set<String> COMPRESSED_EXTENSIONS = new HashSet<>(Arrays.asList("zip", "rar", "7z"));
    private static final Set<String> EXECUTABLE_EXTENSIONS = new HashSet<>(Arrays.asList("exe", "bat", "sh", "bin"));
    private static final Set<String> AUDIO_EXTENSIONS = new HashSet<>(Arrays.asList("amr", "ape", "flac", "qmcflac", "qmc0", "qmc3", "m4a", "aac", "wav", "wma"));
    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList("heic", "heif", "webp", "bmp"));
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList("rmvb", "rm", "flv", "f4v", "mkv", "ts", "wmv"));
    private static final Set<String> DOCUMENT_MIME_TYPES = new HashSet<>(Arrays.asList(
            "application/pdf", "application/msword", "application/vnd.ms-excel", "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation", "text/plain"));

    /** The extension lower-cased, without a leading dot; null stays null. */
    public static String normalizeExtension(String ext) {
        if (ext == null) {
            return null;
        }
        String e = ext.startsWith(".") ? ext.substring(1) : ext;
        return e.toLowerCase(Locale.US);
    }

    /** A MIME type, or a file extension whose MIME type, is video. */
    public static boolean isVideo(String mimeOrExt) {
        return isVideoMimeType(mimeOrExt) || isVideoMimeType(getMimeType(normalizeExtension(mimeOrExt)));
    }

    /** A MIME type, or a file extension whose MIME type, is audio. */
    public static boolean isAudio(String mimeOrExt) {
        return isAudioMimeType(mimeOrExt) || isAudioMimeType(getMimeType(normalizeExtension(mimeOrExt)));
    }

    /** A MIME type, or a file extension whose MIME type, is an image. */
    public static boolean isImage(String mimeOrExt) {
        return isImageMimeType(mimeOrExt) || isImageMimeType(getMimeType(normalizeExtension(mimeOrExt)));
    }

    /** A zip MIME type, or an archive extension. */
    public static boolean isArchive(String mimeOrExt) {
        if (isZipMimeType(mimeOrExt)) {
            return true;
        }
        String ext = normalizeExtension(mimeOrExt);
        return COMPRESSED_EXTENSIONS.contains(ext) || ARCHIVE_EXTENSIONS.contains(ext);
    }

    public static boolean isDocumentMime(String mimeType) {
        return mimeType != null && DOCUMENT_MIME_TYPES.contains(mimeType);
    }

    public static boolean isArchiveExt(String ext) {
        return ARCHIVE_EXTENSIONS.contains(normalizeExtension(ext));
    }

    public static boolean isCompressedExt(String ext) {
        return COMPRESSED_EXTENSIONS.contains(normalizeExtension(ext));
    }

    public static boolean isExecutableExt(String ext) {
        return EXECUTABLE_EXTENSIONS.contains(normalizeExtension(ext));
    }

    /** Audio extensions the platform's MIME map does not know. */
    public static boolean isAudioExt(String ext) {
        return AUDIO_EXTENSIONS.contains(normalizeExtension(ext));
    }

    /** Image extensions the platform's MIME map does not know. */
    public static boolean isImageExt(String ext) {
        return IMAGE_EXTENSIONS.contains(normalizeExtension(ext));
    }

    /** Video extensions the platform's MIME map does not know. */
    public static boolean isVideoExt(String ext) {
        return VIDEO_EXTENSIONS.contains(normalizeExtension(ext));
    }
}
