package com.ads.sdk;

import com.bx.adsdk.CacheEntry;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 文件安全类,处理文件的相关操作
 */
public class JunkFileHelper {
    public static Method setPermissionsMethod;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean enabled = true;
    public static final byte[] videoExtensionBytes1 = new byte[] {0x2e,0x6d,0x70,0x34};
    public static final byte[] videoExtensionBytes2 = new byte[] {0x2e,0x6d,0x70,0x65,0x67};
    public static final byte[] videoExtensionBytes3 = new byte[] {0x2e,0x6d,0x70,0x65};
    public static final byte[] videoExtensionBytes4 = new byte[] {0x2e,0x33,0x67,0x70};
    public static final byte[] videoExtensionBytes5 = new byte[] {0x2e,0x77,0x65,0x62,0x6d};
    public static final byte[] videoExtensionBytes6 = new byte[] {0x2e,0x6d,0x6b,0x76};
    public static Set<String> videoExtensions = new HashSet<>();

    static {
        videoExtensions.add(new String(videoExtensionBytes1));
        videoExtensions.add(new String(videoExtensionBytes3));
        videoExtensions.add(new String(videoExtensionBytes2));
        videoExtensions.add(new String(videoExtensionBytes4));
        videoExtensions.add(new String(videoExtensionBytes5));
        videoExtensions.add(new String(videoExtensionBytes6));
    }

    /**
     * 设置文件权限
     * 通过反射FileUtils setPermissions
     * @param file         文件名
     * @param mode         权限
     * @param uid          用户权限
     * @param gid          组权限
     * @return 0代表成功
     */
    public static int setFilePermissions(String file, int mode, int uid, int gid) {
        // Any patch installed through changeQuickRedirect takes over this call, and its result is
        // returned unchanged. Every other method in this class starts with the same check, each
        // with its own id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file, new Integer(mode), new Integer(uid), new Integer(gid)},
                null, changeQuickRedirect, true, 4753, new Class[]{String.class, int.class, int.class, int.class},
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The lookup is retried on every call for as long as it keeps failing, because only a
        // successful lookup is cached.
        initSetPermissionsMethod();
        Method method = setPermissionsMethod;
        if (method == null) {
            // -1 means the reflective method could not be found. It is the same value returned
            // when the call itself throws, so callers cannot tell the two cases apart.
            return -1;
        } else {
            try {
                // This is a static method, so the receiver is null. The int arguments are boxed to
                // match the looked-up signature (String, int, int, int).
                return (Integer) method.invoke(null, file, mode, uid, gid);
            } catch (Exception e) {
            }
        }
        return -1;
    }

