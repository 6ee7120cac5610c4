package com.ads.sdk;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.galmera.locker.sdk.WidthObservableFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeMediaView;

/**
 * @Description 广告渲染帮助类
 */
public class AdViewHelper {

    /**
     * Every method first offers the call to PatchProxy. If the call is reported as supported, the
     * patch's result is used and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the label of the layout chosen per index. A repeated index overwrites the earlier
     * label.
     */
    private static final Map<Integer, String> adTypes = new HashMap<>();

    public enum AdType {
        TYPE_FULL("full"),
        TYPE_POP("pop"),
        ;
        public static ChangeQuickRedirect changeQuickRedirect;
        public String label;

        AdType(String label) {
            this.label = label;
        }
    }

    /**
     * r is in [0, 1), so the full layout is chosen with probability fullViewChance. For example,
     * fullViewChance = 0.3 gives about 3 full views in 10. fullViewChance <= 0 always gives pop, and
     * fullViewChance >= 1 always gives full.
     */
    public static ViewGroup createAdView(int index, MediationNativeAd nativeAd, Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(index), nativeAd, context}, null, changeQuickRedirect, true, 35002, new Class[]{Integer.TYPE, MediationNativeAd.class, Context.class}, ViewGroup.class);
        if (patchProxyResult.isSupported) {
            return (ViewGroup) patchProxyResult.result;
        }
        float fullViewChance = ConfigFloats.getDefaultFloat();
        float r = new Random().nextFloat();
        if (r < fullViewChance) {
            final ViewGroup view = (ViewGroup) View.inflate(context, R.layout.layout_interaction_ad_new_1, null);
            final ImageView ivMediaBackground = view.findViewById(R.id.media_back);
            // Image load errors are swallowed, and the view is returned without the blurred
            // background.
            try {
                Glide.with(context).asBitmap().load(nativeAd.getImageUrl()).format(DecodeFormat.PREFER_ARGB_8888).into(new Target() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 34658, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Forwards to the typed overload, which has its own patch hook.
                        onResourceReady((Bitmap) resource, transition);
                    }

                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                        if (PatchProxy.proxy(new Object[]{bitmap, glideAnimation}, this, changeQuickRedirect, false, 34657, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A blurred copy of the ad image becomes the background behind the media.
                        Bitmap bitmapBlur = BitmapBlur.blurBitmap(context, 0.5f, bitmap, 25);
                        ivMediaBackground.setBackground(new BitmapDrawable(bitmapBlur));
                    }

                    @Override
                    public Request getRequest() {
                        return null;
                    }

                    @Override
                    public void onLoadStarted(Drawable drawable) {
                    }

                    @Override
                    public void setRequest(Request request) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {
                    }

                    @Override
                    public void onStop() {
                    }

                    @Override
                    public void onDestroy() {
                    }

                    @Override
                    public void getSize(SizeReadyCallback callback) {
                        // The blur works on the image as it is, so the original size is asked for.
                        callback.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }

                    @Override
                    public void removeCallback(SizeReadyCallback callback) {
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            } catch (Exception e) {
            }
            final WidthObservableFrameLayout layoutBigCard = view.findViewById(R.id.layout_big_card);
            final NativeMediaView adIconView = view.findViewById(R.id.big_ads_img);
            bindBigCard(layoutBigCard, adIconView);
            adTypes.put(index, AdType.TYPE_FULL.label);
            return view;
        } else {
            final ViewGroup view = (ViewGroup) View.inflate(context, R.layout.layout_interaction_ad_new_2, null);
            // -1 is MATCH_PARENT, so the pop view fills its parent in both directions.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            final WidthObservableFrameLayout layoutBigCard = view.findViewById(R.id.layout_big_card);
            final NativeMediaView adIconView = view.findViewById(R.id.big_ads_img);
            bindBigCard(layoutBigCard, adIconView);
            adTypes.put(index, AdType.TYPE_POP.label);
            return view;
        }
    }

    /**
     * Keeps the media view at a 178:100 width-to-height ratio whenever the card width changes.
     */
    private static void bindBigCard(WidthObservableFrameLayout layoutBigCard, NativeMediaView adIconView) {
        if (PatchProxy.proxy(new Object[]{layoutBigCard, adIconView}, null, changeQuickRedirect, true, 35003, new Class[]{WidthObservableFrameLayout.class, NativeMediaView.class}, Void.TYPE).isSupported) {
            return;
        }
        layoutBigCard.setWidthChangeListener(new WidthObservableFrameLayout.WidthChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onWidthChanged(int width) {
                if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 34615, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // For example, width 356 gives 200. The cast truncates, so 355 gives 199.43 and
                // then 199.
                adIconView.getLayoutParams().height = (int) (width * 100.0 / 178.0);
                // Setting the field alone does not relayout. requestLayout is posted so it runs
                // after the layout pass that reported the width.
                adIconView.post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34872, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        adIconView.requestLayout();
                    }
                });
            }
        });
    }
}
