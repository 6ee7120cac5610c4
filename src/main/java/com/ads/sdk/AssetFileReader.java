package com.ads.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the app's data files: through the registered resolver (the cloud config's updated copy)
 * when it has the file, else from the assets; and deletes files and folders.
 */
public class AssetFileReader {

    /** Opens a named file, or answers null when it has none. */
    public interface FileResolver {
        InputStream open(Context context, String name);
    }

    private static volatile FileResolver fileResolver;

    public static void setFileResolver(FileResolver resolver) {
        fileResolver = resolver;
    }

    public static InputStream open(Context context, String name) throws IOException {
        FileResolver resolver = fileResolver;
        if (resolver != null) {
            InputStream in = resolver.open(context, name);
            if (in != null) {
                return in;
            }
        }
        return context.getAssets().open(name);
    }

    /** The text of the named file; throws IllegalStateException when it cannot be read. */
    public static String readAssetText(Context context, String name) {
        try (InputStream in = open(context, name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    /** Deletes the file; a file that stays throws, as the update cleaner's caller expects. */
    public static boolean delete(File file) throws IOException {
        if (file != null && file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
        return file != null;
    }

    /** Deletes the folder with everything in it. */
    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }
}
