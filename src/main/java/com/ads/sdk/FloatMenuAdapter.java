package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.miletix.filesgo.floatwindow.bean.MenuItem;
import com.miletix.filesgo.floatwindow.ui.ScreenShotActivity;
import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerActivity;
import com.selritec.scanner.base.RubbishCleanScanActivity;

/**
 * Adapter for the floating menu grid. Each item's behaviour is chosen by its position (0 to 6),
 * not by its MenuItem.
 */
public class FloatMenuAdapter extends BaseRecyclerAdapter<MenuItem> {

    public FloatMenuConfig config;
    Context context;

    public FloatMenuAdapter(Context context) {
        this.context = context;
        config = new FloatMenuConfig(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return com.miletix.filesgo.R.layout.item_float_menu_layout;
    }

    /**
     * Title and click action both come from the position, so reordering items means changing
     * getItemTitle and the click switch together.
     */
    @Override
    public void renderItem(SparseViewHolder holder, int position) {
        LinearLayout item = holder.getView(com.miletix.filesgo.R.id.ll_float_item);
        ImageView icon = holder.getView(com.miletix.filesgo.R.id.iv_float_menu);
        TextView title = holder.getView(com.miletix.filesgo.R.id.tv_float_menu);

        // The WeChat slot is detected by its title. Without WeChat installed it shows the
        // antivirus name and icon instead, matching the fallback in case 3.
        if (ResourceUtils.getString2(com.miletix.filesgo.R.string.string_we_chat_files).equals(getItemTitle(position))) {
            boolean pkgInstalled = AppStateUtils.isWeChatInstalled(AppContext.getAppContext());
            if (pkgInstalled) {
                title.setText(getItemTitle(position));
                icon.setBackground(ResourceUtils.getDrawable2(items.get(position).getItemId()));
            } else {
                title.setText(ResourceUtils.getString2(com.miletix.filesgo.R.string.av_app_name));
                icon.setBackground(ResourceUtils.getDrawable2(com.miletix.filesgo.R.drawable.float_safe_icon));
            }
        } else {
            title.setText(getItemTitle(position));
            icon.setBackground(ResourceUtils.getDrawable2(items.get(position).getItemId()));
        }

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch launches with FLAG_ACTIVITY_NEW_TASK because the application
                // context has no activity task to start into.
                switch (position) {
                    // Each launch goes through BackgroundPopupGuard, which gets the intent and the
                    // target class name.
                    case 0: // Storage clean (junk files)
                        Intent intentJunkClean = new Intent(AppContext.getAppContext(), RubbishCleanScanActivity.class);
                        intentJunkClean.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentJunkClean.putExtra("key_statistic_constants_from_source", "FloatWindow");
                        BackgroundPopupGuard.getInstance().openSettings(AppContext.getAppContext(), intentJunkClean, RubbishCleanScanActivity.class.getName());
                        FloatWindowManager.getInstance().hideMenu();
                        StatsReporter.reportCategoryEvent("", "widget", "widget_clean", "");
                        break;
                    case 1: // Image clean
                        // Opens the image cleaner only when a cached scan has at least one item;
                        // otherwise a toast asks the user to rerun the scan. The menu closes
                        // either way.
                        if (ScanResultCache.getInstance().getImageResult() != null && ScanResultCache.getInstance().getImageResult().rubbishItems.size() > 0) {
                            // The cached result is handed to CacheCleaner before launch so the
                            // activity reads it from there rather than from intent extras.
                            CacheCleaner.getInstance().setScanResult(ScanResultCache.getInstance().getImageResult());
                            Intent intentImage = new Intent(AppContext.getAppContext(), ImageCleanerActivity.class);
                            intentImage.putExtra("key_statistic_constants_from_source", "FloatWindow");
                            intentImage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BackgroundPopupGuard.getInstance().openSettings(AppContext.getAppContext(), intentImage, ImageCleanerActivity.class.getName());
                        } else {
                            Toast.makeText(context, "没有扫描到图片数据,请重新启动 " + ResourceUtils.getString2(com.dranetix.av.R.string.string_app_name) + " 进行扫描", Toast.LENGTH_SHORT).show();
                        }
                        FloatWindowManager.getInstance().hideMenu();
                        StatsReporter.reportCategoryEvent("", "widget", "widget_image", "");
                        break;
                    case 2: // App Manager
                        Intent intentAppManager = new Intent(AppContext.getAppContext(), AppManagerActivity.class);
                        intentAppManager.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentAppManager.putExtra("key_statistic_constants_from_source", "FloatWindow");
                        BackgroundPopupGuard.getInstance().openSettings(AppContext.getAppContext(), intentAppManager, AppManagerActivity.class.getName());
                        FloatWindowManager.getInstance().hideMenu();
                        break;
                    // Mirrors the title switch in renderItem: WeChat cleanup when the package
                    // exists, otherwise the antivirus fast scan.
                    case 3: // WeChat clean or AV fast scan
                        boolean pkgInstalled = AppStateUtils.isWeChatInstalled(AppContext.getAppContext());
                        if (pkgInstalled) {
                            if (ScanResultCache.getInstance().getWeChatResult()!= null && ScanResultCache.getInstance().getWeChatResult().rubbishItems.size() > 0) {
                                CacheCleaner.getInstance().setScanResult(ScanResultCache.getInstance().getWeChatResult());
                                Intent intentCleanScan = new Intent(AppContext.getAppContext(), AppCleanActivity.class);
                                intentCleanScan.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                BackgroundPopupGuard.getInstance().openSettings(AppContext.getAppContext(), intentCleanScan, AppCleanActivity.class.getName());
                            } else {
                                Toast.makeText(context, "没有扫描到微信数据，请重新启动 " + ResourceUtils.getString2(com.dranetix.av.R.string.string_app_name) + " 进行扫描", Toast.LENGTH_SHORT).show();
                            }
                            FloatWindowManager.getInstance().hideMenu();
                            StatsReporter.reportCategoryEvent("", "widget", "widget_wechat", "");
                        } else {
                            Intent intentFastScan = new Intent(AppContext.getAppContext(), AntiVirusFastScanActivity.class);
                            intentFastScan.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentFastScan.putExtra("key_statistic_constants_from_source", "FloatWindow");
                            BackgroundPopupGuard.getInstance().openSettings(AppContext.getAppContext(), intentFastScan, AntiVirusFastScanActivity.class.getName());
                            FloatWindowManager.getInstance().hideMenu();
                        }
                        break;
                    case 4: // Mobile data settings
                        AppStateUtils.showMobileDataSettings(context);
                        FloatWindowManager.getInstance().hideMenu();
                        StatsReporter.reportCategoryEvent("", "widget", "widget_data", "");
                        break;
                    case 5: // Auto rotate
                        AppStateUtils.toggleAutoRotate(context);
                        FloatWindowManager.getInstance().hideMenu();
                        StatsReporter.reportCategoryEvent("", "widget", "widget_auto", "");
                        break;
                    // Sets the flag before hiding the menu and launching, so showBall refuses to
                    // re-add the ball while the capture runs.
                    case 6: // Screenshot
                        FloatState.screenshotPending = true;
                        FloatWindowManager.getInstance().hideMenu();
                        Intent intentScreenshot = new Intent(AppContext.getAppContext(), ScreenShotActivity.class);
                        intentScreenshot.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BackgroundPopupGuard.getInstance().openSettings(AppContext.getAppContext(), intentScreenshot, ScreenShotActivity.class.getName());
                        StatsReporter.reportCategoryEvent("", "widget", "Screenshots", "widget");
                        break;
                }
            }
        });
    }

    /**
     * Title for each fixed slot; any position outside 0 to 6 gets an empty string.
     */
    private String getItemTitle(int position) {
        switch (position) {
            case 0:
                return ResourceUtils.getString2(com.miletix.filesgo.R.string.junk_files);
            case 1:
                return ResourceUtils.getString2(com.dranetix.av.R.string.image_clean);
            case 2:
                return ResourceUtils.getString2(com.miletix.filesgo.R.string.string_app_manager);
            case 3:
                return ResourceUtils.getString2(com.miletix.filesgo.R.string.string_we_chat_files);
            case 4:
                return ResourceUtils.getString2(com.dranetix.av.R.string.mobile_data);
            case 5:
                return ResourceUtils.getString2(com.dranetix.av.R.string.auto_rotate);
            case 6:
                return ResourceUtils.getString2(com.dranetix.av.R.string.float_screenshot);
        }
        return "";
    }

    public FloatMenuConfig getConfig() {
        return config;
    }
}
