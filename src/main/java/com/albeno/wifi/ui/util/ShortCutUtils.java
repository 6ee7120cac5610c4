package com.albeno.wifi.ui.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.ads.sdk.AccessibilityPackageChecker;
import com.ads.sdk.SpStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Adds a launcher shortcut at most once per app version code. The version is stored in SpStore
 * under share_key.
 */
public class ShortCutUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void addShortcut(Context context, String shortCutLabelName, int shortCutIcon, ComponentName componentName, String share_key, boolean isDeleteComputed) {
        if (PatchProxy.proxy(new Object[]{context, shortCutLabelName, new Integer(shortCutIcon), componentName, share_key, new Byte(isDeleteComputed ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33051, new Class[]{Context.class, String.class, Integer.TYPE, ComponentName.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int currentVersionCode = AccessibilityPackageChecker.getVersionCode(context);
        int lastVersionCode = SpStore.getInt(context, share_key, 0);
        // The same version with isDeleteComputed false means this build already handled the
        // shortcut. isDeleteComputed true forces another attempt.
        if (lastVersionCode == currentVersionCode && !isDeleteComputed) return;

        // API 26 and up ask ShortcutManager to pin the shortcut. Older launchers get the uninstall
        // and install shortcut broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A matching launcher favorite for this package ends the call before the version code
            // is stored.
            if (hasShortcut(context, shortCutLabelName)) {
                return;
            }
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            // A launcher without pin support gets no request. The version code is still stored
            // below, so this build will not retry unless isDeleteComputed is true.
            if (manager.isRequestPinShortcutSupported()) {
                Intent shortcutIntent = new Intent();
                shortcutIntent.setComponent(componentName);
                shortcutIntent.setAction(Intent.ACTION_MAIN);

                //动态固定快捷方式
                ShortcutInfo shortcutinfo = new ShortcutInfo.Builder(context, share_key).setIcon(Icon.createWithResource(context, shortCutIcon)).setShortLabel(shortCutLabelName)
                        .setIntent(shortcutIntent).build();
                //创建一个PendingIntent
                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AddShortcutReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                //固定快捷方式添加到桌面
                manager.requestPinShortcut(shortcutinfo, shortcutCallbackIntent.getIntentSender());
            }
        } else {
            Intent shortcutIntent = new Intent();
            shortcutIntent.setComponent(componentName);
            shortcutIntent.setAction(Intent.ACTION_MAIN);
            //在手机桌面新增一个启动应用快捷名称的uninstallshortcutIntent;
            Intent addShortcutIntent = new Intent();
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCutLabelName);
            // The uninstall broadcast goes out before the install one, so an existing shortcut
            // with this label is removed before the new one is added.
            addShortcutIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");

            Intent addShotCutIntent = new Intent();
            addShotCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addShotCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCutLabelName);
            addShotCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, shortCutIcon));
            addShotCutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            // "duplicate" false is sent only when the call is not forced.
            if (!isDeleteComputed) {
                addShortcutIntent.putExtra("duplicate", false);
                addShotCutIntent.putExtra("duplicate", false);
            }

            // Broadcast errors are only printed, and the version code is still saved.
            try {
                context.sendBroadcast(addShortcutIntent);
                context.sendBroadcast(addShotCutIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SpStore.putInt(context, share_key, currentVersionCode);
    }

    /**
     * Looks in the launcher favorites for rows titled shortName whose intent names this package.
     * The provider authority depends on the SDK: below 8 uses launcher, below 19 launcher2,
     * otherwise launcher3. Any query error, or a launcher with another provider, gives false.
     */
    public static boolean hasShortcut(Context cx, String shortName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cx, shortName}, null, changeQuickRedirect, true, 33054, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        final String AUTHORITY = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? "content://com.android.launcher.settings/favorites?notify=true" : Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? "content://com.android.launcher2.settings/favorites?notify=true" : "content://com.android.launcher3.settings/favorites?notify=true";
        Cursor c = null;
        try {
            final Uri CONTENT_URI = Uri.parse(AUTHORITY);
            c = cx.getContentResolver().query(CONTENT_URI, null, "title=?", new String[]{shortName}, null);
            while (c != null && c.moveToNext()) {
                int iconIndex = c.getColumnIndex("intent");
                String statechange = c.getString(iconIndex);
                // The intent column holds an intent URI split by ';'. The "package=" prefix is 8
                // characters long, so substring(8) is the package name.
                String[] names = statechange.split(";");
                for (String item : names) {
                    if (item.startsWith("package=")) {
                        if (cx.getPackageName().equals(item.substring(8))) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    /**
     * Target of the pin callback PendingIntent. It ignores the result and only supplies an
     * IntentSender for requestPinShortcut.
     */
    public static class AddShortcutReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AddShortcutReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // do nothing
        }
    }
}
