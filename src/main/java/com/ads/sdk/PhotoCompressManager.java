package com.ads.sdk;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zenlenix.utils.PathUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns scan results into compression jobs, compresses images into a LitPic folder, and merges the
 * outputs back into the cached scan result.
 */
public class PhotoCompressManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SingleLiveEvent<List<RubbishGroupInfo>> liveItems = new SingleLiveEvent<>();
    private List<RubbishGroupInfo> items;
    private final NumberFormat sizeFormat;

    public PhotoCompressManager() {
        NumberFormat numberFormat = NumberFormat.getInstance();
        this.sizeFormat = numberFormat;
        // Sizes keep at most two decimals, so 1536 bytes gives "1.5KB". The format follows the
        // default locale, so the decimal separator may differ.
        numberFormat.setMaximumFractionDigits(2);
    }

    /**
     * Builds one group per JunkItem, titled with its file path. Delete rules are built only when withDeleteRules
     * is true.
     */
    public List<RubbishGroupInfo> buildItems(Context context, Set<JunkItem> junkItems, boolean withDeleteRules) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, junkItems, new Byte(withDeleteRules ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 37986, new Class[]{Context.class, Set.class, Boolean.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList groups = new ArrayList(junkItems.size());
        for (JunkItem junkItem : junkItems) {
            RubbishGroupInfo rubbishGroupInfo = new RubbishGroupInfo();
            if (withDeleteRules) {
                rubbishGroupInfo.children = junkItem.buildDeleteRules(context);
            }
            rubbishGroupInfo.title = junkItem.filePath;
            groups.add(rubbishGroupInfo);
        }
        return groups;
    }

    public String getImageDir(Context context) {
        String path;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 37988, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The app cache dir is used only when external storage is both unmounted and removable.
        // Otherwise the external root is used.
        if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            path = context.getCacheDir().getPath();
        } else {
            path = Environment.getExternalStorageDirectory().getPath();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(path);
        String folderName = "/LitPic/";
        sb.append(folderName);
        String dirPath = sb.toString();
        // The path is returned whether or not the directory could be created.
        new File(dirPath).mkdirs();
        return dirPath;
    }

    private String buildFileName(String imagePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 37989, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (imagePath == null) {
            return null;
        }
        try {
            // The extension keeps its dot. A path with no dot makes substring(-1) throw, so null
            // is returned.
            String extension = imagePath.substring(imagePath.lastIndexOf("."));
            StringBuilder sb = new StringBuilder();
            // The random 0–999 is added to the millis as a number, not appended, so ...000 plus 42
            // gives ...042.
            sb.append(System.currentTimeMillis() + ((int) (Math.random() * 1000.0d)));
            sb.append(TextUtils.isEmpty(extension) ? ".jpg" : extension);
            return sb.toString();
        } catch (Exception unused) {
            return null;
        }
    }

    public void compressImages(Context context, List<RubbishGroupInfo> list) {
        if (PatchProxy.proxy(new Object[]{context, list}, this, changeQuickRedirect, false, 37990, new Class[]{Context.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh list is made on each call. Every result goes into this same list instance, and
        // that instance is posted each time.
        this.items = new ArrayList(list.size());
        ImageCompressTask.with(context).load(list).setTargetDir(getImageDir(context)).setFocusAlpha(false).filter(new PathFilter() {

            @Override
            public boolean accept(String imagePath) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 37996, new Class[]{String.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : PhotoCompressManager.this.isCompressible(imagePath);
            }
        }).setNameMapper(new PathMapper() {

            @Override
            public String map(String imagePath) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 37998, new Class[]{String.class}, String.class);
                return proxy.isSupported ? (String) proxy.result : PhotoCompressManager.this.buildFileName(imagePath);
            }
        }).setCallback(new CompressCallback() {

            @Override
            public void onResult(RubbishGroupInfo rubbishGroupInfo) {
                if (PatchProxy.proxy(new Object[]{rubbishGroupInfo}, this, changeQuickRedirect, false, 37997, new Class[]{RubbishGroupInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                PhotoCompressManager.this.items.add(rubbishGroupInfo);
                // postValue is allowed from any thread. Observers receive the same growing list
                // object.
                PhotoCompressManager.this.liveItems.postValue(PhotoCompressManager.this.items);
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onComplete() {
            }
        }).start();
    }

    public boolean isCompressible(String imagePath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 37991, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Empty paths and GIFs in any letter case are never compressed.
        if (TextUtils.isEmpty(imagePath) || imagePath.toLowerCase().endsWith(".gif")) {
            return false;
        }
        return true;
    }

    /**
     * Returns {sum of size, sum of time}. Both totals are accumulated as long.
     */
    public long[] sumSizes(List<RubbishGroupInfo> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 37992, new Class[]{List.class}, long[].class);
        if (proxy.isSupported) {
            return (long[]) proxy.result;
        }
        long sizeSum = 0;
        long timeSum = 0;
        for (RubbishGroupInfo rubbishGroupInfo : list) {
            sizeSum += rubbishGroupInfo.size;
            timeSum += rubbishGroupInfo.time;
        }
        return new long[]{sizeSum, timeSum};
    }

    public String formatSize(long bytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(bytes)}, this, changeQuickRedirect, false, 37993, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Zero returns "0" with no unit.
        if (bytes == 0) {
            return "0";
        }
        // Units step at powers of 1024, so 1048576 gives "1MB". Float division loses precision for
        // very large values.
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1048576) {
            return this.sizeFormat.format(((float) bytes) / 1024.0f) + "KB";
        } else if (bytes < 1073741824) {
            return this.sizeFormat.format((((float) bytes) / 1024.0f) / 1024.0f) + "MB";
        } else {
            return this.sizeFormat.format(((((float) bytes) / 1024.0f) / 1024.0f) / 1024.0f) + "GB";
        }
    }

    /**
     * Each cached scan item whose filePath is a key in the map gets a new partial JunkItem for its
     * compressed file. That item's path comes from summary and its size from time. A null or empty
     * map changes nothing.
     */
    public void applyCompressed(Map<String, RubbishGroupInfo> map, boolean replacesOriginal) {
        if (PatchProxy.proxy(new Object[]{map, new Byte(replacesOriginal ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 37994, new Class[]{Map.class, Boolean.TYPE}, Void.TYPE).isSupported || map == null || map.isEmpty()) {
            return;
        }
        CacheCleaner.ScanCategory scanResult = ScanResultCache.getInstance().getScanResult();
        ArrayList compressedItems = new ArrayList();
        // New items are appended after the loop, because adding to rubbishItems during the
        // for-each would break the iteration.
        for (JunkItem junkItem : scanResult.rubbishItems) {
            if (junkItem != null) {
                RubbishGroupInfo rubbishGroupInfo = map.get(junkItem.filePath);
                if (rubbishGroupInfo != null) {
                    if (replacesOriginal) {
                        // With totalSize 10 MB, an original of 3 MB and a compressed file of 1 MB,
                        // replacesOriginal gives 8 MB and no replacesOriginal gives 11 MB.
                        scanResult.totalSize = (scanResult.totalSize - junkItem.size) + rubbishGroupInfo.time;
                    } else {
                        scanResult.totalSize += rubbishGroupInfo.time;
                    }
                    JunkItem compressedItem = new JunkItem();
                    compressedItem.title = PathUtil.getFileName(rubbishGroupInfo.summary);
                    compressedItem.sourcePath = PathUtil.getParentName(rubbishGroupInfo.summary);
                    compressedItem.filePath = rubbishGroupInfo.summary;
                    compressedItem.size = rubbishGroupInfo.time;
                    compressedItem.modifiedTime = System.currentTimeMillis();
                    compressedItem.isPartial = true;
                    compressedItem.rubbishParent = junkItem.rubbishParent;
                    compressedItems.add(compressedItem);
                }
            }
        }
        scanResult.rubbishItems.addAll(compressedItems);
    }
}
