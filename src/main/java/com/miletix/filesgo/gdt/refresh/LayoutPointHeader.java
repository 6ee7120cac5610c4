package com.miletix.filesgo.gdt.refresh;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ads.sdk.GdtGrantListener;
import com.ads.sdk.GdtPlaceListener;
import kotlin.jvm.internal.Intrinsics;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Pull-to-refresh header that shows a Lottie loading animation, a tip line and a grant row. The
 * status field (starting at -1) decides which of these is visible and whether taps on the grant
 * text do anything.
 */
public final class LayoutPointHeader extends FrameLayout {
    /**
     * Every non-trivial method first offers its call to PatchProxy. If a replacement is registered
     * on this field, it runs instead and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private GdtPlaceListener placeListener;
    private GdtGrantListener grantListener;
    private boolean cache;
    private HashMap viewCache;
    /**
     * This holds the last value passed to updateStatus. Only 4002 enables the grant click handler.
     */
    private int status = -1;
    private Context context;

    public LayoutPointHeader(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_home_gdt_point_view, this);
        ((TextView)findCachedView(R.id.tv_grant)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 45811, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Taps on the grant text are ignored unless the last status was 4002, the only
                // state in which the grant row is made visible.
                if (LayoutPointHeader.this.status == 4002) {
                    GdtPlaceListener placeListener = LayoutPointHeader.this.placeListener;
                    if (placeListener != null) {
                        placeListener.onGrantClick();
                    }
                }

            }
        });
        ((TextView)findCachedView(R.id.tv_tip)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 45810, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The loading animation shows at once, but requestPlace(false) only fires 1000 ms
                // later. A listener set within that second is still picked up, because the field
                // is read when the runnable runs.
                LayoutPointHeader.this.showLoading();
                LayoutPointHeader.this.postDelayed((Runnable)(new Runnable() {

                    @Override
                    public final void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45813, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        GdtPlaceListener placeListener = LayoutPointHeader.this.placeListener;
                        if (placeListener != null) {
                            placeListener.requestPlace(false);
                        }
                    }
                }), 1000L);
            }
        });
        this.initLottie();
    }

    /**
     * Points the animation at its JSON asset and image folder and sets it to loop forever. A
     * repeat count of -1 repeats indefinitely until stopped.
     */
    private final void initLottie() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45814, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ((LottieAnimationView)findCachedView(R.id.layout_lottie)).setAnimation("lottie/refresh_point.json");
        LottieAnimationView layout_lottie = (LottieAnimationView)this.findCachedView(R.id.layout_lottie);
        Intrinsics.checkNotNullExpressionValue(layout_lottie, "layout_lottie");
        layout_lottie.setImageAssetsFolder("lottie/");
        layout_lottie = (LottieAnimationView)this.findCachedView(R.id.layout_lottie);
        Intrinsics.checkNotNullExpressionValue(layout_lottie, "layout_lottie");
        layout_lottie.setRepeatCount(LottieDrawable.INFINITE);
    }

    /**
     * Loading state: the animation is visible, and the place text, tip and grant row are all GONE.
     * The grant row is not restored by stopLoading.
     */
    public final void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45815, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ((LottieAnimationView)findCachedView(R.id.layout_lottie)).playAnimation();
        LottieAnimationView layout_lottie = (LottieAnimationView)this.findCachedView(R.id.layout_lottie);
        Intrinsics.checkNotNullExpressionValue(layout_lottie, "layout_lottie");
        layout_lottie.setVisibility(View.VISIBLE);
        TextView customLottieView = (TextView)findCachedView(R.id.iv_place);
        Intrinsics.checkNotNullExpressionValue(customLottieView, "iv_place");
        customLottieView.setVisibility(View.GONE);

        TextView tvTip = (TextView)this.findCachedView(R.id.tv_tip);
        Intrinsics.checkNotNullExpressionValue(tvTip, "tv_tip");
        tvTip.setVisibility(View.GONE);
        LinearLayout llGrant = (LinearLayout)this.findCachedView(R.id.ll_grant);
        Intrinsics.checkNotNullExpressionValue(llGrant, "ll_grant");
        llGrant.setVisibility(View.GONE);
    }

    /**
     * Hides the animation and shows the tip. The place text and grant row are left as they are, so
     * callers that need them set them separately.
     */
    public final void stopLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45816, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        ((LottieAnimationView)findCachedView(R.id.layout_lottie)).pauseAnimation();
        LottieAnimationView layout_lottie = (LottieAnimationView)this.findCachedView(R.id.layout_lottie);
        Intrinsics.checkNotNullExpressionValue(layout_lottie, "layout_lottie");
        layout_lottie.setVisibility(View.GONE);
        TextView tv_tip = (TextView)this.findCachedView(R.id.tv_tip);
        Intrinsics.checkNotNullExpressionValue(tv_tip, "tv_tip");
        tv_tip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the looping animation once the header leaves the window.
        super.onDetachedFromWindow();
        this.stopLoading();
    }

    public void onRefreshFinish(GDTRefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 45818,new Class[]{GDTRefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }

        this.stopLoading();
    }

    /**
     * Shrinks the header to a 0.001 scale so that onPullProgress can grow it back from near
     * nothing. It also shows the place text and hides the tip.
     */
    public void onRefreshReset(GDTRefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 45819,new Class[]{GDTRefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }

        this.setScaleX(0.001F);
        this.setScaleY(0.001F);

        TextView iv_place = (TextView)this.findCachedView(R.id.iv_place);
        Intrinsics.checkNotNullExpressionValue(iv_place, "iv_place");
        iv_place.setVisibility(View.VISIBLE);

        TextView tv_tip = (TextView)this.findCachedView(R.id.tv_tip);
        Intrinsics.checkNotNullExpressionValue(tv_tip, "tv_tip");
        tv_tip.setVisibility(View.GONE);
    }

    /**
     * Scales the header with the pull distance, capped at full size. For example, 0.4 gives 0.4,
     * 1.7 gives 1.0 and -0.2 gives 0.
     */
    public void onPullProgress(GDTRefreshLayout refreshLayout, float percentComplete) {
        if (PatchProxy.proxy(new Object[]{refreshLayout, new Float(percentComplete)}, this, changeQuickRedirect, false, 45820,new Class[]{GDTRefreshLayout.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        float scale = this.clamp(1.0F, percentComplete);
        View view = (View)this;
        ViewCompat.setScaleX(view, scale);
        ViewCompat.setScaleY(view, scale);
    }

    public void onRefreshStart(GDTRefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 45821,new Class[]{GDTRefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }

        this.showLoading();
    }

    /**
     * Returns the smaller of a and b, floored at 0. Because x never exceeds y, the final
     * comparison always yields x when both inputs are non-negative. With a = 1 and b = 0.3, the
     * result is 0.3.
     */
    private final float clamp(float a, float b) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(a), new Float(b)}, this, changeQuickRedirect, false, 45822,new Class[]{Float.TYPE, Float.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }

        float x = Math.min(a, b);
        float y = Math.max(a, b);
        x = 0.0F > x ? 0.0F : x;
        return x < y ? x : y;
    }

    // Bits 2 and 4 of the mask select the default attrs and defStyleAttr.
    public LayoutPointHeader(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
            DefaultConstructorMarker marker) {
        // A set bit replaces the argument: bit 2 gives null attrs and bit 4 gives defStyleAttr -1,
        // not 0.
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet)null : attrs,
                (defaultsMask & 4) != 0 ? -1 : defStyleAttr);
    }

    /**
     * This only affects statuses 400, 3001 and 3003. When true, they show the no-net text and hide
     * the whole header after 1 s.
     */
    public final void setCache(boolean cache) {
        this.cache = cache;
    }

    /**
     * Records the status, then switches the views. Unlisted status values only update the field
     * and change no views. msg is shown only for statuses 2 and 200.
     */
    public final void updateStatus(int status, String msg) {
        if (PatchProxy.proxy(new Object[]{status, msg}, this, changeQuickRedirect, false, 45823,new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intrinsics.checkNotNullParameter(msg, "msg");
        this.status = status;

        TextView tv_tip;
        Resources resources;
        switch(status) {
        // -1 is the loading state: the grant row and tip are hidden before the animation is shown.
        case -1:
            LinearLayout ll_grant = (LinearLayout)this.findCachedView(R.id.ll_grant);
            Intrinsics.checkNotNullExpressionValue(ll_grant, "ll_grant");
            ll_grant.setVisibility(View.GONE);
            tv_tip = (TextView)this.findCachedView(R.id.tv_tip);
            Intrinsics.checkNotNullExpressionValue(tv_tip, "tv_tip");
            tv_tip.setVisibility(View.GONE);
            this.showLoading();
            break;
        case 2:
        case 200:
            tv_tip = (TextView)this.findCachedView(R.id.tv_tip);
            Intrinsics.checkNotNullExpressionValue(tv_tip, "tv_tip");
            tv_tip.setText((CharSequence)msg);
            this.stopLoading();
            break;
        // stopLoading makes the tip visible, so the tip must be hidden again after it. Swapping
        // these two steps would leave the tip showing next to the grant row.
        case 4002:
            ll_grant = (LinearLayout)this.findCachedView(R.id.ll_grant);
            Intrinsics.checkNotNullExpressionValue(ll_grant, "ll_grant");
            ll_grant.setVisibility(View.VISIBLE);
            this.stopLoading();
            tv_tip = (TextView)this.findCachedView(R.id.tv_tip);
            Intrinsics.checkNotNullExpressionValue(tv_tip, "tv_tip");
            tv_tip.setVisibility(View.GONE);
            break;
        case 400:
        case 3001:
        case 3003:
            // If the context is null, the tip text is set to null rather than to a string.
            if (this.cache) {
                tv_tip = (TextView)this.findCachedView(R.id.tv_tip);
                Intrinsics.checkNotNullExpressionValue(tv_tip, "tv_tip");
                resources = this.context != null ? this.context.getResources() : null;
                tv_tip.setText((CharSequence)(resources != null ? resources.getString(R.string.gdt_click_no_net) : null));
                // The whole header becomes GONE 1000 ms later. A status change within that second
                // does not cancel this.
                this.postDelayed((Runnable)(new Runnable() {

                    @Override
                    public final void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45812, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        LayoutPointHeader.this.setVisibility(View.GONE);
                    }
                }), 1000L);
            } else {
                tv_tip = (TextView)this.findCachedView(R.id.tv_tip);
                Intrinsics.checkNotNullExpressionValue(tv_tip, "tv_tip");
                resources = this.context != null ? this.context.getResources() : null;
                tv_tip.setText((CharSequence)(resources != null ? resources.getString(R.string.gdt_click_refresh) : null));
            }

            this.stopLoading();
            break;
        case 4004:
            tv_tip = (TextView)this.findCachedView(R.id.tv_tip);
            Intrinsics.checkNotNullExpressionValue(tv_tip, "tv_tip");
            resources = this.context != null ? this.context.getResources() : null;
            tv_tip.setText((CharSequence)(resources != null ? resources.getString(R.string.gdt_click_no_net) : null));
            this.stopLoading();
            break;
        case 4003:
            tv_tip = (TextView)this.findCachedView(R.id.tv_tip);
            Intrinsics.checkNotNullExpressionValue(tv_tip, "tv_tip");
            resources = this.context != null ? this.context.getResources() : null;
            tv_tip.setText((CharSequence)(resources != null ? resources.getString(R.string.gdt_click_no_data) : null));
            this.stopLoading();
        }

    }

    public final void setIGDTPlaceListener(GdtPlaceListener gdtPlaceListener) {
        if (PatchProxy.proxy(new Object[]{gdtPlaceListener}, this, changeQuickRedirect, false, 45824,new Class[]{GdtPlaceListener.class}, Void.TYPE).isSupported) {
            return;
        }

        Intrinsics.checkNotNullParameter(gdtPlaceListener, "gdtPlaceListener");
        this.placeListener = gdtPlaceListener;
    }

    public final void setIGDTGrantListener(GdtGrantListener gdtGrantListener) {
        if (PatchProxy.proxy(new Object[]{gdtGrantListener}, this, changeQuickRedirect, false, 45825,new Class[]{GdtGrantListener.class}, Void.TYPE).isSupported) {
            return;
        }

        Intrinsics.checkNotNullParameter(gdtGrantListener, "gdtGrantListener");
        this.grantListener = gdtGrantListener;
    }

    /**
     * Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes -1.
     */
    public LayoutPointHeader(Context context) {
        this(context, null, 0,6, null);
    }

    public LayoutPointHeader(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs but replaces defStyleAttr with -1.
        this(context, attrs,0,4, null);
    }

    /**
     * Looks up child views by id and memoizes them in a lazily created map. An id with no matching
     * view is stored as null, which reads as absent, so it is looked up again on every call.
     */
    public View findCachedView(int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)},this,changeQuickRedirect,false,45826,new Class[]{Integer.TYPE},View.class);
        if (proxy.isSupported) {
            return (View)proxy.result;
        }
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        HashMap cache = this.viewCache;
        View view = (View)cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            cache.put(id, view);
        }

        return view;
    }

}