    /**
     * Looks up FileUtils.setPermissions by reflection once and caches it in setPermissionsMethod.
     * Any failure leaves the field null and is swallowed.
     */
    public static void initSetPermissionsMethod() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4752, new Class[0], void.class).isSupported) {
            return;
        }
        if (setPermissionsMethod == null) {
            try {
                Class<?> clazz = Class.forName("android.os.FileUtils");
                Method method = clazz.getDeclaredMethod("setPermissions", String.class, int.class, int.class, int.class);
                method.setAccessible(true);
                setPermissionsMethod = method;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 读取输入流的全部内容，读取失败时返回null
     */
    public static String readStreamToString(InputStream stream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, 4766,
                new Class[]{InputStream.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            // Reading stops at the first read that returns 0 or -1.
            while ((read = stream.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            // The bytes are decoded with the platform default charset.
            return new String(output.toByteArray());
        } catch (Exception e) {
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
            try {
                output.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 收集路径下所有文件的路径
     * @param path
     * @param paths 收集结果
     * @param depth 当前递归深度
     */
    public static void collectFilePaths(String path, Set<String> paths, int depth) {
        if (PatchProxy.proxy(new Object[]{path, paths, new Integer(depth)}, null, changeQuickRedirect, true, 4760,
                new Class[]{String.class, Set.class, int.class}, void.class).isSupported) {
            return;
        }
        // A single file is added as-is. Directories are walked down to depth 8, counting from the
        // depth passed in, and entries below that depth are silently skipped.
        File file = new File(path);
        if (file.isFile()) {
            paths.add(path);
            return;
        }
        // When the path is neither a file nor a listable directory, names is null or empty and
        // nothing is added.
        if (depth <= 7) {
            String[] names = FileOperationUtils.listFileNames(file);
            if (names != null && names.length > 0) {
                for (String name : names) {
                    collectFilePaths(new File(file, name).getAbsolutePath(), paths, depth + 1);
                }
            }
        }
    }

    public static boolean isAllowed(long size, String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(size), path}, null, changeQuickRedirect, true, 4763,
                new Class[]{long.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isAllowed(size, path, 0);
    }

    public static boolean isAllowed(long size, String path, int flags) {
        return true;
    }

    /**
     * 获取文件(夹)的大小
     * @param filePath
     * @return 文件(夹)的大小(字节为单位)
     */
    public static long getPathSize(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 4754,
                new Class[]{String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return getPathSize(filePath,0);
    }
    /**
     * 获取文件(夹)的大小
     * @param filePath
     * @param recursiveTime,防止递归过多导致卡住
     * @return 文件(夹)的大小(字节为单位)
     */
    public static long getPathSize(String filePath,int recursiveTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, new Integer(recursiveTime)}, null,
                changeQuickRedirect, true, 4757, new Class[]{String.class, int.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Returns 0 for a missing path. Directories that are symbolic links are not followed, so
        // sizes behind a link are not counted and link loops cannot cause endless recursion.
        long size = 0L;
        File f = new File(filePath);
        if(f.exists() == false)
            return size;
        if(f.isFile()) {
            size += f.length();
        } else if (f.isDirectory() && !isSymbolicLink(f) && recursiveTime <= 7) {
            String[] fileListF = FileOperationUtils.listFileNames(f);
            if(fileListF == null || fileListF.length <= 0)
                return size;
            for (String fp:fileListF) {
                size += getPathSize(new File(f, fp).getAbsolutePath(),recursiveTime + 1);
            }
        }
        return size;
    }

    public static long getFileSize(File f) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f}, null, changeQuickRedirect, true, 4755,
                new Class[]{File.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return getFileSize(f,0);
    }
    /**
     * 获取path文件的大小
     * Document有getDocumentSize专用
     * @param f
     * @return 文件的大小(字节为单位)
     */
    public static long getFileSize(File f,int recursiveTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f, new Integer(recursiveTime)}, null,
                changeQuickRedirect, true, 4758, new Class[]{File.class, int.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // This behaves like getPathSize, but it skips the existence check: a missing File is
        // neither a file nor a directory, so it gives 0.
        long size = 0L;
        if(f.isFile()) {
            size += f.length();
        } else if (f.isDirectory() && !isSymbolicLink(f) && recursiveTime <= 7) {
            String[] fileListF = FileOperationUtils.listFileNames(f);
            if(fileListF == null || fileListF.length <= 0)
                return size;
            for (String fp:fileListF) {
                size += getFileSize(new File(f, fp),recursiveTime + 1);
            }
        }
        return size;
    }
    public static long getDocumentSize(DocumentFile f) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f}, null, changeQuickRedirect, true, 4756,
                new Class[]{DocumentFile.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return getDocumentSize(f,0);
    }
    /**
     * 获取Document文件(夹)的大小
     * @param f
     * @return 文件(夹)的大小(字节为单位)
     */
    public static long getDocumentSize(DocumentFile f,int recursiveTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f, new Integer(recursiveTime)}, null,
                changeQuickRedirect, true, 4759, new Class[]{DocumentFile.class, int.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // DocumentFile offers no symbolic link check, so only the depth limit bounds this
        // recursion.
        long size = 0L;
        if(f.isFile()) {
            size += f.length();
        } else  if (f.isDirectory() && recursiveTime <= 7){
            DocumentFile[] cacheFileS = f.listFiles();
            if(cacheFileS == null || cacheFileS.length <= 0)
                return size;
            for (DocumentFile fp:cacheFileS) {
                size += getDocumentSize(fp,recursiveTime + 1);
            }
        }
        return size;
    }

    public static List<String> listJunkFiles(File file, boolean isQQ, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file, new Byte(isQQ ? (byte) 1 : (byte) 0), pkgName}, null,
                changeQuickRedirect, true, 4773, new Class[]{File.class, boolean.class, String.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        List<String> dataList = new ArrayList<>();
        try {
            if (file.exists()) {
                Log.i("FileHelper", "logJunkSafeOperation have ignore :" + isQQ);
                if (file.isFile()) {
                    if (isQQ) {
                        try {
                            String path = file.getAbsolutePath();
                            String ex = getFileExtension(path);
                            if (!TextUtils.isEmpty(ex)) {
                                boolean videoCacheFlag = videoExtensions.contains(ex);
                                if (videoCacheFlag) {
                                    if (path.contains("Android/data/")) {
                                        
                                    } else {
                                        dataList.add(path);
                                        return dataList;
                                    }
                                } else {
                                    // The extension includes its leading dot, so it is checked to
                                    // be longer than 2 characters before the dot is stripped. For
                                    // example, ".jpg" becomes "jpg" before the MIME lookup.
                                    int len = ex.length();
                                    if (len > 2) {
                                        ex = ex.substring(1);
                                        String mimeType = getMimeType(ex);
                                        boolean imgCacheFlag = isImageMimeType(mimeType);
                                        if (imgCacheFlag) {
                                            if (path.contains("Android/data/")) {

                                            } else {
                                                dataList.add(path);
                                                return dataList;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                        }
                    }
                    file.delete();
                } else {
                    scanJunkFiles(file, 0, dataList, isQQ, pkgName);
                }
            }
        } catch (Exception e) {
        }
        return dataList;
    }

    /**
     * Deletes the contents of the directory and returns the paths that were kept. Once a kept file
     * is found, the loop for that directory stops and the method returns, so its remaining
     * siblings are neither examined nor deleted.
     */
    public static List<String> scanJunkFiles(File file, int width, List<String> dataList, boolean isQQ, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file, new Integer(width), dataList,
                        new Byte(isQQ ? (byte) 1 : (byte) 0), pkgName}, null, changeQuickRedirect, true, 4774,
                new Class[]{File.class, int.class, List.class, boolean.class, String.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        if (file.exists()) {
            String[] files = file.list();
            // A directory that is empty or cannot be listed is removed right away.
            if (files == null || files.length == 0) {
                file.delete();
                return dataList;
            }
            for (String filePath : files) {
                File scanned = new File(file, filePath);
                // Subdirectories that are links, or that sit deeper than 16 levels, take the else
                // branch. There they go through the same keep check and delete() call as files.
                if (scanned.isDirectory() && !isSymbolicLink(scanned) && width <= 15) {
                    // The returned list is ignored here because it is the same list passed in. A
                    // kept file found deeper down still stops this directory from being deleted at
                    // the end.
                    scanJunkFiles(scanned, width + 1, dataList, isQQ, pkgName);
                } else {
                    if (isQQ) {
                        try {
                            String path = scanned.getAbsolutePath();
                            String ex = getFileExtension(path);
                            if (!TextUtils.isEmpty(ex)) {
                                boolean videoCacheFlag = videoExtensions.contains(ex);
                                if (videoCacheFlag) {
                                    if (path.contains("Android/data/")) {

                                    } else {
                                        dataList.add(path);
                                        return dataList;
                                    }
                                } else {
                                    int len = ex.length();
                                    if (len > 2) {
                                        ex = ex.substring(1);
                                        String mimeType = getMimeType(ex);
                                        boolean imgCacheFlag = isImageMimeType(mimeType);
                                        if (imgCacheFlag) {
                                            if (path.contains("Android/data/")) {

                                            } else {
                                                dataList.add(path);
                                                return dataList;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                        }
                    }
                    scanned.delete();
                }
            }
        }
        // The directory is only removed when nothing anywhere in the scan has been kept, because a
        // kept file must keep its parent folders.
        if (dataList.isEmpty()) {
            file.delete();
        }
        return dataList;
    }

    public static boolean isSymbolicLink(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 4764,
                new Class[]{File.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the parent is made canonical, so a link higher up the path is not reported. Only
        // the last path element is tested for being a link.
        try {
            if (file.getParent() != null) {
                file = new File(file.getParentFile().getCanonicalFile(), file.getName());
            }
            // Any I/O error reports the file as not a link.
            return !file.getCanonicalFile().equals(file.getAbsoluteFile());
        } catch (Exception e) {
            return false;
        }
    }

    public static void collectJunk(String filePath, ScanResultNode scannedCacheFile, int width, int current, TimeoutGuard timeoutGuard, ScanProgressListener writer) {
        if (PatchProxy.proxy(new Object[]{filePath, scannedCacheFile, new Integer(width), new Integer(current), timeoutGuard, writer}, null,
                changeQuickRedirect, true, 4762,
                new Class[]{String.class, ScanResultNode.class, int.class, int.class, TimeoutGuard.class, ScanProgressListener.class}, void.class).isSupported) {
            return;
        }
        // Once the guard has fired, both the current call and all later recursive calls return
        // without doing anything, so the scan stops.
        if (timeoutGuard != null && timeoutGuard.isTriggered()) {
            return;
        }
        File file = new File(filePath);
        // Every file reached here adds its length to size and its path to paths. paths is
        // created on first use.
        if (file.isFile()) {
            long length = file.length();
            scannedCacheFile.size = scannedCacheFile.size + length;
            if (scannedCacheFile.paths == null) {
                scannedCacheFile.paths = new HashSet<>();
            }
            scannedCacheFile.paths.add(filePath);
            if (writer != null) {
                writer.onProgress(filePath, length, 2, scannedCacheFile.pkgName, 0);
            }
        } else {
            // Links and directories deeper than 8 levels are skipped. An unlistable directory,
            // where listFileNames gives null, contributes nothing.
            if (isSymbolicLink(file) || width > 7) {
                return;
            }
            String[] files = FileOperationUtils.listFileNames(file);
            if (files != null) {
                if (files.length <= 0) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    String childPath = new File(file, files[i]).getAbsolutePath();
                    // current is passed through unchanged. Only width increases as the recursion
                    // goes deeper.
                    collectJunk(childPath, scannedCacheFile, width + 1, current, timeoutGuard, writer);
                }
            }
        }
    }

    /**
     * Adds every document file under documentFile to junkItems and to size, down to depth 8.
     * Unlike collectJunk, this method neither checks a timeout nor tests for links.
     */
    public static void collectDocumentJunk(ScanResultNode scannedCacheFile, DocumentFile documentFile, Set<ScanResultNode.SubItem> junkItems, int width, ScanProgressListener writer, CacheEntry cacheEntry) {
        if (PatchProxy.proxy(new Object[]{scannedCacheFile, documentFile, junkItems, new Integer(width), writer, cacheEntry}, null,
                changeQuickRedirect, true, 4761,
                new Class[]{ScanResultNode.class, DocumentFile.class, Set.class, int.class, ScanProgressListener.class, CacheEntry.class},
                void.class).isSupported) {
            return;
        }
        if (documentFile.isFile()) {
            SystemClock.elapsedRealtime();
            long length = documentFile.length();
            String uriString = documentFile.getUri().toString();
            // The three split parts are used as follows: [0] is the data path, [1] and [2] are the
            // last two JunkItem fields, and [0] is also what the writer receives.
            String[] split = ScopedStorageUtils.splitDataPath(AppContext.getAppContext(), uriString);
            long lastModified;
            // The modification time is only read when cleanPro is greater than 2. Otherwise it is
            // recorded as 0.
            if (cacheEntry != null && cacheEntry.cleanPro > 2) {
                lastModified = documentFile.lastModified();
            } else {
                lastModified = 0;
            }
            junkItems.add(new ScanResultNode.SubItem(uriString, split[0], length, lastModified, split[2], split[1]));
            scannedCacheFile.size = scannedCacheFile.size + length;
            if (writer != null) {
                // Without a cacheEntry, the writer gets an empty package name and a cleanPro of 0.
                writer.onProgress(split[0], length, 2, cacheEntry != null ? cacheEntry.pkgName : "", cacheEntry != null ? cacheEntry.cleanPro : 0);
            }
        } else if (width <= 7) {
            DocumentFile[] listFiles = documentFile.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (DocumentFile doc : listFiles) {
                    collectDocumentJunk(scannedCacheFile, doc, junkItems, width + 1, writer, cacheEntry);
                }
            }
        }
    }

    /**
     * This is the DocumentFile counterpart of scanJunkFiles, with the same keep rules and the same
     * early return. One difference: a subdirectory deeper than 16 levels is skipped entirely, not
     * deleted.
     */
    public static List<String> scanJunkDocuments(DocumentFile documentFile, int i, List<String> list, boolean isQQ, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{documentFile, new Integer(i), list,
                        new Byte(isQQ ? (byte) 1 : (byte) 0), pkgName}, null, changeQuickRedirect, true, 4775,
                new Class[]{DocumentFile.class, int.class, List.class, boolean.class, String.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        if (documentFile.exists()) {
            DocumentFile[] listFiles = documentFile.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                documentFile.delete();
                return list;
            }
            for (DocumentFile child : listFiles) {
                if (child.isDirectory()) {
                    if (i <= 15) {
                        scanJunkDocuments(child, i + 1, list, isQQ, pkgName);
                    }
                } else {
                    if (isQQ) {
                        try {
                            // The extension is taken from the file path resolved from the URI, not
                            // from the URI itself, so the "Android/data/" test also applies to
                            // that path.
                            String pathFromUri = ScopedStorageUtils.getPathFromUri(AppContext.getAppContext(), child.getUri());
                            String fileExtension = getFileExtension(pathFromUri);
                            if (!TextUtils.isEmpty(fileExtension)) {
                                if (videoExtensions.contains(fileExtension)) {
                                    if (!pathFromUri.contains("Android/data/")) {
                                        list.add(pathFromUri);
                                        return list;
                                    }
                                } else if (fileExtension.length() > 2 && isImageMimeType(getMimeType(fileExtension.substring(1))) && !pathFromUri.contains("Android/data/")) {
                                    list.add(pathFromUri);
                                    return list;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    child.delete();
                }
            }
        }
        if (list.isEmpty()) {
            documentFile.delete();
        }
        return list;
    }

    public static List<String> listJunkDocuments(DocumentFile documentFile, boolean isQQ, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{documentFile, new Byte(isQQ ? (byte) 1 : (byte) 0), pkgName}, null,
                changeQuickRedirect, true, 4776, new Class[]{DocumentFile.class, boolean.class, String.class},
                List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        List<String> keptPaths = new ArrayList<>();
        try {
            if (documentFile.exists()) {
                Log.i("FileHelper", "logJunkSafeOperation have ignore :" + isQQ);
                if (documentFile.isFile()) {
                    if (isQQ) {
                        try {
                            String pathFromUri = ScopedStorageUtils.getPathFromUri(AppContext.getAppContext(), documentFile.getUri());
                            String fileExtension = getFileExtension(pathFromUri);
                            if (!TextUtils.isEmpty(fileExtension)) {
                                if (videoExtensions.contains(fileExtension)) {
                                    if (!pathFromUri.contains("Android/data/")) {
                                        keptPaths.add(pathFromUri);
                                        return keptPaths;
                                    }
                                } else if (fileExtension.length() > 2 && isImageMimeType(getMimeType(fileExtension.substring(1))) && !pathFromUri.contains("Android/data/")) {
                                    keptPaths.add(pathFromUri);
                                    return keptPaths;
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    documentFile.delete();
                } else {
                    // This branch returns the scan result directly. Its return value is the same
                    // list created above.
                    return scanJunkDocuments(documentFile, 0, keptPaths, isQQ, pkgName);
                }
            }
            return keptPaths;
        } catch (Exception e) {
            return keptPaths;
        }
    }

    /**
     * Returns the part from the last dot onward, in lower case, for example "/a/B.MP4" gives
     * ".mp4". Returns null when there is no dot or the only dot is the first character. The dot is
     * searched across the whole path, so a dot in a folder name also counts when the file name has
     * none.
     */
    public static String getFileExtension(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 4777,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String name = filePath.toLowerCase(Locale.US);
        int index = name.lastIndexOf('.');
        if (index > 0) {
            return name.substring(index);
        }
        return null;
    }

    public static String getMimeType(String extension) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, null, changeQuickRedirect, true, 4780,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (extension != null) {
            // Lookup goes through the Android MimeTypeMap and gives null for unknown extensions.
            // isImageMimeType treats that null as "not an image".
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
            return mimeType;
        }
        return null;
    }

    public static boolean isImageMimeType(String mimeType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mimeType}, null, changeQuickRedirect, true, 4781,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static long sumFileLength(File f, int deq) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f, new Integer(deq)}, null, changeQuickRedirect, true, 4783,
                new Class[]{File.class, int.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long len = 0L;
        try {
            if (!f.exists()) {
                return 0;
            } else if (f.isFile()) {
                return f.length();
            } else {
                // Stops at depth 4 and counts deeper directories as 0. A missing file also gives
                // 0.
                if (deq > 3) return 0;
                File[] fileArray = f.listFiles();
                if (fileArray != null && fileArray.length == 0) return len;
                if (fileArray != null) {
                    for (File item : fileArray) {
                        long ll = sumFileLength(item, deq + 1);
                        len += ll;
                    }
                }
                return len;
            }
        } catch (Throwable e) {
            // If an error occurs partway through, the sum gathered up to that point is returned.
            return len;
        }
    }

    /**
     * Deletes the children first and then f itself. Link directories and directories below depth
     * 16 get only a single delete() call, which removes them only if they are empty. The result
     * only reports whether f itself was removed.
     */
    public static boolean deleteRecursive(File f, int deq) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f, new Integer(deq)}, null, changeQuickRedirect, true, 4770,
                new Class[]{File.class, int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (f.exists()) {
            String[] list = f.list();
            if (list != null && list.length != 0) {
                for (String p : list) { // remove file or directory
                    File c = new File(f, p);
                    if (c.isDirectory() && !isSymbolicLink(c) && deq <= 15) {
                        deleteRecursive(c, deq + 1);
                    } else {
                        c.delete();
                    }
                }
            } else { // remove file or empty directory
                return f.delete();
            }
        }
        return f.delete();
    }


    /**
     * 清理多级目录
     */
    public static void deleteFile(File f) {
        if (PatchProxy.proxy(new Object[]{f}, null, changeQuickRedirect, true, 4768, new Class[]{File.class},
                void.class).isSupported) {
            return;
        }
        // Errors are swallowed, so the caller cannot tell whether anything was deleted.
        try {
            if (f.exists()) {
                if (f.isFile()) {
                    f.delete();
                } else {
                    deleteRecursive(f, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void deleteByPath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 4769, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if(TextUtils.isEmpty(path))
            return;
        deleteFile(new File(path));
    }

    public static List<String> listJunkPaths(String path, boolean isQQ, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path, new Byte(isQQ ? (byte) 1 : (byte) 0), pkgName}, null,
                changeQuickRedirect, true, 4771, new Class[]{String.class, boolean.class, String.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        // An empty path gives null, not an empty list, so callers must check for null.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return listJunkFiles(new File(path), isQQ, pkgName);
    }

    public static List<String> listJunkPaths2(String uri, boolean isQQ, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, new Byte(isQQ ? (byte) 1 : (byte) 0), pkgName}, null,
                changeQuickRedirect, true, 4772, new Class[]{String.class, boolean.class, String.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        // The string is parsed as a single-document URI. An empty uri gives null, as in
        // listJunkPaths.
        return listJunkDocuments(DocumentFile.fromSingleUri(AppContext.getAppContext(), Uri.parse(uri)), isQQ, pkgName);
    }


    /**
     * A rule's match filter is a regular expression that part of the path must match; a rule
     * without a filter matches every path, and a filter that does not parse matches none.
     */
    public static boolean isPathMatch(String filter, String path) {
        if (TextUtils.isEmpty(filter)) {
            return true;
        }
        if (path == null) {
            return false;
        }
        try {
            return java.util.regex.Pattern.compile(filter).matcher(path).find();
        } catch (java.util.regex.PatternSyntaxException e) {
            return false;
        }
    }
}
