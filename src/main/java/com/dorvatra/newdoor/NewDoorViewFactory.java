package com.dorvatra.newdoor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ads.sdk.DensityUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Builds the ad view for a container and returns a loader bound to that view and container.
 */
public interface NewDoorViewFactory {
    /**
     * The function is applied to the inflated ad view before the loader is built, so callers can
     * adjust it first.
     */
    NewDoorAdLoader createView(ViewGroup viewGroup, LayoutInflater layoutInflater,
                               Function1<? super View, Unit> function1);

    public static final class DefaultViewFactory implements NewDoorViewFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public NewDoorAdLoader createView(ViewGroup notch, LayoutInflater inflater,
                                          Function1<? super View, Unit> adViewApply) {
            // If a hot patch is installed for this method, its result is returned and none of the
            // code below runs.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{notch, inflater, adViewApply}
                    , this, changeQuickRedirect, false, 4249,
                    new Class[]{ViewGroup.class,
                            LayoutInflater.class, Function1.class}, NewDoorAdLoader.class);
            if (proxy.isSupported) {
                return (NewDoorAdLoader) proxy.result;
            }
            Intrinsics.checkNotNullParameter(notch, "notch");
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            Intrinsics.checkNotNullParameter(adViewApply, "adViewApply");

            Context context = notch.getContext();

            // Inflated with attachToRoot false, so the view takes the container's layout params
            // but is not added yet. It is added only when an ad loads.
            View defaultAd = LayoutInflater.from(context)
                    .inflate(R.layout.layout_new_door_ad_default, notch,
                            false);

            TextView action = defaultAd.findViewById(R.id.action);
            Intrinsics.checkNotNullExpressionValue(action, "action");

            {
                // Call-to-action button background: a filled rounded rectangle with a 14dp corner
                // radius.
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(DensityUtils.dp2px(context, 14f));
                gd.setColor(ContextCompat.getColor(context, R.color.color_1B71FF));

                action.setBackground(gd);
            }

            TextView ad = defaultAd.findViewById(R.id.ad);
            Intrinsics.checkNotNullExpressionValue(ad, "ad");

            {
                // The "ad" label gets a small 2dp corner and a 1dp white outline.
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(DensityUtils.dp2px(context, 2f));
                gd.setStroke(DensityUtils.dp2px(context, 1f), Color.WHITE);
                // ARGB colour: alpha 0x4C is 76/255, about 30% opaque black, so content behind the
                // label stays visible.
                gd.setColor(Color.parseColor("#4C000000"));
                ad.setBackground(gd);
            }
            Intrinsics.checkNotNullExpressionValue(defaultAd, "defaultAd");
            // Runs after both backgrounds are set, so the caller's changes override the defaults
            // above.
            adViewApply.invoke(defaultAd);

            return new NewDoorAdLoader.DefaultNewDoorAdLoader(defaultAd, notch);
        }
    }
}
