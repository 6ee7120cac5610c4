package com.miletix.filesgo.utils;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenlenix.glidemodel.ApkIconHelper;
import com.zenlenix.glidemodel.AudioCoverModels.AudioFileModel;
import com.zenlenix.glidemodel.PdfThumbnailLoader.PdfFileModel;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.ads.sdk.ExtensionSets;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.miletix.filesgo.R;

import java.io.File;

/**
 * 文件缩略图加载工具类
 */
public class FileThumbnailLoader {

    /**
     * 加载文件缩略图
     * @param context 上下文
     * @param imageView 目标ImageView
     * @param filePath 文件路径
     * @param videoPath 本地缩略图路径，存在时直接使用
     * @param callback 加载回调
     */
    public static void loadFileThumbnail(Context context, ImageView imageView, String filePath, String videoPath, ImageLoadCallback callback, int defaultId) {
        // 获取文件扩展名和分类
        String extension = PathUtil.getExtension(filePath);
        // Video, audio, image and archive are tested on the category, the remaining types on the
        // extension, so the order of branches decides which icon is shown.
        String category = ExtensionSets.getMimeType(extension);

        // 根据文件类型加载不同的缩略图
        if (ExtensionSets.isVideo(category)) {
            // 视频文件
            loadVideoThumbnail(context, imageView, filePath, videoPath, callback, R.drawable.ic_default_list_video, R.drawable.ic_default_video);
        } else if (ExtensionSets.isAudio(category)) {
            // 音频文件
            loadRoundedThumbnail(context, imageView, filePath, videoPath, callback, R.drawable.ic_default_list_audio, R.drawable.ic_default_music);
        } else if (ExtensionSets.isImage(category)) {
            // 图片文件
            loadRoundedImage(context, imageView, filePath, R.drawable.ic_default_list_pic, R.drawable.ic_default_img, defaultId);
        } else if (ExtensionSets.isApk(extension)) {
            // APK文件
            loadApkIconPlain(context, imageView, filePath);
        } else if (ExtensionSets.isPdf(extension)) {
            // PDF文件
            loadPdfIcon(context, imageView, filePath);
        } else if (ExtensionSets.isDoc(extension)) {
            // A positive defaultId is also used as the pixel width and height of the loaded icon.
            loadResourceIcon(context, imageView, R.drawable.ic_default_doc, defaultId);
        } else if (ExtensionSets.isExcel(extension)) {
            loadResourceIcon(context, imageView, R.drawable.ic_default_exl, defaultId);
        } else if (ExtensionSets.isPpt(extension)) {
            loadResourceIcon(context, imageView, R.drawable.ic_default_ppt, defaultId);
        } else if (ExtensionSets.isTxt(extension)) {
            loadResourceIcon(context, imageView, R.drawable.ic_default_txt, defaultId);
        } else if (ExtensionSets.isArchive(category)) {
            loadResourceIcon(context, imageView, R.drawable.ic_default_zip, defaultId);
        } else if (!TextUtils.isEmpty(category)) {
            // A category that matched none of the branches above still shows the generic unknown
            // icon.
            loadResourceIcon(context, imageView, R.drawable.ic_default_unknown, defaultId);
        } else {
            // An empty category gets the same icon, but drawn with the rounded-corner
            // transformation.
            loadRoundedResIcon(context, imageView, filePath, R.drawable.ic_default_unknown, R.drawable.ic_default_unknown, defaultId);
        }
    }

    /**
     * 加载文件缩略图（不指定尺寸）
     * @param context 上下文
     * @param imageView 目标ImageView
     * @param filePath 文件路径
     */
    public static void loadFileThumbnail(Context context, ImageView imageView, String filePath, String videoPath, ImageLoadCallback callback) {
        // 0 means no size override.
        loadFileThumbnail(context, imageView, filePath, videoPath, callback, 0);
    }

