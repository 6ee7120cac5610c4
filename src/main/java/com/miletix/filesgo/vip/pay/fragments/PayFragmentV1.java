package com.miletix.filesgo.vip.pay.fragments;

import com.ads.sdk.PropertyUtils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ads.sdk.AntiVirusManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.ImagePagerAdapter;
import com.ads.sdk.PayBean;
import com.ads.sdk.Resource;
import kotlin.TuplesKt;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.ui.ViewPagerScroller;
import com.miletix.filesgo.vip.pay.PayCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Payment screen with a looping feature pager at the top and a price area below it. Every method
 * first offers its call to PatchProxy. When a patch reports the call as supported, the patch's
 * result is used and the body below is skipped.
 */
public final class PayFragmentV1 extends BasePayFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final boolean DEBUG = false;
    private static final String TAG;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    private int enterType;
    private ViewPagerScroller pageScroller;
    private ArrayList<Integer> pageItemList;
    private int currentPage;

    private HashMap viewCache;

    private ObjectAnimator loadingAnimator;

    private final int autoScrollDelay = 5000;
    private final Runnable autoScrollRunnable;

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Fragment newInstance(int enterType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(enterType)}, this, changeQuickRedirect, false, 45677, new Class[]{Integer.TYPE}, Fragment.class);
            if (proxy.isSupported) {
                return (Fragment) proxy.result;
            }
            PayFragmentV1 fragment = new PayFragmentV1();
            // The enter type travels in the arguments under "pay_enter_type", so it is kept when
            // the fragment is recreated. onCreateData reads it back.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("pay_enter_type", Integer.valueOf(enterType))));
            return fragment;
        }
    }

    static {
        String simpleName = PayFragmentV1.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "PayFragmentV1::class.java.simpleName");
        TAG = simpleName;
    }

    public PayFragmentV1() {
        this.autoScrollRunnable = new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45679, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Reads the pager's actual position before advancing, so a manual swipe since the
                // last tick is respected. Moving onto the last copy entry is fine, because the
                // idle handler wraps it back to index 1.
                PayFragmentV1.this.currentPage = ((ViewPager) PayFragmentV1.this.findCachedView(R.id.top_pager)).getCurrentItem();
                PayFragmentV1 payFragmentV1 = PayFragmentV1.this;
                payFragmentV1.currentPage = payFragmentV1.currentPage + 1;
                ((ViewPager) PayFragmentV1.this.findCachedView(R.id.top_pager)).setCurrentItem(PayFragmentV1.this.currentPage);
                // Reposts itself every 5000 ms. The loop runs only between onResume, which posts
                // it, and onPause, which removes it.
                PayFragmentV1.this.getMainHandler().postDelayed(this, PayFragmentV1.this.autoScrollDelay);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 45592, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_user_pay_v1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 45593, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Order matters here. initViews creates the animator and listeners, and buildPageItems
        // must fill pageItemList before setupViewPager uses it.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        buildPageItems();
        setupViewPager();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Posted here and removed in onPause, so the pager never auto-scrolls while the fragment
        // is not resumed.
        getMainHandler().postDelayed(this.autoScrollRunnable, this.autoScrollDelay);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        getMainHandler().removeCallbacks(this.autoScrollRunnable);
    }

    @Override
    public void onCreateData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        // With no arguments the fragment behaves as enterType 1001. With arguments but no key,
        // getInt returns 0, which matches no start-page case.
        this.enterType = arguments != null ? arguments.getInt("pay_enter_type") : 1001;
    }

    private final void setupViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList arrayList = this.pageItemList;
        // Reading pageItemList before buildPageItems has run throws instead of proceeding with
        // null.
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageItemList");
        }
        ImagePagerAdapter pageAdapter = new ImagePagerAdapter(arrayList);
        ViewPager top_pager = (ViewPager) findCachedView(R.id.top_pager);
        Intrinsics.checkExpressionValueIsNotNull(top_pager, "top_pager");
        top_pager.setAdapter(pageAdapter);
        ViewPager top_pager2 = (ViewPager) findCachedView(R.id.top_pager);
        Intrinsics.checkExpressionValueIsNotNull(top_pager2, "top_pager");
        // 30 px of space between pages.
        top_pager2.setPageMargin(30);
        // enterType 1001..1004 selects start page 1..4, counting from the first real page. Any
        // other value leaves currentPage at its current value, which is 0 on first creation.
        // onCreateData uses 1001 when there are no arguments.
        switch (this.enterType) {
            case 1001:
                this.currentPage = 1;
                break;
            case 1002:
                this.currentPage = 2;
                break;
            case 1003:
                this.currentPage = 3;
                break;
            case 1004:
                this.currentPage = Math.min(4, arrayList.size() - 2);
                break;
        }
        // The text is filled before setCurrentItem. This way the starting page shows its content
        // even if no onPageSelected call arrives for it.
        updatePageContent(this.currentPage);
        ViewPager top_pager3 = (ViewPager) findCachedView(R.id.top_pager);
        Intrinsics.checkExpressionValueIsNotNull(top_pager3, "top_pager");
        top_pager3.setCurrentItem(this.currentPage);
        ((ViewPager) findCachedView(R.id.top_pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)}, this, changeQuickRedirect, false, 45635, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Fades the three feature labels out and back in during a swipe. Alpha goes down
                // to 0.5 at mid-swipe and returns to 1 by the end. For example, offset 0.2 gives
                // alpha 0.8, and offset 0.7 gives alpha 0.7. The text itself changes only in
                // onPageSelected.
                if (positionOffset < 0.5f) {
                    TextView first_icon = (TextView) PayFragmentV1.this.findCachedView(R.id.first_icon);
                    Intrinsics.checkExpressionValueIsNotNull(first_icon, "first_icon");
                    first_icon.setAlpha(1 - positionOffset);
                    TextView second_icon = (TextView) PayFragmentV1.this.findCachedView(R.id.second_icon);
                    Intrinsics.checkExpressionValueIsNotNull(second_icon, "second_icon");
                    second_icon.setAlpha(1 - positionOffset);
                    TextView third_icon = (TextView) PayFragmentV1.this.findCachedView(R.id.third_icon);
                    Intrinsics.checkExpressionValueIsNotNull(third_icon, "third_icon");
                    third_icon.setAlpha(1 - positionOffset);
                    return;
                }
                TextView first_icon2 = (TextView) PayFragmentV1.this.findCachedView(R.id.first_icon);
                Intrinsics.checkExpressionValueIsNotNull(first_icon2, "first_icon");
                first_icon2.setAlpha(positionOffset);
                TextView second_icon2 = (TextView) PayFragmentV1.this.findCachedView(R.id.second_icon);
                Intrinsics.checkExpressionValueIsNotNull(second_icon2, "second_icon");
                second_icon2.setAlpha(positionOffset);
                TextView third_icon2 = (TextView) PayFragmentV1.this.findCachedView(R.id.third_icon);
                Intrinsics.checkExpressionValueIsNotNull(third_icon2, "third_icon");
                third_icon2.setAlpha(positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 45636, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Content is refreshed before currentPage is stored. The idle check in
                // onPageScrollStateChanged then reads the newly selected index.
                PayFragmentV1.access$refreshPage(PayFragmentV1.this, position);
                PayFragmentV1.this.currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 45637, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // When idle on a mirrored edge page, jump silently to its real counterpart.
                if (state == 0) {
                    // Real pages are indices 1..size-2, and both ends are copies of them. Index 0
                    // holds the same entry as size-2, and size-1 holds the same entry as 1. With
                    // both flags on the list is [wechat, auto, fast, no_ad, wechat, auto] (size
                    // 6). Idling on 0 jumps to 4, and idling on 5 jumps to 1. Passing false skips
                    // the animation, so the jump is not seen.
                    if (PayFragmentV1.this.currentPage == 0) {
                        ((ViewPager) PayFragmentV1.this.findCachedView(R.id.top_pager)).setCurrentItem(PayFragmentV1.access$getPageItemList$p(PayFragmentV1.this).size() - 2, false);
                    } else if (PayFragmentV1.this.currentPage == PayFragmentV1.access$getPageItemList$p(PayFragmentV1.this).size() - 1) {
                        ((ViewPager) PayFragmentV1.this.findCachedView(R.id.top_pager)).setCurrentItem(1, false);
                    }
                }
            }
        });
        // A ViewPagerScroller with a linear interpolator is attached to the pager. It is created
        // after the listener is added and the start page is set.
        this.pageScroller = new ViewPagerScroller((Context) getActivity(), (Interpolator) new LinearInterpolator());
        ViewPagerScroller viewPagerScroller = this.pageScroller;
        if (viewPagerScroller != null) {
            viewPagerScroller.attachToPager((ViewPager) findCachedView(R.id.top_pager));
        }
    }

    private final void updatePageContent(int position) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 45598, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList arrayList = this.pageItemList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageItemList");
        }
        Integer num = (Integer) arrayList.get(position);
        int titleRes = R.string.pay_auto_content;
        int explainRes1 = R.string.pay_auto_det1;
        int explainRes2 = R.string.pay_auto_det2;
        int explainRes3 = R.string.pay_auto_det3;
        int iconRes1 = R.drawable.pay_auto_icon1;
        int iconRes2 = R.drawable.pay_auto_icon2;
        int iconRes3 = R.drawable.pay_auto_icon3;
        // Picks the title, three descriptions and three top icons based on the drawable id stored
        // for this page. An id that matches none of the cases keeps the auto-clean defaults set
        // above.
        if (num != null && num.intValue() == R.drawable.pay_wechat_icon) {
            titleRes = R.string.pay_we_chat_content;
            explainRes1 = R.string.pay_we_chat_det1;
            explainRes2 = R.string.pay_we_chat_det2;
            explainRes3 = R.string.pay_we_chat_det3;
            iconRes1 = R.drawable.pay_we_icon1;
            iconRes2 = R.drawable.pay_we_icon2;
            iconRes3 = R.drawable.pay_we_icon3;
        } else if (num != null && num.intValue() == R.drawable.pay_auto_icon) {
            titleRes = R.string.pay_auto_content;
            explainRes1 = R.string.pay_auto_det1;
            explainRes2 = R.string.pay_auto_det2;
            explainRes3 = R.string.pay_auto_det3;
            iconRes1 = R.drawable.pay_auto_icon1;
            iconRes2 = R.drawable.pay_auto_icon2;
            iconRes3 = R.drawable.pay_auto_icon3;
        } else if (num != null && num.intValue() == R.drawable.pay_fast_start) {
            titleRes = R.string.pay_start_content;
            explainRes1 = R.string.pay_start_det1;
            explainRes2 = R.string.pay_start_det2;
            explainRes3 = R.string.pay_start_det3;
            iconRes1 = R.drawable.pay_start_icon1;
            iconRes2 = R.drawable.pay_start_icon2;
            iconRes3 = R.drawable.pay_start_icon3;
        } else if (num != null && num.intValue() == R.drawable.pay_no_ad_icon) {
            titleRes = R.string.pay_no_ad_content;
            explainRes1 = R.string.pay_no_ad_det1;
            explainRes2 = R.string.pay_no_ad_det2;
            explainRes3 = R.string.pay_no_ad_det3;
            iconRes1 = R.drawable.pay_no_ad_icon1;
            iconRes2 = R.drawable.pay_no_ad_icon2;
            iconRes3 = R.drawable.pay_no_ad_icon3;
        }
        TextView user_pay_sub_title = (TextView) findCachedView(R.id.user_pay_sub_title);
        Intrinsics.checkExpressionValueIsNotNull(user_pay_sub_title, "user_pay_sub_title");
        user_pay_sub_title.setText(getString(titleRes));
        TextView first_icon = (TextView) findCachedView(R.id.first_icon);
        Intrinsics.checkExpressionValueIsNotNull(first_icon, "first_icon");
        first_icon.setText(getString(explainRes1));
        TextView second_icon = (TextView) findCachedView(R.id.second_icon);
        Intrinsics.checkExpressionValueIsNotNull(second_icon, "second_icon");
        second_icon.setText(getString(explainRes2));
        TextView third_icon = (TextView) findCachedView(R.id.third_icon);
        Intrinsics.checkExpressionValueIsNotNull(third_icon, "third_icon");
        third_icon.setText(getString(explainRes3));
        ((TextView) findCachedView(R.id.first_icon)).setCompoundDrawablesWithIntrinsicBounds(0, iconRes1, 0, 0);
        ((TextView) findCachedView(R.id.second_icon)).setCompoundDrawablesWithIntrinsicBounds(0, iconRes2, 0, 0);
        ((TextView) findCachedView(R.id.third_icon)).setCompoundDrawablesWithIntrinsicBounds(0, iconRes3, 0, 0);
    }

    // The first entry mirrors the last real page and the last entry mirrors the first,
    // so the pager can wrap around.
    private final void buildPageItems() {
        boolean isAutoOn;
        boolean isBoostOn;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the list so that the first and last entries are copies for the edge jump in
        // onPageScrollStateChanged. Entry 0 is wechat, and the entry after no_ad is wechat again.
        // The final entry repeats the entry at index 1: auto if that flag is on, otherwise fast,
        // otherwise no_ad. With neither flag the list is [wechat, no_ad, wechat, no_ad]. The list
        // always has 4 to 6 entries.
        this.pageItemList = new ArrayList<>();
        ArrayList arrayList = this.pageItemList;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageItemList");
        }
        arrayList.add(Integer.valueOf(R.drawable.pay_wechat_icon));
        // The auto and fast pages appear only when their prop files report is_open == 1. A missing
        // value falls back to 0, which means off.
        if (PropertyUtils.getInt("step_auto_clean.prop", "is_open", 0) == 1) {
            ArrayList arrayList2 = this.pageItemList;
            if (arrayList2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pageItemList");
            }
            arrayList2.add(Integer.valueOf(R.drawable.pay_auto_icon));
            isAutoOn = true;
        } else {
            isAutoOn = false;
        }
        if (PropertyUtils.getInt("step_ad.prop", "is_open", 0) == 1) {
            ArrayList arrayList3 = this.pageItemList;
            if (arrayList3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pageItemList");
            }
            arrayList3.add(Integer.valueOf(R.drawable.pay_fast_start));
            isBoostOn = true;
        } else {
            isBoostOn = false;
        }
        ArrayList arrayList4 = this.pageItemList;
        if (arrayList4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageItemList");
        }
        arrayList4.add(Integer.valueOf(R.drawable.pay_no_ad_icon));
        ArrayList arrayList5 = this.pageItemList;
        if (arrayList5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageItemList");
        }
        arrayList5.add(Integer.valueOf(R.drawable.pay_wechat_icon));
        // This must follow the same priority as the inserts above, so the last entry equals the
        // one at index 1. Otherwise the wrap jump would land on a different page.
        if (isAutoOn) {
            ArrayList arrayList6 = this.pageItemList;
            if (arrayList6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pageItemList");
            }
            arrayList6.add(Integer.valueOf(R.drawable.pay_auto_icon));
        } else if (isBoostOn) {
            ArrayList arrayList7 = this.pageItemList;
            if (arrayList7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pageItemList");
            }
            arrayList7.add(Integer.valueOf(R.drawable.pay_fast_start));
        } else {
            ArrayList arrayList8 = this.pageItemList;
            if (arrayList8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pageItemList");
            }
            arrayList8.add(Integer.valueOf(R.drawable.pay_no_ad_icon));
        }
    }

    @Override
    public void onPayStateChanged(Resource<PayBean> resource) {
        if (PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 45600, new Class[]{Resource.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(resource, "resource");
        // LOADING only starts the spinner. SUCCESS and ERROR both stop it and try to show a price,
        // so an error that still carries data shows that data. Logging runs only when DEBUG is on,
        // and DEBUG is a compile-time false.
        switch (resource.getStatus()) {
            case LOADING:
                ObjectAnimator objectAnimator = this.loadingAnimator;
                if (objectAnimator != null) {
                    objectAnimator.start();
                }
                if (DEBUG) {
                    Log.d(TAG, "商品列表loading中, message = " + resource.getMessage());
                    return;
                }
                return;
            case SUCCESS:
                hideLoading();
                showPrice(resource.getData());
                if (DEBUG) {
                    Log.d(TAG, "商品显示正常, message= " + resource.getMessage());
                    return;
                }
                return;
            case ERROR:
                hideLoading();
                showPrice(resource.getData());
                if (DEBUG) {
                    Log.e(TAG, "商品显示出现异常, 异常信息= " + resource.getMessage());
                    return;
                }
                return;
            default:
                return;
        }
    }

    private final void showPrice(PayBean priceInfo) {
        if (PatchProxy.proxy(new Object[]{priceInfo}, this, changeQuickRedirect, false, 45601, new Class[]{PayBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null price leaves the error layout and price text as they are. Otherwise the error
        // layout is hidden (8 is View.GONE) and the price is put into the iap_price_holder format
        // string.
        if (priceInfo != null) {
            ConstraintLayout iv_error_layout = (ConstraintLayout) findCachedView(R.id.iv_error_layout);
            Intrinsics.checkExpressionValueIsNotNull(iv_error_layout, "iv_error_layout");
            iv_error_layout.setVisibility(8);
            TextView tv_money = (TextView) findCachedView(R.id.tv_money);
            Intrinsics.checkExpressionValueIsNotNull(tv_money, "tv_money");
            tv_money.setText(getResources().getString(R.string.iap_price_holder, priceInfo.getGoodsPrice()));
        }
    }

    private final void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ObjectAnimator objectAnimator = this.loadingAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.iv_loading_layout);
        // This check lets the method run safely when no view is attached, because findCachedView
        // then returns null.
        if (constraintLayout != null) {
            constraintLayout.setVisibility(8);
        }
    }

    private final void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((TextView) findCachedView(R.id.equity_agreement_link)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.iv_break)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.tv_refresh)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.tv_pay)).setOnClickListener(this);
        // Turns the loading image once per 1100 ms, from 0 to -359 degrees, so the loop does not
        // repeat the same frame. A repeat count of -1 makes it repeat indefinitely until
        // hideLoading cancels it.
        this.loadingAnimator = ObjectAnimator.ofFloat((ImageView) findCachedView(R.id.iv_loading), "rotation", 0.0f, -359.0f).setDuration(1100L);
        ObjectAnimator objectAnimator = this.loadingAnimator;
        if (objectAnimator != null) {
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        ObjectAnimator objectAnimator2 = this.loadingAnimator;
        if (objectAnimator2 != null) {
            objectAnimator2.setRepeatCount(-1);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45604, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view matches no branch, so the click is ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.iv_break) {
            PayCallback callback = getPayCallback();
            if (callback != null) {
                callback.onBackPressed();
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.tv_refresh) {
            getViewModel().requestGoods();
        } else if (valueOf != null && valueOf.intValue() == R.id.tv_pay) {
            onPayClicked();
        } else if (valueOf != null && valueOf.intValue() == R.id.we_chat_explain_copy) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String string = getResources().getString(R.string.we_chat_name);
                Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.we_chat_name)");
                AntiVirusManager.copyToClipboard(activity, string);
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, getResources().getString(R.string.to_add_friend), 0).show();
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.equity_agreement_link) {
            // The agreement link is handled by openPurchaseAgreement from the base class.
            openPurchaseAgreement();
        }
    }

    @Override
    public View findCachedView(int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 45607, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Caches lookups by id so repeated findCachedView calls during swipes do not walk the view
        // tree. The cache is created on first use. A null result is stored but found again on the
        // next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            // Returns null when the fragment has no view, before onCreateView or after
            // onDestroyView. Nothing is cached in that case.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void clearState() {
    }

    @Override
    public void clearViewCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Clears the cache after the view is destroyed, so a recreated view never gets views from
        // the old hierarchy.
        clearViewCache();
    }

    public static final int access$getCurrentPage$p(PayFragmentV1 fragment) {
        return fragment.currentPage;
    }

    public static final void access$refreshPage(PayFragmentV1 fragment, int position) {
        if (PatchProxy.proxy(new Object[]{fragment, Integer.valueOf(position)}, null, changeQuickRedirect, true, 45605, new Class[]{PayFragmentV1.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        fragment.updatePageContent(position);
    }

    public static final ArrayList access$getPageItemList$p(PayFragmentV1 fragment) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 45606, new Class[]{PayFragmentV1.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList arrayList2 = fragment.pageItemList;
        if (arrayList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageItemList");
        }
        return arrayList2;
    }

    public static final void access$setCurrentPage$p(PayFragmentV1 fragment, int currentPage) {
        fragment.currentPage = currentPage;
    }

    public static final int access$getAutoScrollDelay$p(PayFragmentV1 fragment) {
        return fragment.autoScrollDelay;
    }
}
