package com.ads.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads an archive's entry list in the background into a tree of nested Maps. Folder names map to
 * Maps and file names map to their ZipEntry.
 */
public class ZipLoadTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private Map<String, Object> entries = new HashMap();
    private File file;

    public ZipLoadTask(Context hostContext, File archiveFile) {
        this.context = hostContext;
        this.file = archiveFile;
    }

    // Gives every folder node a ".." entry that points to its parent node.
    private void linkParents(Map<String, Object> node) {
        // Recursion runs before ".." is added, so the walk never follows a ".." link back up. The
        // root gets no "..". Running this twice would recurse without end.
        if (!PatchProxy.proxy(new Object[]{node}, this, changeQuickRedirect, false, 16695, new Class[]{Map.class}, Void.TYPE).isSupported) {
            for (Map.Entry<String, Object> current : node.entrySet()) {
                if (current.getValue() instanceof Map) {
                    Map<String, Object> childNode = (Map) current.getValue();
                    linkParents(childNode);
                    childNode.put("..", node);
                }
            }
        }
    }

    // Places the entry into the folder tree, creating folder nodes along its path.
    private void insertEntry(ZipEntry entry) {
        if (!PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 16694, new Class[]{ZipEntry.class}, Void.TYPE).isSupported) {
            String name = entry.getName();
            // For "a/b/c.txt" this yields entries["a"]["b"]["c.txt"] = entry. A folder entry such
            // as "a/b/" only ensures "a" exists.
            boolean isFile = !name.endsWith("/");
            String[] path = name.split("/");
            Map<String, Object> current = this.entries;
            for (int i = 0; i < path.length - 1; i++) {
                if (current.containsKey(path[i])) {
                    current = (Map) current.get(path[i]);
                } else {
                    HashMap childFolder = new HashMap();
                    current.put(path[i], childFolder);
                    current = childFolder;
                }
            }
            if (isFile) {
                current.put(path[path.length - 1], entry);
            }
        }
    }

    /**
     * Returns the number of entries read. Returns 0 when the file cannot be opened or any step
     * throws.
     */
    private Integer loadEntries() {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16693, new Class[0], Integer.class);
        if (patchProxy.isSupported) {
            return (Integer) patchProxy.result;
        }
        ZipFile zipFile;
        try {
            zipFile = new ZipFile(this.file);
        } catch (IOException e) {
            return 0;
        }
        try {
            Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
            int current = 0;
            while (zipEntries.hasMoreElements()) {
                insertEntry(zipEntries.nextElement());
                // Progress reports the index before incrementing, so the first entry reports 0.
                publishProgress(Integer.valueOf(current));
                current++;
            }
            // Parents are linked once, after the whole tree is built.
            linkParents(this.entries);
            return Integer.valueOf(current);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // Close errors are ignored because the entries are already read.
                zipFile.close();
            } catch (IOException e) {
            }
        }
    }

    public Map<String, Object> getEntries() {
        return this.entries;
    }

    public Object doInBackground(Object[] params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 16696, new Class[]{Object[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else if (loadEntries().intValue() == 0) {
            return null;
        } else {
            return this.entries;
        }
    }
}
