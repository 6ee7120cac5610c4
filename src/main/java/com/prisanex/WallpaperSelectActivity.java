package com.prisanex;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.MainThreadExecutors;
import com.zenlenix.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ads.sdk.AppContext;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for choosing the black or the standard live wallpaper. It closes itself when a
 * WallpaperChangedEvent arrives. Every method first asks PatchProxy; when a Robust patch reports
 * isSupported, the patch's result replaces the whole body.
 */
public class WallpaperSelectActivity extends BaseActivity implements View.OnClickListener {
    // Hot-fix redirect hook used by Robust patches
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean blackSelected = true;
    private ValueAnimator colorAnimator;
    private final int transparentColor = Color.parseColor("#00ffffff");
    private int whiteColor = Color.parseColor("#ffffff");
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private View centerBgView, layoutContainer;
    private boolean showGuide;
    private float animFraction;

    public static void launch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39788, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // Plain launch never shows the guide entrance.
        launchWithGuide(context, false);
    }


    public static void launchWithGuide(Context context, boolean showGuide) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(showGuide ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 39789, new Class[]{Context.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A null context makes the launch a no-op.
        if (context == null) {
            return;
        }
        if (Permissions.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(context, WallpaperSelectActivity.class);
            // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("show_guide", showGuide);
            context.startActivity(intent);
        } else {
            // Without storage permission, the screen opens only from onGranted; a denial shows a
            // toast and nothing launches.
            Permissions.requestPermission(context, new PermissionCallback() {

                @Override
                public void onResult(boolean allGranted, String... permissions) {
                    if (PatchProxy.proxy(new Object[]{new Byte(allGranted ? (byte) 1 : (byte) 0), permissions}, this,
                            changeQuickRedirect, false, 39801, new Class[]{boolean.class, String[].class},
                            void.class).isSupported) {
                        return;
                    }
                    super.onResult(allGranted, permissions);
                }

                @Override
                public void onGranted(String permission) {
                    if (PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 39802,
                            new Class[]{String.class}, void.class).isSupported) {
                        return;
                    }
                    super.onGranted(permission);
                    // Repeats the launch above. Keep both copies in step, including the show_guide
                    // extra.
                    Intent intent = new Intent(context, WallpaperSelectActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("show_guide", showGuide);
                    context.startActivity(intent);
                }

                @Override
                public void onDenied(String permission, boolean isPermanentlyDenied) {
                    if (PatchProxy.proxy(new Object[]{permission, new Byte(isPermanentlyDenied ? (byte) 1 : (byte) 0)},
                            this, changeQuickRedirect, false, 39803, new Class[]{String.class, boolean.class},
                            void.class).isSupported) {
                        return;
                    }
                    super.onDenied(permission, isPermanentlyDenied);
                    Toast.makeText(AppContext.getAppContext(), "获取壁纸失败", Toast.LENGTH_SHORT).show();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39790,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // showGuide is read before super.onCreate, so isSlideAnimationEnabled sees the guide value
        // from the start.
        Intent intent = getIntent();
        if (intent != null) {
            showGuide = intent.getBooleanExtra("show_guide", false);
            if (showGuide) {
                StatsReporter.reportNameContainerFromSource("Wallpaper_Home","","Home");
                // The guide entrance uses its own slide-down transition, which is why
                // isSlideAnimationEnabled returns false for it.
                overridePendingTransition(com.dranetix.av.R.anim.anim_translate_down_in, com.dranetix.av.R.anim.no_slide);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wallpaper_select);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Opening this screen always sets the black-wallpaper flag. From then on
        // WallpaperPrefs.isStandardWallpaper returns false.
        WallpaperPrefs.enableBlackWallpaper();
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39791, new Class[0], void.class).isSupported) {
            return;
        }
        setStatusBarColor2(ContextCompat.getColor(this, org.evvemex.off.R.color.black));
        ImageView imageView = findViewById(R.id.iv_user_wallpaper);
        // Cached copy of the current system wallpaper. When it exists it is shown directly and the
        // system wallpaper is not read.
        File file = new File(getCacheDir().getPath() + "/wallpaper/default_wallpaper.png");
        if (file.exists()) {
            ((RequestBuilder) Glide.with(this).load(file).fitCenter()).into(imageView);
        } else {
            try {
                WallpaperManager manager = WallpaperManager.getInstance(this);
                Drawable wallpaperDrawable = manager.getDrawable();
                // Only a BitmapDrawable is shown and cached; any other drawable leaves the preview
                // empty.
                if (wallpaperDrawable instanceof BitmapDrawable) {
                    ((RequestBuilder) Glide.with(this).load(wallpaperDrawable).fitCenter()).into(imageView);
                    saveWallpaperAsync(file, ((BitmapDrawable) wallpaperDrawable).getBitmap());
                }
            } catch (Exception e) {
                // A failed wallpaper read ends the screen before any click listener is wired.
                Toast.makeText(AppContext.getAppContext(), "获取壁纸失败", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        // These casts assume the view backgrounds are shape drawables; any other background throws
        // ClassCastException.
        GradientDrawable gradientDrawable1 = (GradientDrawable) findViewById(R.id.tv_set_black_wallpaper).getBackground();
        gradientDrawable1.setColor(ContextCompat.getColor(this, R.color.color_1cb470));
        centerBgView = findViewById(R.id.view_center_bg);
        layoutContainer = findViewById(R.id.cl_layout);
        GradientDrawable gradientDrawable2 = (GradientDrawable) findViewById(R.id.tv_line2_icon).getBackground();
        gradientDrawable2.setColor(ContextCompat.getColor(this, R.color.color_1cb470));
        findViewById(R.id.iv_black_wallpaper).setOnClickListener(this);
        findViewById(R.id.cv_white_wallpaper).setOnClickListener(this);
        findViewById(com.dranetix.av.R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_set_black_wallpaper).setOnClickListener(this);
        findViewById(R.id.tv_set_deflate_wallpaper).setOnClickListener(this);
    }

    private void saveWallpaperAsync(final File file, final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{file, bitmap}, this, changeQuickRedirect, false, 39792,
                new Class[]{File.class, Bitmap.class}, void.class).isSupported) {
            return;
        }
        // The write is handed to MainThreadExecutors.executor instead of running inline.
        MainThreadExecutors.executor.execute(() -> writeBitmapToFile(file, bitmap));
    }

    private static void writeBitmapToFile(File file, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{file, bitmap}, null, changeQuickRedirect, true, 39800,
                new Class[]{File.class, Bitmap.class}, void.class).isSupported) {
            return;
        }
        BufferedOutputStream fos = null;
        // An existing file is never overwritten, so the cache keeps the first wallpaper written.
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
                fos = new BufferedOutputStream(new FileOutputStream(file));
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                // Write errors are only printed; the caller never learns of them.
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    // Closed in finally so the stream is released on both the success and the
                    // failure path.
                    IOUtils.closeQuietly(fos);
                }
            }
        }
    }

    private void updateSelection(boolean isBlack) {
        if (PatchProxy.proxy(new Object[]{new Byte(isBlack ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                39793, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Selecting the current choice is a no-op, so the colour animation does not replay.
        // blackSelected starts true, matching the black-first layout.
        if (this.blackSelected == isBlack) {
            return;
        }
        // Dark status-bar icons are used only for the white choice.
        this.setLightStatusBar(!isBlack);
        this.blackSelected = isBlack;
        ((TextView) findViewById(com.fennevel.master.R.id.tv_title)).setTextColor(ContextCompat.getColor(this,
                isBlack ? R.color.color_cccccc : R.color.color_333333));
        findViewById(R.id.view_black_select).setBackgroundResource(isBlack ? R.drawable.select_wallpaper_stroke : 0);
        findViewById(R.id.view_white_select).setBackgroundResource(isBlack ? 0 : R.drawable.select_wallpaper_stroke);
        TextView tvBlackSelect = findViewById(R.id.tv_black_select);
        tvBlackSelect.setTextColor(ContextCompat.getColor(this,
                isBlack ? com.dranetix.av.R.color.color_10BE84 : R.color.color_333333));
        tvBlackSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, isBlack ? R.drawable.ic_green_select : 0, 0);
        tvBlackSelect.setTypeface(isBlack ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        TextView tvWhiteSelect = findViewById(R.id.tv_white_select);
        tvWhiteSelect.setTextColor(ContextCompat.getColor(this,
                isBlack ? com.syvidor.applock.R.color.white : com.dranetix.av.R.color.color_10BE84));
        tvWhiteSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, isBlack ? 0 : R.drawable.ic_green_select, 0);
        tvWhiteSelect.setTypeface(isBlack ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);

        ((TextView) findViewById(R.id.tv_tips_title)).setTextColor(ContextCompat.getColor(this,
                !isBlack ? R.color.color_333333 : R.color.color_cccccc));
        ((TextView) findViewById(R.id.tv_tips_info)).setTextColor(ContextCompat.getColor(this,
                isBlack ? R.color.color_949292 : R.color.color_767676));

        ((TextView) findViewById(R.id.tv_tips_line2)).setTextColor(ContextCompat.getColor(this,
                !isBlack ? R.color.color_767676 : R.color.color_949292));
        // A running animation is cancelled before restarting. The single animator and its listener
        // are created once and reused.
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        if (colorAnimator == null) {
            // Runs 0→1 linearly over 200 ms; applyAnimatedColors maps the fraction to the
            // direction of the new selection.
            colorAnimator = ValueAnimator.ofFloat(0, 1);
            colorAnimator.addUpdateListener(animation -> applyAnimatedColors(animation));
            colorAnimator.setDuration(200);
            colorAnimator.setInterpolator(new LinearInterpolator());
        }
        colorAnimator.start();
    }

    private void applyAnimatedColors(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39799,
                new Class[]{ValueAnimator.class}, void.class).isSupported) {
            return;
        }
        // Worked example: after choosing black, fraction 0.5 gives centerBgView alpha 0.5, a
        // container halfway from white to transparent, and a status bar halfway from white to
        // black. Choosing white runs each of these in reverse.
        animFraction = (float) animation.getAnimatedValue();
        centerBgView.setAlpha(!this.blackSelected ? 1 - animFraction : animFraction);
        layoutContainer.setBackgroundColor((int) argbEvaluator.evaluate(animFraction, blackSelected ? whiteColor : transparentColor, this.blackSelected ? transparentColor : whiteColor));
        float statusBarFactor = this.blackSelected ? animFraction : 1 - animFraction;
        setStatusBarColor2((int) argbEvaluator.evaluate(statusBarFactor, whiteColor, ContextCompat.getColor(this, org.evvemex.off.R.color.black)));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39794, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        switch (v.getId()) {
            case com.dranetix.av.R.id.iv_close:
                finish();
                StatsReporter.reportNameContainerFromSource("Wallpaper", "Close_Window", "");
                break;
            case R.id.iv_black_wallpaper:
                updateSelection(true);
                break;
            case R.id.cv_white_wallpaper:
                updateSelection(false);
                break;
            case R.id.tv_set_black_wallpaper:
                // The static flag is set before applyLiveWallpaper sends its broadcast.
                VideoWallpaper.useBlackWallpaper = true;
                applyLiveWallpaper();
                StatsReporter.reportNameContainerFromSource("Wallpaper", "Power_Saving_Button", "");
                break;
            case R.id.tv_set_deflate_wallpaper:
                VideoWallpaper.useBlackWallpaper = false;
                applyLiveWallpaper();
                StatsReporter.reportNameContainerFromSource("Wallpaper", "Standard_Button", "");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39795, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The guide entrance already uses its own transition set in onCreate, so the base slide is
        // turned off.
        if (showGuide) {
            return false;
        } else {
            return super.isSlideAnimationEnabled();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39796, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWallpaperEvent(VideoWallpaper.WallpaperChangedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 39797,
                new Class[]{VideoWallpaper.WallpaperChangedEvent.class}, void.class).isSupported) {
            return;
        }
        // Guards against calling finish twice when the screen is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    public void applyLiveWallpaper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39798, new Class[0], void.class).isSupported) {
            return;
        }
        // The broadcast goes out before the picker opens, whether or not a picker exists.
        Intent inviteIntent = new Intent(VideoWallpaper.BROADCAST_ACTION);
        sendBroadcast(inviteIntent);
        // Opens the system live-wallpaper picker with VideoWallpaper preselected.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(WallpaperSelectActivity.this, VideoWallpaper.class));
        // When no activity handles the picker intent, nothing happens and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                startActivity(intent);
            } catch (Exception e) {
                // A picker that resolves but fails to start shows the not-supported toast instead
                // of crashing.
                ToastUtils.showToast(Toast.makeText(WallpaperSelectActivity.this, R.string.string_not_supported, Toast.LENGTH_SHORT));
            }
        }
    }
}
