package org.lorvaria.ssplib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import org.zenbeno.alexcommonproxy.AlexReporter;

/**
 * The download inputs travel in static fields rather than Intent extras. A second start before the
 * first dialog is answered overwrites them. In a recreated process the fields are null, so
 * onCreate finishes without a dialog.
 */
public final class DownloadDoubleCheckActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static AdOffer adOffer;
    public static String downloadType;
    public static String downloadUrl;
    public static String extra;
    public static File filePath;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Every argument except the extra must be non-null, or the check throws. The fields are
         * set before startActivity, so onCreate already sees them.
         */
        public final void start(Context context, AdOffer adOffer, String urlToDownload, String typeOfDownload, File file, String extraInfo) {
            if (PatchProxy.proxy(new Object[]{context, adOffer, urlToDownload, typeOfDownload, file, extraInfo}, this, changeQuickRedirect, false, 749, new Class[]{Context.class, AdOffer.class, String.class, String.class, File.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(adOffer, "adOffer");
            Intrinsics.checkNotNullParameter(urlToDownload, "downloadUrl");
            Intrinsics.checkNotNullParameter(typeOfDownload, "dt");
            Intrinsics.checkNotNullParameter(file, "filePath");
            setAdOffer(adOffer);
            setDownloadUrl(urlToDownload);
            setDownloadType(typeOfDownload);
            setFilePath(file);
            setExtra(extraInfo);
            Intent intent = new Intent(context, DownloadDoubleCheckActivity.class);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public final AdOffer getAdOffer() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 741, new Class[0], AdOffer.class);
            if (result.isSupported) {
                return (AdOffer) result.result;
            }
            AdOffer offer = DownloadDoubleCheckActivity.adOffer;
            if (offer == null) {
                // Throws if start has not run in this process. The message keeps the name mAdOffer
                // as it stands.
                Intrinsics.throwUninitializedProperty("mAdOffer");
            }
            return offer;
        }

        public final void setAdOffer(AdOffer adOffer) {
            if (PatchProxy.proxy(new Object[]{adOffer}, this, changeQuickRedirect, false, 742, new Class[]{AdOffer.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(adOffer, "<set-?>");
            DownloadDoubleCheckActivity.adOffer = adOffer;
        }

        public final String getDownloadUrl() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 743, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            String url = DownloadDoubleCheckActivity.downloadUrl;
            if (url == null) {
                Intrinsics.throwUninitializedProperty("downloadUrl");
            }
            return url;
        }

        public final void setDownloadUrl(String newUrl) {
            if (PatchProxy.proxy(new Object[]{newUrl}, this, changeQuickRedirect, false, 744, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(newUrl, "<set-?>");
            DownloadDoubleCheckActivity.downloadUrl = newUrl;
        }

        public final String getDownloadType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 745, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            String type = DownloadDoubleCheckActivity.downloadType;
            if (type == null) {
                Intrinsics.throwUninitializedProperty("dt");
            }
            return type;
        }

        public final void setDownloadType(String newType) {
            if (PatchProxy.proxy(new Object[]{newType}, this, changeQuickRedirect, false, 746, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(newType, "<set-?>");
            DownloadDoubleCheckActivity.downloadType = newType;
        }

        public final File getFilePath() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 747, new Class[0], File.class);
            if (result.isSupported) {
                return (File) result.result;
            }
            File file = DownloadDoubleCheckActivity.filePath;
            if (file == null) {
                Intrinsics.throwUninitializedProperty("filePath");
            }
            return file;
        }

        public final void setFilePath(File file) {
            if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 748, new Class[]{File.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkNotNullParameter(file, "<set-?>");
            DownloadDoubleCheckActivity.filePath = file;
        }

        /**
         * The extra is never checked, so it may be null.
         */
        public final String getExtra() {
            return DownloadDoubleCheckActivity.extra;
        }

        public final void setExtra(String newExtra) {
            DownloadDoubleCheckActivity.extra = newExtra;
        }
    }

    private final void showConfirmDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads the static field directly, with the same uninitialised check that getAdOffer
        // applies.
        int dialogTheme = R.style.interstitial_dialog;
        AdOffer offer = adOffer;
        if (offer == null) {
            Intrinsics.throwUninitializedProperty("mAdOffer");
        }
        DownloadConfirmDialog downloadConfirmDialog = new DownloadConfirmDialog(this, dialogTheme, offer);
        downloadConfirmDialog.setListener(new DownloadConfirmListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 750, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Cancel only closes the dialog and the activity; nothing is downloaded.
                downloadConfirmDialog.dismiss();
                DownloadDoubleCheckActivity.this.finish();
            }

            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 751, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                downloadConfirmDialog.dismiss();
                AppDownloader appDownloader = AppDownloader.INSTANCE;
                // The application context is passed so the download does not depend on this
                // activity, which finishes immediately afterwards.
                Context applicationContext = DownloadDoubleCheckActivity.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The values are read when the user confirms, so they reflect the latest start
                // call rather than the one that opened this dialog.
                appDownloader.startDownload(applicationContext, DownloadDoubleCheckActivity.Companion.getAdOffer(),
                        DownloadDoubleCheckActivity.Companion.getDownloadUrl(),
                        DownloadDoubleCheckActivity.Companion.getDownloadType(),
                        DownloadDoubleCheckActivity.Companion.getFilePath(),
                        DownloadDoubleCheckActivity.Companion.getExtra());
                DownloadDoubleCheckActivity.this.finish();
            }
        });
        // The listener is stored under the fixed key "LISTENER", so each new dialog replaces the
        // previous entry.
        ListenerProvider.put("LISTENER", downloadConfirmDialog.getListener());
        downloadConfirmDialog.show();
        // The event is reported once show() has been called, whether or not the user later
        // confirms.
        AlexReporter.reportEvent("HaiChuan", "download_confirm");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 753, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // In a recreated process the static inputs are gone, so there is nothing to confirm.
        if (adOffer == null) {
            finish();
            return;
        }
        // No layout is set. The activity only hosts the dialog and finishes from either button.
        showConfirmDialog();
    }
}
