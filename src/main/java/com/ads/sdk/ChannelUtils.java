package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    private static String channelName;
    private static String apkChannel;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static List<String> tagList = new ArrayList<>(2);

    public static String findZipEntry(String zip, String startWith) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{zip, startWith}, null, changeQuickRedirect, true, 15871,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(startWith)) {
            return "";
        }

        ZipFile zF = null;
        Enumeration<? extends ZipEntry> enumeration;

        try {
            zF = new ZipFile(zip);
            enumeration = zF.entries();

            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = enumeration.nextElement();
                if (zipEntry == null) {
                    continue;
                }

                String name = zipEntry.getName();
                if (!name.startsWith(startWith)) {
                    continue;
                }
                return name;
            }

            return "";
        } catch (Exception ignored) {
            return "";
        } finally {
            if (zF != null) {
                try {
                    zF.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String readApkChannel(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15872,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String channel = apkChannel;
        if (TextUtils.isEmpty(channel)) {
            channel = findZipEntry(context.getApplicationInfo().sourceDir, "");
        }
        if (TextUtils.isEmpty(channel)) {
            channel = ByteCodec.decode(new byte[]{});
        }

        apkChannel = channel;
        return apkChannel;
    }

    private static void parseTags(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15873, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        String channel = readApkChannel(context);
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        String marketKey = "_";
        String[] channelTags = channel.split(marketKey);

        if (channelTags == null || channelTags.length < 3) {
            return;
        }

        String channelName = channelTags[1];
        if (TextUtils.isEmpty(channelName)) {
            return;
        }

        ChannelUtils.channelName = channelName;

        List<String> temp =  new ArrayList<>();
        for (int I = 2; I < channelTags.length; ++I) {
            temp.add(channelTags[I]);
        }

        synchronized(tagList) {
            tagList.clear();
            tagList.addAll(temp);
        }
    }

    public static String getChannelName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15874,
                new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(channelName)) {
            parseTags(context);
            if (TextUtils.isEmpty(channelName)) {
                channelName = "";
            }
        }

        return channelName;
    }

    static List<String> getTags(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15875,
                new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<String> tagsInLock;
        synchronized(tagList) {
            tagsInLock = new ArrayList<>(tagList);
        }

        if (!tagsInLock.isEmpty()) {
            return tagsInLock;
        } else {
            parseTags(context);
            synchronized(tagList) {
                tagsInLock = new ArrayList<>(tagList);
            }


            if (tagsInLock.isEmpty()) {
                throw new RuntimeException("Tags cannot be empty.");
            } else {
                return tagsInLock;
            }
        }
    }
}
