package com.ads.sdk;

import android.text.TextUtils;
import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.SSLSession;

import org.apache.commons.io.IOUtils;

public class SslSessionCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Session saves run on this background executor, off the caller's thread.
     */
    private static final ExecutorService executor = ThreadPools.newSinglePoolWithFactory(new ThreadFactory() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Thread newThread(Runnable r) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 14384,
                    new Class[]{Runnable.class}, Thread.class);
            return result.isSupported ? (Thread) result.result : new NamedThread(r, "ZSLT", "\u200bzeus.b.b$1");
        }
    }, "\u200bzeus.b.b");
    /**
     * The in-memory cache is bounded at 8 MiB (8388608 bytes), with each entry weighted by its
     * byte length.
     */
    private static LruCache<String, byte[]> memoryCache = new LruCache(8388608) {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int sizeOf(Object key, Object value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] {key, value}, this, changeQuickRedirect, false, 14380,
                    new Class[]{Object.class, Object.class}, int.class);
            return result.isSupported ? (Integer) result.result : weigh((String) key, (byte[]) value);
        }

        public int weigh(String key, byte[] value) {
            return value.length;
        }
    };

    /**
     * A file is fresh if it was modified less than 24 hours (86400000 ms) ago. The double flag
     * just encodes that comparison.
     */
    private static boolean isFresh(File f) {
        double d= 1.0D;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f}, null, changeQuickRedirect, true, 14398,
                new Class[]{File.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            long l = f.lastModified();
            if (System.currentTimeMillis() - l >= 86400000L) {
                d = 0.0D;
            }
            return 1.0D == d;
        }
    }

    /**
     * The key is built from process, host, the address DnsCache last picked for that host, and
     * port. It is null when DnsCache has no address for the host, and then nothing is cached or
     * looked up.
     */
    private static String buildKey(String s, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s, Integer.valueOf(i)}, null, changeQuickRedirect, true,
                14399, new Class[]{String.class, int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder stringbuilder = (new StringBuilder()).append(NetworkCacheFiles.encode(AdUtils.getProcessName().getBytes())).append('_')
                .append(NetworkCacheFiles.encode(s.getBytes())).append('_');
        String s1 = DnsCache.getCachedHost(s);
        if (s1 == null) {
            return null;
        } else {
            return stringbuilder.append(NetworkCacheFiles.encode(s1.getBytes())).append('_')
                    .append(NetworkCacheFiles.encode(String.valueOf(i).getBytes())).toString();
        }
    }

    private static void saveSession(SSLSession session, byte[] abyte0) {
        if (PatchProxy.proxy(new Object[]{session, abyte0}, null, changeQuickRedirect, true, 14400,
                new Class[]{SSLSession.class, byte[].class}, void.class).isSupported) {
            return;
        } else {
            String s = buildKey(session.getPeerHost(), session.getPeerPort());
            if (s != null) {
                memoryCache.put(s, abyte0);
                // Only file names containing "_" are counted. Session keys always contain it.
                File[] files = NetworkCacheFiles.getCacheDir().listFiles(new FilenameFilter() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean accept(File dir, String filename) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[] {dir, filename}, this, changeQuickRedirect, false,
                                14383, new Class[]{File.class, String.class}, boolean.class);
                        return result.isSupported ? (Boolean) result.result : filename.contains("_");
                    }
                });
                // trim the cache directory: drop stale files, then the oldest ones above the limit
                if (files != null) {
                    int ai = NetworkCacheFiles.getMaxFiles();
                    // Trimming starts only once the file count reaches the limit.
                    if (files.length >= ai) {
                        ArrayList arraylist;
                        int j;
                        arraylist = new ArrayList(Arrays.asList(files));
                        j = 0;
                        for (int i = j; i < arraylist.size(); ) {
                            // Stale files are deleted from disk but remain in the list. They
                            // therefore still count toward the size check below.
                            if (!isFresh((File) arraylist.get(i))) {
                                ((File) arraylist.get(i)).delete();
                            }
                            i++;
                        }
                        if (files.length > ai) {
                            // The list is sorted oldest first by modification time.
                            Collections.sort(arraylist, new Comparator() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override public int compare(Object o1, Object o2) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[] {o1, o2}, this, changeQuickRedirect,
                                            false, 14382, new Class[]{Object.class, Object.class}, int.class);
                                    return result.isSupported ? (Integer) result.result : compareByLastModified((File) o1, (File) o2);
                                }

                                public int compareByLastModified(File lhs, File rhs) {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[] {lhs, rhs}, this,
                                            changeQuickRedirect, false, 14381, new Class[]{File.class, File.class}, int.class);
                                    if (result.isSupported) {
                                        return (Integer) result.result;
                                    } else {
                                        long l = lhs.lastModified();
                                        long l1 = rhs.lastModified();
                                        if (l == l1) {
                                            return 0;
                                        }
                                        boolean flag;
                                        if (l > l1) {
                                            flag = true;
                                        } else {
                                            flag = false;
                                        }
                                        if (flag) {
                                            return 1;
                                        } else {
                                            return -1;
                                        }
                                    }
                                }
                            });
                            Iterator iterator = arraylist.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                iterator.next();
                            } while (true);
                            do {
                                // Entries are removed from the front until the list is below the
                                // limit, making room for the file written next.
                                if (arraylist.size() < ai) {
                                    break;
                                }
                                ((File) arraylist.remove(0)).delete();
                            } while (true);
                        }
                    }
                }
                File file = NetworkCacheFiles.getCacheFile(s);
                if (file == null) {
                    return;
                }
                byte[] existing;
                String s1;
                // "NONE" stands for a missing or unreadable stored file, so the comparison below
                // then fails and the data is written.
                if (file.exists() && (existing = readFile(file)) != null) {
                    s1 = FileNames.hashBytes(existing);
                } else {
                    s1 = "NONE";
                }
                // skip the write when the stored file already holds the same data
                if (TextUtils.equals(FileNames.hashBytes(abyte0), s1)) {
                    return;
                }
                FileOutputStream fileoutputstream = null;
                try {
                    FileOutputStream fileoutputstream1 = new FileOutputStream(file);
                    fileoutputstream = fileoutputstream1;
                    fileoutputstream1.write(abyte0);
                    // The stream is closed twice, once here and once in finally. closeQuietly
                    // ignores the second close.
                    fileoutputstream.close();
                } catch (IOException ioexception) {
                } finally {
                    IOUtils.closeQuietly(fileoutputstream);
                }
            }
        }
    }

    /**
     * Reads the whole file in 1024-byte chunks. Returns null on IOException; other throwables
     * propagate after the stream is closed.
     */
    private static byte[] readFile(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 14401,
                new Class[]{File.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        } else {
            FileInputStream fileinputstream = null;
            byte abyte0[];
            ByteArrayOutputStream bytearrayoutputstream;
            try {
                FileInputStream fileinputstream1;
                int i;
                fileinputstream1 = new FileInputStream(file);
                fileinputstream = fileinputstream1;
                bytearrayoutputstream = new ByteArrayOutputStream();
                abyte0 = new byte[1024];
                do{
                    i = fileinputstream.read(abyte0);
                    if(i <= 0)
                        break;
                    bytearrayoutputstream.write(abyte0, 0, i);
                } while(true);
                abyte0 = bytearrayoutputstream.toByteArray();
            } catch (IOException ioexception) {
                IOUtils.closeQuietly(fileinputstream);
                return null;
            } catch (Throwable throwable) {
                IOUtils.closeQuietly(fileinputstream);
                throw throwable;
            }
            IOUtils.closeQuietly(fileinputstream);
            return abyte0;
        }
    }

    private static byte[] loadFromCache(String s, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s, Integer.valueOf(i)}, null, changeQuickRedirect, true,
                14402, new Class[]{String.class, int.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        String key = buildKey(s, i);
        if (key == null) {
            return null;
        }
        // The memory cache is checked first.
        byte abyte0[] = memoryCache.get(key);
        if (abyte0 != null) {
            return abyte0;
        }
        File file = NetworkCacheFiles.getCacheFile(key);
        if (file != null && file.exists()) {
            // A stale file is deleted. A fresh one is loaded into memory, but this call still
            // returns null; the in-memory copy serves later calls.
            if (!isFresh(file)) {
                file.delete();
            } else {
                byte[] stored = readFile(file);
                if (stored != null) {
                    memoryCache.put(key, stored);
                }
            }
        }
        return null;
    }

    public static byte[] getSession(String s, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s, Integer.valueOf(i)}, null, changeQuickRedirect, true,
                14403, new Class[]{String.class, int.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        } else if (NetworkCacheFiles.isDisabled()) {
            return null;
        } else {
            return loadFromCache(s, i);
        }
    }

    /**
     * When caching is disabled, nothing is stored. Otherwise the session is saved asynchronously
     * on the executor.
     */
    public static void putSession(SSLSession session, byte[] abyte0) {
        if (PatchProxy.proxy(new Object[]{session, abyte0}, null, changeQuickRedirect, true, 14404,
                new Class[]{SSLSession.class, byte[].class}, void.class).isSupported) {
            return;
        }
        session.getPeerHost();
        if (NetworkCacheFiles.isDisabled()) {
            return;
        }
        executor.submit(new SaveTask(session, abyte0));
    }

    public static class SaveTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final byte[] data;
        private final SSLSession session;

        SaveTask(SSLSession session1, byte[] data1) {
            session = session1;
            data = data1;
        }

        @Override
        public void run() {
            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14379, new Class[0], void.class).isSupported) {
                return;
            } else {
                SslSessionCache.saveSession(session, data);
                return;
            }
        }
    }
}
