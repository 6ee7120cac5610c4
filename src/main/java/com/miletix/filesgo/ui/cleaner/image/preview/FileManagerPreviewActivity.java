package com.miletix.filesgo.ui.cleaner.image.preview;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.FileUtil;
import com.zenlenix.utils.PathUtil;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.ToastUtils;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AppContext;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CheckableImageRow;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.DateDisplayUtils;
import com.ads.sdk.DeleteDialogTimer;
import com.ads.sdk.DialogUtil;
import com.ads.sdk.FileItem;
import com.ads.sdk.FileOperationUtils;
import com.ads.sdk.GridCheckableItem;
import com.ads.sdk.GroupStats;
import com.ads.sdk.ImageBitmapUtils;
import com.ads.sdk.ImageCompressor;
import com.ads.sdk.ImageRefreshEvent;
import com.ads.sdk.IndexResolver;
import com.ads.sdk.ItemRef;
import com.ads.sdk.ItemWrapper;
import com.ads.sdk.SimilarImageItem;
import com.ralrobex.similarpic.SimilarPicManager;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.db.image.ImageRecycleManager;
import com.miletix.filesgo.ui.cleaner.dialog.DeleteConfirmDialog;
import com.miletix.filesgo.ui.cleaner.image.ImageScanFragment;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanDataHolder;
import com.miletix.filesgo.ui.cleaner.image.RecycleManager;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.preview.CleanerVideoPlayer;
import com.miletix.filesgo.ui.preview.PreviewViewPager;
import com.miletix.filesgo.ui.preview.PreviewViewModel;
import com.miletix.filesgo.ui.preview.VideoPlayerHolder;
import com.miletix.filesgo.ui.preview.fragments.PreviewAudioFragment;
import com.miletix.filesgo.ui.preview.fragments.PreviewVideoFragment;
import com.miletix.filesgo.utils.FileShareHelper;
import com.syvidor.applock.utils.LockSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Full-screen pager that previews the items in the static previewItems list and lets the user
 * select, share, delete, recycle or restore the current one. Callers fill previewItems before
 * starting the activity and pass the start page in "child_position"; an empty or null list leaves
 * the pager without an adapter. deleteType picks the mode: 1 and 4 move the file into a recycle
 * folder, 2 deletes from the recycle folder and enables restore, 3 hides every action, and any
 * other value cleans the file directly.
 */
