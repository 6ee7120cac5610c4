package com.miletix.filesgo.ui.cleaner.dialog;

import com.ads.sdk.PropertyUtils;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.zenlenix.ui.views.animlayout.AnimConstraintLayout;
import com.ads.sdk.MarketManager;
import com.ads.sdk.AppContext;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.DimensionUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Bottom-sheet rating prompt. A five-star rating opens a store page; any lower rating only shows a
 * thank-you toast. Either way, pressing OK records that the prompt was answered.
 */
public class EvaluateDialog extends BottomSheetDialogFragment implements View.OnClickListener, AnimConstraintLayout.ItemAnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 五星选项动画布局
     */
    private AnimConstraintLayout animLayout;

    /**
     * 评价弹窗的根布局
     */
    private View rootView;

    /**
     * 底部弹窗的滚动控制器
     */
    private BottomSheetBehavior sheetBehavior;

    /**
     * 评分选中的星星数
     */
    private int starRating = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When a patch is active it supplies the dialog, and none of the setup below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42171, new Class[]{Bundle.class}, Dialog.class);
        if (proxy.isSupported) {
            return (Dialog) proxy.result;
        }
        // The sheet dialog has to be created before the content is set, because the sheet
        // container is only the parent of rootView once it has been added.
        BottomSheetDialog sheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        rootView = View.inflate(getContext(), R.layout.dialog_evaluate, null);
        sheetDialog.setContentView(rootView);
        initViews();
        ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The behavior is taken from rootView's parent, so this must follow setContentView.
        // onStart and onClick dereference sheetBehavior, so it must be set before the dialog
        // starts.
        sheetBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        // Reported each time the dialog is built, whether or not the user rates.
        StatsReporter.reportNameContainerFromSource("popup_comment", "", "Picturepage");
        return sheetDialog;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42172, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        animLayout = rootView.findViewById(R.id.acl_anim_layout);
        animLayout.setItemAnimatorListener(this);
        // Starts the guide chain: star 5, then the touch image, then the guide hand.
        // onItemAnimationEnd advances each step.
        animLayout.startAnimationsByIds(R.id.iv_star_5);
        // The layout gets this listener too so that onClick can ignore taps on it explicitly.
        animLayout.setOnClickListener(this);

        rootView.findViewById(R.id.iv_star_1).setOnClickListener(this);
        rootView.findViewById(R.id.iv_star_2).setOnClickListener(this);
        rootView.findViewById(R.id.iv_star_3).setOnClickListener(this);
        rootView.findViewById(R.id.iv_star_4).setOnClickListener(this);
        rootView.findViewById(R.id.iv_star_5).setOnClickListener(this);
        rootView.findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The sheet is forced open here because it would not otherwise show fully expanded on its
        // own.
        super.onStart();
        // 当前View出现后默认展开
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42174, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps on the animation container must not stop the guide or change the rating.
        if (v.getId() == R.id.acl_anim_layout) {
            // 点击动画布局本身不处理
            return;
        }

        if (v.getId() == R.id.tv_ok) {
            // Ratings from 0 (nothing picked) to 4 all take the toast path. Only a rating of
            // exactly 5 tries the store.
            if (starRating < 5) {
                Toast.makeText(getContext(), R.string.thinks_evaluation, Toast.LENGTH_SHORT).show();
            } else {
                // The channel id comes from a prop file, falling back to the device id when the
                // file gives an empty value. The result is the key into channelStores.
                String channelId = PropertyUtils.getStringOrDefault("custom_channel.prop", "channel_id", "");
                if (TextUtils.isEmpty(channelId)) {
                    channelId = AppContext.getDeviceId();
                }
                // If no store is mapped to the id, the lookup may produce a null intent. The null
                // check below then skips the launch without any message.
                Intent intent = MarketManager.getInstance().createMarketIntent(getContext(), MarketManager.getInstance().marketPackages.get(channelId));
                if (intent != null) {
                    try {
                        startActivity(intent);
                        StatsReporter.reportNameContainerSource("my_page", "start_store_success", "");
                    } catch (Exception e) {
                        // A failed launch is retried only for this one channel, this time pinned
                        // to the vivo store package. Every other channel just logs the error.
                        if ("212016".equals(channelId)) {
                            //指定vivo市场的包名再次跳转
                            intent.setPackage("com.vivo.appstore");
                            try {
                                startActivity(intent);
                                StatsReporter.reportNameContainerSource("my_page", "start_store_success", "");
                            } catch (Exception e2) {
                                Log.e("EvaluateDialog", "vivo 市场二次跳转失败：" + e.getMessage());
                            }
                        } else {
                            Log.e("EvaluateDialog", "跳转失败：" + e.getMessage());
                        }
                    }
                }
            }
            // These three steps run after any rating, including 0, so OK always marks the prompt
            // as done and closes the sheet.
            SpStore.putBoolean(getContext(), "store_evaluate", true);
            StatsReporter.reportNameContainerSource("", "star_num", "" + starRating);
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            // Any other click id leaves starRating unchanged but still runs the UI refresh below.
            switch (v.getId()) {
                case R.id.iv_star_1:
                    starRating = 1;
                    break;

                case R.id.iv_star_2:
                    starRating = 2;
                    break;

                case R.id.iv_star_3:
                    starRating = 3;
                    break;

                case R.id.iv_star_4:
                    starRating = 4;
                    break;

                case R.id.iv_star_5:
                    starRating = 5;
                    break;

                default:
                    break;
            }

            // 点击后停止动画
            animLayout.cancelAnimations();

            // Stars fill up to and including the chosen one. For example, a rating of 3 selects
            // stars 1 to 3 and clears 4 and 5.
            rootView.findViewById(R.id.iv_star_1).setSelected(starRating >= 1);
            rootView.findViewById(R.id.iv_star_2).setSelected(starRating >= 2);
            rootView.findViewById(R.id.iv_star_3).setSelected(starRating >= 3);
            rootView.findViewById(R.id.iv_star_4).setSelected(starRating >= 4);
            rootView.findViewById(R.id.iv_star_5).setSelected(starRating >= 5);
            // After the first pick the guide is hidden and OK appears. Showing OK only now means
            // it cannot be pressed before a star is chosen.
            rootView.findViewById(R.id.iv_guide_hand).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.view_touch_image).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.tv_ok).setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootView.findViewById(R.id.tv_tips).getLayoutParams();
            // 修改距离顶部的距离
            layoutParams.setMargins(layoutParams.leftMargin, DimensionUtils.dpToPx(getContext(), 24.0f), layoutParams.rightMargin, layoutParams.bottomMargin);
            rootView.findViewById(R.id.tv_tips).setLayoutParams(layoutParams);

            // 修改表情icon
            ImageView expressionIcon = rootView.findViewById(R.id.iv_expression);
            Drawable icon = expressionIcon.getDrawable();
            // 表情的level与星星数一致，直接设置星星数即可
            icon.setLevel(starRating);
        }
    }

    @Override
    public void onItemAnimationStart(int viewId, Animator animator) {

    }

    @Override
    public void onItemAnimationResume(int viewId, Animator animator) {

    }

    @Override
    public void onItemAnimationCancel(int viewId, Animator animator) {

    }

    @Override
    public void onItemAnimationPause(int viewId, Animator animator) {

    }

    @Override
    public void onItemAnimationEnd(int viewId, Animator animator) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewId), animator}, this, changeQuickRedirect, false, 42175, new Class[]{int.class, Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each finished animation starts the next step. Only star 5 and the touch image have a
        // follow-up; the guide hand ends the chain.
        switch (viewId) {
            case R.id.iv_star_5:
                rootView.findViewById(R.id.view_touch_image).setVisibility(View.VISIBLE);
                animLayout.startAnimationsByIds(R.id.view_touch_image);
                break;

            case R.id.view_touch_image:
                animLayout.startAnimationsByIds(R.id.iv_guide_hand);
                break;

            default:
                break;
        }
    }

    /**
     * 判断当前View是否在展示
     */
    public boolean isDialogShowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42176, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 42177, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips when the dialog is already visible or the fragment is already added. This avoids
        // duplicate-add exceptions when show is called again.
        if (isDialogShowing()) {
            return;
        }
        try {
            // 未添加时才show，避免重复添加
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (Throwable e) {
        }
    }
}
