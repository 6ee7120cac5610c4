package com.bx.adsdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.AppContext;
import com.ads.sdk.AvFeedbackDialog;
import com.ads.sdk.DetailItem;
import com.ads.sdk.DrawableItemDecoration;
import com.ads.sdk.IconBytesProvider;
import com.ads.sdk.PackageIconLoader;
import com.ads.sdk.LocaleUtils;
import com.ads.sdk.PackageIconProvider;
import com.ads.sdk.ResultDetailAdapter;
import com.ads.sdk.ScanUtils;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableLinearLayoutManager;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.DialogUtils;
import com.dranetix.av.R;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.ui.view.AvActDescLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AvResultPopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {


    public interface ResultListener {
        void onClosed();

        void onUninstall(int position);

        void onIgnore(AvInfo info, int position);

        void onAnimationChanged(boolean isClose);
    }

    private static final int MSG_ANIM_OPEN = 2;
    private static final int MSG_ANIM_DISMISS = 3;

    private final Activity activity;
    private final View contentView;
    private final ResultListener listener;

    private View malwareLayout;
    private View contentLayout;
    private AvActDescLayout descLayout;
    private ImageView arrowView;
    private ImageView malwareImage;
    private TextView titleView;
    private TextView appNameView;
    private TextView falsePositiveView;
    private TextView uninstallView;
    private TextView ignoreView;
    private RecyclerView recyclerView;

    private AvInfo avInfo;
    private int position;
    private boolean ignoreRequested;

    private AvFeedbackDialog falsePositiveDialog;

    private PackageIconLoader imageLoader;
    private IconBytesProvider iconProvider;

    private int buttonWidth;
    private int contentWidth;
    private int bottomHeight;
    private int expandedTopMargin;
    private int expandedBottomMargin;
    private int currentBottomMargin;
    private int expandedContentHeight;
    private int startTop;
    private int popupBgColor;

    private boolean animationEnabled = true;
    private boolean expanding, collapsing;

    private final List<DetailItem> items = new ArrayList<>();
    private final Interpolator interpolator = new DecelerateInterpolator();
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_ANIM_OPEN: {
                    animateOpen();
                    break;
                }
                case MSG_ANIM_DISMISS: {
                    dismiss();
                    break;
                }
                // Message 1 is what bindContent posts. It opens the popup the same way as
                // MSG_ANIM_OPEN.
                case 1:
                    animateOpen();
                    break;
            }
        }
    };

    private final ValueAnimator.AnimatorUpdateListener bottomHeightListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            int v = (int) animator.getAnimatedValue();
            if (null != ignoreView) {
                android.view.ViewGroup.LayoutParams lp = ignoreView.getLayoutParams();
                lp.height = v;
                ignoreView.setLayoutParams(lp);
            }
        }
    };


    private final ValueAnimator.AnimatorUpdateListener topMarginListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            int v = (int) animator.getAnimatedValue();
            // This uses the bottom margin from the latest bottom-margin frame. Both animators run
            // with the same duration and interpolator, so the two values stay in step.
            setMargins(v, currentBottomMargin);
        }
    };

    private final ValueAnimator.AnimatorUpdateListener bottomMarginListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            int v = (int) animator.getAnimatedValue();
            // This only stores the value. The top-margin listener writes it to the layout together
            // with the top margin, so the bottom margin always lands one top-margin update at a
            // time.
            currentBottomMargin = v;
        }
    };


    private final ValueAnimator.AnimatorUpdateListener contentHeightListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            int height = (int) animator.getAnimatedValue();
            // Content alpha follows the animated height as a fraction of the expanded height, e.g.
            // 0.8 * 2000 = 1600px at half height gives 0.5. The description fades the opposite
            // way, so at every frame the two alphas add up to 1.
            float alpha = (float) height / expandedContentHeight;
            setContentHeight(height);
            setContentAlpha(alpha);
            setDescAlpha(1f - alpha);
        }
    };

    private ResultDetailAdapter adapter;
    private AnimatorSet animatorSet;
    private final ActionItem.ActionCallback itemCallback = new ActionItem.ActionCallback() {
        @Override
        public void onConfirm() {
            close();
        }
    };




    public AvResultPopupWindow(Activity activity, View contentView, ResultListener listener) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        this.contentView = contentView;
        this.listener = listener;

        init();
        setClippingEnabled(false);
    }

    private void init() {
        setOnDismissListener(this);

        Resources res = activity.getResources();
        // The expanded layout is sized from the screen height. For a 2000px screen, the bottom
        // margin is 200px, the top margin is 200px plus the status bar, and the content height is
        // 1600px.
        int screenHeight = res.getDisplayMetrics().heightPixels;
        expandedBottomMargin = screenHeight / 10;
        expandedTopMargin = expandedBottomMargin + DeviceUtils.getStatusBarHeight(activity);
        expandedContentHeight = screenHeight * 4 / 5;
        // popupBgColor is still 0 when init runs from the constructor, so the color resource is
        // always loaded here.
        if (0 == popupBgColor) {
            popupBgColor = res.getColor(R.color.color_av_result_popupwindow_bg);
        }
        bottomHeight = (int) res.getDimension(R.dimen.qb_px_30);
        imageLoader = PackageIconLoader.getInstance(activity);
        iconProvider = new PackageIconProvider();

        findViews();
        bindClicks();

        recyclerView.setLayoutManager(new StableLinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DrawableItemDecoration(activity));
    }

    private void findViews() {
        malwareLayout = contentView.findViewById(R.id.dialog_av_result_malware_layout);
        contentLayout = contentView.findViewById(R.id.dialog_av_result_content_layout);
        descLayout = contentView.findViewById(R.id.dialog_av_result_desc);
        arrowView = contentView.findViewById(R.id.dialog_av_card_malware_change_arrow);
        malwareImage = contentView.findViewById(R.id.dialog_av_result_malware_img);
        titleView = contentView.findViewById(R.id.dialog_av_card_malware_title);
        appNameView = contentView.findViewById(R.id.dialog_av_card_malware_app_name);
        falsePositiveView = contentView.findViewById(R.id.dialog_av_result_false_positives);
        uninstallView = contentView.findViewById(R.id.dialog_av_result_uninstall);
        ignoreView = contentView.findViewById(R.id.dialog_av_result_add_to_ignore_list);
        recyclerView = contentView.findViewById(R.id.dialog_av_result_recycler_view);
    }

    private void bindClicks() {
        contentView.setOnClickListener(this);
        falsePositiveView.setOnClickListener(this);
        uninstallView.setOnClickListener(this);
        ignoreView.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        malwareLayout.setOnClickListener(this);
        recyclerView.setOnClickListener(this);
    }


    /**
     * Every dismissal notifies onClosed first. onIgnore follows only when the ignore button
     * started the close, and it receives the item and position passed to the last show().
     */
    @Override
    public void onDismiss() {
        cancelAnimation();

        if (null != listener) {
            listener.onClosed();
        }

        if (ignoreRequested) {
            if (null != listener) {
                listener.onIgnore(avInfo, position);
            }
        }
    }

    private void cancelAnimation() {
        // Only a set that is still running is cancelled and dropped. A finished set stays
        // referenced until the next cancel or replacement.
        if (animatorSet != null && animatorSet.isRunning()) {
            // Cancelling fires onAnimationCancel. For a close that leads to onAnimationEnd, which
            // schedules the dismiss message and clears collapsing.
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_av_result_malware_parent) {
            close();
        } else if (id == R.id.dialog_av_card_malware_change_arrow) {
            close();
        } else if (id == R.id.dialog_av_result_malware_layout) {
            close();
        } else if (id == R.id.dialog_av_result_recycler_view) {
            close();
        } else if (id == R.id.dialog_av_result_false_positives) {
            // The dialog is created once and reused, so a confirmation updates whichever item was
            // last passed to setAvInfo. Whitelisted items do not open it.
            if (null != avInfo) {
                if (!avInfo.whitelisted) {
                    if (null == falsePositiveDialog) {
                        falsePositiveDialog = new AvFeedbackDialog(activity);
                        falsePositiveDialog.setOnFeedbackListener(new AvFeedbackDialog.OnFeedbackListener() {
                            @Override
                            public void onFeedback() {
                                // After confirmation the button is re-styled from the current
                                // whitelisted flag.
                                bindFalsePositive();
                            }
                        });
                    }
                    falsePositiveDialog.setAvInfo(avInfo);
                    DialogUtils.showDialogSafely(falsePositiveDialog);
                }
            }
        } else if (id == R.id.dialog_av_result_uninstall) {
            if (null != listener) {
                listener.onUninstall(position);
            }
        } else if (id == R.id.dialog_av_result_add_to_ignore_list) {
            // The flag is set before close() so that onDismiss can report the ignore after the
            // close animation ends.
            ignoreRequested = true;
            close();
        }
    }

    public void close() {
        animateClose();
    }

    /**
     * topMargin is the collapsed top position. The open animation starts from it, and the close
     * animation returns to it.
     */
    public void show(View anchor, AvInfo info, int position, int topMargin) {
        this.startTop = topMargin;
        this.position = position;
        this.avInfo = info;
        // The flag is reset on every show so that an ignore from an earlier item is not reported
        // for this one.
        this.ignoreRequested = false;

        bindContent();

        super.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, 0);

    }

    /**
     * The popup starts collapsed: zero content height, the description fully shown, the malware
     * layout at the caller's top margin, and the ignore button gone. The open animation then
     * expands from this state.
     */
    private void bindContent() {
        bindBehaviors();
        bindIcon();
        bindAppName();
        bindUninstallText();
        bindList();
        bindTitle();
        bindFalsePositive();

        // On re-show with an existing adapter, the list scrolls back to the top for the new item.
        if (null != adapter) {
            recyclerView.smoothScrollToPosition(0);
        }

        setContentHeight(0);
        setDescAlpha(1);
        setDescVisible(true);
        setTopMargin(startTop);

        setBottomVisible(false);

        // Widths are needed for the open animation; wait for the first layout if they are not known yet
        if (buttonWidth == 0 || contentWidth == 0) {
            uninstallView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Until the first layout pass the widths read 0; the listener stays
                            // registered until the uninstall button reports a non-zero width, so
                            // later layout passes retry the measurement.
                            buttonWidth = uninstallView.getWidth();
                            // The content width is the popup width minus a 12dp inset on each
                            // side, e.g. 1080 - 36 * 2 = 1008 at 3x density. It is only applied
                            // when animation is disabled.
                            contentWidth = contentView.getWidth() - DeviceUtils.dp2px(activity, 12.0F) * 2;
                            if (buttonWidth != 0) {
                                // removeOnGlobalLayoutListener exists from API 16, so older
                                // releases fall back to the deprecated
                                // removeGlobalOnLayoutListener.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                                    uninstallView.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                } else {
                                    uninstallView.getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                }
                            }
                            // Every layout pass that runs this listener posts an open message,
                            // even one that measured a width of 0. animateOpen ignores a repeat
                            // request while expanding is set.
                            if (null != messageHandler) {
                                messageHandler.sendEmptyMessageDelayed(1, 0);
                            }
                        }
                    });
        } else {
            if (null != messageHandler) {
                messageHandler.sendEmptyMessageDelayed(1, 0);
            }
        }
    }

    private void bindFalsePositive() {
        if (null != falsePositiveView && null != avInfo) {
            if (avInfo.whitelisted) {
                falsePositiveView.setTextColor(activity.getResources().getColor(R.color.color_av_text_grey));
                falsePositiveView.setAlpha(0.5f);
                falsePositiveView.setText(activity.getResources().getString(R.string.string_dialog_av_malware_has_flag));
                falsePositiveView.setBackgroundResource(0);
            } else {
                falsePositiveView.setTextColor(activity.getResources().getColor(R.color.color_av_base_blue));
                falsePositiveView.setAlpha(1f);
                falsePositiveView.setText(activity.getResources().getString(R.string.string_dialog_av_malware_false_positives));
                falsePositiveView.setBackgroundResource(R.drawable.selector_background);
            }
        }
    }

    private void setBottomVisible(boolean visible) {
        if (null != ignoreView) {
            ignoreView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Any running animation is cancelled first, so a pending close set cannot keep driving the
     * margins during the open.
     */
    private void animateOpen() {
        cancelAnimation();
        setBottomVisible(true);

        if (null != arrowView) {
            arrowView.setImageResource(R.drawable.ic_av_arrow_close);
        }

        // A second open request while one is running is ignored. The expanding flag is cleared on
        // end or cancel.
        if (animationEnabled) {
            if (expanding) {
                return;
            }
            expanding = true;

            ValueAnimator bottom = ValueAnimator.ofInt(0, bottomHeight);
            bottom.addUpdateListener(bottomHeightListener);
            bottom.setDuration(375L);
            bottom.setInterpolator(interpolator);

            ValueAnimator top = ValueAnimator.ofInt(startTop, expandedTopMargin);
            top.addUpdateListener(topMarginListener);
            top.setDuration(375L);
            top.setInterpolator(interpolator);

            ValueAnimator bottomMargin = ValueAnimator.ofInt(0, expandedBottomMargin);
            bottomMargin.addUpdateListener(bottomMarginListener);
            bottomMargin.setDuration(375L);
            bottomMargin.setInterpolator(interpolator);

            ValueAnimator height = ValueAnimator.ofInt(0, expandedContentHeight);
            height.addUpdateListener(contentHeightListener);
            height.setDuration(375L);
            height.setInterpolator(interpolator);

            ObjectAnimator bg = ObjectAnimator.ofInt(contentView
                    , "backgroundColor"
                    , 0, popupBgColor);
            bg.setEvaluator(new ArgbEvaluator());
            // The background animator is started on its own before the set is built. The duration
            // and interpolator are set afterwards, and playTogether later starts it again inside
            // the set.
            bg.start();
            bg.setDuration(375L);
            bg.setInterpolator(interpolator);

            animatorSet = new AnimatorSet();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (null != messageHandler) {
                        messageHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != listener) {
                                    listener.onAnimationChanged(false);
                                }
                            }
                        }, 100);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The description is hidden only after the expansion finishes, because it
                    // cross-fades out during the animation.
                    setDescVisible(false);
                    expanding = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }
            });
            animatorSet.playTogether(top, height, bg, bottom, bottomMargin);
            animatorSet.start();
        } else {
            if (null != ignoreView) {
                ViewGroup.LayoutParams lp = ignoreView.getLayoutParams();
                lp.height = bottomHeight;
                ignoreView.setLayoutParams(lp);
            }
            if (null != uninstallView) {
                ViewGroup.LayoutParams lp = uninstallView.getLayoutParams();
                lp.width = contentWidth;
                uninstallView.setLayoutParams(lp);
            }
            setMargins(expandedTopMargin, expandedBottomMargin);
            setContentHeight(expandedContentHeight);
            setContentAlpha(1);
            setDescAlpha(0);

            contentView.setBackgroundColor(popupBgColor);
        }
    }

    private void animateClose() {
        // A repeat close during a running collapse is ignored, which prevents scheduling the
        // dismiss twice.
        if (collapsing) {
            return;
        }

        if (animationEnabled) {
            cancelAnimation();
            collapsing = true;

            ValueAnimator bottom = ValueAnimator.ofInt(bottomHeight, 0);
            bottom.addUpdateListener(bottomHeightListener);
            bottom.setDuration(375L);
            bottom.setInterpolator(interpolator);

            ValueAnimator top = ValueAnimator.ofInt(expandedTopMargin, startTop);
            top.addUpdateListener(topMarginListener);
            top.setDuration(375L);
            top.setInterpolator(interpolator);

            ValueAnimator bottomMargin = ValueAnimator.ofInt(expandedBottomMargin, 0);
            bottomMargin.addUpdateListener(bottomMarginListener);
            bottomMargin.setDuration(375L);
            bottomMargin.setInterpolator(interpolator);

            ValueAnimator height = ValueAnimator.ofInt(expandedContentHeight, 0);
            height.addUpdateListener(contentHeightListener);
            height.setDuration(375L);
            height.setInterpolator(interpolator);

            ObjectAnimator bg = ObjectAnimator.ofInt(contentView
                    , "backgroundColor"
                    , popupBgColor, 0);
            bg.setEvaluator(new ArgbEvaluator());
            bg.start();
            bg.setDuration(375L);
            bg.setInterpolator(interpolator);

            animatorSet = new AnimatorSet();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    onAnimationEnd(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (null != listener) {
                        listener.onAnimationChanged(true);
                    }
                    if (null != messageHandler) {
                        // The dismiss message is posted 100ms after the collapse ends or is
                        // cancelled. onDismiss then reports onClosed and any pending ignore.
                        messageHandler.sendEmptyMessageDelayed(MSG_ANIM_DISMISS, 100);
                    }
                    collapsing = false;
                }
            });
            animatorSet.playTogether(top, height, bg, bottom, bottomMargin);
            animatorSet.start();
        } else {
            dismiss();
        }

        // The description is made visible at alpha 0 right away. Without animation, this runs
        // after dismiss() has already been called.
        setDescVisible(true);
        setDescAlpha(0);

        if (null != arrowView) {
            arrowView.setImageResource(R.drawable.ic_av_arrow_open);
        }
    }


    private void setTopMargin(int marginTop) {
        if (null != malwareLayout) {
            // This cast requires the malware layout's parent to be a FrameLayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) malwareLayout.getLayoutParams();
            lp.topMargin = marginTop;
            malwareLayout.setLayoutParams(lp);
        }
    }

    private void setMargins(int marginTop, int marginBottom) {
        if (null != malwareLayout) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) malwareLayout.getLayoutParams();
            lp.topMargin = marginTop;
            lp.bottomMargin = marginBottom;
            malwareLayout.setLayoutParams(lp);
        }
    }

    private void setContentHeight(int height) {
        if (null != contentLayout) {
            ViewGroup.LayoutParams clp = contentLayout.getLayoutParams();
            clp.height = height;
            contentLayout.setLayoutParams(clp);
        }
    }

    private void setContentAlpha(float alpha) {
        if (null != contentLayout) {
            contentLayout.setAlpha(alpha);
        }
    }

    private void setDescAlpha(float alpha) {
        if (null != descLayout) {
            descLayout.setAlpha(alpha);
        }
    }

    private void setDescVisible(boolean visible) {
        if (null != descLayout) {
            descLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void bindBehaviors() {
        if (null != descLayout && null != avInfo) {
            // At most 3 matched behaviors are passed to the description layout.
            descLayout.bindDescs(avInfo.matchedRules, 3);
        }
    }

    private void bindIcon() {
        if (null != imageLoader && null != malwareImage && null != avInfo) {
            imageLoader.load(malwareImage
                    , avInfo.packageName
                    , iconProvider
            );
        }
    }

    private void bindTitle() {
        if (null != titleView && null != avInfo) {
            String leading = ScanUtils.getLeadingSegment(avInfo.virusName);
            String language = LocaleUtils.getLanguage2();
            String name = ScanUtils.getVirusTypeName(AppContext.getAppContext(), leading, language);
            titleView.setText(name);
        }
    }

    private void bindAppName() {
        if (null != appNameView && null != avInfo) {
            String label = null;
            // The installed app label is used only for an installed app with a non-empty label.
            // Otherwise the last path segment of the file path is shown, or an empty string.
            if (!TextUtils.isEmpty(avInfo.appLabel) && avInfo.isInstalledApp()) {
                appNameView.setText(avInfo.appLabel);
            } else {
                if (!TextUtils.isEmpty(avInfo.filePath)) {
                    String filePath = avInfo.filePath;
                    try {
                        // If there is no '/', lastIndexOf returns -1 and the whole path is used. A
                        // path ending in '/' gives an empty label.
                        label = avInfo.filePath.substring(filePath.lastIndexOf("/") + 1);
                    } catch (Exception e) {
                        label = "";
                    }
                }

                if (TextUtils.isEmpty(label)) {
                    label = "";
                }
                appNameView.setText(label);
            }
        }
    }

    private void bindUninstallText() {
        if (null != uninstallView && null != avInfo) {
            String text;
            if (avInfo.isInstalledApp()) {
                text = activity.getResources().getString(R.string.string_uninstall);
            } else {
                text = activity.getResources().getString(R.string.string_delete);

            }
            uninstallView.setText(text);
        }
    }

    /**
     * This reads avInfo without a null check, unlike the other bind methods, so show() must
     * receive a non-null item. The list is rebuilt on every show.
     */
    private void bindList() {
        Resources resources = activity.getResources();
        List<DetailItem> actionItems = new ArrayList<>();

        ActionItem actionItem1 = new ActionItem(1
                , resources.getString(R.string.string_dialog_av_malware_virus_name)
                , avInfo.virusName
                , itemCallback);
        actionItems.add(actionItem1);

        ActionItem actionItem2 = new ActionItem(1
                , resources.getString(R.string.string_dialog_av_malware_virus_desc)
                , avInfo.descriptions.getTranslation(avInfo.virusTags)
                , itemCallback);
        actionItems.add(actionItem2);

        ActionItem actionItem3 = new ActionItem(2
                , resources.getString(R.string.av_malicious_behaviors)
                , avInfo.matchedRules
                , itemCallback);
        actionItems.add(actionItem3);

        // The install date row appears only for a positive timestamp.
        if (avInfo.firstInstallTime > 0) {
            ActionItem actionItem4 = new ActionItem(1
                    , resources.getString(R.string.string_dialog_av_malware_install_date)
                    , formatInstallDate()
                    , itemCallback);
            actionItems.add(actionItem4);
        }

        if (!TextUtils.isEmpty(avInfo.packageName)) {
            String versionCode = getVersionCode();
            // The version row is skipped when the package is not installed, because getVersionCode
            // then returns an empty string.
            if (!TextUtils.isEmpty(versionCode)) {
                ActionItem actionItem5 = new ActionItem(1
                        , resources.getString(R.string.string_av_version_code)
                        , versionCode
                        , itemCallback);
                actionItems.add(actionItem5);
            }
        }


        ActionItem actionItem6 = new ActionItem(1
                , resources.getString(R.string.string_path)
                , avInfo.filePath
                , itemCallback);
        actionItems.add(actionItem6);


        items.clear();
        items.addAll(actionItems);
        if (null == adapter) {
            adapter = new ResultDetailAdapter(activity, items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private String formatInstallDate() {
        // Locale.US keeps the digits ASCII whatever the device locale. The time zone is the device
        // default.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        return sdf.format(new Date(avInfo.firstInstallTime));
    }


    private String getVersionCode() {
        String installVersionCode = "";
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(avInfo.packageName, 0);
            // versionCode is the int field, which is deprecated on newer API levels in favor of
            // getLongVersionCode.
            installVersionCode = String.valueOf(pkgInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return installVersionCode;
    }
}