    /**
     * Returns a small icon for a path without loading anything; a null category gives the
     * unknown-file icon.
     */
    public static int getFileIconResId(String filePath) {
        // 获取文件扩展名和分类
        String extension = PathUtil.getExtension(filePath);
        String category = ExtensionSets.getMimeType(extension);

        if(category == null){
            return R.drawable.ic_small_unknown_file;
        }

        // 根据文件类型返回不同的图标资源ID
        if (ExtensionSets.isVideo(category)) {
            // 视频文件
            return R.drawable.ic_small_video;
        } else if (ExtensionSets.isAudio(category)) {
            // 音频文件
            return R.drawable.ic_small_audio;
        } else if (ExtensionSets.isImage(category)) {
            // 图片文件
            return R.drawable.ic_small_pic;
        } else if (ExtensionSets.isApk(extension)) {
            // APK文件
            return R.drawable.ic_small_apk;
        } else if (ExtensionSets.isPdf(extension)) {
            // PDF文件
            return R.drawable.ic_small_pdf;
        } else if (ExtensionSets.isDoc(extension)) {
            // DOC文件
            return R.drawable.ic_small_doc;
        } else if (ExtensionSets.isExcel(extension)) {
            // Excel文件
            return R.drawable.ic_small_exl;
        } else if (ExtensionSets.isPpt(extension)) {
            // PPT文件
            return R.drawable.ic_small_ppt;
        } else if (ExtensionSets.isTxt(extension)) {
            // TXT文件
            return R.drawable.ic_small_txt;
        } else if (ExtensionSets.isArchive(category)) {
            // ZIP文件
            return R.drawable.ic_small_zip;
        } else {
            // 未知类型
            return R.drawable.ic_small_unknown_file;
        }
    }

    /**
     * 加载文件缩略图（无回调版本）
     * @param context 上下文
     * @param imageView 目标ImageView
     * @param filePath 文件路径
     */
    public static void loadFileThumbnail(Context context, ImageView imageView, String filePath, String videoPath) {
        loadFileThumbnail(context, imageView, filePath, videoPath, null);
    }

    public static void loadFileThumbnail(Context context, ImageView imageView, String filePath, String videoPath, int defaultId) {
        loadFileThumbnail(context, imageView, filePath, videoPath, null, defaultId);
    }

    /**
     * 加载APK图标
     * @param imageView 目标ImageView
     * @param filePath APK文件路径
     */
    public static void loadApkIcon(Context context, ImageView imageView, String filePath) {
        // The icon is forced to a square of the qb_px_36 dimension.
        int size = context.getResources().getDimensionPixelSize(R.dimen.qb_px_36);
        ApkIconHelper.ApkModel apkFileModel = new ApkIconHelper.ApkModel(context, filePath);
        RequestBuilder<Drawable> apkRequestBuilder = Glide.with(context)
                .load(apkFileModel)
                .centerCrop()
                .override(size, size)
                .placeholder(R.drawable.ic_default_apk)
                .error(R.drawable.ic_default_apk);
        apkRequestBuilder.into(imageView);
    }

