package com.dranetix.av.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.LauncherAnimUtils;
import com.zenlenix.utils.ProgressTimer;
import com.ads.sdk.StatsReporter;
import com.dranetix.av.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 全盘扫描版的病毒扫描
 *
 */

public class AntivirusFullScanView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleText;
    private final List<ScanIconView> mIconList = new ArrayList<>();
    private final Random random = new Random();
    private int layoutWidth, layoutHeight;
    private int centerX, centerY;
    private int iconSize, margin;
    private int scanProgress;
    private boolean scanComplete;
    private boolean scanFinished;
    private boolean stopping;
    private ScanIconView virusIcon;
    private int threatCount;
    private String scanningFormat;
    private String fileScanedFormat;
    private int textLayoutWidth, textLayoutHeight;

    private View fullScanParent;
    private RelativeLayout upLayout;
    private AntivirusFullScanBarView scanBarView;
    private TextView progressText;
    private TextView fileNumsText;
    private TextView scanText;
    private TextView pathText;
    private View scanTextLayout;
    private TextView poweredByText;

    private int halfIconSize;
    private FullScanCallback callback;

    private static final int[] ICON_RES_IDS = new int[]{
            R.drawable.ic_smoll_android,
            R.drawable.ic_smoll_book,
            R.drawable.ic_smoll_cache,
            R.drawable.ic_smoll_key,
            R.drawable.ic_smoll_more,
            R.drawable.ic_smoll_set,
            R.drawable.ic_smoll_tree,
            R.drawable.ic_smoll_usb};
    private int maxX;
    private int minY;
    private int maxY;
    private int rangeX, rangeY;
    private int progressPercent;
    private ProgressTimer progressTimer;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 31565, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }

            switch (msg.what) {
                case 1:
                    if (scanBarView != null) {
                        scanBarView.startScan();
                    }
                    break;
            }
        }
    };

    private final AntivirusFullScanBarView.ScanEdgeListener barCallback = new AntivirusFullScanBarView.ScanEdgeListener() {
        @Override
        public boolean onEdgeReached(AntivirusFullScanBarView bar, int action) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{bar, new Integer(action)}, this, changeQuickRedirect, false, 32539, new Class[]{AntivirusFullScanBarView.class, Integer.TYPE},
                    Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            switch (action) {
                case -1:
                    // The -1 action completes the scan only when the progress animation has
                    // finished and no stop is pending. Otherwise it plays another round of icons,
                    // so the bar keeps cycling until both hold.
                    if (scanFinished && !stopping) {
                        bar.stopScan();
                        // This forces the display to 100% (1000 on the internal scale) before
                        // onScanComplete, even if the timer stopped short of its target.
                        setProgress(1000);
                        if (callback != null) {
                            callback.onScanComplete();
                        }
                        return true;
                    } else {
                        playIconsEntrance(0);
                    }
                    break;

                case 1:
                    fadeIcons(1000);
                    break;
            }
            return false;
        }
    };

    public AntivirusFullScanView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32505, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        inflate(context, R.layout.view_antivirus_scan_full, this);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(R.string.string_av_full_scan);
        scanningFormat = getResources().getString(R.string.scanning_progress);
        fileScanedFormat = getResources().getString(R.string.string_av_full_file_scanned);
        margin = DeviceUtils.dp2px(context, 5.0f);
        progressTimer = new ProgressTimer();
        progressTimer.setDuration(1000);
        progressTimer.setListener(new ProgressTimer.Listener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(long progress) {
                if (PatchProxy.proxy(new Object[]{Long.valueOf(progress)}, this, changeQuickRedirect, false, 32218, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                onProgress(progress);
                // The timer only marks the scan finished once it reaches its target after
                // markScanComplete has been called, so the bar's -1 action can tell a completed
                // run from one still in progress.
                scanFinished = scanComplete;
            }

            @Override
            public void onProgress(long progress) {
                if (PatchProxy.proxy(new Object[]{Long.valueOf(progress)}, this, changeQuickRedirect, false, 32217, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                setProgress((int) progress);
            }
        });
        bindViews();
    }

    public void startWhenLaidOut(final long delay) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(delay)}, this, changeQuickRedirect, false, 32506, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A width of zero means layout has not been measured yet. Icon geometry depends on real
        // sizes, so the start waits for a global layout pass.
        if (layoutWidth == 0) {
            scanBarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31857,
                            new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    layoutWidth = upLayout.getWidth();
                    layoutHeight = upLayout.getHeight();
                    textLayoutWidth = scanTextLayout.getWidth();
                    textLayoutHeight = scanTextLayout.getHeight();

                    // Early layout passes can report zero sizes. The listener stays registered
                    // until every measured dimension is non-zero; otherwise the ranges below would
                    // be zero or negative.
                    if (layoutWidth == 0 || layoutHeight == 0 || textLayoutWidth == 0 || textLayoutHeight == 0) {
                        return;
                    }

                    // removeOnGlobalLayoutListener exists only from API 16 on. The deprecated name
                    // is used below that level.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        scanBarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        scanBarView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // Six icon widths fit across the layout. For example, a 720 px width gives 120
                    // px icons with halfIconSize 60.
                    iconSize = layoutWidth / 6;
                    // Icons are created only here, after sizes are known, because ScanIconView
                    // reads iconSize for its layout params. Creating them earlier would give them
                    // zero size.
                    createIcons();

                    centerX = layoutWidth / 2;
                    centerY = layoutHeight / 2;

                    halfIconSize = iconSize / 2;

                    // Icons are placed in four quadrants around the center. An offset x lies in
                    // [halfIconSize, maxX] and y in [minY, maxY], so the icon stays inside its
                    // quadrant with a margin from the center line. For example, width 720, height
                    // 600 and margin 10 give maxX = 360-10-60 = 290, rangeX = 230 and maxY =
                    // 300-10-60 = 230.
                    maxX = centerX - margin - iconSize / 2;
                    minY = iconSize / 2;
                    maxY = centerY - margin - iconSize / 2;
                    rangeX = maxX - halfIconSize;
                    rangeY = maxY - minY;
                    scheduleBarReset(delay);
                }
            });
        } else {
            scheduleBarReset(delay);
        }
    }

    public void setBgColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 32507, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (fullScanParent != null) {
            fullScanParent.setBackgroundColor(color);
        }
    }

    public void setCallback(FullScanCallback callback) {
        this.callback = callback;
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32508, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        fullScanParent = findViewById(R.id.av_full_scan_parent);
        upLayout = findViewById(R.id.av_ful_scan_up_layout);
        scanBarView = findViewById(R.id.av_ful_scan_bar_view);
        progressText = findViewById(R.id.av_ful_scan_progress);
        fileNumsText = findViewById(R.id.av_ful_scan_file_nums);
        scanText = findViewById(R.id.av_ful_scan_text);
        scanTextLayout = findViewById(R.id.av_ful_scan_text_layout);
        pathText = findViewById(R.id.av_ful_scan_path);
        poweredByText = findViewById(R.id.av_scan_full_powered_by);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        findViewById(R.id.iv_ful_scan_cancel).setOnClickListener(this);
        scanBarView.setCallback(barCallback);
    }

    private void createIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32509, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        virusIcon = new ScanIconView(getContext());
        virusIcon.setImageResource(R.drawable.ic_bugs_virus);
        // Icons are inserted at index 0 so they sit beneath the existing text and bar views in
        // drawing order.
        upLayout.addView((View) virusIcon, 0);

        int[] iconArray = getIconResArray();

        mIconList.clear();
        for (int i = 0; i < 4; i++) {
            ScanIconView scanIconView = new ScanIconView(getContext());
            scanIconView.setImageResource(iconArray[i]);
            upLayout.addView((View) scanIconView, 0);
            mIconList.add(scanIconView);
        }
    }

    private void showFoundCount(int count) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, false, 32510, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        scanTextLayout.setVisibility(VISIBLE);
        scanText.setText(String.valueOf(count));
    }

    public void scheduleBarReset(long delay) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(delay)}, this, changeQuickRedirect, false, 32511, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Removing pending messages first means repeated calls keep only the latest delay instead
        // of triggering several scans.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, delay);
    }

    private void playIconsEntrance(long delay) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(delay)}, this, changeQuickRedirect, false, 32512, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        final AnimatorSet iconsAnim = new AnimatorSet();
        // At most four icons animate, matching the four quadrant cases in placeIcon; any extra
        // index would get no position.
        int size = mIconList.size() > 4 ? 4 : mIconList.size();
        List<Animator> list = new ArrayList<>(size * 3);

        int[] iconArray = getIconResArray();

        //icon 闪现效果
        for (int i = 0; i < size; i++) {
            if (i < 0 || i >= mIconList.size()) {
                break;
            }
            ImageView icon = mIconList.get(i);
            icon.setVisibility(View.VISIBLE);
            //从小到大大圈的效果
            final float scale = random.nextFloat() * 0.19999999f + 0.8f;
            list.add(LauncherAnimUtils.createAnimatorByName(icon, "scaleX", 0f, scale));
            list.add(LauncherAnimUtils.createAnimatorByName(icon, "scaleY", 0f, scale));
            list.add(LauncherAnimUtils.createAnimatorByName(icon, "alpha", 0f, 1f));
            icon.setImageResource(iconArray[i]);
            //每个icon应该出现的位置
            placeIcon(icon, i);
        }
        iconsAnim.playTogether(list);
        iconsAnim.setDuration(375);
        iconsAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 32587, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }

                // When the entrance ends, a pending stop is turned into the virus animation;
                // otherwise nothing happens until the bar's next action.
                hideRandomIcon();
            }
        });
        iconsAnim.setStartDelay(delay);
        iconsAnim.start();
    }

    private int randomBelow(int r) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(r)}, this, changeQuickRedirect, false, 32513, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Random.nextInt throws on a non-positive bound, so zero or negative values are returned
        // as they are. Callers must tolerate a zero or negative result.
        return r > 0 ? random.nextInt(r) : r;
    }

    private void placeIcon(ImageView icon, int i) {
        if (PatchProxy.proxy(new Object[]{icon, Integer.valueOf(i)}, this, changeQuickRedirect, false, 32514, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        int x = halfIconSize + randomBelow(rangeX);
        switch (i) {
            case 0: {
                int y = minY;
                // When x is close enough to the center to overlap the centered text block, y is
                // pushed out by half the text height so the icon clears the text.
                if (x < textLayoutWidth / 2 + halfIconSize) y += textLayoutHeight / 2;
                // If the push leaves maxY - y at zero or below, randomBelow returns that value
                // unchanged, so y settles at maxY or slightly past it.
                y += randomBelow(maxY - y);
                // Case 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right. Signs are
                // applied to translations from the centered position.
                icon.setTranslationX(-x);
                icon.setTranslationY(-y);
            }
            break;
            case 1: {
                int y = minY;
                if (x < textLayoutWidth / 2 + halfIconSize) y += textLayoutHeight / 2;
                y += randomBelow(maxY - y);
                icon.setTranslationX(x);
                icon.setTranslationY(-y);
            }
            break;
            case 2: {
                int y = minY;
                if (x < textLayoutWidth / 2 + halfIconSize) y += textLayoutHeight / 2;
                y += randomBelow(maxY - y);
                icon.setTranslationX(-x);
                icon.setTranslationY(y);
            }
            break;
            case 3: {
                int y = minY;
                if (x < textLayoutWidth / 2 + halfIconSize) y += textLayoutHeight / 2;
                y += randomBelow(maxY - y);
                icon.setTranslationX(x);
                icon.setTranslationY(y);
            }
            break;
        }
    }

    private void fadeIcons(long delay) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(delay)}, this, changeQuickRedirect, false, 32515, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        AnimatorSet iconsAnim = new AnimatorSet();
        // Every icon fades, including ones hidden by a previous round; fading an already invisible
        // icon has no visible effect.
        Animator[] animators = new Animator[mIconList.size()];

        for (int i = 0; i < mIconList.size(); i++) {
            animators[i] = buildFadeOut(mIconList.get(i));
        }

        iconsAnim.playTogether(animators);
        iconsAnim.setDuration(500);
        iconsAnim.setStartDelay(delay);
        iconsAnim.start();
    }

    //icon淡出效果
    private AnimatorSet buildFadeOut(View icon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 32516, new Class[]{View.class}, AnimatorSet.class);
        if (result.isSupported) {
            return (AnimatorSet) result.result;
        }

        Animator animScaleX = LauncherAnimUtils.createAnimatorByName(icon, "scaleX", 0f);
        Animator animScaleY = LauncherAnimUtils.createAnimatorByName(icon, "scaleY", 0f);
        Animator animAlpha = LauncherAnimUtils.createAnimatorByName(icon, "alpha", 0f);
        AnimatorSet animators = new AnimatorSet();
        animators.playTogether(animScaleX, animScaleY, animAlpha);
        animators.setDuration(375);
        return animators;
    }

    public void markScanComplete() {
        scanComplete = true;
        // progressPercent is on the 0..1000 scale, so any value at or above 100 (10% shown)
        // already counts as finished here. The timer's onEnd sets scanFinished again from
        // scanComplete.
        if (progressPercent >= 100) {
            scanFinished = true;
        }
    }

    private void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 32517, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        progressPercent = progress;
        // Progress runs on a 0..1000 scale; while a stop is pending it is held at 999 so the
        // display never reaches 100% until the found-threat animation has finished.
        if (progressPercent == 1000 && stopping) progressPercent = 999;
        updateTexts();
    }

    private void updateTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32518, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (progressText != null) {
            // Integer division turns 0..1000 into a whole percent, so 999 shows "99%".
            int percent = progressPercent / 10;
            progressText.setText(percent + "%");
        }
        if (fileNumsText != null) {
            fileNumsText.setText(String.format(Locale.US, fileScanedFormat, fileSize));
        }
    }

    public void setScanProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 32519, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        scanProgress = progress;
        if (progressTimer != null) {
            // Callers pass a 0..100 percent; multiplying by 10 matches the timer's 0..1000 scale.
            // For example, 37 animates to 370, which shows as "37%".
            progressTimer.animateTo(progress * 10);
        }
    }

    public void setScanPath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 32520, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (pathText != null) {
            pathText.setText(String.format(Locale.US, scanningFormat, path));
        }
    }

    public void requestStop() {
        // Each stop request counts one found threat. The count is shown only after the virus icon
        // animation ends.
        threatCount++;
        stopping = true;
    }

    private void hideRandomIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32521, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The virus icon starts at a randomly chosen scan icon's position, flies to the center and
        // fades. That icon is hidden so it looks as if it became the virus.
        if (stopping) {
            int index = randomBelow(mIconList.size());
            if (index < 0 || index >= mIconList.size()) {
                return;
            }

            final ScanIconView randomIcon = mIconList.get(index);
            randomIcon.setVisibility(View.GONE);
            virusIcon.setVisibility(View.VISIBLE);

            Animator transX = LauncherAnimUtils.createAnimatorByName(virusIcon, "translationX", randomIcon.getTranslationX(), 0f);
            Animator transY = LauncherAnimUtils.createAnimatorByName(virusIcon, "translationY", randomIcon.getTranslationY(), 0f);
            Animator animAlpha = LauncherAnimUtils.createAnimatorByName(virusIcon, "alpha", 1f, 0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(transX, transY, animAlpha);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 31676, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (callback != null) {
                        callback.onIconHide();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 31677, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    showFoundCount(threatCount);
                    // Clearing stopping here lets setProgress reach 1000 again and lets the bar's
                    // -1 action complete the scan.
                    stopping = false;
                }
            });
            animatorSet.start();
        }
    }

    private int[] getIconResArray() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32522, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        int[] iconArray = new int[4];

        // Four consecutive resource ids are taken from a random start, wrapping past the end. For
        // example, start 6 of 8 yields indices 6, 7, 0, 1, so the four icons are always distinct.
        int startIndex = randomBelow(ICON_RES_IDS.length);
        for (int i = 0; i < 4; i++) {
            if (startIndex == ICON_RES_IDS.length) {
                startIndex = 0;
            }
            iconArray[i] = ICON_RES_IDS[startIndex++];
        }

        return iconArray;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32523, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_back) {
            if (callback != null) {
                StatsReporter.reportNameContainerSource("FullScanScanPage", "Back", "GoBack");
                callback.onBack();
            }
        } else if (id == R.id.iv_setting) {

            if (callback != null) {
                callback.onSetting();
            }
        } else if (id == R.id.iv_ful_scan_cancel) {
            if (callback != null) {
                StatsReporter.reportNameContainerSource("FullScanScanPage", "Back", "Close");
                callback.onCancel();
            }
        }
    }

    private int fileSize = 0;

    public void setFileSize(int fileSize) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(fileSize)}, this, changeQuickRedirect, false, 32524, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Unchanged counts return early so frequent identical updates skip reformatting the text.
        if (this.fileSize == fileSize) return;
        this.fileSize = fileSize;
        updateTexts();
    }

    public void resetBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32525, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (scanBarView != null) {
            scanBarView.stopScan();
        }
    }

    public void setPoweredBy(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 32526, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }

        if (poweredByText != null) {
            poweredByText.setText(text);
        }
    }

    public interface FullScanCallback {
        void onBack();

        void onSetting();

        void onCancel();

        void onScanComplete();

        void onIconHide();
    }

    public class ScanIconView extends AppCompatImageView {

        public ScanIconView(Context context) {
            super(context);
            setupLayout(context);
        }

        private void setupLayout(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32024, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconSize, iconSize);
            // Icons start centered, and the translations in placeIcon are offsets from the center.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            setLayoutParams(params);
            setScaleType(ScaleType.FIT_XY);
            // Icons start invisible and are shown only when an entrance animation runs.
            setVisibility(INVISIBLE);
        }
    }
}
