package com.miletix.filesgo.vip.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog-style activity that pages through tip fragments in a ViewPager. When show_type is 4 it
 * shows only the agreement page.
 */
public class VipTipDailogActivity extends BaseActivity {
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    int showType = -1;
    private boolean showAnim = false;
    private boolean closing = false;

    /**
     * Static anchor for the exit animation pivot. It is cleared in onDestroy, so a later launch
     * falls back to a centred pivot.
     */
    private static int[] anchorPosition = null;
    private RelativeLayout rootLayout;

    private View backgroundView;
    private String scrollToType;
    private boolean showButton = true;

    /**
     * Static, so a value set before launch carries across instances. It is read in onCreate to
     * pick the window event and is never reset here.
     */
    public static String currentType = "";

    public static boolean autoShowEnabled = true;

    /**
     * Always sends show_type -1 and no show_anim, so this entry never shows the agreement page or
     * the scale animations.
     */
    public static void start(Context context, String scrollToType, boolean isShowBtn) {
        Intent intent = new Intent(context, VipTipDailogActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("show_type", -1);
        intent.putExtra("scroll_to_type", scrollToType);
        intent.putExtra("is_show_btn", isShowBtn);
        context.startActivity(intent);
    }

    /**
     * Each tip fragment gets its button flag and its own type key. The scroll loop below matches
     * on that key.
     */
    private Bundle buildArguments(boolean showButton, String scrollToType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowBtn", showButton);
        bundle.putString("scroll_to_type", scrollToType);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_tip_dialog);

        setStatusBarColor2(Color.parseColor("#AA000000"));
        rootLayout = findViewById(R.id.rl_root);
        backgroundView = findViewById(R.id.v_bg);

        showAnim = getIntent().getBooleanExtra("show_anim", false);
        // Kept hidden until playEnterAnimation makes it visible.
        if (showAnim) {
            rootLayout.setVisibility(View.GONE);
        }

        showType = getIntent().getIntExtra("show_type", -1);

        viewPager = findViewById(R.id.vp);
        if (showType == 4) {
            VipAgreeMentDailogFragment vipAgreeMentDailogFragment = new VipAgreeMentDailogFragment();
            fragments.add(vipAgreeMentDailogFragment);
        } else {
            scrollToType = getIntent().getStringExtra("scroll_to_type");
            showButton = getIntent().getBooleanExtra("is_show_btn", true);

            // The fragments list itself is handed to the child fragments and to the adapter, so
            // they all share one instance.
            AutoCleanTipDialogFragment autoCleanTipDialogFragment = new AutoCleanTipDialogFragment(fragments, false);
            autoCleanTipDialogFragment.setArguments(buildArguments(showButton, "ad_auto_clean"));
            fragments.add(autoCleanTipDialogFragment);

            // Optional pages are added only when remote config reports is_open as 1. Insertion
            // order fixes each page's index, so a skipped page shifts later ones down.
            if (ConfigProxy.getInt("step_ad.prop", "is_open", 0) == 1) {
                FastStartDialogFragment fastStartDialogFragment = new FastStartDialogFragment(fragments);
                fastStartDialogFragment.setArguments(buildArguments(showButton, "ad_fast_start"));
                fragments.add(fastStartDialogFragment);
            }

            if (ConfigProxy.getInt("step_ad_launcher.prop", "is_open", 0) == 1) {
                RemoveAdLauncherTipDialogFragment removeAdLauncherTipDialogFragment = new RemoveAdLauncherTipDialogFragment(fragments);
                removeAdLauncherTipDialogFragment.setArguments(buildArguments(showButton, "ad_remove_ad_launcher"));
                fragments.add(removeAdLauncherTipDialogFragment);
            }

            RemoveAdTipDialogFragment removeAdTipDialogFragment = new RemoveAdTipDialogFragment(fragments);
            removeAdTipDialogFragment.setArguments(buildArguments(showButton, "ad_remove_ad"));
            fragments.add(removeAdTipDialogFragment);
        }
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.qb_px_25));
        viewPager.setPageTransformer(false, new FadePageTransformer());

        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showAnim) {
                    playExitAnimation();
                } else {
                    finish();
                }
            }
        });

        // Selects the page whose type matches scroll_to_type. If several match, the last one wins.
        // With no match, including a null extra, the pager stays on page 0. The agreement fragment
        // has no arguments and is skipped.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getArguments() != null) {
                String scrollToTypeItem = fragments.get(i).getArguments().getString("scroll_to_type");
                if (TextUtils.equals(scrollToTypeItem, scrollToType)) {
                    viewPager.setCurrentItem(i);
                }
            }
        }

        if (showAnim) {
            playEnterAnimation();
        }

        // Maps currentType to a window event. Unknown values leave typeIndex at -1, and nothing is
        // reported.
        if (!TextUtils.isEmpty(currentType)) {
            int typeIndex = -1;
            switch (currentType) {
                case "All":
                    typeIndex = 0;
                    break;
                case "MyTest":
                    typeIndex = 1;
                    break;
                case "My_free_ad":
                    typeIndex = 2;
                    break;
                case "My_auto_clean":
                    typeIndex = 3;
                    break;
                case "My_exam_page":
                    typeIndex = 4;
                    break;
                case "My_home_autoclean":
                    typeIndex = 5;
                    break;
                case "My_home_stepad":
                    typeIndex = 6;
                    break;
                default:
                    break;
            }

            switch (typeIndex) {
                case 0:
                    StatsReporter.reportNameContainerFromSource("Window_Auto_Clear", "", "All");
                    break;
                case 1:
                    StatsReporter.reportNameContainerFromSource("Window_Auto_Clear", "", "MyTest");
                    break;
                case 2:
                    StatsReporter.reportNameContainerFromSource("Window_Free_AD", "", "My_free_ad");
                    break;
                case 3:
                    StatsReporter.reportNameContainerFromSource("Window_Auto_Clear", "", "My_auto_clean");
                    break;
                    case 4:
                    StatsReporter.reportNameContainerFromSource("Window_Auto_Clear", "", "My_exam_page");
                    break;
                    case 5:
                    StatsReporter.reportNameContainerFromSource("Window_Auto_Clear", "", "My_home_autoclean");
                    break;
                    case 6:
                    StatsReporter.reportNameContainerFromSource("Light_Start_Window", "", "My_home_stepad");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rootLayout.clearAnimation();
        backgroundView.clearAnimation();
        anchorPosition = null;
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back follows the same path as the close button.
        if (showAnim) {
            playExitAnimation();
        } else {
            finish();
        }
    }

    private void playEnterAnimation() {
        rootLayout.setVisibility(View.VISIBLE);

        if (backgroundView != null) {
            backgroundView.setBackgroundColor(Color.parseColor("#AA000000"));
        }

        // Grows from zero to full size around the pager's centre over 400 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        viewPager.startAnimation(scaleAnimation);

    }

    private void playExitAnimation() {
        // Stops a second tap or back press from restarting the exit animation while it runs.
        if (closing) {
            return;
        }

        closing = true;

        backgroundView.setBackgroundColor(getResources().getColor(R.color.transparent));

        AnimationSet scaleAnimation = new AnimationSet(true);
        float pivotX = 0.5f;
        float pivotY = 0.5f;

        if (anchorPosition != null) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;

            // The anchor becomes a fraction of the screen size and serves as a pivot relative to
            // the root view. For example, anchor x 500 plus a 40 px offset on a 1080 px screen
            // gives pivotX 0.5.
            pivotX = (anchorPosition[0]+getResources().getDimensionPixelOffset(R.dimen.qb_px_15))  * 1.0f / screenWidth;
            pivotY = (anchorPosition[1]-getResources().getDimensionPixelOffset(R.dimen.qb_px_20))  * 1.0f / screenHeight;
        }

        ScaleAnimation scale = new ScaleAnimation(
                1.0f, 0,
                1.0f, 0,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY
        );

        scaleAnimation.addAnimation(scale);

        scaleAnimation.setDuration(400);
        // Holds the scaled-to-zero state so the view does not snap back before finish() runs.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rootLayout.startAnimation(scaleAnimation);

    }

    public class FragmentListAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;

        public FragmentListAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentsIn) {
            super(fm);
            this.fragments = fragmentsIn;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
