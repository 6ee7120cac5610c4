package com.soldenor;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.AppContext;
import com.ads.sdk.DateDisplayUtils;
import com.ads.sdk.PreviewPagerAdapter;
import com.ads.sdk.RubbishGroupInfo;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.mainpermisson.MainPermissionActivity;
import com.miletix.filesgo.ui.preview.PreviewViewPager;
import com.miletix.filesgo.utils.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

import java.io.File;
import java.util.List;

/**
 * Full-screen pager over a list of images with a title bar and an info panel; a tap on the content
 * toggles them.
 */
public class ImagePreviewActivity extends BaseActivity implements  View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static List<RubbishGroupInfo> images;
    private PreviewViewPager previewPager;
    private List<RubbishGroupInfo> imageList;
    private View titleRootView;
    private TextView titleText;
    private TextView imageNameText;
    private TextView imageSizeText;
    private TextView storageDirText;
    private View infoLayout;
    private TextView fileSizeText;
    private TextView lastModifyText;
    private TextView filePathText;
    private int currentPosition;
    private ObjectAnimator titleAnimator;

    private boolean controlsVisible;

    public static void start(Context context, List<RubbishGroupInfo> images, int currentPosition) {
        if (PatchProxy.proxy(new Object[]{context, images, Integer.valueOf(currentPosition)}, null, changeQuickRedirect, true, 37909, new Class[]{Context.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The list is handed over through this static field; only the starting position travels in
        // the Intent.
        ImagePreviewActivity.images = ListUtils.copyList(images);
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("current_position", currentPosition);
        // A context that is not an Activity has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37910, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // Without the storage permissions the screen routes through MainActivity with a jump
        // intent to the permission screen, then finishes before any layout or view is set up.
        if (AppContext.supportsRuntimePermissions() &&
                !Permissions.hasPermission(this, MainActivity.storagePermissions)) {
            Intent intent = new Intent(this, MainActivity.class);
            Intent jumpIntent = new Intent(this, MainPermissionActivity.class);
            intent.putExtra("jump_intent", jumpIntent);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_image_preview);
        setStatusBarColor2(getResources().getColor(org.evvemex.off.R.color.black));

        // A missing extra starts at the first image.
        currentPosition = getIntent().getIntExtra("current_position", 0);

        initViews();
        setupPager();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        previewPager = findViewById(R.id.file_preview_pager);
        titleRootView = findViewById(R.id.title_root_view);
        titleText = findViewById(com.miralor.R.id.title);
        imageNameText = findViewById(R.id.tv_image_name);
        imageSizeText = findViewById(R.id.tv_image_size);
        storageDirText = findViewById(R.id.tv_storage_dir);
        infoLayout = findViewById(R.id.ll_info);
        fileSizeText = findViewById(R.id.file_size);
        lastModifyText = findViewById(R.id.file_last_modify_time);
        filePathText = findViewById(R.id.file_path);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(com.miralor.R.id.info).setOnClickListener(this);
    }

    private void setupPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        imageList = ListUtils.copyList(images);
        // updateTitle and updateInfo read imageList at currentPosition, so an empty list or a
        // position at or past the end closes the screen here. For example, 3 images with position
        // 3 finish at once.
        if (imageList.isEmpty() || imageList.size() <= currentPosition) {
            finish();
            return;
        }
        // Fills in the text for the starting image before the page listener is attached.
        updateTitle();
        updateInfo();

        PreviewPagerAdapter pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), imageList);
        previewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page.
        previewPager.setOffscreenPageLimit(1);
        previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 37714, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Keeps currentPosition in step with the pager, since both update methods read it.
                currentPosition = position;
                updateTitle();
                updateInfo();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        previewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the title fade so it does not keep running while paused.
        if (titleAnimator != null && titleAnimator.isRunning()) {
            titleAnimator.cancel();
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37914, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == com.miralor.R.id.info) {
            // Refreshes the info just before showing it, so it matches the current image.
            if (infoLayout.getVisibility() == View.GONE) {
                updateInfo();
            }
            // A visible panel is hidden and a hidden one is shown.
            setInfoHidden(infoLayout.getVisibility() == View.VISIBLE);
        }
    }

    int lastDownX = 0;
    long downTime = 0;

    int rawDownX = 0;
    int rawDownY = 0;
    int offsetY = 0;
    int offsetX = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 37915, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Touches are watched here so a tap anywhere below the bars toggles the overlay. super is
        // always called, so the pager still receives swipes.
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                lastDownX = (int) ev.getX();

                rawDownX = (int) ev.getRawX();
                rawDownY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) ev.getX();
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int screenHeight = displayMetrics.heightPixels;
                int screenWidth = displayMetrics.widthPixels;
                int[] location = new int[2];
                // The cut-off is the title bar while the info panel is hidden, otherwise the info
                // panel; a touch that starts above it does not toggle.
                if (infoLayout.getVisibility() == View.GONE) {
                    titleRootView.getLocationOnScreen(location);
                    location[1] += titleRootView.getBottom();
                } else {
                    infoLayout.getLocationOnScreen(location);
                    location[1] += infoLayout.getBottom();
                }
                if (rawDownY > location[1]) {   //必须点击在标题栏下面才处理
                    upX = Math.abs(upX - lastDownX);
                    // Horizontal travel under 45 px counts as a tap. Down at x=100 and up at x=130
                    // gives 30 and toggles; up at x=160 gives 60 and is left as a swipe.
                    if (upX < 45) { //对于滑动距离的限制
                        // A true controlsVisible means the overlay is hidden, so the first tap
                        // hides it.
                        controlsVisible = !controlsVisible;
                        setOverlayHidden(controlsVisible);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hiding removes the title and the info panel together. Showing brings back only the title,
     * fading it from 0 to 0.7 alpha over 300 ms.
     */
    private void setOverlayHidden(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hidden ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 37916, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hidden) {
            titleRootView.setVisibility(View.GONE);
            setInfoHidden(hidden);
        } else {
            titleRootView.setVisibility(View.VISIBLE);
            titleAnimator = ObjectAnimator.ofFloat(titleRootView, "alpha", 0f, 0.7f);
            titleAnimator.setDuration(300);
            titleAnimator.start();
        }
    }

    private void setInfoHidden(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hidden ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 37917, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hidden) {
            infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RubbishGroupInfo image = imageList.get(currentPosition);
        // A null entry leaves the previous page's text in place.
        if (image == null) {
            return;
        }
        // The position is shown 1-based: index 0 of 5 images gives 1 and 5.
        titleText.setText(getString(R.string.image_preview_title, currentPosition + 1, imageList.size()));
        // summary is used as a file path. Name and folder change only when it is non-empty;
        // otherwise the earlier text stays.
        if (!TextUtils.isEmpty(image.summary)) {
            String name = new File(image.summary).getName();
            imageNameText.setText(TextUtils.isEmpty(name) ? "" : name);

            String parent = PathUtil.getParentLastSegment(image.summary);
            storageDirText.setText(TextUtils.concat(parent, "/"));
        }
        imageSizeText.setText(StorageUtils.formatBytes(image.time));
    }

    private void updateInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RubbishGroupInfo image = imageList.get(currentPosition);
        if (image == null) {
            return;
        }
        String resolution = null;
        // Joined only when both values are positive. Count 4000 and kind 3000 give "4000*3000",
        // appended right after the size with no separator.
        if (image.kind > 0 && image.count > 0) {
            resolution = image.count + "*" + image.kind;
        }

        String fileSize = StorageUtils.formatBytes(image.time);
        String content = fileSize + (TextUtils.isEmpty(resolution) ? "" : resolution);
        fileSizeText.setText(content);

        if (!TextUtils.isEmpty(image.summary)) {
            File file = new File(image.summary);
            // File.lastModified returns 0 for a missing or unreadable file, and that 0 is what
            // gets formatted.
            String modifiedTime = getString(R.string.modified, DateDisplayUtils.formatDate(file.lastModified()));
            lastModifyText.setText(modifiedTime);
        }

        // This line runs even when summary is empty.
        filePathText.setText(getResources().getString(R.string.image_preview_path, image.summary));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the shared static list on exit so it no longer holds the images. It is kept while
        // the screen is recreated for a configuration change (a rotation), as the new instance
        // copies it.
        if (images != null && !isChangingConfigurations()) {
            images.clear();
        }
        super.onDestroy();
    }
}
