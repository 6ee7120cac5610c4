package com.miletix.filesgo.utils;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Loads the preview pictures of files: an APK's own icon, an audio file's embedded cover. */
public class ImageLoader {

    /** Shows the icon packed in the APK at path; apkName is the label the caller shows beside it. */
    public static void loadApkIcon(Activity activity, ImageView imageView, String path, String apkName) {
        if (activity == null || imageView == null || path == null) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            imageView.setImageResource(android.R.drawable.sym_def_app_icon);
            return;
        }
        ApplicationInfo app = info.applicationInfo;
        app.sourceDir = path;
        app.publicSourceDir = path;
        imageView.setImageDrawable(app.loadIcon(pm));
    }

    /** Shows the cover embedded in the media file at path, else the error picture. */
    public static void loadImage(Activity activity, ImageView imageView, String path, String name,
                                 final ImageLoadListener listener, int placeholder, int error) {
        if (activity == null || activity.isFinishing() || imageView == null) {
            return;
        }
        byte[] cover = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            cover = retriever.getEmbeddedPicture();
        } catch (RuntimeException e) {
            cover = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (cover == null) {
            imageView.setImageResource(error);
            if (listener != null) {
                listener.onLoadFailed();
            }
            return;
        }
        Glide.with(activity).load(cover).placeholder(placeholder).error(error)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadSucceeded();
                        }
                        return false;
                    }
                }).into(imageView);
    }
}
