package com.ads.sdk;

import android.os.Environment;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class SystemProp {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static SystemProp instance;

    public static String getSystemProperty(String strKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strKey}, null, changeQuickRedirect, true, 16221, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        String strRet = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop " + strKey).getInputStream()), 1024);
            strRet = reader.readLine();
        } catch (Exception exception) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException iOException) {
                }
            }
        }
        return strRet;
    }

    public static SystemProp getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 16222, new Class[]{}, SystemProp.class);
        if (result.isSupported) {
            return (SystemProp) (result.result);
        }
        if (instance == null) {
            synchronized (SystemProp.class) {
                if (instance == null) {
                    instance = new SystemProp();
                }
            }
        }
        return instance;
    }

    private final Properties properties = new Properties();

    private SystemProp() {
        //加载系统配置文件
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            properties.load(inputStream);
        } catch (Exception exception) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException iOException) {
                }
            }
        }
    }

    public String getBuildProp(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 16226, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        return properties.getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 16228, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        String retStr = getSystemProperty(key);
        if (TextUtils.isEmpty(retStr)) {
            retStr = properties.getProperty(key, defaultValue);
        }
        return retStr;
    }
}
