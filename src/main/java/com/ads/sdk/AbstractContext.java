package com.ads.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public abstract class AbstractContext implements AppConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String boolMetaKey = ByteCodec.decode(new byte[]{});
    private static final String stringMetaKey = ByteCodec.decode(new byte[]{});
    private static final String channelMetaKey = ByteCodec.decode(new byte[]{});

    // 0 表示没有初始化，1 表示当前进程是主进程，2 表示当前进程不是主进程
    private int channelState = 0;
    private Application application;
    private String versionName;
    private int versionCode;
    private int icon;
    private boolean debugMode;
    private String expectedChannel;
    private volatile boolean initialized = false;

    private int labelRes;
    private String channelCache = null;

    public void init(Application app, int versionCode, String versionName, boolean debug, String expectedChannel, int labelRes, int icon) {
        if (PatchProxy.proxy(new Object[]{app, new Integer(versionCode), versionName, new Byte(debug ? (byte) 1 : (byte) 0),
                expectedChannel, new Integer(labelRes), new Integer(icon)}, this, changeQuickRedirect, false, 15876,
                new Class[]{Application.class, int.class, String.class, boolean.class, String.class, int.class,
                int.class}, void.class).isSupported) {
            return;
        }
        setup(app, versionCode, versionName, debug, expectedChannel, labelRes, icon);
    }

    private void setup(Application app, int versionCode, String versionName, boolean debug, String expectedChannel, int labelRes, int icon) {
        if (PatchProxy.proxy(new Object[]{app, new Integer(versionCode), versionName, new Byte(debug ? (byte) 1 : (byte) 0),
                expectedChannel, new Integer(labelRes), new Integer(icon)}, this, changeQuickRedirect, false, 15877,
                new Class[]{Application.class, int.class, String.class, boolean.class, String.class, int.class,
                int.class}, void.class).isSupported) {
            return;
        }
        if (!initialized) {
            this.application = app;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.expectedChannel = expectedChannel;
            this.debugMode = debug;
            this.labelRes = labelRes;
            this.icon = icon;
            // 置标志位
            initialized = true;
        }
        ClientIdProvider.init();
        NamedThread.applyName(new NamedThread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15958, new Class[0], void.class).isSupported) {
                    return;
                }
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                isMatchingChannel();
                getChannel();
            }
        }, "\u200borg.obvabex.common.impl.AbstractXalContext"), "\u200borg.obvabex.common.impl.AbstractXalContext").start();
        initMiitSdk(app);

    }

    @Override
    public boolean isMatchingChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15878, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (channelState == 0) {
            String processName = AdUtils.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                if (processName.equals(expectedChannel)) {
                    channelState = 1;
                } else {
                    channelState = 2;
                }
            }
        }
        return 1 == channelState;
    }

    @Override
    public boolean isDebug() {
        return debugMode;
    }

    @Override
    public Context getContext() {
        return application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public int getVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15879, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (versionCode <= 0) {
            versionCode = ApkUtils.getVersionCode(application);
        }
        return versionCode;
    }

    @Override
    public String getAppName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15880, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String appName = "";
        try {
            appName = getContext().getString(labelRes);
        } catch (Exception ignored) {
        }
        return appName;
    }

    @Override
    public int getIcon() {
        return icon;
    }


    public void loadMetaData(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15881, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        if (!initialized) {
            String expectedChannel = null;
            boolean debug = false;
            try {
                Application ctx = (Application) context.getApplicationContext();
                if (ctx == null) {
                    if (context instanceof Application) {
                        ctx = (Application) context;
                    } else {
                        // A base context before the application exists: a later call loads it.
                        return;
                    }
                }
                String pkg = ctx.getPackageName();
                PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(pkg, PackageManager.GET_META_DATA);
                if (packageInfo != null) {
                    int versionCode = packageInfo.versionCode;
                    String versionName = packageInfo.versionName;
                    Bundle metaData = packageInfo.applicationInfo.metaData;
                    int labelRes = packageInfo.applicationInfo.labelRes;
                    int icon = packageInfo.applicationInfo.icon;
                    expectedChannel = pkg;

                    if (metaData != null) {
                        if (metaData.containsKey(boolMetaKey)) {
                            debug = metaData.getBoolean(boolMetaKey, false);
                        }
                        if (metaData.containsKey(stringMetaKey)) {
                            expectedChannel = metaData.getString(stringMetaKey, expectedChannel);
                        }
                    }
                    setup(ctx, versionCode, versionName, debug, expectedChannel, labelRes, icon);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
    }

    @Override
    public String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15882, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (channelCache == null) {
            String channel = null;
            try {
                Context context = getContext();
                String pkg = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_META_DATA);
                if (packageInfo != null) {
                    Bundle metaData = packageInfo.applicationInfo.metaData;
                    if (metaData != null) {
                        channel = metaData.getString(channelMetaKey, "");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (null == channel) {
                channel = "";
            }
            setChannel(channel);
            return channel;
        }
        return channelCache;
    }

    public void setChannel(String channel) {
        synchronized (AbstractContext.class) {
            channelCache = channel;
        }
    }

    private static void initMiitSdk(Application app) {
        if (PatchProxy.proxy(new Object[]{app}, null, changeQuickRedirect, true, 15883,
                new Class[]{Application.class}, void.class).isSupported) {
            return;
        }
        try {
            Class<?> jlibrary = Class.forName("com.bun.miitmdid.core.JLibrary");
            Method init = jlibrary.getMethod("InitEntry", Context.class);
            init.invoke(null, app);
        } catch (Exception ignored) {
        }
    }
}