    /**
     * 加载资源图标的工具方法
     * @param context 上下文
     * @param imageView 目标ImageView
     * @param iconResId 图标资源ID
     */
    private static void loadResourceIcon(Context context, ImageView imageView, int iconResId, int defId) {
        // Any load failure, for example on a destroyed context, is swallowed and leaves the view
        // as it was.
        try {
            // defId acts as the override size in pixels, not as a resource id.
            if(defId > 0) {
                Glide.with(context)
                        .load(iconResId)
                        .override(defId, defId)
                        .centerCrop()
                        .placeholder(iconResId)
                        .error(iconResId)
                        .into(imageView);
            }else{
                Glide.with(context)
                        .load(iconResId)
                        .centerCrop()
                        .placeholder(iconResId)
                        .error(iconResId)
                        .into(imageView);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * 加载图片缩略图
     */
    private static void loadRoundedImage(Context context, ImageView imageView, String imagePath, int placeholderRes, int errorRes) {
        loadRoundedImage(context, imageView, imagePath, placeholderRes, errorRes, 0);
    }

    /**
     * 加载图片缩略图
     */
    private static void loadRoundedImage(Context context, ImageView imageView, String imagePath, int placeholderRes, int errorRes, int defId) {
        // A 4dp radius, with all four corner flags set to false.
        RoundedCornersTransformation rt = new RoundedCornersTransformation(context, DeviceUtils.dp2px(context, 4.0F));
        rt.setRoundCorners(false, false, false, false);
        try {
            if(defId > 0){
                Glide.with(context)
                        .load(imagePath)
                        .placeholder(placeholderRes)
                        .error(errorRes)
                        .transform(rt)
                        .override(defId, defId)
                        .into(imageView);
            }else{
                Glide.with(context)
                        .load(imagePath)
                        .placeholder(placeholderRes)
                        .error(errorRes)
                        .transform(rt)
                        .into(imageView);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Unlike the other loaders this one has no try/catch, so errors from Glide reach the caller.
     */
    private static void loadRoundedResIcon(Context context, ImageView imageView, String filePath, int iconResId, int errorRes, int defId) {
        RoundedCornersTransformation rt = new RoundedCornersTransformation(context, DeviceUtils.dp2px(context, 4.0F));
        rt.setRoundCorners(false, false, false, false);
        if(defId > 0){
            Glide.with(context)
                    .load(iconResId)
                    .placeholder(iconResId)
                    .error(errorRes)
                    .transform(rt)
                    .override(defId, defId)
                    .into(imageView);
        }else{
            Glide.with(context)
                    .load(iconResId)
                    .placeholder(iconResId)
                    .error(errorRes)
                    .transform(rt)
                    .into(imageView);
        }
    }

    /**
     * 加载视频缩略图
     */
    public static void loadVideoThumbnail(Context context, ImageView imageView, String videoPath, String localVideoPath, ImageLoadCallback callback, int placeholderRes, int errorRes) {
        // A null context, null view or empty path leaves the view untouched and never calls the
        // callback.
        if (context == null || imageView == null || TextUtils.isEmpty(videoPath)) {
            return;
        }

        // 检查本地缓存缩略图
        if (!TextUtils.isEmpty(localVideoPath) && new File(localVideoPath).exists()) {
            loadRoundedImage(context, imageView, localVideoPath, R.drawable.ic_default_video, R.drawable.ic_default_video);
            return;
        }

        try {
            // 使用Glide加载视频缩略图
            Glide.with(context)
                    .load(Uri.fromFile(new File(videoPath)))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeholderRes)
                    .error(errorRes)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                                   Target<Drawable> target, boolean isFirstResource) {
                            if (callback != null) {
                                callback.onLoadFailed();
                            }
                            // Returning false lets Glide go on to set the error or result drawable
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                                   Target<Drawable> target, DataSource dataSource,
                                                                   boolean isFirstResource) {
                            if (callback != null) {
                                callback.onLoadSucceeded();
                            }
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Throwable t) {
        }
    }

    /**
     * 加载音频封面
     */
    public static void loadRoundedThumbnail(Context context, ImageView imageView, String audioPath, String localAudioPath, ImageLoadCallback callback, int placeholderRes, int errorRes) {
        // The transformation is built before the null checks, so a null context reaches dp2px
        // first.
        RoundedCornersTransformation rt = new RoundedCornersTransformation(context, DeviceUtils.dp2px(context, 25.0F));
        rt.setRoundCorners(false, false, false, false);
        if (context == null || imageView == null) {
            return;
        }

        // With an existing local file the cover is loaded from that file, without calling the
        // callback.
        if (!TextUtils.isEmpty(localAudioPath) && new File(localAudioPath).exists()) {
            loadRoundedImage(context, imageView, localAudioPath, placeholderRes, errorRes);
            return;
        }

        // 创建音频模型
        AudioFileModel audioModel = new AudioFileModel(audioPath);

        try {
            // 使用Glide加载音频封面
            Glide.with(context)
                    .load(audioModel)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                                                   Target<Drawable> target, boolean isFirstResource) {
                            if (callback != null) {
                                callback.onLoadFailed();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                                   Target<Drawable> target, DataSource dataSource,
                                                                   boolean isFirstResource) {
                            if (callback != null) {
                                callback.onLoadSucceeded();
                            }
                            return false;
                        }
                    })
                    .dontAnimate()
                    .placeholder(placeholderRes)
                    .error(errorRes)
                    .transform(rt)
                    .into(imageView);
        } catch (Throwable t) {
                t.printStackTrace();
        }
    }

    /**
     * 加载APK图标
     */
    private static void loadApkIconPlain(Context context, ImageView imageView, String filePath) {
        // Same square size as loadApkIcon, but without an error drawable.
        int size = context.getResources().getDimensionPixelSize(R.dimen.qb_px_36);
        ApkIconHelper.ApkModel apkFileModel = new ApkIconHelper.ApkModel(context, filePath);
        try{
            Glide.with(context)
                    .load(apkFileModel)
                    .centerCrop()
                    .override(size, size)
                    .placeholder(R.drawable.ic_default_apk)
                    .into(imageView);
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * 加载PDF图标
     */
    private static void loadPdfIcon(Context context, ImageView imageView, String pdfPath) {
        // 4dp radius, all corner flags false, as for images.
        RoundedCornersTransformation rt = new RoundedCornersTransformation(context, DeviceUtils.dp2px(context, 4.0F));
        rt.setRoundCorners(false, false, false, false);
        PdfFileModel pdfModel = new PdfFileModel(context, pdfPath);

        try {
            // 使用Glide加载PDF图标
            Glide.with(context)
                    .load(pdfModel)
                    .centerCrop()
                    .placeholder(R.drawable.ic_default_pdf)
                    .transform(rt)
                    .into(imageView);
        } catch (Throwable t) {
            // ignore
        }
    }

}
