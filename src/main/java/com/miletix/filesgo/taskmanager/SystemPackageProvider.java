package com.miletix.filesgo.taskmanager;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up packages tied to system roles from settings. Every method here catches failures instead
 * of throwing.
 */
public class SystemPackageProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null when no music is active, when the receiver setting cannot be parsed, or on any
     * failure. An empty setting returns the caller's list unchanged. Otherwise it returns a new
     * one-element list, and the caller's list is not modified.
     */
    public static List<String> getMediaButtonPackages(Context context, List<String> packages) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packages}, null, changeQuickRedirect, true, 43624, new Class[]{Context.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (!audioManager.isMusicActive()) {
                    return null;
                }

                String receiver = Settings.System.getString(context.getContentResolver(), "media_button_receiver");
                if (TextUtils.isEmpty(receiver)) {
                    return packages;
                }

                ComponentName component;
                try {
                    component = ComponentName.unflattenFromString(receiver);
                } catch (Exception e) {
                    component = null;
                }

                if (component == null) {
                    return null;
                }

                String packageName = component.getPackageName();
                packages = new ArrayList<>();
                packages.add(packageName);
            } catch (Exception e) {
                return null;
            }

            return packages;
        }
    }

    public static String getDefaultInputMethodPackage(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43625, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Returns null when the setting is missing or does not parse as a flattened component
            // name.
            String inputMethod = Settings.Secure.getString(context.getContentResolver(), "default_input_method");
            String packageName = null;
            if (inputMethod != null) {
                try {
                    packageName = ComponentName.unflattenFromString(inputMethod).getPackageName();
                } catch (Exception e) {
                }
            }

            return packageName;
        }
    }

    /**
     * The setting holds flattened component names separated by colons. Entries that do not parse
     * are skipped.
     */
    public static List<String> getNotificationListenerPackages(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43626, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            List<String> packages = new ArrayList<>();

            try {
                // Below API 18 the list is always empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
                    if (!TextUtils.isEmpty(listeners)) {
                        String[] components = listeners.split(":");

                        for (int index = 0; index < components.length; ++index) {
                            ComponentName component = ComponentName.unflattenFromString(components[index]);
                            if (component != null) {
                                packages.add(component.getPackageName());
                            }
                        }
                    }
                }
            } catch (Throwable e) {

            }

            return packages;
        }
    }
}
