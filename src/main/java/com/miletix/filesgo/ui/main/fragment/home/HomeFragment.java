package com.miletix.filesgo.ui.main.fragment.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.zenlenix.ui.fragment.BaseFragment;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.RubbishInfo;
import com.ads.sdk.StoragePermissionState;
import com.ads.sdk.JunkScanState;
import com.ads.sdk.StatReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.selritec.scanner.base.RubbishCleanScanActivity;
import com.selritec.scanner.base.widget.DcTextNumView;

import org.greenrobot.eventbus.EventBus;

/**
 * Home header with the junk size and a Lottie animation. The three flags keep the idle, scan and
 * finish states from restarting while one is already set.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    public static String pageTag;

    private DcTextNumView topRubbishSizeView;
    private TextView rubbishSizeDesc;
    private LinearLayout centerSizeLayout;
    private LottieAnimationView cleanAnimView;
    private TextView descView;
    private RubbishCleanListener rubbishCleanListener;

    private boolean skipResume;
    private ObjectAnimator animator;

    private boolean scanStarted = false;
    private boolean idleShown = false;
    private boolean finishStarted = false;

    public boolean enabled = true;
    public boolean loadOnStart = false;


    /**
     * When the one-shot scan animation ends, the finish animation starts.
     */
    private final Animator.AnimatorListener scanEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            cleanAnimView.removeAllAnimatorListeners();
            playFinishAnimation();
        }
    };
    private boolean hasResumed = false;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_fragment, container, false);
        topRubbishSizeView = view.findViewById(R.id.top_rubbish_size);
        rubbishSizeDesc = view.findViewById(R.id.top_rubbish_size_des);
        cleanAnimView = view.findViewById(R.id.top_rubbish_clean_img);
        centerSizeLayout = view.findViewById(R.id.ll_center_size);
        descView = view.findViewById(R.id.tv_desc);
        if (cleanAnimView != null) {
            cleanAnimView.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResumeShow() {
        super.onResumeShow();
        // One-shot skip: the flag is cleared on the first resume it suppresses.
        if (skipResume) {
            skipResume = false;
            return;
        }
        // The first resume always refreshes. Later resumes go straight to the finish animation if
        // scan data is available.
        if (!hasResumed) {
            refreshRubbishSize(null);
        } else {
            if (JunkScanState.isAvailable(getActivity())) {
                playFinishAnimation();
            } else {
                refreshRubbishSize(null);
            }
        }
        hasResumed = true;
    }

    @Override
    public void onHide() {
        super.onHide();
        cleanAnimView.cancelAnimation();
    }

    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        if (v.getId() == R.id.top_rubbish_clean_img) {
            StatReporter.reportText("JunkClean", "HomePage",null);
            if (StoragePermissionState.hasNoStoragePermission(getActivity())) {
                EventBus.getDefault().post(new StoragePermissionState(1));
                return;
            }

            if (rubbishCleanListener != null) {
                rubbishCleanListener.onClickRubbishClean();
            }
            Intent intent = new Intent(getActivity(), RubbishCleanScanActivity.class);
            intent.putExtra("key_statistic_constants_from_source", "HomePage");
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (cleanAnimView != null) {
            cleanAnimView.cancelAnimation();
            // Errors from clearing the drawing cache are ignored so teardown always continues.
            try {
                cleanAnimView.destroyDrawingCache();
            } catch (Throwable ignored) {
            }
            // Nulled here, which is why the async composition callback checks for null.
            cleanAnimView = null;
        }
    }


    public void refreshRubbishSize(RubbishInfo rubbishInfo) {
        if (centerSizeLayout == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Without scan data, the idle image is set once. The idleShown guard stops repeated
        // refreshes from resetting it.
        if (!JunkScanState.isAvailable(getActivity())) {
            if (idleShown) {
                return;
            }
            idleShown = true;
            scanStarted = false;
            finishStarted = false;
            topRubbishSizeView.setVisibility(View.GONE);
            rubbishSizeDesc.setVisibility(View.GONE);
            descView.setText(R.string.move_up_check_more);
            cleanAnimView.cancelAnimation();
            try {
                cleanAnimView.destroyDrawingCache();
            } catch (Throwable ignored) { }
            cleanAnimView.setImageResource(R.drawable.main_top_start_img);
            return;
        }
        // The size string is split into a number part and a unit part. Float.parseFloat throws if
        // part 0 is not numeric.
        long junkSize = MainFragment.totalCleanSize;
        String[] sizeArray = StorageUtils.splitSizeParts(junkSize);
        float rubbishSize = Float.parseFloat(sizeArray[0]);
        if (rubbishSize > 0.0f){
            topRubbishSizeView.setVisibility(View.VISIBLE);
            rubbishSizeDesc.setVisibility(View.VISIBLE);
            topRubbishSizeView.setDuration(2000);
            // Shows one decimal place, so 12.345 is shown as 12.3.
            topRubbishSizeView.animateNumber(rubbishSize, "%1$01.1f");
            rubbishSizeDesc.setText(sizeArray[1]);
            descView.setText(R.string.string_junk_files);
        }else {
            topRubbishSizeView.setVisibility(View.GONE);
            rubbishSizeDesc.setVisibility(View.GONE);
            descView.setText(R.string.move_up_check_more);
        }

        if (!cleanAnimView.isAnimating()) {
            // Neither the scan nor the finish animation is restarted once started. Only the idle
            // branch or playFinishAnimation changes these flags.
            if (scanStarted || finishStarted) {
                return;
            }
            scanStarted = true;
            finishStarted = false;
            idleShown = false;
            cleanAnimView.cancelAnimation();
            try {
                cleanAnimView.destroyDrawingCache();
            } catch (Throwable ignored) {
            }
            cleanAnimView.setImageAssetsFolder("main_clean_scan/images");
            cleanAnimView.setAnimation("main_clean_scan/data.json");
            // Plays once so that the end listener runs and hands over to the finish animation.
            cleanAnimView.setRepeatCount(0);
            cleanAnimView.addAnimatorListener(scanEndListener);
            cleanAnimView.playAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cleanAnimView != null) {
            cleanAnimView.cancelAnimation();
            cleanAnimView.removeAllAnimatorListeners();
        }
    }

    public interface RubbishCleanListener {
        void onClickRubbishClean();
    }

    private void playFinishAnimation() {
        // The finish state is entered once. Its composition is loaded asynchronously and applied
        // on the callback.
        if (!cleanAnimView.isAnimating()) {
            if (finishStarted) {
                return;
            }
            finishStarted = true;
            idleShown = false;
            scanStarted = false;
            cleanAnimView.cancelAnimation();
            try {
                cleanAnimView.destroyDrawingCache();
            } catch (Throwable ignored) {
            }
            cleanAnimView.setImageAssetsFolder("main_clean_finish/images");
            LottieTask<LottieComposition> task = LottieCompositionFactory.fromAsset(getContext(), "main_clean_finish/data.json");
            task.addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition composition) {
                    // The listener removes itself so it handles only one result.
                    task.removeListener(this);
                    // The view may have been destroyed before loading finished.
                    if (cleanAnimView != null) {
                        cleanAnimView.setComposition(composition);
                        // -1 makes the finish animation loop indefinitely.
                        cleanAnimView.setRepeatCount(-1);
                        cleanAnimView.playAnimation();
                    }
                }
            });
        }
    }
    public void setRubbishCleanListener(RubbishCleanListener rubbishCleanListener) {
        this.rubbishCleanListener = rubbishCleanListener;
    }
    public void setSkipResume(boolean skipResume) {
        this.skipResume = skipResume;
    }
}
