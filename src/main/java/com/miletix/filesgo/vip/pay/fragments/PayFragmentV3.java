package com.miletix.filesgo.vip.pay.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ads.sdk.ConfigProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ads.sdk.PayBean;
import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.PrivilegeAdapter;
import com.ads.sdk.Resource;
import com.ads.sdk.ResourceStatus;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.utils.StatusBarUtils;
import com.miletix.filesgo.vip.pay.IAPViewModel;
import com.miletix.filesgo.vip.pay.PayCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class PayFragmentV3 extends BasePayFragment implements Animator.AnimatorListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Posted on resume and removed on pause; onPause needs this same instance to remove it.
     */
    private final Runnable startTask = new Runnable() {

        @Override
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45610, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            PayFragmentV3.runSwordAnimation(PayFragmentV3.this);
        }
    };
    private HashMap viewCache;
    private ValueAnimator swordAnimator;
    private float swordEndX;
    /**
     * Public entry point for creating this fragment; the DefaultConstructorMarker argument is ignored.
     */
    public static final Factory FACTORY = new Factory(null);
    private static final boolean DEBUG = false;
    private static final String TAG;

    static {
        String simpleName = PayFragmentV3.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull((Object) simpleName, "PayFragmentV3::class.java.simpleName");
        TAG = simpleName;
    }

    public static final class Factory {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Fragment newInstance() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45615, new Class[0], Fragment.class);
            if (patchProxyResult.isSupported) {
                return (Fragment) patchProxyResult.result;
            }
            return new PayFragmentV3();
        }
    }

    /** Starts or resumes the sword light animation of the given fragment. */
    public static final void runSwordAnimation(PayFragmentV3 payFragmentV3) {
        if (PatchProxy.proxy(new Object[]{payFragmentV3}, null, changeQuickRedirect, true, 45631, new Class[]{PayFragmentV3.class}, Void.TYPE).isSupported) {
            return;
        }
        payFragmentV3.startSwordAnimation();
    }

    /** Sets the x translation the sword light animates to. */
    public static final void setSwordEndX(PayFragmentV3 payFragmentV3, float endX) {
        payFragmentV3.swordEndX = endX;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 45616, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false, so the fragment manager adds the view to its container.
        return layoutInflater.inflate(R.layout.fragment_user_pay_v3, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 45617, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        initViews();
        // swordEndX stays 0 until the post below runs; a second onViewCreated on the same instance
        // keeps the width measured the first time.
        if (this.swordEndX == 0.0F) {
            // Measure once laid out: the light travels across the buy button plus its own width
            ((TextView) findCachedView(R.id.btn_pay_buy)).post(new Runnable() {

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45678, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    PayFragmentV3 fragment = PayFragmentV3.this;
                    TextView buyButton = (TextView) fragment.findCachedView(R.id.btn_pay_buy);
                    Intrinsics.checkExpressionValueIsNotNull(buyButton, "btn_pay_buy");
                    // Widths are 0 before layout, so this runs from a post on the button to read
                    // them after the first layout pass. For example, a 300 px button and a 40 px
                    // light give an end translation of 340.
                    int width = buyButton.getWidth();
                    ImageView swordLight = (ImageView) PayFragmentV3.this.findCachedView(R.id.iv_sword_light);
                    Intrinsics.checkExpressionValueIsNotNull(swordLight, "iv_sword_light");
                    PayFragmentV3.setSwordEndX(fragment, width + swordLight.getWidth());
                }
            });
        }
    }

    @Override
    public void onDataReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDataReady();
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            Intrinsics.checkExpressionValueIsNotNull((Object) activity2, "it");
            // Only applied while the fragment is attached; with no activity it keeps the base
            // status bar setup.
            StatusBarUtils.setStatusBarColor(activity2, Color.parseColor("#FFFFFF"), 1.0F);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        ((TextView) findCachedView(R.id.btn_pay_buy)).post(this.startTask);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        ((TextView) findCachedView(R.id.btn_pay_buy)).removeCallbacks(this.startTask);
        // The pending start post is removed first, so no animation starts after pause. Cancel then
        // fires onAnimationCancel, which hides the light.
        ValueAnimator valueAnimator = this.swordAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Cancelling here keeps a running animator from touching the view after it is destroyed.
        ValueAnimator valueAnimator = this.swordAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.swordAnimator = null;
        // Lottie cleanup errors are swallowed so that clearViewCache below always runs.
        try {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedView(R.id.vip_lottie_anim);
            if (lottieAnimationView != null) {
                lottieAnimationView.cancelAnimation();
            }
            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedView(R.id.vip_lottie_anim);
            if (lottieAnimationView2 != null) {
                lottieAnimationView2.destroyDrawingCache();
            }
        } catch (Throwable unused) {
        }
        // Must come after the lookups above, which still need the cached views.
        clearViewCache();
    }

    private final void startSwordAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45622, new Class[0], Void.TYPE).isSupported) {
            // One animator is kept per fragment and reused across resumes instead of being
            // rebuilt.
            if (this.swordAnimator == null) {
                this.swordAnimator = createSwordAnimator();
            }
            ValueAnimator valueAnimator = this.swordAnimator;
            // start() runs only when the animator is not already started, so a repeated post from
            // onResume does not restart a pass in progress.
            if (valueAnimator == null || !valueAnimator.isStarted()) {
                ValueAnimator animatorToStart = this.swordAnimator;
                if (animatorToStart != null) {
                    animatorToStart.start();
                }
            }
            ValueAnimator valueAnimator2 = this.swordAnimator;
            // This is not reached after onPause, which cancels rather than pauses, but it resumes
            // an animator that was paused some other way.
            if (valueAnimator2 != null && valueAnimator2.isPaused()) {
                ValueAnimator animatorToResume = this.swordAnimator;
                if (animatorToResume != null) {
                    animatorToResume.resume();
                }
            }
        }
    }

    private final ValueAnimator createSwordAnimator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45623, new Class[0], ValueAnimator.class);
        if (proxy.isSupported) {
            return (ValueAnimator) proxy.result;
        }
        // The end value is read once when the animator is built, so if this runs before the width
        // post has set swordEndX, the light animates to translation 0.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat((ImageView) findCachedView(R.id.iv_sword_light), "translationX", this.swordEndX);
        if (ofFloat != null) {
            ofFloat.setDuration(600);
        }
        if (ofFloat != null) {
            // Repeat count 5 means six passes of 600 ms each, plus the start delay set on each
            // repeat.
            ofFloat.setRepeatCount(5);
        }
        ofFloat.addListener(this);
        Intrinsics.checkExpressionValueIsNotNull((Object) ofFloat, "anim");
        return ofFloat;
    }

    @Override
    public void onPayStateChanged(Resource<PayBean> resource) {
        String str;
        if (!PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 45624, new Class[]{Resource.class}, Void.TYPE).isSupported) {
            Intrinsics.checkParameterIsNotNull(resource, "resourceBean");
            ResourceStatus status = resource.getStatus();
            switch (status) {
                case SUCCESS:
                    // DEBUG is a compile-time false, so these log blocks never run and the switch
                    // only logs.
                    if (DEBUG) {
                        String str2 = TAG;
                        StringBuilder sb = new StringBuilder();
                        sb.append("商品信息正常, message=");
                        sb.append(resource.getMessage());
                        sb.append(", 价格=");
                        PayBean data = resource.getData();
                        sb.append(data != null ? data.getGoodsPrice() : null);
                        sb.append(", id=");
                        PayBean data2 = resource.getData();
                        sb.append(data2 != null ? data2.getGoodsId() : null);
                        Log.d(str2, sb.toString());
                        break;
                    }
                    break;
                case LOADING:
                case ERROR:
                    if (DEBUG) {
                        String str3 = TAG;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("商品信息异常, 错误信息=");
                        sb2.append(resource.getMessage());
                        sb2.append(", 价格=");
                        PayBean data3 = resource.getData();
                        sb2.append(data3 != null ? data3.getGoodsPrice() : null);
                        sb2.append(", id=");
                        PayBean data4 = resource.getData();
                        sb2.append(data4 != null ? data4.getGoodsId() : null);
                        Log.e(str3, sb2.toString());
                        break;
                    }
                    break;
                default:
                    break;
            }
            PayBean data5 = resource.getData();
            // A missing PayBean or a null price falls back to the default price, so the price text
            // is set in every status, LOADING and ERROR included.
            if (data5 == null || (str = data5.getGoodsPrice()) == null) {
                str = IAPViewModel.Companion.getProductPrice();
            }
            TextView textView = (TextView) findCachedView(R.id.vip_price_text);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "vip_price_text");
            textView.setText(getPriceText(str));
        }
    }

    private final void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45625, new Class[0], Void.TYPE).isSupported) {
            NestedScrollView nestedScrollView = (NestedScrollView) findCachedView(R.id.nest_scroll_pay_content);
            Intrinsics.checkExpressionValueIsNotNull((Object) nestedScrollView, "nest_scroll_pay_content");
            // Nested scrolling is turned off on the outer scroll view around the privilege list.
            nestedScrollView.setNestedScrollingEnabled(false);
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_vip_privilege);
            Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "rv_vip_privilege");
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rv_vip_privilege);
            Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView2, "rv_vip_privilege");
            recyclerView2.setAdapter(new PrivilegeAdapter());
            ((TextView) findCachedView(R.id.tv_pay_protocol)).setOnClickListener(this);
            ((ImageView) findCachedView(R.id.iv_pay_close)).setOnClickListener(this);
            ((TextView) findCachedView(R.id.btn_pay_buy)).setOnClickListener(this);
            // With any config value other than "1", the receive entry is hidden and never gets a
            // click listener. A missing key defaults to "1", which shows it.
            if ((Intrinsics.areEqual((Object) "1", (Object) ConfigProxy.getString("ares_config.prop", "pay_gold_vip", "1"))) ^ true) {
                TextView textView = (TextView) findCachedView(R.id.tv_receive);
                Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_receive");
                textView.setVisibility(8);
                return;
            }
            ((TextView) findCachedView(R.id.tv_receive)).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        Integer num;
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45626, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (view != null) {
                num = Integer.valueOf(view.getId());
            } else {
                num = null;
            }
            // A null view, or an id not listed here, does nothing.
            if (num != null && num.intValue() == R.id.btn_pay_buy) {
                onPayClicked();
            } else if (num != null && num.intValue() == R.id.iv_pay_close) {
                PayCallback payCallback = getPayCallback();
                if (payCallback != null) {
                    payCallback.onBackPressed();
                }
            } else if (num != null && num.intValue() == R.id.tv_pay_protocol) {
                // The protocol text opens the purchase agreement.
                openPurchaseAgreement();
            } else if (num != null && num.intValue() == R.id.tv_receive) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                // MainActivity reads this extra to pick the page it opens.
                intent.putExtra("jump_fragment", "task_page");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 45627, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            ImageView imageView = (ImageView) findCachedView(R.id.iv_sword_light);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_sword_light");
            imageView.setVisibility(0);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 45628, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            ImageView imageView = (ImageView) findCachedView(R.id.iv_sword_light);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_sword_light");
            imageView.setVisibility(8);
            // The end and cancel callbacks drop every listener, this fragment included, so a
            // reused animator no longer toggles the light's visibility on later starts.
            ValueAnimator valueAnimator = this.swordAnimator;
            if (valueAnimator != null) {
                valueAnimator.removeAllListeners();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 45629, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            ImageView imageView = (ImageView) findCachedView(R.id.iv_sword_light);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "iv_sword_light");
            imageView.setVisibility(8);
            ValueAnimator valueAnimator = this.swordAnimator;
            if (valueAnimator != null) {
                valueAnimator.removeAllListeners();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 45630, new Class[]{Animator.class}, Void.TYPE).isSupported && animator != null) {
            // The start delay set here only matters on a later start() of this same animator. The
            // delay is not added between the repeats already running.
            animator.setStartDelay(600);
        }
    }

    /**
     * Views are cached by id for the life of the view hierarchy; clearViewCache in onDestroyView
     * must run or a recreated view would get stale views from the old hierarchy.
     */
    @Override
    public View findCachedView(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 45632, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // Before onCreateView or after the view is gone, getView is null and the lookup returns
        // null without caching, so a later call can still find the view.
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        // A null lookup result is cached too, so an id missing from the layout is searched only
        // once per hierarchy.
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void clearViewCache() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45633, new Class[0], Void.TYPE).isSupported) {
            HashMap hashMap = this.viewCache;
            if (hashMap != null) {
                hashMap.clear();
            }
        }
    }
}