public class FileManagerPreviewActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PreviewViewPager viewPager;
    private ImageView backButton, infoImage;
    private RelativeLayout topLayout;
    private LinearLayout bottomButtons;
    private TextView selectButton, revertButton, deleteButton;
    private TextView sizeText, pathText, titleText, positionText, createTimeText;
    private PreviewViewModel viewModel;

    private List<CheckableImageRow> previewList = new ArrayList<>();
    private List<CheckableImageRow> removedItems = new ArrayList<>();

    private DeleteConfirmDialog deleteDialog;
    private PreviewPagerAdapter pagerAdapter;

    private ObjectAnimator topAnimator, bottomAnimator;

    private int viewPagerPos, childPosition;

    private boolean selected;
    public static List<CheckableImageRow> previewItems = new ArrayList<>();
    private boolean isMediaType = false, isZipOrDoc = false, hideCheck;
    private int deleteType;

    /**
     * 当前显示的图片是否是图片格式
     */
    private boolean isImageType = false;

    public boolean fragmentPaused, hideAllowed;

    int touchDownX = 0;
    long touchDownTime = 0;
    int rawX = 0, rawY = 0, lastRawX = 0, lastRawY = 0;
    protected RelativeLayout shareLayout, albumLayout;
    private String fromSource = "";
    private int fromPrivate = -1;
    private boolean fromAlbum = false;

    private boolean hasPendingShare = false;

    private boolean mBackgroundIsAlbum = false;
    private boolean DEBUG = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method starts with this patch hook. When isSupported is true the patched body has
        // already run, so the real body is skipped and any returned value comes from proxyResult.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41940, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // requestFeature must run before super.onCreate and setContentView, because window
        // features cannot be requested once the content is installed.
        setupWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pager);
        setStatusBarColor2(getResources().getColor(R.color.black));

        // Intent extras are read before initViews because initViews chooses which buttons to show
        // from deleteType, fromAlbum, fromPrivate and hideCheck.
        readIntentExtras();
        initViews();
        // loadPreviewData runs after initViews because setupPager and updateSelectButton use the
        // views found there.
        loadPreviewData();
        AdEventReporter.reportFullAdEvent("PreviewPage", "1070010225", "pv_show", "PreviewPage", "tt", "native", null, null, "", null);
    }

    private void setupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requests a window with no title bar. On Lollipop and later the layout then extends under
        // the status bar and navigation bar, both of which are drawn black.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // @formatter:off
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getResources().getColor(R.color.black));
            // @formatter:on
        }
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewPager = findViewById(R.id.file_preview_recycler);
        backButton = findViewById(R.id.back);
        topLayout = findViewById(R.id.top);
        infoImage = findViewById(R.id.file_info_img);
        pathText = findViewById(R.id.file_path);
        positionText = findViewById(R.id.file_current_pos);
        bottomButtons = findViewById(R.id.bottom_button);
        selectButton = findViewById(R.id.select_file);
        revertButton = findViewById(R.id.revert_file);
        deleteButton = findViewById(R.id.del_file);
        sizeText = findViewById(R.id.file_size_tv);
        titleText = findViewById(R.id.file_title_des);
        createTimeText = findViewById(R.id.file_create_time);
        shareButton = findViewById(R.id.select_share);
        shareLayout = findViewById(R.id.rl_share);
        albumLayout = findViewById(R.id.rl_album);

        infoImage.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        revertButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // This block is repeated in more detail further down. The later block wins for deleteType
        // 2 and 3.
        if (deleteType == 2) {
            revertButton.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.GONE);
            findViewById(R.id.rl_share).setVisibility(View.GONE);

        } else {
            revertButton.setVisibility(View.GONE);
            selectButton.setVisibility(View.VISIBLE);

        }

        if (fromAlbum && LockSettings.getPrivateLockType(this) >= 0) {
            albumLayout.setVisibility(View.VISIBLE);
        }
        //来源为 4 时隐藏分享区域
        if (fromPrivate == 4) {
            shareLayout.setVisibility(View.GONE);
        }
        // deleteType 3 is view-only: select and restore are gone, and delete is INVISIBLE rather
        // than GONE so the bottom row keeps its layout.
        if (deleteType == 2) {
            revertButton.setVisibility(View.VISIBLE);
            selectButton.setVisibility(View.GONE);
            //图片还原特殊化处理
            albumLayout.setVisibility(View.GONE);
        } else if (deleteType == 3) {
            revertButton.setVisibility(View.GONE);
            selectButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.INVISIBLE);
            albumLayout.setVisibility(View.GONE);
        } else {
            revertButton.setVisibility(View.GONE);
            selectButton.setVisibility(View.VISIBLE);
        }

        if (hideCheck) {
            findViewById(R.id.rl_select).setVisibility(View.GONE);
        }
    }


    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // With no intent, every field keeps its default: deleteType 0, fromPrivate -1, and
        // fromAlbum and hideCheck false.
        fromSource = intent.getStringExtra("from_source");
        deleteType = intent.getIntExtra("delete_type", 0);

        fromPrivate = intent.getIntExtra("from_private", -1);
        fromAlbum = intent.getBooleanExtra("from_album", false);
        hideCheck = intent.getBooleanExtra("is_hide_check", false);

    }


    private void loadPreviewData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // previewItems is static and shared with the caller. If it is empty, nothing is loaded,
        // setupPager never runs, and viewModel stays null.
        if (previewItems == null || previewItems.isEmpty()) {
            return;
        }
        viewPagerPos = getIntent().getIntExtra("VIEWPAGER_POS", 0);
        childPosition = getIntent().getIntExtra("child_position", 0);
        // Negative start positions are clamped to 0. There is no upper clamp, so a child_position
        // at or beyond the list size throws on the get below.
        if (viewPagerPos < 0) viewPagerPos = 0;
        if (childPosition < 0) childPosition = 0;

        previewList.clear();
        // A working copy is taken so later removals can go through previewList. Removals are still
        // applied to previewItems as well, which keeps the caller's list in step.
        previewList.addAll(previewItems);

        // A getCount() of 102 on an IndexResolver means selected, and 101 means unselected. The
        // pager is only built when the start item is an IndexResolver.
        CheckableImageRow checkable = previewList.get(childPosition);
        if (checkable instanceof IndexResolver) {
            IndexResolver resolver = (IndexResolver) checkable;
            updateSelectButton(resolver.getCount() == 102);
            setupPager();
        }
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(PreviewViewModel.class);
    }

    /**
     * Swaps the icon and label of the select button and caches the state. setBounds is needed
     * because setCompoundDrawables draws nothing for a drawable with empty bounds.
     */
    private void updateSelectButton(boolean selected) {
        if (PatchProxy.proxy(new Object[]{selected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 41945, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (selected) {
            Drawable checkedDrawable = getResources().getDrawable(R.drawable.rubbish_list_checked);
            checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
            selectButton.setCompoundDrawables(checkedDrawable, null, null, null);
            selectButton.setText(getString(R.string.selected));
        } else {
            Drawable uncheckedDrawable = getResources().getDrawable(R.drawable.preview_bottom_select_pic_selector);
            uncheckedDrawable.setBounds(0, 0, uncheckedDrawable.getMinimumWidth(), uncheckedDrawable.getMinimumHeight());
            selectButton.setCompoundDrawables(uncheckedDrawable, null, null, null);
            selectButton.setText(getString(R.string.choose_pic));
        }
        this.selected = selected;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Each resume starts with controls shown and auto-hide off, so the controls stay up until
        // hideAllowed is set again.
        hideAllowed = false;
        fragmentPaused = false;
        setControlsVisible(true);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41947, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // onRestoreInstanceState only runs when the activity was rebuilt after being destroyed.
        // The static previewItems may be gone by then, so the user is sent to MainActivity
        // instead.
        super.onRestoreInstanceState(savedInstanceState);
        if (DEBUG) {
            Log.i("ManagerPreviewActivity", "Go MainActivity");
        }
        // onRestoreInstanceState 被调用，说明本实例被销毁后重建了，
        // 此时跳转到 MainActivity
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_type_enter_anim", 2);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (pagerAdapter != null) {
            // fragmentCache is keyed by page position. Only the page being shown is paused, so
            // video or audio does not keep playing while the activity is in the background.
            Fragment currFragment = pagerAdapter.fragmentCache.get(childPosition);
            if (currFragment instanceof PreviewVideoFragment) {
                PreviewVideoFragment videoFragment = (PreviewVideoFragment) currFragment;
                videoFragment.videoPlayer.pause();
            } else if (currFragment instanceof PreviewAudioFragment) {
                PreviewAudioFragment audioFragment = (PreviewAudioFragment) currFragment;
                audioFragment.videoPlayer.pause();
            }
        }

        // The dialog is dismissed and the fade animations are cancelled here, so that neither
        // outlives the visible activity.
        DialogUtil.dismiss(deleteDialog);
        if (topAnimator != null && topAnimator.isRunning()) {
            topAnimator.cancel();
        }
        if (bottomAnimator != null && bottomAnimator.isRunning()) {
            bottomAnimator.cancel();
        }
    }

    /**
     * Flips the selection of the current item and closes the preview right away. The caller sees
     * the new state through the shared item object.
     */
    public void toggleSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CheckableImageRow checkable = previewList.get(childPosition);
        if (checkable instanceof IndexResolver) {
            IndexResolver resolver = (IndexResolver) checkable;
            // The current state is read before resolveIndex changes it. For example, 102
            // (selected) becomes 101, and 101 becomes 102.
            boolean select = resolver.getCount() == 102;
            updateSelectButton(!select);

            if (select) {
                resolver.resolveIndex(101);
            } else {
                resolver.resolveIndex(102);
            }
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 41950, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        int X = (int) ev.getX();
        int Y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                // The down position and time are saved here because the UP branch compares against
                // them. rawX and rawY are screen coordinates and are checked against the bars'
                // bounds.
                touchDownX = (int) ev.getX();
                //记录点击坐标
                rawX = (int) ev.getRawX();
                rawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int touchUpX = (int) ev.getX();
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;

                //屏幕中心区域的半径
                int distance = DeviceUtils.dp2px(this, 100.0F);

                // For media pages the bottom hit area reaches 60dp higher, so taps on the player's
                // own bar just above the buttons also count as bar taps.
                int dp = 0;
                if (isMediaType) {
                    dp = 60;
                }

                // A tap on either bar keeps the controls shown, so pressing a button never hides
                // them first.
                if ((isMediaType || isImageType) &&

                        (isInsideView(rawX, rawY, topLayout, 0) || isInsideView(rawX, rawY, bottomButtons, dp))) {
                    //说明是点击了 topLayout 或bottomLayout
                    setControlsVisible(true);

                } else if (isImageType && Math.abs(touchUpX - touchDownX) < 45) {
                    setControlsVisible(!controlsVisible);
                } else if (isMediaType && hideAllowed) {
                    if (rawX <= (width / 2 + distance) && rawX >= (width / 2 - distance)) {
                        if (rawY <= (height / 2 + distance) && rawY >= (height / 2 - distance)) {
                            setControlsVisible(true);
                        } else {
                            setControlsVisible(!controlsVisible);
                        }
                    } else {
                        setControlsVisible(!controlsVisible);
                    }

                } else if (isMediaType) {
                    setControlsVisible(true);
                }
                break;
        }
        // lastRawX and lastRawY take view coordinates from getX and getY, not raw ones, and
        // nothing in this class reads them.
        lastRawY = Y;
        lastRawX = X;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Tests whether a screen point falls in the view, with 5px of slack on the sides and 10px
     * above and below. The top edge reaches a further dp (converted to px) higher. A view that is
     * not VISIBLE never matches.
     */
    private boolean isInsideView(int rawX, int rawY, View view, int dp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rawX, rawY, view, dp}, this, changeQuickRedirect, false, 41951, new Class[]{Integer.TYPE, Integer.TYPE, View.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        dp = DeviceUtils.dp2px(this, dp);
        // getLeft and getTop are relative to the parent, so comparing them with raw coordinates
        // only works while the bars' parent starts at the screen origin.
        return view.getVisibility() == View.VISIBLE && rawX > view.getLeft() - 5 && rawX < view.getRight() + 5 &&
                rawY > (view.getTop() - dp - 10) && rawY < (view.getBottom() + 10);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (DEBUG) Log.d("ManagerPreviewActivity", "onDestroy: ");
        // Pending auto-hide callbacks are dropped so hideControlsTask cannot touch views after
        // destroy.
        handler.removeCallbacksAndMessages(null);

        // Watermarked copies written for sharing only live as long as this activity. Deleting them
        // here may race a share target that is still reading the file.
        for (String path : sharedFilePaths) {
            FileUtil.deletePath(path);
        }

        VideoPlayerHolder playerHolder = VideoPlayerHolder.getInstance();
        if (playerHolder != null) {
            playerHolder.release();
        }
    }

    /**
     * 初始化 ViewPager 及页面切换监听
     */
    private void setupPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), previewList, this);
        viewPager.setAdapter(pagerAdapter);
        // One page on each side is kept alive, which is why page changes only pause the position-1
        // and position+1 fragments.
        viewPager.setOffscreenPageLimit(1); // 只左右各多加载一页
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 41926, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                //停掉之前和之后的Fragment的视频
                if (pagerAdapter != null) {
                    // Neighbours are paused so that only the selected page can play.
                    if (position >= 1) {
                        Fragment fragment = pagerAdapter.fragmentCache.get(position - 1);
                        if (fragment != null && fragment instanceof PreviewVideoFragment) {
                            PreviewVideoFragment videoFragment = (PreviewVideoFragment) fragment;
                            videoFragment.videoPlayer.pause();
                        } else if (fragment != null && fragment instanceof PreviewAudioFragment) {
                            PreviewAudioFragment audioFragment = (PreviewAudioFragment) fragment;
                            audioFragment.videoPlayer.pause();
                        }
                    }
                    // This check lets position+1 equal the list size. That is fine only because
                    // fragmentCache.get returns null for a missing key.
                    if (position < previewList.size()) {
                        Fragment fragment = pagerAdapter.fragmentCache.get(position + 1);
                        if (fragment != null && fragment instanceof PreviewVideoFragment) {
                            PreviewVideoFragment videoFragment = (PreviewVideoFragment) fragment;
                            videoFragment.videoPlayer.pause();
                        } else if (fragment != null && fragment instanceof PreviewAudioFragment) {
                            PreviewAudioFragment audioFragment = (PreviewAudioFragment) fragment;
                            audioFragment.videoPlayer.pause();
                        }
                    }
                }
                // Path and time details belong to the previous page, so they are hidden on every
                // page change.
                if (pathText.getVisibility() == View.VISIBLE) {
                    pathText.setVisibility(View.GONE);
                    createTimeText.setVisibility(View.GONE);
                }

                childPosition = position;
                CheckableImageRow checkable = previewList.get(position);
                JunkItem item = getFileItem(checkable);
                boolean isSelected = false;
                if (checkable instanceof IndexResolver) {
                    IndexResolver indexResolver = (IndexResolver) checkable;
                    isSelected = indexResolver.getCount() == 102;
                }
                updateSelectButton(isSelected);
                if (item != null) {
                    int count = item.getCount();
                    // Type codes from JunkItem.getCount(): 1, 2 and 16 are media; 6 and 7 are zip
                    // or document; 5 is image. These flags drive the tap handling and keep the
                    // controls pinned for zip and document pages.
                    isMediaType = (count == 16)
                            || count == 1 || count == 2;
                    if (count != 6 && count != 7) {
                        isZipOrDoc = false;
                    } else {
                        isZipOrDoc = true;
                    }

                    if (count == 5) {
                        isImageType = true;
                    } else {
                        isImageType = false;
                    }
                    reportPreviewType(item);
                }

                refreshPageInfo();

                // A new page starts with its controls shown and auto-hide off.
                hideAllowed = false;
                setControlsVisible(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // onPageSelected is not fired for the first page set by setCurrentItem, so the flags are
        // worked out here for the start item.
        JunkItem item = getFileItem(previewList.get(childPosition));
        if (item != null) {
            int count = item.getCount();
            if (count == 16
                    || count == 1 || count == 2) {
                isMediaType = true;
            } else {
                isMediaType = false;
            }

            if (count == 6 || count == 7) {
                isZipOrDoc = true;
            } else {
                isZipOrDoc = false;
            }

            if (count == 5) {
                isImageType = true;
            } else {
                isImageType = false;
            }

            // Only page 0 is reported here. For any other start page, setCurrentItem fires
            // onPageSelected, which does the reporting, so nothing is counted twice.
            if (childPosition == 0) {
                reportPreviewType(item);
            }
        }
        viewPager.setCurrentItem(childPosition); //触发页面更新
        refreshPageInfo();
    }

    /**
     * Maps a pager entry to its JunkItem. Grid entries carry one directly, and similar-image
     * FileItems are converted through RecycleManager. Any other type gives null, and the callers
     * then skip the file-specific work.
     */
    private JunkItem getFileItem(CheckableImageRow checkable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{checkable}, this, changeQuickRedirect, false, 41954, new Class[]{CheckableImageRow.class}, JunkItem.class);
        if (proxyResult.isSupported) {
            return (JunkItem) proxyResult.result;
        }
        JunkItem item = null;
        if (checkable instanceof GridCheckableItem) {
            GridCheckableItem checkableItem = (GridCheckableItem) checkable;
            item = checkableItem.listItem;
        } else if (checkable instanceof FileItem) {
            FileItem fileItem = (FileItem) checkable;
            SimilarImageItem info = fileItem.fileInfo;
            item = RecycleManager.getInstance().toListItem(info);
        }
        return item;
    }

    private boolean isSelectedItem(CheckableImageRow checkable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{checkable}, this, changeQuickRedirect, false, 41955, new Class[]{CheckableImageRow.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (checkable instanceof IndexResolver) {
            IndexResolver resolver = (IndexResolver) checkable;
            return resolver.getCount() == 102;
        }
        return false;
    }

    private void markItemSelected(CheckableImageRow checkable) {
        if (PatchProxy.proxy(new Object[]{checkable}, this, changeQuickRedirect, false, 41956, new Class[]{CheckableImageRow.class}, Void.TYPE).isSupported) {
            return;
        }
        if (checkable instanceof IndexResolver) {
            IndexResolver resolver = (IndexResolver) checkable;
            resolver.resolveIndex(102);
        }
    }

    private void reportPreviewType(JunkItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41957, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The event labels follow the same type codes as getCount(). Any code not listed is
        // reported as "other".
        int count = item.getCount();

        String ext = FileOperationUtils.getFileExtension(item.filePath);
        switch (count) {
            case 7:
                AdEventReporter.reportTypeSourceEvent("Preview Page", "ducoments", "", ext);
                break;
            case 1:
                AdEventReporter.reportTypeSourceEvent("Preview Page", "videos", "", ext);
                break;
            case 2:
                AdEventReporter.reportTypeSourceEvent("Preview Page", "audios", "", ext);
                break;
            case 5:
                AdEventReporter.reportTypeSourceEvent("Preview Page", "Images", "", ext);
                break;
            case 3:
                AdEventReporter.reportTypeSourceEvent("Preview Page", "apk files", "", ext);
                break;
            case 6:
                AdEventReporter.reportTypeSourceEvent("Preview Page", "zips", "", ext);
                break;
            default:
                AdEventReporter.reportTypeSourceEvent("Preview Page", "other", "", ext);
                break;
        }
    }

    private void refreshPageInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (previewList != null) {
            // The counter is 1-based, for example childPosition 2 of 10 items shows "3/10".
            positionText.setText(childPosition + 1 + "/" + previewList.size());
            CheckableImageRow checkable = previewList.get(childPosition);
            boolean isSelected = isSelectedItem(checkable);
            updateSelectButton(isSelected);

            JunkItem item = getFileItem(checkable);
            if (item != null) {
                String title = item.title;
                if (!TextUtils.isEmpty(title)) {
                    titleText.setText(title);
                }
                long size = item.size;
                // A size of 0 or less leaves the previous page's size text in place instead of
                // clearing it.
                if (size > 0) {
                    String path = PathUtil.getParentLastSegment(item.filePath);
                    CharSequence joinPath = TextUtils.concat(path, "/");
                    sizeText.setText(StorageUtils.formatBytes(size) + " " + joinPath);
                }

                int count = item.getCount();
                String sourcePath = item.sourcePath;

                // Items with type code 0 from the listed photo sources are treated as images (5),
                // and the listed video sources plus screenshots as videos (1). This way the info
                // row still shows for them.
                if (count == 0 && ("CHAT_PHOTO".equals(sourcePath) || "CAPTURED_PHOTO".equals(item.sourcePath) || "SAVE_PHOTO".equals(item.sourcePath))) {
                    count = 5;
                } else if (count == 0 && (("CAPTURED_VIDEO".equals(sourcePath) || "CHAT_VIDEO".equals(sourcePath) || "SAVE_VIDEO".equals(sourcePath) || "SCREENSHOT_PHOTO".equals(item.sourcePath)))) {
                    count = 1;
                }

                // Unknown items (0) and code 3 hide the info row, as does the view-only deleteType
                // 3.
                if (count == 0 || count == 3) {
                    infoImage.setVisibility(View.INVISIBLE);
                    sizeText.setVisibility(View.INVISIBLE);
                    titleText.setVisibility(View.INVISIBLE);
                } else {
                    if (deleteType == 3) {
                        infoImage.setVisibility(View.INVISIBLE);
                        sizeText.setVisibility(View.INVISIBLE);
                        titleText.setVisibility(View.INVISIBLE);
                    } else {
                        infoImage.setVisibility(View.VISIBLE);
                        sizeText.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41959, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == deleteButton) {
            // The delete dialog always covers exactly one item, the current page.
            showDeleteDialog(1);

            //加入视频压缩来源
            if ("VideoCompressActivity".equals(fromSource)) {
                AdEventReporter.reportNameContainerSource("", "delete_compressed", "");
            }
        } else if (view == selectButton) {
            toggleSelection();
        } else if (view == revertButton) {
            recoverFile();
            if (deleteType == 4) {
                AdEventReporter.reportNameSource("file preview", "details video recovery");
            } else if (deleteType == 1) {
                AdEventReporter.reportNameSource("file preview", "recover_reset");
            }
        } else if (infoImage == view) {
            // Auto-hide is cancelled so the bars do not vanish while the path and time details are
            // open.
            cancelAutoHide();
            JunkItem item = getFileItem(previewList.get(childPosition));
            if (item != null) {
                if (View.GONE == pathText.getVisibility()) {
                    pathText.setVisibility(View.VISIBLE);
                    createTimeText.setVisibility(View.VISIBLE);
                    pathText.setText(getResources().getString(R.string.string_path) + " :" + item.filePath);
                    String modifyTimeText = String.format(Locale.US, getResources().getString(R.string.modified), DateDisplayUtils.formatDate(item.modifiedTime));
                    createTimeText.setText(modifyTimeText);
                } else if (pathText.getVisibility() == View.VISIBLE) {
                    pathText.setVisibility(View.GONE);
                    createTimeText.setVisibility(View.GONE);
                }
                // If the top bar is hidden, the details are forced closed again, because they are
                // not shown without the bars.
                if (View.INVISIBLE == topLayout.getVisibility()) {
                    pathText.setVisibility(View.GONE);
                    createTimeText.setVisibility(View.GONE);
                }
            }
        } else if (view == backButton) {
            finish();
        } else if (view.getId() == R.id.select_share) {
            JunkItem item = getFileItem(previewList.get(childPosition));
            if (item != null) {
                // Items from this source cannot be shared, and moveToRecycle refuses them too.
                if (AppContext.getAppContext().getResources().getString(R.string.rubbish_clean_youku_video)
                        .equals(item.sourcePath)) {
                    ToastUtils.showToast(Toast.makeText(FileManagerPreviewActivity.this, "该视频不支持分享", Toast.LENGTH_SHORT));
                    return;
                } else {
                    String path = item.filePath;
                    // From the recycle view (deleteType 2), sharing is done on a worker thread.
                    // The button is disabled until the result returns on the UI thread, which
                    // blocks double taps.
                    if (deleteType == 2) { //回收站
                        shareButton.setEnabled(false);
                        shareButton.setClickable(false);
                        AdEventReporter.reportNameSource("", "recover_share");
                        Task.callInBackground(new Callable<String>() {
                            @Override
                            public String call() throws Exception {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41928, new Class[0], Object.class);
                                if (proxyResult.isSupported) {
                                    return (String) proxyResult.result;
                                }
                                return compute();
                            }

                            public String compute() throws Exception {
                                try {
                                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41927, new Class[0], String.class);
                                    if (proxyResult.isSupported) {
                                        return (String) proxyResult.result;
                                    }
                                    // This branch runs only when deleteType is 1, which the
                                    // enclosing check on 2 rules out. As written, compute
                                    // therefore always returns the original path.
                                    if (deleteType == 1) {
                                        FileOutputStream out = null;
                                        Bitmap bitmap = null;
                                        Bitmap bSrc = null; //水印图
                                        try {
                                            // The image is scaled to at most 1080x1920, overlaid
                                            // with the watermark resource (16 and 10 are the
                                            // margin arguments), and saved as JPEG at quality 100
                                            // under image_share, named after the item title.
                                            ImageCompressor compressor = new ImageCompressor(FileManagerPreviewActivity.this)
                                                    .setMaxWidth(1080.0F)
                                                    .setMaxHeight(1920.0F);
                                            bitmap = compressor.compress(new File(path));
                                            bSrc = BitmapFactory.decodeResource(getResources(), R.drawable.ic_compress_weater);

                                            bitmap = ImageBitmapUtils.overlayBitmapWithMargin(FileManagerPreviewActivity.this, bitmap, bSrc, 16, 10);
                                            File fileDir = getExternalFilesDir(null);
                                            if (fileDir == null) {
                                                return "fail";
                                            }
                                            String fs = fileDir.getAbsolutePath() + "/image_share/";
                                            File file = new File(fs);
                                            if (!file.exists()) {
                                                file.mkdirs();
                                            }
                                            String fileName = fs + "/" + item.title;
                                            File noMediaFile = new File(fileName);
                                            if (!noMediaFile.exists()) {
                                                noMediaFile.createNewFile();
                                            }
                                            out = new FileOutputStream(fileName);
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                                            // The path is recorded so onDestroy deletes the copy.
                                            sharedFilePaths.add(fileName);
                                            return fileName;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (out != null) {
                                                out.close();
                                            }
                                            if (bitmap != null) {
                                                bitmap.recycle();
                                            }
                                            if (bSrc != null) {
                                                bSrc.recycle();
                                            }
                                        }
                                        // Reached when compression or writing throws. "fail"
                                        // doubles as the toast text on the UI side.
                                        return "fail";
                                    }
                                    return path;
                                } catch (Throwable th) {
                                    // Passes any checked exception through unchanged by casting it
                                    // to an unchecked type parameter, so Callable.call gets the
                                    // original throwable.
                                    throw rethrowUnchecked(th);
                                }
                            }

                            @SuppressWarnings("unchecked")
                            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
                                throw (T) th;
                            }
                        }).onSuccess(new Continuation<String, Object>() {
                            @Override
                            public Object then(Task<String> task) throws Exception {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41932, new Class[]{Task.class}, Object.class);
                                if (proxyResult.isSupported) {
                                    return proxyResult.result;
                                }
                                try {
                                    // The button is only re-enabled when this continuation runs.
                                    // onSuccess skips it if the background task failed, which
                                    // leaves sharing disabled.
                                    if ("fail".equals(task.getResult())) {
                                        Toast.makeText(FileManagerPreviewActivity.this, task.getResult(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent intent = FileShareHelper.getInstance().createShareIntent(FileManagerPreviewActivity.this, new File(task.getResult()));
                                        startActivity(intent);
                                    }
                                    shareButton.setEnabled(true);
                                    shareButton.setClickable(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);

                    } else {
                        // Outside the recycle view, the file is shared in place. A missing share
                        // target is caught and shown as a toast.
                        Intent intent = FileShareHelper.getInstance().createShareIntent(FileManagerPreviewActivity.this, new File(path));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showToast(Toast.makeText(FileManagerPreviewActivity.this, "分享失败", Toast.LENGTH_SHORT));
                        }
                    }
                }
            }

            if ("VideoCompressActivity".equals(fromSource)) {
                AdEventReporter.reportNameContainerSource("", "share_compressed", "");
            }
        }
    }

    /**
     * Moves the current recycled file back to its original folder on a worker thread, then
     * notifies the lists and closes the preview. Restore is disabled while it runs and is never
     * re-enabled on failure.
     */
    private void recoverFile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final JunkItem item = getFileItem(previewList.get(childPosition));
        if (item != null) {
            revertButton.setClickable(false);
            revertButton.setEnabled(false);
            Task.callInBackground(new Callable<JunkItem>() {
                @Override
                public JunkItem call() throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41930, new Class[0], Object.class);
                    if (proxyResult.isSupported) {
                        return (JunkItem) proxyResult.result;
                    }
                    return compute();
                }

                public JunkItem compute() throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41929, new Class[0], JunkItem.class);
                    if (proxyResult.isSupported) {
                        return (JunkItem) proxyResult.result;
                    }
                    try {
                        //1、重新判断文件是否存在
                        List<ImageRecycle> imageRecycles = ImageRecycleManager.getInstance().getByUuid(item.summary);
                        if (imageRecycles == null || imageRecycles.size() <= 0) {
                            return null;
                        }

                        ImageRecycle imageRecycle = imageRecycles.get(0);
                        File oldFile = new File(imageRecycle.oldPath);
                        File newFile = new File(imageRecycle.newPath);
                        //新文件如果不存在，就直接返回null
                        if (!newFile.exists()) {
                            return null;
                        }
                        //确保原目录存在
                        if (!oldFile.getParentFile().exists()) {
                            oldFile.getParentFile().mkdirs();
                        }
                        // A file already at the original path is kept. The restored copy then goes
                        // beside it under a name built from the recycle name and the saved suffix.

                        // The recycle prefix is stripped, so "FileMagic_<uuid>" with suffix ".jpg"
                        // becomes "<uuid>.jpg" in the original folder. The original file name is
                        // reused when nothing occupies it.
                        String replace = imageRecycle.getNewFileName().replace("FileMagic_", "");
                        String filePath = oldFile.getParentFile().getAbsolutePath() + "/" + replace + imageRecycle.getFileSuffix();
                        if (!oldFile.exists()) {
                            replace = oldFile.getName();
                            filePath = oldFile.getAbsolutePath();
                        }
                        File file = new File(filePath);

                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        JunkItem restoredItem = null;
                        //3、把回收站的文件夹中的文件 拷贝到原来的地方
                        try {
                            // Copy first, then delete the recycled file and its record. If the
                            // copy throws, restoredItem stays null, the record is kept, and the failure toast
                            // shows.
                            FileUtil.copyFile(newFile, file);
                            newFile.delete();
                            ImageRecycleManager.getInstance().delete(imageRecycle);
                            restoredItem = imageRecycle.toFileListItem();

                            //更新还原后条目的信息
                            restoredItem.filePath = filePath;
                            restoredItem.title = replace;
                            restoredItem.sourcePath = imageRecycle.tabKey;
                            restoredItem.size = file.length();
                            restoredItem.modifiedTime = System.currentTimeMillis();
                            restoredItem.isFlagged = false;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This event is reported even when the copy failed.
                        AdEventReporter.reportActionEvent("picture_recover_mark", "", "");
                        return restoredItem;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }).onSuccess(new Continuation<JunkItem, Object>() {
                @Override
                public Object then(Task<JunkItem> task) throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41938, new Class[]{Task.class}, Object.class);
                    if (proxyResult.isSupported) {
                        return proxyResult.result;
                    }
                    if (task.getResult() != null) {
                        ItemRef files = new ItemRef();
                        JunkItem save = task.getResult();
                        files.item = save;
                        //回收站缓存数据更新通知
                        EventBus.getDefault().post(files);

                        // The restored path is dropped from the cleaner's cached path set, and the
                        // set is saved.
                        CacheCleaner.getInstance().deletedPaths.remove(files.item.filePath);
                        CacheCleaner.save();
                        //回收站中某个图片恢复后,更新主数据的文件大小
                        GroupStats group = new GroupStats();
                        // GroupStats reuses count to carry the caller's viewpager position, with a
                        // zero size, so the main screen knows which group to refresh.
                        group.count = viewPagerPos;
                        group.sizeTotal = 0;
                        //主页面缓存通知
                        EventBus.getDefault().post(group);
                        //主页面图片缓存更新通知
                        EventBus.getDefault().post(new ImageRefreshEvent());

                        exitPreview();
                    } else {
                        Toast.makeText(FileManagerPreviewActivity.this, "fail", Toast.LENGTH_SHORT).show();
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Despite its name, this deletes the item through CleanHelper, broadcasts the clean, and drops
     * the item from CacheCleaner's lists.
     */
    private void restoreItem(JunkItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41964, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        List<JunkItem> items = new ArrayList<>();
        items.add(item);
        CleanHelper.addPendingItems(this, items);
        CleanHelper.processPending(this);
        CacheCleaner.getInstance().removeItems(items);
    }

    private void removeFromSimilarPics(JunkItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41965, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        List<String> paths = new ArrayList<>();
        paths.add(item.filePath);
        SimilarPicManager.getInstance().deleteFiles(paths);
        // The flag tells the image scan screen to reload its similar-picture groups.
        ImageScanFragment.needsRefresh = true;
    }


    private List<String> sharedFilePaths = new ArrayList<>();

    private Handler handler = new Handler();
    private boolean controlsVisible = false;

    private Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41931, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            setControlsVisible(false);
        }
    };

    private TextView shareButton;

    /**
     * 实现一个公共的方法，然后供 其他地方调用
     */
    public void setControlsVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 41966, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isZipOrDoc) {
            visible = true;
        }
        if (pagerAdapter != null) {
            Fragment currFragment = pagerAdapter.fragmentCache.get(childPosition);
            if (currFragment instanceof PreviewVideoFragment) {
                PreviewVideoFragment videoFragment = (PreviewVideoFragment) currFragment;
                // A pending fragmentPaused request wins over the visible argument. It hides
                // everything once and clears itself.
                if (fragmentPaused) {
                    fragmentPaused = false;
                    controlsVisible = false;
                    videoFragment.setControllerBottomVisible(false);
                    topLayout.setVisibility(View.INVISIBLE);
                    bottomButtons.setVisibility(View.INVISIBLE);
                    pathText.setVisibility(View.GONE);
                    createTimeText.setVisibility(View.GONE);
                    cancelAutoHide();
                    return;
                }
                videoFragment.setControllerBottomVisible(visible);
            }
        }

        if (visible) {
            topLayout.setVisibility(View.VISIBLE);
            bottomButtons.setVisibility(View.VISIBLE);
            // The fade-in only runs on a hidden-to-shown change, to alpha 0.7 over 300ms, so
            // repeated show calls do not flicker.
            if (!controlsVisible) {
                topAnimator = ObjectAnimator.ofFloat(topLayout, "alpha", 0f, 0.7f);
                topAnimator.setDuration(300);
                topAnimator.start();
                bottomAnimator = ObjectAnimator.ofFloat(bottomButtons, "alpha", 0f, 0.7f);
                bottomAnimator.setDuration(300);
                bottomAnimator.start();
            }
        } else {
            topLayout.setVisibility(View.INVISIBLE);
            bottomButtons.setVisibility(View.INVISIBLE);
            pathText.setVisibility(View.GONE);
            createTimeText.setVisibility(View.GONE);
        }
        controlsVisible = visible;

        if (!visible) {
            cancelAutoHide();
            pathText.setVisibility(View.GONE);
            createTimeText.setVisibility(View.GONE);
        } else {
            // Auto-hide is only armed while hideAllowed is set. scheduleAutoHide does not cancel
            // first, so repeated calls can queue more than one hide.
            if (hideAllowed) {
                scheduleAutoHide();
            } else {
                cancelAutoHide();
            }
        }
    }

    private void cancelAutoHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.removeCallbacks(hideControlsTask);
    }

    private void scheduleAutoHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bars hide 5 seconds after being shown.
        long DEFAULT_TIMEOUT_TO_HIDE_CONTROLS = 5000;
        handler.postDelayed(hideControlsTask, DEFAULT_TIMEOUT_TO_HIDE_CONTROLS);
    }

    private void showDeleteDialog(final int selectCount) {
        if (PatchProxy.proxy(new Object[]{selectCount}, this, changeQuickRedirect, false, 41969, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only one delete dialog may be open at a time.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        String title = String.format(Locale.US, getResources().getQuantityString(
                R.plurals.wa_dialog_delete_x_items, selectCount), selectCount);

        String warning = getString(R.string.app_clean_confirm_delete_dialog_desc, getString(R.string.string_big_file_delete_des));

        //如果是图片或者视频的删除
        if (deleteType == 1) {
            warning = getString(R.string.string_image_clean_tip);
        } else if (deleteType == 4) {
            warning = getString(R.string.string_source_clean_tip, getString(R.string.string_func_video_recycle_label));
        }

        deleteDialog = new DeleteConfirmDialog(this, title, warning,
                getString(R.string.wa_clean_dialog_cancel_text), getString(R.string.wa_clean_dialog_delete_text));
        // The dialog is built before this check, so on an out-of-range position it is stored but
        // never shown.
        if (childPosition >= previewList.size()) {
            return;
        }
        JunkItem item = getFileItem(previewList.get(childPosition));
        if (item != null) {
            deleteDialog.setIconResource(R.drawable.ic_dialog_video_clean);
        }
        deleteDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41997, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CheckableImageRow checkable = previewList.get(childPosition);
                // The item is marked selected (102) before removal, so callers reading the shared
                // object treat it as chosen for cleaning.
                markItemSelected(checkable);

                JunkItem item = getFileItem(checkable);
                if (item != null) {
                    // Modes 1 and 4 recycle the file, mode 2 deletes it for good from the recycle
                    // folder, and any other mode cleans it through restoreItem or the
                    // similar-picture list.
                    if (deleteType == 1
                            || deleteType == 4) {
                        recycleFile(checkable, item);
                        if (deleteType == 4) {
                            AdEventReporter.reportNameSource("file preview", "popup video delete");
                        } else if (deleteType == 1) {
                            AdEventReporter.reportNameSource("file preview", "recover_reset");
                        }
                    } else if (deleteType == 2) {
                        deleteFile(checkable, item);
                    } else {
                        AdEventReporter.reportNameSource("file preview", "details video delete");
                        onItemRemoved(checkable, item);
                    }
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41998, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DialogUtil.dismiss(deleteDialog);
            }

            @Override
            public void onDismissed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41999, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DialogUtil.dismiss(deleteDialog);
            }
        });

        // The confirm timer is only enabled the first time the dialog is shown. That visit is
        // recorded straight away.
        if (DeleteDialogTimer.isTimerPending(getApplicationContext())) {
            deleteDialog.setTimerEnabled(true);
            DeleteDialogTimer.markTimerShown(getApplicationContext());
        } else {
            deleteDialog.setTimerEnabled(false);
        }

        DialogUtil.show(deleteDialog);
    }

    /**
     * Deletes a recycled file and its database record in the background. A non-null result is an
     * error message, and null means success, after which the page is removed from both lists.
     */
    private void deleteFile(final CheckableImageRow checkable, final JunkItem item) {
        if (PatchProxy.proxy(new Object[]{checkable, item}, this, changeQuickRedirect, false, 41970, new Class[]{CheckableImageRow.class, JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41996, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                return compute();
            }

            public String compute() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41995, new Class[0], String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                try {
                    //删除原始文件
                    File oldFile = new File(item.filePath);
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }
                    //清除数据库数据
                    ImageRecycleManager.getInstance().deleteByUuid(item.summary);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "fail";
                }
                return null;
            }
        }).onSuccess(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41990, new Class[]{Task.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                if (task.getResult() != null) {
                    Toast.makeText(FileManagerPreviewActivity.this, task.getResult(), Toast.LENGTH_SHORT).show();
                } else {
                    // Removal goes through both the working copy and the static shared list, so
                    // the caller sees it too.
                    previewList.remove(checkable);
                    previewItems.remove(checkable);
                    pagerAdapter.setItems(previewList);
                    pagerAdapter.notifyDataSetChanged();
                    //通知更新数据库存储的数据
                    EventBus.getDefault().post(new ItemRef());
                    EventBus.getDefault().post(new ItemWrapper(item));

                    DialogUtil.dismiss(deleteDialog);
                    // Removing the last item closes via exitPreview, which skips finish() and so
                    // does not post removedItems.
                    if (previewList != null && previewList.size() <= 0) {
                        exitPreview();
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Moves the file into the recycle folder in the background. The result follows the same rule:
     * null means success, and any other string is the error shown.
     */
    private void recycleFile(final CheckableImageRow checkable, final JunkItem item) {
        if (PatchProxy.proxy(new Object[]{checkable, item}, this, changeQuickRedirect, false, 41971, new Class[]{CheckableImageRow.class, JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41992, new Class[0], Object.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                return compute();
            }

            public String compute() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41991, new Class[0], String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                try {
                    //移入回收站
                    return moveToRecycle(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).onSuccess(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41987, new Class[]{Task.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                if (task.getResult() != null) {
                    Toast.makeText(FileManagerPreviewActivity.this, task.getResult(), Toast.LENGTH_SHORT).show();
                } else {
                    // Reached both on success and when moveToRecycle threw, because that exception
                    // is caught and gives null.
                    onItemRemoved(checkable, item);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void onItemRemoved(CheckableImageRow checkable, JunkItem item) {
        if (PatchProxy.proxy(new Object[]{checkable, item}, this, changeQuickRedirect, false, 41972, new Class[]{CheckableImageRow.class, JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Similar-image entries are taken out of the similar-picture set. All other entries are
        // deleted through CleanHelper, including ones that were just copied to the recycle folder.
        if (checkable instanceof FileItem) { // 相似图片
            removeFromSimilarPics(item);
        } else {
            restoreItem(item);
        }

        if (deleteType == 8) {
            AdEventReporter.reportNameIntervalFrom("Audio_Cleaning_Capacity", "Home", item.size);
        } else if (deleteType == 4) {
            AdEventReporter.reportNameIntervalFrom("Video_Cleaning_Capacity", "Home", item.size);
        } else if (deleteType == 5) {
            AdEventReporter.reportNameIntervalFrom("File_Cleaning_Capacity", "Home", item.size);
        } else if (deleteType == 1) {
            AdEventReporter.reportNameIntervalFrom("Picture_Cleaning_Capacity", "Home", item.size);
        }

        //上报清理大小
        if (deleteType == 1
                || deleteType == 4) {
            CacheCleaner.ReportInfo reportInfo = new CacheCleaner.ReportInfo();
            if (deleteType == 1) {
                reportInfo.type = "image";
                reportInfo.imageSize = item.size;
            } else {
                reportInfo.type = "video";
                reportInfo.videoSize = item.size;
            }
            CacheCleaner.reportCleanSize(reportInfo);
        }

        // After removal, childPosition is not changed. If the last page was removed,
        // refreshPageInfo reads past the end of the list.
        previewList.remove(checkable);
        previewItems.remove(checkable);
        pagerAdapter.setItems(previewList);
        pagerAdapter.notifyDataSetChanged();


        // Removed entries are collected here and handed to the data holder in finish().
        removedItems.add(checkable);
        DialogUtil.dismiss(deleteDialog);
        if (previewList != null && previewList.size() <= 0) {
            finish();
        } else {
            refreshPageInfo();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The removed entries are posted only when something was removed, so listeners do not get
        // an empty update.
        if (!removedItems.isEmpty()) {
            ImageCleanDataHolder.getInstance().itemListHolder.postValue(removedItems);
        }
        super.finish();
    }

    /**
     * Closes without posting removedItems and releases the shared video player first.
     */
    public void exitPreview() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CleanerVideoPlayer videoPlayer = VideoPlayerHolder.getInstance().getPlayer();
        if (videoPlayer != null) {
            videoPlayer.reset();
        }
        super.finish();
    }

    /**
     * 移动到回收站
     */
    private String moveToRecycle(JunkItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41975, new Class[]{JunkItem.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Items from this source are refused with a null result, which callers read as success, so
        // the item is still cleaned afterwards.
        if (AppContext.getAppContext().getResources().getString(R.string.rubbish_clean_youku_video)
                .equals(item.sourcePath)) {
            return null;
        }
        try {
            File fileDir = getExternalFilesDir(null);
            if (fileDir != null) {
                String fs = fileDir.getAbsolutePath() + "/file_recycle/";
                // Group order 21 goes to image_recycle, 16 to video_recycle, and everything else
                // to file_recycle, all under the app's external files folder.
                if (item.getGroupOrder() == 21) {
                    fs = fileDir.getAbsolutePath() + "/image_recycle/";
                } else if (item.getGroupOrder() == 16) {
                    fs = fileDir.getAbsolutePath() + "/video_recycle/";
                }
                File file = new File(fs);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The .nomedia file stops the media scanner from listing recycled files in
                // galleries. Failing to create it is ignored.
                File noMediaFile = new File(file, ".nomedia");
                if (!noMediaFile.exists()) {
                    try {
                        noMediaFile.createNewFile();
                    } catch (Exception e) {

                    }
                }

                List<ImageRecycle> imageRecycles = new ArrayList<>();
                ImageRecycle imageRecycle;
                //uuid
                String uuid = UUID.randomUUID().toString().replace("-", "");
                //原始文件名，带后缀
                String oldFileName = item.title;
                //文件后缀
                String suffix = "";
                try {
                    if (!TextUtils.isEmpty(oldFileName)) {
                        // The suffix is the text after the last dot, for example "a.b.jpg" gives
                        // ".jpg". A name with no dot gives "." plus the whole name.
                        String[] split = oldFileName.split("\\.");
                        suffix = "." + split[split.length - 1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //新名字不带后缀
                String newFileName = "FileMagic_" + uuid;
                //原始文件路径，带文件名
                String oldFilePath = item.filePath;
                //新文件地址
                String newFilePath = fs + newFileName;
                //加入文件
                File oldFile = new File(oldFilePath);
                File newFile = new File(newFilePath);
                // The copy is made without removing the original. If the source file is missing,
                // nothing is copied and nothing is recorded, but null is still returned.
                if (oldFile.exists()) {
                    if (!newFile.exists()) {
                        newFile.createNewFile();
                    }
                    FileUtil.copyFile(oldFile, newFile);
                    imageRecycle = new ImageRecycle();
                    imageRecycle.uuid = uuid;
                    imageRecycle.oldFileName = oldFileName;
                    imageRecycle.newFileName = newFileName;
                    imageRecycle.fileSuffix = suffix;
                    imageRecycle.oldPath = oldFilePath;
                    imageRecycle.newPath = newFilePath;
                    imageRecycle.fileSize = oldFile.length();
                    imageRecycle.createTime = System.currentTimeMillis();
                    imageRecycle.tabKey = item.sourcePath;
                    imageRecycle.sourceType = item.category;

                    imageRecycles.add(imageRecycle);
                }
                //插入到数据库
                if (imageRecycles.size() > 0) {
                    ImageRecycleManager.getInstance().insert(imageRecycles.toArray(new ImageRecycle[imageRecycles.size()]));
                    //通知回收站数据更新
                    EventBus.getDefault().post(new ItemRef());
                }
            } else {
                // This string is shown directly as the toast when no external files folder is
                // available.
                return "No save path assigned!";
            }
        } catch (Exception e) {
            return "fail";
        }
        return null;
    }
}
