package com.miletix.filesgo.ui.preview;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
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
import com.zenlenix.utils.ToastUtils;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.FileUtil;
import com.zenlenix.utils.PathUtil;
import com.ads.sdk.FileOperationUtils;
import com.ads.sdk.TaskManager;
import com.ads.sdk.ListOptions;
import com.ads.sdk.FileSelectEvent;
import com.ads.sdk.FileDeletedEvent;
import com.ads.sdk.FileRecoveredEvent;
import com.ads.sdk.FileListChangedEvent;
import com.ads.sdk.GroupUpdateEvent;
import com.ads.sdk.CountProvider;
import com.ads.sdk.DeleteDialogTimer;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.DateDisplayUtils;
import com.ads.sdk.AppContext;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.db.image.ImageRecycleManager;
import com.miletix.filesgo.ui.cleaner.dialog.DeleteConfirmDialog;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.preview.fragments.PreviewAudioFragment;
import com.miletix.filesgo.ui.preview.fragments.PreviewVideoFragment;
import com.miletix.filesgo.utils.DialogUtils;
import com.miletix.filesgo.utils.FileShareHelper;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

public class FilePreviewActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static List<CountProvider> previewItems = new ArrayList<CountProvider>();//可预览的文件列表
    public static List<JunkItem> pendingItems = new ArrayList<JunkItem>();//都支持文件预览
    
    private final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40870,
                    new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
        }
    };

    private PreviewViewPager viewPager;
    private PreviewPagerAdapter pagerAdapter;

    private ImageView backButton;

    private RelativeLayout topLayout;
    private LinearLayout bottomLayout;

    private TextView positionText;

    private TextView pathText;//屏幕下拉下面显示的路径

    private TextView titleDescText;//描述
    private TextView sizeText;//大小
    private TextView createTimeText;//创建时间

    int touchDownX = 0;
    long touchDownTime = 0;

    int rawTouchX = 0;
    int rawTouchY = 0;

    int lastTouchX = 0;
    int lastTouchY = 0;

    private int deleteType;
    private DeleteConfirmDialog deleteDialog;

    private TextView deleteText;
    private CheckedTextView selectCheck;
    private TextView revertText;

    private ObjectAnimator topAnimator;
    private ObjectAnimator bottomAnimator;

    protected int currentPosition;
    protected int viewPagerPosition;

    public boolean autoHideEnabled;
    public boolean pendingHide; //标记需要隐藏控件

    private PreviewViewModel viewModel;

    private boolean hideCheck;
    private int childPosition = 0;
    private String sourceFrom = "";
    public Set<Integer> deletedHashes = new HashSet<>();

    private boolean isVideoOrAudioType = false;
    private boolean isImageType = false;
    private boolean isDocumentType = false; 
    private boolean controlsVisible = false;  //全局标记控件可见状态
    private ImageView infoImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40871,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Full-screen is set before super.onCreate, and setupSystemUi requests no title before
        // setContentView, because window features must be requested before the content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setupSystemUi();
        setContentView(R.layout.activity_preview_pager);
        setStatusBarColor2(getResources().getColor(R.color.black));
        // The intent must be read before bindViews, because the visibility of the revert, select
        // and share controls depends on deleteType and hideCheck.
        readIntent();      //读取Intent中的参数
        bindViews();       //绑定视图组件
        loadItems();       //加载item

        StatsReporter.reportFullAdEvent("PreviewPage", "1070010225", "pv_show", "PreviewPage", "tt", "native", null, null, "", null);

    }

    private void setupSystemUi() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40872,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(67108864 | 134217728);
            window.getDecorView().setSystemUiVisibility(1792);
            window.addFlags(Integer.MIN_VALUE);
            window.setNavigationBarColor(this.getResources().getColor(R.color.black));
        }
    }

    public void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40873,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewPager = findViewById(R.id.file_preview_recycler);
        backButton = findViewById(R.id.back);

        topLayout = findViewById(R.id.top);
        infoImage = findViewById(R.id.file_info_img);
        pathText = findViewById(R.id.file_path);
        positionText = findViewById(R.id.file_current_pos);

        bottomLayout = findViewById(R.id.bottom_button);
        selectCheck = findViewById(R.id.select_file);
        revertText = findViewById(R.id.revert_file);
        deleteText = findViewById(R.id.del_file);

        sizeText = findViewById(R.id.file_size_tv);
        titleDescText = findViewById(R.id.file_title_des);
        createTimeText = findViewById(R.id.file_create_time);

        TextView shareText = findViewById(R.id.select_share);
        shareText.setOnClickListener(this);

        infoImage.setOnClickListener(this);

        deleteText.setOnClickListener(this);

        selectCheck.setOnClickListener(this);
        revertText.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // deleteType 2: 回收站
        if (deleteType == 2) {
            revertText.setVisibility(View.VISIBLE);
            selectCheck.setVisibility(View.GONE);
            findViewById(R.id.rl_share).setVisibility(View.GONE);
        } else {
            revertText.setVisibility(View.GONE);
            selectCheck.setVisibility(View.VISIBLE);
        }

        if (hideCheck) {
            findViewById(R.id.rl_select).setVisibility(View.GONE);
        }
    }

    private void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40874,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) return;
        childPosition = intent.getIntExtra("child_position", 0);
        sourceFrom = intent.getStringExtra("from_source");
        deleteType = intent.getIntExtra("delete_type", 0);
        hideCheck = intent.getBooleanExtra("is_hide_check", false);
    }

    // 加载数据
    private void loadItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40875,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no pending items the pager is never set up, so pagerAdapter stays null. The null
        // checks in onPause and setControlsVisible rely on this.
        if (pendingItems.isEmpty()) {
            return;
        }
            
        Intent intent = getIntent();
        viewPagerPosition = intent.getIntExtra("VIEWPAGER_POS", 0);
        currentPosition = intent.getIntExtra("child_position", 0);
        if (viewPagerPosition < 0) viewPagerPosition = 0;
        if (currentPosition < 0) currentPosition = 0;
        
        // previewItems is rebuilt from pendingItems here. Both lists are static and are later
        // shared with the adapter, so removals must be applied to both.
        previewItems.clear();
        previewItems.addAll(pendingItems);
        // The start position comes from the intent. Negative values are clamped to 0 before
        // indexing into pendingItems.
        JunkItem currentItem = pendingItems.get(currentPosition);
    

        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(PreviewViewModel.class);

        // selectState 102 表示已选中
        boolean isSelected = currentItem.selectState == 102;
        updateSelectState(isSelected);
        setupViewPager();
    }

    private void updateSelectState(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40876, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        selectCheck.setChecked(isSelected);

        if (isSelected)
            selectCheck.setText(getString(R.string.selected));
        else
            selectCheck.setText(getString(R.string.choose_pic));
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40877, new Class[0], Void.TYPE).isSupported) return;
        super.onResume();

        // 初始化控件显示状态
        autoHideEnabled = false;
        pendingHide = false;
        setControlsVisible(true);
    }

    /**
     * 界面暂停时处理视频播放器状态
     * 如果是视频/音频预览，停止进度更新任务
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40878, new Class[0], Void.TYPE).isSupported)
            return;
        super.onPause();

        // Progress updates on the current page's player are stopped while paused. The dialog and
        // any running bar fades are also dropped.
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.fragmentCache.get(currentPosition);
            if (fragment instanceof PreviewVideoFragment) {
                ((PreviewVideoFragment) fragment).videoPlayer.stopProgressUpdates();
            } else if (fragment instanceof PreviewAudioFragment) {
                ((PreviewAudioFragment) fragment).videoPlayer.stopProgressUpdates();
            }
        }

        DialogUtils.dismissDialogSafely(deleteDialog);
        if (topAnimator != null && topAnimator.isRunning()) {
            topAnimator.cancel();
        }
        if (bottomAnimator != null && bottomAnimator.isRunning()) {
            bottomAnimator.cancel();
        }
    }

    /**
     * Flips the current item between selected (102) and unselected (101) and updates the check
     * box. The select event is posted 300 ms later with the pager position.
     */
    public void toggleSelect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40879,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        
        if (currentPosition < 0 || currentPosition >= pendingItems.size()) {
            return;
        }
            
        final JunkItem item = pendingItems.get(currentPosition);

        boolean oldSelect = item.selectState == 102;
        final boolean newSelect = !oldSelect;
        updateSelectState(newSelect);

        if (item.selectState == 102) {
            item.selectState = 101;
        } else {
            item.selectState = 102;
        }
        final FileSelectEvent selectable = new FileSelectEvent();
        selectable.item = item;
        selectable.index = viewPagerPosition;
        selectable.selected = newSelect;
        // Any open delete dialog is dismissed so that it cannot act on an item whose selection
        // just changed.
        DialogUtils.dismissDialogSafely(deleteDialog);

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40839,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                EventBus.getDefault().post(selectable);
            }
        }, 300);
    }

    /**
     * 视频预览界面触摸事件处理:
     * - 点击屏幕显示/隐藏控件
     * - 记录触摸位置
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 40880,
                new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        int touchX = (int) ev.getX();
        int touchY = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = (int) ev.getX();
                rawTouchX = (int) ev.getRawX();
                rawTouchY = (int) ev.getRawY();

                break;
                
            case MotionEvent.ACTION_UP:
                int x = (int) ev.getX();

                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                final int height = displayMetrics.heightPixels;
                final int width = displayMetrics.widthPixels;

                final int space = DeviceUtils.dp2px(this, 100.0F);
                int bottomPaddingDp = 0;
                if (isVideoOrAudioType) bottomPaddingDp = 60;

                // 视频控制区域判断
                if ((isVideoOrAudioType || isImageType) && (isTouchInView(rawTouchX, rawTouchY, topLayout, 0) || isTouchInView(rawTouchX, rawTouchY, bottomLayout, bottomPaddingDp))) {
                    setControlsVisible(true);

                } else if (isImageType && Math.abs(x - touchDownX) < 45) {
                    setControlsVisible(!controlsVisible);

                } else if (isVideoOrAudioType && autoHideEnabled) {
                    // With auto-hide on, only taps outside a 100 dp box around the screen centre
                    // toggle the bars. Taps inside the box, near the player's centre controls,
                    // keep them shown.
                    if (rawTouchX > width / 2 + space || rawTouchX < width / 2 - space
                            || rawTouchY > height / 2 + space || rawTouchY < height / 2 - space) {
                        setControlsVisible(!controlsVisible);
                    } else {
                        setControlsVisible(true);
                    }
                    
                } else if (isVideoOrAudioType) {
                    setControlsVisible(true);
                }

                break;
            default:
                break;
        }
        lastTouchY = touchY;
        lastTouchX = touchX;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hit test in raw coordinates against the view's layout bounds. It adds 5 px on each side, 10
     * px above and below, and offsetDp extra above the top. Hidden views never match.
     */
    private boolean isTouchInView(int touchX, int touchY, View view, int offsetDp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{touchX, touchY, view, offsetDp}, this, changeQuickRedirect, false, 40881,
                new Class[]{int.class, int.class, View.class, int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isInView;
        final int space = DeviceUtils.dp2px(FilePreviewActivity.this, offsetDp);

        isInView = view.getVisibility() == View.VISIBLE
                && touchX > view.getLeft() - 5
                && touchX < view.getRight() + 5
                && touchY > view.getTop() - space - 10
                && touchY < view.getBottom() + 10;
        return isInView;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40882,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Pending delayed posts (select events, auto-hide, the duplicate-screen close) are dropped
        // so that they cannot run after destroy. The shared player is released last.
        uiHandler.removeCallbacksAndMessages(null);
        VideoPlayerHolder.getInstance().release();
    }

    private void setupViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40883,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 创建Adapter
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), previewItems);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOffscreenPageLimit(1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 40867,
                        new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 停止之前界面的播放
                if (pagerAdapter != null) {
                    // 停止前一个界面
                    if (position - 1 >= 0) {
                        Fragment prevFragment = pagerAdapter.fragmentCache.get(position - 1);
                        if (prevFragment instanceof PreviewVideoFragment) {
                            PreviewVideoFragment videoFragment = (PreviewVideoFragment) prevFragment;
                            videoFragment.videoPlayer.stopProgressUpdates();
                        } else if (prevFragment instanceof PreviewAudioFragment) {
                            PreviewAudioFragment audioFragment = (PreviewAudioFragment) prevFragment;
                            audioFragment.videoPlayer.stopProgressUpdates();
                        }
                    }

                    // 停止后一个界面
                    if (position < previewItems.size()) {
                        Fragment nextFragment = pagerAdapter.fragmentCache.get(position + 1);
                        if (nextFragment instanceof PreviewVideoFragment) {
                            PreviewVideoFragment videoFragment = (PreviewVideoFragment) nextFragment;
                            videoFragment.videoPlayer.stopProgressUpdates();
                        } else if (nextFragment instanceof PreviewAudioFragment) {
                            PreviewAudioFragment audioFragment = (PreviewAudioFragment) nextFragment;
                            audioFragment.videoPlayer.stopProgressUpdates();
                        }
                    }
                }
                
                if (pathText.getVisibility() == View.VISIBLE) {
                    pathText.setVisibility(View.GONE);
                    createTimeText.setVisibility(View.GONE);
                }

                currentPosition = position;
                CountProvider selected = previewItems.get(position);
                if (selected instanceof JunkItem) {
                    JunkItem item = (JunkItem) selected;
                    final boolean isSelected = item.selectState == 102;

                    updateSelectState(isSelected);
                    int type = item.getCount();

                    // The type codes used here are 16, 1 and 2 for video or audio, 6 and 7 for
                    // documents, and 5 for images. The same mapping is repeated for the first item
                    // below and must be kept in step with it.
                    isVideoOrAudioType = (type == 16 || type == 1 || type == 2);
                    isDocumentType = (type == 6 || type == 7);
                    isImageType = (type == 5);
                    reportPreviewType(item);
                }

                // 更新UI信息
                updatePageInfo();

                autoHideEnabled = false;

                setControlsVisible(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The flags for the starting page are set here because onPageSelected is not guaranteed to
        // fire for the initial item. The preview type is reported here only for position 0, since
        // moving to any other start page fires onPageSelected, which reports it.
        CountProvider firstItem = previewItems.get(currentPosition);
        if (firstItem instanceof JunkItem) {
            JunkItem item = (JunkItem) firstItem;
            int type = item.getCount();
            isVideoOrAudioType = (type == 16 || type == 1 || type == 2);
            isDocumentType = (type == 6 || type == 7);
            isImageType = (type == 5);
            
            // 首次进入第一项时上报预览类型
            if (currentPosition == 0) {
                reportPreviewType(item);
            }
        }
        viewPager.setCurrentItem(currentPosition);

        updatePageInfo();
    }

    /**
     * 根据文件类型上报预览事件
     */
    private void reportPreviewType(JunkItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40884,
                new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
            return;
        }
        int type = item.getCount();
        String sizeInfo = FileOperationUtils.getFileExtension(item.filePath);
        switch (type) {
            case 5:
                StatsReporter.reportTypeSourceEvent("Preview Page", "Images", "", sizeInfo);
                break;
            case 2:
                StatsReporter.reportTypeSourceEvent("Preview Page", "audios", "", sizeInfo);
                break;
            case 1:
                StatsReporter.reportTypeSourceEvent("Preview Page", "videos", "", sizeInfo);
                break;
            case 3:
                StatsReporter.reportTypeSourceEvent("Preview Page", "apk files", "", sizeInfo);
                break;
            case 7:
                StatsReporter.reportTypeSourceEvent("Preview Page", "ducoments", "", sizeInfo);
                break;
            case 6:
                StatsReporter.reportTypeSourceEvent("Preview Page", "zips", "", sizeInfo);
                break;
            default:
                StatsReporter.reportTypeSourceEvent("Preview Page", "other", "", sizeInfo);
                break;
        }
    }

    private void updatePageInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40885, new Class[0], Void.TYPE).isSupported)
            return;
        if (pendingItems != null) {
            // 更新当前页位置显示
            positionText.setText((currentPosition + 1) + "/" + pendingItems.size());

            CountProvider pos = pendingItems.get(currentPosition);
            if (pos instanceof JunkItem) {
                JunkItem junkItem = (JunkItem) pos;

                String title = junkItem.title;
                if (!TextUtils.isEmpty(title)) titleDescText.setText(title);

                long size = junkItem.size;
                // The size line reads, for example, "1.2 MB DCIM/". A size of 0 or less leaves the
                // previous text in place.
                if (size > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StorageUtils.formatBytes(size))
                            .append(" ")
                            .append(TextUtils.concat(PathUtil.getParentLastSegment(junkItem.filePath), "/"));
                    sizeText.setText(sb);
                }

                int type = pos.getCount();

                String sourcePath = junkItem.sourcePath;
                // Items of type 0 from these photo or video sources are treated as image (5) or
                // video (1) only for deciding whether the info icon, size and title are visible.
                // The item itself is not changed.
                if (type == 0 && (("CHAT_PHOTO").equals(sourcePath) || ("CAPTURED_PHOTO").equals(junkItem.sourcePath) || ("SAVE_PHOTO").equals(junkItem.sourcePath) || ("SCREENSHOT_PHOTO").equals(junkItem.sourcePath))) {
                    type = 5;
                } else if (type == 0 && (("CAPTURED_VIDEO").equals(sourcePath) || ("CHAT_VIDEO").equals(sourcePath) || ("SAVE_VIDEO").equals(sourcePath))) {
                    type = 1;
                }

                // 都不显示的类型
                if (type == 0 || type == 3) {
                    infoImage.setVisibility(View.INVISIBLE);
                    sizeText.setVisibility(View.INVISIBLE);
                    titleDescText.setVisibility(View.INVISIBLE);
                } else {
                    infoImage.setVisibility(View.VISIBLE);
                    sizeText.setVisibility(View.VISIBLE);
                    titleDescText.setVisibility(View.VISIBLE);
                }
                // 更新选中状态
                final boolean isSelected = junkItem.selectState == 102;
                updateSelectState(isSelected);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40886, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == deleteText) {
            showDeleteDialog(1);
            if ("VideoCompressActivity".equals(sourceFrom)) StatsReporter.reportNameContainerSource("", "delete_compressed", "");
        } else if (v == selectCheck) {
            toggleSelect();
        } else if (v == revertText) {
            recoverFile();
            StatsReporter.reportNameSource("", "recover_reset");
        } else if (infoImage == v) {
            // The auto-hide timer is cancelled first so that the bars stay up while the user reads
            // the info.
            cancelHideControls();
            JunkItem item = pendingItems.get(currentPosition);
            if (item instanceof JunkItem) {
                // The info icon toggles the modified-time line. If the top bar is hidden, both
                // info lines are forced closed regardless of that toggle.
                if (View.GONE == createTimeText.getVisibility()) {

                    createTimeText.setVisibility(View.VISIBLE);
                    createTimeText.setText(String.format(Locale.US, getResources().getString(R.string.modified), DateDisplayUtils.formatDate(item.modifiedTime)));
                } else if (createTimeText.getVisibility() == View.VISIBLE) {
                    pathText.setVisibility(View.GONE);
                    createTimeText.setVisibility(View.GONE);
                }
                if (View.INVISIBLE == topLayout.getVisibility()) {
                    pathText.setVisibility(View.GONE);
                    createTimeText.setVisibility(View.GONE);
                }
            }
        } else if (v == backButton) {
            // The shared player is stopped before finish so that audio does not continue after the
            // screen closes.
            CleanerVideoPlayer player = VideoPlayerHolder.getInstance().getPlayer();
            if (player != null) {
                player.stop();
            }
            finish();
        } else if (v.getId() == R.id.select_share) {
            CountProvider countProvider = previewItems.get(currentPosition);
            if (countProvider instanceof JunkItem) {
                JunkItem rubbish = ((JunkItem) countProvider);
                // Items from this source cannot be shared and get a toast instead. Any failure to
                // launch the share intent is also caught and shown as a toast.
                if (AppContext.getAppContext().getString(R.string.rubbish_clean_youku_video).equals(rubbish.sourcePath)) {
                    Toast.makeText(this, "该视频格式不支持分享", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    String filePath = rubbish.filePath;
                    Intent intent = FileShareHelper.getInstance().getShareIntent(this, new File(filePath));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showToast(Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT));
                    }
                }
            }
            if ("VideoCompressActivity".equals(sourceFrom)) StatsReporter.reportNameContainerSource("", "share_compressed", "");
        }
    }

    private void recoverFile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40887, new Class[0], Void.TYPE).isSupported)
            return;
        CountProvider countProvider = previewItems.get(currentPosition);
        if (countProvider instanceof JunkItem) {
            final JunkItem junkItem = ((JunkItem) countProvider);
            revertText.setClickable(false);
            revertText.setEnabled(false);
            // The revert button is disabled before the work starts so that a second tap cannot
            // start a parallel restore of the same item. Nothing in this method turns it back on;
            // the success path closes the screen.
            Task.callInBackground(new Callable<JunkItem>() {
                @Override
                public JunkItem call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40845, new Class[0], JunkItem.class);
                    if (result.isSupported)
                        return (JunkItem) result.result;
                    JunkItem fileListItem = null;
                    try {
                        // The recycled item's summary holds the UUID that copyToRecycleDir stored.
                        // Only the first matching row is restored.
                        List<ImageRecycle> imageRecycles = ImageRecycleManager.getInstance().getByUuid(junkItem.summary);
                        if (imageRecycles != null && imageRecycles.size() > 0) {
                            ImageRecycle imageRecycle = imageRecycles.get(0);
                            // 还原
                            File oldFile = new File(imageRecycle.oldPath);
                            File newFile = new File(imageRecycle.newPath);
                            if (newFile.exists()) {

                                File orginFilePathFile = oldFile;
                                if (!orginFilePathFile.getParentFile().exists()) {
                                    orginFilePathFile.getParentFile().mkdirs();
                                }

                                // A file already sitting at the original path is kept. The
                                // restored copy is then written next to it under the recycle
                                // name without the prefix, plus the saved suffix.

                                // For example, the name "FileMagic_ab12" with suffix ".jpg" is
                                // restored as "<original dir>/ab12.jpg". The original file name
                                // is reused when nothing occupies it.
                                String fileName = imageRecycle.getNewFileName().replace("FileMagic_", "");
                                String tmpFilePath = orginFilePathFile.getParentFile().getAbsolutePath() + "/" + fileName + imageRecycle.getFileSuffix();
                                if (!orginFilePathFile.exists()) {
                                    fileName = orginFilePathFile.getName();
                                    tmpFilePath = orginFilePathFile.getAbsolutePath();
                                }
                                File tmpFile = new File(tmpFilePath);
                                if (!tmpFile.exists()) {
                                    tmpFile.createNewFile();
                                }
                                try {
                                    // The copy must finish before the recycled file and its
                                    // database row are removed. If the copy throws, both are kept,
                                    // fileListItem stays null, and the UI shows "fail".
                                    FileUtil.copyFile(newFile, tmpFile);
                                    newFile.delete();
                                    ImageRecycleManager.getInstance().delete(imageRecycle);
                                    fileListItem = imageRecycle.toFileListItem();
                                    fileListItem.filePath = tmpFilePath;
                                    fileListItem.title = fileName;
                                    fileListItem.sourcePath = imageRecycle.tabKey;
                                    fileListItem.size = tmpFile.length();
                                    fileListItem.modifiedTime = System.currentTimeMillis();
                                    fileListItem.isFlagged = false;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                StatsReporter.reportNameContainerFromSource("picture_recover_mark", "", "");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return fileListItem;
                }
            }).onSuccess(new Continuation<JunkItem, Object>() {
                @Override
                public Object then(Task<JunkItem> task) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 40838, new Class[]{Task.class}, Object.class);
                    if (result.isSupported)
                        return result.result;
                    // A null result covers every failure path in the background call, including
                    // the case where the recycled file is missing.
                    JunkItem fileListItem = task.getResult();
                    if (fileListItem != null) {
                        FileListChangedEvent addSelectedFileMessage = new FileListChangedEvent();
                        addSelectedFileMessage.item = fileListItem;
                        EventBus.getDefault().post(addSelectedFileMessage);
                        // The restored path is taken out of the saved deleted-paths set and the
                        // set is persisted, so later scans stop treating this path as deleted.
                        CacheCleaner.getInstance().deletedPaths.remove(addSelectedFileMessage.item.filePath);
                        CacheCleaner.save();

                        GroupUpdateEvent snappingMessage = new GroupUpdateEvent();
                        snappingMessage.position = viewPagerPosition;
                        snappingMessage.size = 0L;
                        EventBus.getDefault().post(snappingMessage);

                        EventBus.getDefault().post(new FileRecoveredEvent());
                        // After a successful recovery the preview closes through
                        // releasePlayerAndFinish. That calls super.finish directly and so skips
                        // the expand message that this class's finish would send.
                        releasePlayerAndFinish();
                    } else {
                        Toast.makeText(FilePreviewActivity.this, "fail", Toast.LENGTH_SHORT).show();
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private void clearCachedItem(JunkItem junkItem) {
        if (PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 40888, new Class[]{JunkItem.class}, Void.TYPE).isSupported)
            return;
        List results = new ArrayList();
        results.add(junkItem);
        CleanHelper.addPendingItems(this, results);
        CleanHelper.processPending(this);

        if (junkItem != null) {
            TaskManager.getInstance().reportCleanedRubbish(junkItem.selectedSize);
        }
        CacheCleaner.getInstance().removeItems(results);
    }

    /**
     * Central switch for the top and bottom bars. Document pages always force the bars visible. On
     * a video page, a pending hide wins over the requested state and hides everything at once.
     * Showing the bars fades them from 0 to 0.7 alpha only when they were hidden before. Auto-hide
     * is rescheduled only while autoHideEnabled is set.
     */
    public void setControlsVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40889, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        if (isDocumentType) {
            visible = true;
        }

        if (pagerAdapter != null) {
            Fragment frag = pagerAdapter.fragmentCache.get(currentPosition);

            if (frag instanceof PreviewVideoFragment) {
                final PreviewVideoFragment videoFragment = (PreviewVideoFragment) frag;

                // A pending hide is consumed once. It hides the video controller and both bars
                // without animating and cancels any queued auto-hide, whatever value was
                // requested.
                if (pendingHide){
                    this.pendingHide = false;
                    controlsVisible = false;
                    videoFragment.setControllerBottomVisible(false);
                    topLayout.setVisibility(View.INVISIBLE);
                    bottomLayout.setVisibility(View.INVISIBLE);
                    pathText.setVisibility(View.GONE);
                    createTimeText.setVisibility(View.GONE);
                    cancelHideControls();
                    return;
                }else{
                    videoFragment.setControllerBottomVisible(visible);
                }
            }
        }

        if (visible) {
            topLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            if (!controlsVisible) {
                topAnimator = ObjectAnimator.ofFloat(topLayout, "alpha", 0f, 0.7f);
                topAnimator.setDuration(300);
                topAnimator.start();

                bottomAnimator = ObjectAnimator.ofFloat(bottomLayout, "alpha", 0f, 0.7f);
                bottomAnimator.setDuration(300);
                bottomAnimator.start();
            }
        } else {
            topLayout.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
            pathText.setVisibility(View.GONE);
            createTimeText.setVisibility(View.GONE);
        }

        // controlsVisible must be updated after the fade check above, because that check relies on
        // the previous value to decide whether to animate.
        controlsVisible = visible;

        if (!visible) {
            cancelHideControls();
            pathText.setVisibility(View.GONE);
            createTimeText.setVisibility(View.GONE);
        } else {
            // Each show restarts the 5-second timer through scheduleHideControls. A hide, or a
            // show while auto-hide is off, cancels any queued hide.
            if (autoHideEnabled) {
                scheduleHideControls();
            } else {
                cancelHideControls();
            }
        }
    }

    /**
     * 控制栏自动隐藏的Runnable
     * 用于5秒后自动隐藏控件
     */
    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40837, new Class[0], Void.TYPE).isSupported)
                return;
            setControlsVisible(false);
        }
    };

    /**
     * 取消自动隐藏任务
     */
    private void cancelHideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40890, new Class[0], Void.TYPE).isSupported) return;
        uiHandler.removeCallbacks(hideControlsTask);
    }

    /**
     * 安排5秒后自动隐藏控件
     */
    private void scheduleHideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40891, new Class[0], Void.TYPE).isSupported) return;
        uiHandler.postDelayed(hideControlsTask, 5000);
    }

    private void showDeleteDialog(int deleteSize) {
        if (PatchProxy.proxy(new Object[]{deleteSize}, this, changeQuickRedirect, false, 40892, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // A new dialog is built only when none is showing, so repeated taps on delete do not stack
        // dialogs.
        if (deleteDialog == null || !deleteDialog.isShowing()) {

            String title = String.format(Locale.US, getResources().getQuantityString(R.plurals.wa_dialog_delete_x_items, deleteSize), deleteSize);
            String deleteDescription = getString(R.string.app_clean_confirm_delete_dialog_desc, getString(R.string.string_big_file_delete_des));
            // deleteType 1: 图片, 4: 视频, 2: 回收站
            if (deleteType == 1) {
                deleteDescription = getString(R.string.string_image_clean_tip);
            } else if (deleteType == 4) {
                deleteDescription = getString(R.string.string_source_clean_tip, getString(R.string.string_func_video_recycle_label));
            }
            deleteDialog = new DeleteConfirmDialog(this, title, deleteDescription,
                    getString(R.string.wa_clean_dialog_cancel_text),
                    getString(R.string.wa_clean_dialog_delete_text));

            // This returns before the listener is attached or the dialog is shown when the
            // position is past the end of the list. The dialog that was already built is left in
            // the field unshown.
            if (currentPosition >= previewItems.size()) return;
            final CountProvider c = previewItems.get(currentPosition);
            if (c instanceof JunkItem) {
                deleteDialog.setIconResource(R.drawable.ic_dialog_video_clean);
            }

            // The listener reads currentPosition when the user confirms, not when the dialog is
            // built. A page change while the dialog is open would therefore act on the newly shown
            // item.
            deleteDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40864, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    CountProvider countProvider = previewItems.get(currentPosition);
                    if (countProvider instanceof JunkItem) {
                        JunkItem junkItem = ((JunkItem) countProvider);
                        // Report info is saved only for images (1) and videos (4). Size goes into
                        // imageSize or videoSize depending on the type.
                        if (deleteType == 1 || deleteType == 4) {
                            CacheCleaner.ReportInfo saveInfo = new CacheCleaner.ReportInfo();
                            if (deleteType == 1) {
                                saveInfo.type = "image";
                                saveInfo.imageSize = junkItem.size;
                            } else {
                                saveInfo.type = "video";
                                saveInfo.videoSize = junkItem.size;
                            }
                            CacheCleaner.report(saveInfo);
                        }
                        // The item is marked selected (102) before it is cleaned, so that whatever
                        // the cleaning step reads treats it as chosen.
                        junkItem.selectState = 102;
                        if (deleteType == 1 || deleteType == 4) {
                            moveToRecycle(countProvider, junkItem);
                            if (deleteType == 4) {
                                StatsReporter.reportNameSource("file preview", "popup video delete");
                            } else if (deleteType == 1) {
                                StatsReporter.reportNameSource("file preview", "recover_reset");
                            }
                        } else {
                            // Type 2 deletes from disk. Any other type besides 1 and 4 only
                            // removes the item from the list and cleans it, without making a
                            // recycle copy.
                            if (deleteType == 2) {
                                deleteFromDisk(countProvider, junkItem);
                            } else {
                                StatsReporter.reportNameSource("file preview", "details video delete");
                                removeFromList(countProvider, junkItem);
                            }
                        }
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40865, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(deleteDialog);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40866, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(deleteDialog);
                }
            });

            // When the timer preference is on, the dialog's timer is enabled and the preference
            // records that it has been shown.
            boolean switchCopy = DeleteDialogTimer.isTimerPending(getApplicationContext());
            if (switchCopy) {
                deleteDialog.setTimerEnabled(true);
                DeleteDialogTimer.markTimerShown(getApplicationContext());
            } else {
                deleteDialog.setTimerEnabled(false);
            }

            DialogUtils.showDialogSafely(deleteDialog);
        }
    }

    /**
     * Used for the recycle-bin view (deleteType 2). It removes the file permanently and drops its
     * recycle record by UUID. It returns null on success or "fail", and the UI thread then shows
     * "fail" as a toast.
     */
    private void deleteFromDisk(final CountProvider countProvider, final JunkItem junkItem) {
        if (PatchProxy.proxy(new Object[]{countProvider, junkItem}, this, changeQuickRedirect, false, 40893, new Class[]{CountProvider.class, JunkItem.class}, Void.TYPE).isSupported)
            return;
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40800, new Class[0], String.class);
                if (result.isSupported)
                    return (String) result.result;
                try {
                    File originFile = new File(junkItem.filePath);
                    if (originFile.exists()) {
                        originFile.delete();
                    }
                    ImageRecycleManager.getInstance().deleteByUuid(junkItem.summary);
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "fail";
            }
        }).onSuccess(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 40807, new Class[]{Task.class}, Object.class);
                if (result.isSupported)
                    return result.result;
                if (task.getResult() != null) {
                    Toast.makeText(FilePreviewActivity.this, task.getResult(), Toast.LENGTH_SHORT).show();
                } else {
                    // The item is removed from both static lists, and the adapter is re-pointed at
                    // previewItems before it is notified, so the pager and the position counter
                    // stay consistent.
                    previewItems.remove(countProvider);
                    pendingItems.remove(countProvider);
                    pagerAdapter.setItems(previewItems);
                    pagerAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new FileListChangedEvent());
                    EventBus.getDefault().post(new FileDeletedEvent(junkItem));
                    DialogUtils.dismissDialogSafely(deleteDialog);
                    // When the last item is gone the screen closes, because updatePageInfo would
                    // otherwise index into an empty list.
                    if (previewItems != null && previewItems.size() <= 0) {
                        releasePlayerAndFinish();
                    } else {
                        updatePageInfo();
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Used for the image (1) and video (4) delete types. The file is first copied into the recycle
     * area in the background, and the item is only removed from the list if that step reports no
     * error.
     */
    private void moveToRecycle(final CountProvider countProvider, final JunkItem junkItem) {
        if (PatchProxy.proxy(new Object[]{countProvider, junkItem}, this, changeQuickRedirect, false, 40894, new Class[]{CountProvider.class, JunkItem.class}, Void.TYPE).isSupported)
            return;
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40803, new Class[0], String.class);
                if (result.isSupported)
                    return (String) result.result;
                try {
                    return copyToRecycleDir(junkItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).onSuccess(new Continuation<String, Object>() {
            @Override
            public Object then(Task<String> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 40744, new Class[]{Task.class}, Object.class);
                if (result.isSupported)
                    return result.result;
                if (task.getResult() != null) {
                    Toast.makeText(FilePreviewActivity.this, task.getResult(), Toast.LENGTH_SHORT).show();
                } else {
                    removeFromList(countProvider, junkItem);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Shared removal step. It cleans the item through CleanHelper, adjusts the main video group's
     * totals, and drops the item from both static lists and the adapter. The item's hash is then
     * recorded so that finish can report it.
     */
    private void removeFromList(CountProvider countProvider, JunkItem junkItem) {
        if (PatchProxy.proxy(new Object[]{countProvider, junkItem}, this, changeQuickRedirect, false, 40895, new Class[]{CountProvider.class, JunkItem.class}, Void.TYPE).isSupported)
            return;

        clearCachedItem(junkItem);
        
        // Category 16 items also live in the main fragment's video group. Its size total is
        // reduced by the item's size to match the removal. For example, a total of 500 minus an
        // item of 120 leaves 380.
        if (junkItem.category == 16) {
            MainFragment.resultType1008.rubbishItems.remove(junkItem);
            MainFragment.resultType1008.totalSize = MainFragment.resultType1008.totalSize - junkItem.size;
        }

        previewItems.remove(countProvider);
        pendingItems.remove(countProvider);

        pagerAdapter.setItems(previewItems);
        pagerAdapter.notifyDataSetChanged();

        deletedHashes.add(junkItem.hashCode());
        // When the preview was opened from the duplicate detail screen, the expand message carries
        // this single item's hash and the screen closes 300 ms later. The delay lets the dialog
        // dismiss before finish.
        if (!TextUtils.isEmpty(sourceFrom) && "duplicate_detail_activity".equals(sourceFrom)) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40742, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtils.dismissDialogSafely(deleteDialog);
                    final ListOptions expandMessage = new ListOptions();
                    expandMessage.expanded = true;
                    expandMessage.level = junkItem.hashCode();
                    expandMessage.limit = currentPosition;
                    expandMessage.mode = viewPagerPosition;
                    EventBus.getDefault().post(expandMessage);
                    finish();
                }
            }, 300);
        } else {
            DialogUtils.dismissDialogSafely(deleteDialog);
            EventBus.getDefault().post(new FileDeletedEvent(junkItem));
            EventBus.getDefault().post(new FileListChangedEvent());
            if (previewItems != null && previewItems.size() <= 0) {
                finish();
            } else {
                updatePageInfo();
            }
        }
    }

    /**
     * 关闭Activity时若有已删除项则发送展开消息
     */
    @Override
    public void finish() {
        // Any items deleted during this session are reported on close through one expand message
        // that carries all their hashes, together with the current and pager positions.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (deletedHashes != null && deletedHashes.size() > 0) {
            final ListOptions expandMessage = new ListOptions();
            expandMessage.expanded = true;
            expandMessage.selectedIds.addAll(deletedHashes);
            expandMessage.limit = currentPosition;
            expandMessage.mode = viewPagerPosition;
            EventBus.getDefault().post(expandMessage);
        }
        
        super.finish();

    }

    /**
     * 释放视频播放器资源并结束Activity
     */
    public void releasePlayerAndFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40897, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CleanerVideoPlayer cleanerVideoPlayer = VideoPlayerHolder.getInstance().getPlayer();
        if (cleanerVideoPlayer != null) {
            cleanerVideoPlayer.stop();
            cleanerVideoPlayer.reset();
        }
        super.finish();
    }

    /**
     * Runs on a background thread from moveToRecycle. It copies the item into the recycle
     * directory under a random name and records an ImageRecycle row so that recoverFile can
     * restore it later. It returns null on success, and also when the item is skipped because of
     * its source or the original file is absent. It returns a message string on failure, and the
     * caller shows that message as a toast.
     */
    private String copyToRecycleDir(JunkItem junkItem) {
        // 1、创建目录,将选中的文件复制到该目录
        // 2、记录文件信息
        PatchProxyResult result = PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 40898, new Class[]{JunkItem.class}, String.class);
        if (result.isSupported)
            return (String) result.result;
        // 过滤优酷视频
        if (AppContext.getAppContext().getResources().getString(R.string.rubbish_clean_youku_video).equals(junkItem.sourcePath)) {
            return null;
        }
        try {
            File appSaveFileDir = getExternalFilesDir(null);
            if (appSaveFileDir != null) {
                String recycleDir = appSaveFileDir.getAbsolutePath() + "/file_recycle/";
                // The group order picks the subdirectory: 21 goes to image_recycle, 16 goes to
                // video_recycle, and anything else goes to file_recycle.
                if (junkItem.getGroupOrder() == 21) {
                    recycleDir = appSaveFileDir.getAbsolutePath() + "/image_recycle/";
                } else if (junkItem.getGroupOrder() == 16) {
                    recycleDir = appSaveFileDir.getAbsolutePath() + "/video_recycle/";
                }
                File recycleFileDir = new File(recycleDir);
                if (!recycleFileDir.exists()) {
                    recycleFileDir.mkdirs();
                }
                // The ".nomedia" marker keeps media scanners from indexing the recycled copies. A
                // failure to create it is ignored because the copy can still go ahead without it.
                File noMedia = new File(recycleFileDir, ".nomedia");
                if (!noMedia.exists()) {
                    try {
                        noMedia.createNewFile();
                    } catch (Exception e) {
                    }
                }
                List<ImageRecycle> recycleList = new ArrayList<>();
                // The dashes are stripped from the UUID, so the stored name is "FileMagic_" plus
                // 32 hex characters. recoverFile removes the "FileMagic_" prefix again, so both
                // places must use the same prefix.
                String uuid = UUID.randomUUID().toString().replace("-", "");
                String oldFileName = junkItem.title;
                String fileSuffix = "";
                try {
                    if (!TextUtils.isEmpty(oldFileName)) {
                        // The suffix is taken from the last dot-separated part of the title. For
                        // example, "a.b.jpg" gives ".jpg". A title with no dot gives "." followed
                        // by the whole title, because split returns the original string as the
                        // only element.
                        String[] fileSuffixs = oldFileName.split("\\.");
                        fileSuffix = "." + fileSuffixs[fileSuffixs.length - 1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String fileName = "FileMagic_" + uuid;
                String oldFilePath = junkItem.filePath;
                // The recycle copy has no extension. The suffix is kept only in the record and is
                // added back on recovery, so other readers of the directory do not treat the copy
                // as media.
                String newFilePath = recycleDir + fileName;
                File oldFile = new File(oldFilePath);
                File newFile = new File(newFilePath);
                if (oldFile.exists()) {
                    if (!newFile.exists()) {
                        newFile.createNewFile();
                    }
                    FileUtil.copyFile(oldFile, newFile);
                    ImageRecycle imageRecycle = new ImageRecycle();
                    imageRecycle.uuid = uuid;
                    imageRecycle.oldFileName = oldFileName;
                    imageRecycle.newFileName = fileName;
                    imageRecycle.fileSuffix = fileSuffix;
                    imageRecycle.oldPath = oldFilePath;
                    imageRecycle.newPath = newFilePath;
                    imageRecycle.fileSize = oldFile.length();
                    imageRecycle.createTime = System.currentTimeMillis();
                    imageRecycle.tabKey = junkItem.sourcePath;
                    imageRecycle.sourceType = junkItem.category;

                    recycleList.add(imageRecycle);
                }
                // A row is inserted only when the original file existed and was copied. Otherwise
                // the method falls through and returns null, and the caller treats that null as
                // success.
                if (recycleList.size() > 0) {
                    ImageRecycleManager.getInstance().insert(recycleList.toArray(new ImageRecycle[recycleList.size()]));
                    EventBus.getDefault().post(new FileListChangedEvent());
                }
            } else {
                return "No save path assigned!";
            }
        } catch (Exception e) {
            return "fail";
        }
        return null;
    }
}
