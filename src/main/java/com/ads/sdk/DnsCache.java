package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.HttpUrl;

public class DnsCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Random random = new Random(System.currentTimeMillis());
    /**
     * Maps a host to the text form of the address last chosen for it. buildKey in SslSessionCache
     * returns null until a host appears here.
     */
    private static Map<String, String> hostCache = new HashMap();

    static String getCachedHost(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 14392,
                new Class[]{String.class}, String.class);
        return result.isSupported ? (String) result.result : hostCache.get(s);
    }

    public static List<InetAddress> getHostAddresses(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 14393,
                new Class[]{String.class}, List.class);
        return result.isSupported ? (List) result.result : loadAddresses(s);
    }

    /**
     * s is a URL and s1 its host. If the URL does not contain s1, the host parsed from the URL is
     * used instead; if parsing fails, s1 is kept. The result holds at most one address.
     */
    public static List<InetAddress> filterAddresses(String s, String s1, List<InetAddress> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s, s1, list}, null, changeQuickRedirect, true, 14394,
                new Class[]{String.class, String.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (NetworkCacheFiles.isDisabled()) {
            return list;
        } else {
            String s2 = s1;
            if (!s.contains(s2)) {
                try {
                    s2 = HttpUrl.parse(s).host();
                } catch (Exception exception) {
                }
            }
            ArrayList<InetAddress> arraylist = new ArrayList<>();
            List<InetAddress> list1 = loadAddresses(s2);
            // prefer the first cached address that is still among the resolved ones
            if (list1 != null && list != null) {
                Iterator<InetAddress> iterator = list1.iterator();
                while (iterator.hasNext()) {
                    InetAddress inetaddress = iterator.next();
                    if (list.contains(inetaddress)) {
                        arraylist.add(inetaddress);
                        break;
                    }
                }
            }
            // If no cached address is still resolvable, one resolved address is picked at random.
            // It is appended to the cached history and persisted, so later calls keep choosing it
            // while it stays in the resolved list.
            if (arraylist.isEmpty() && list != null && !list.isEmpty()) {
                InetAddress picked = list.get(random.nextInt(list.size()));
                arraylist.add(picked);
                List<InetAddress> stored = list1;
                if (stored == null) {
                    stored = new ArrayList<>();
                }
                stored.add(picked);
                saveAddresses(s2, stored);
            }
            // An empty result (null or empty input) leaves hostCache untouched.
            if (!arraylist.isEmpty()) {
                hostCache.put(s2, arraylist.get(0).getHostAddress());
            }
            return arraylist;
        }
    }

    private static String getCacheFileKey(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 14395,
                new Class[]{String.class}, String.class);
        // The key includes the process name, so each process keeps its own address file per host.
        return result.isSupported ? (String) result.result : String.valueOf(NetworkCacheFiles.encode((AdUtils.getProcessName() + "_" + s).getBytes()));
    }

    private static void saveAddresses(String s, List<InetAddress> list) {
        if (!PatchProxy.proxy(new Object[]{s, list}, null, changeQuickRedirect, true, 14396,
                new Class[]{String.class, List.class}, void.class).isSupported) {
            // Oldest entries sit at the front. For example, with a maximum of 3 and 5 entries, the
            // first two are dropped before writing.
            while (list.size() > NetworkCacheFiles.getMaxAddresses()) {
                list.remove(0);
            }
            File file = NetworkCacheFiles.getCacheFile(getCacheFileKey(s));
            ObjectOutputStream objectoutputstream = null;
            try {
                // This overwrites the whole file. Write errors are ignored and the file may be
                // left partial.
                ObjectOutputStream objectoutputstream1 = new ObjectOutputStream(new FileOutputStream(file));
                objectoutputstream = objectoutputstream1;
                objectoutputstream1.writeObject(list);
            } catch (IOException ioexception) {
            } finally {
                ResourceUtils2.closeQuietly(objectoutputstream);
            }
        }
    }

    private static List<InetAddress> loadAddresses(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 14397,
                new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ObjectInputStream objectinputstream;
        // Returns null when there is no file, or when it cannot be read or deserialized.
        File file = NetworkCacheFiles.getCacheFile(getCacheFileKey(s));
        if (!file.exists()) {
            return null;
        }
        objectinputstream = null;
        try {
            ObjectInputStream oobjectinputstream = new ObjectInputStream(new FileInputStream(file));
            objectinputstream = oobjectinputstream;
            ArrayList arraylist = (ArrayList) oobjectinputstream.readObject();
            return arraylist;
        } catch (Exception exception) {
        } finally {
            ResourceUtils2.closeQuietly(objectinputstream);
        }
        return null;
    }
}
