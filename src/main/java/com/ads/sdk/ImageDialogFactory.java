package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renbezo.ImageCache;
import com.miralor.core.AppUpdateReceiver;

/**
 * Builds the image-and-progress dialog (AppUpdateProgressDialog) used when no platform-provided factory is
 * available.
 */
public class ImageDialogFactory extends DialogHandler {
    /**
     * Only the most recently built dialog is kept here; the static handler drives progress and
     * dismissal on it alone.
     */
    private static AppUpdateProgressDialog currentDialog;


    public ImageDialogFactory(boolean skippable, boolean sendCallback) {
        super(skippable, sendCallback);
    }

    /**
     * 进度条
     */
    public static Handler handler = new Handler() {

        // Message 666 carries a percentage in the "num" extra; message 250 closes the dialog. Both
        // are ignored when no dialog has been built yet.
        @Override
        public void handleMessage(Message msg) {
            // 当接收来自于子线程更新UI请求时，更新UI等操作
            if (msg.what == 666 && currentDialog != null) {
                int num = msg.getData().getInt("num");
                currentDialog.setProgress(num);
            }
            if (msg.what == 250 && currentDialog != null) {
                currentDialog.dismiss();
            }
        }

    };


    @Override
    public Dialog buildDialog(Activity activity, final PluginInfo info) {
        final Context context = activity.getApplicationContext();
        AppUpdateProgressDialog dialog = new AppUpdateProgressDialog(activity)
                .setTitleText(info.description)
                .setContentText(info.text)
                .setPositiveAction(info.buttonText, true, positiveClickListener(context));

        final ImageView imageView = dialog.getImageView();
        // Set before the image load starts so that progress messages reach this dialog even while
        // the image is still loading.
        currentDialog = dialog;

        Drawable drawable = AppUpdateReceiver.getInstance().getImageLoader().getIcon(context);
        if (drawable != null) {
            dialog.setImageDrawable(drawable);
        }
        ImageCache imageCache = AppUpdateReceiver.getInstance().getImageLoader().getImageLoader();
        if (imageCache != null) {
            imageCache.load(activity, info.imageUrl, new ImageCache.LoadCallback() {
                @Override
                public void onLoaded(final Bitmap bitmap) {
                    // The load callback may run off the main thread, so view changes are posted to
                    // the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The last argument of imageLoadEvent is 1 on success and 0 on
                            // failure; both paths use the same event id.
                            EventSender.sendEventIfEnabled(67305333, EventBundles.imageLoadEvent(getCreatedTime(), info.imageUrl, 1), true);
                            imageView.setImageBitmap(bitmap);
                            imageView.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onFailed(String err) {
                    EventSender.sendEventIfEnabled(67305333, EventBundles.imageLoadEvent(getCreatedTime(), info.imageUrl, 0), true);
                }
            });
        }
        // Called after the dialog is configured but before it is shown.
        info.onDialogBuilt();
        return dialog;
    }

}
