package com.ads.sdk;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.miletix.filesgo.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.brilaria.xiaoman.runtime.AdConfig;
import org.brilaria.xiaoman.runtime.CampaignAdActivity;
import org.brilaria.xiaoman.runtime.CampaignEntrance;
import org.brilaria.xiaoman.runtime.StatsReporter;
import org.brilaria.xiaoman.runtime.entrance.FloatEntrance;
import org.brilaria.xiaoman.runtime.entrance.MaterialTracker;
import kotlin.Unit;

/**
 * Builds the home floating ad entrance and wires up its placement, click and load events.
 */
public final class FloatingEntranceHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final boolean isFloatingEntranceEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45778, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The switch defaults to 0, which keeps the entrance off. Any nonzero value turns it on.
        return PropertyUtils.getInt("juhe_total_controll_switch_config.prop", "juhe_total_controll_switch", 0) != 0;
    }

    private static final float toPixels(float dp, DisplayMetrics displayMetrics) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(dp), displayMetrics}, null, changeQuickRedirect, true, 45780, new Class[]{Float.TYPE, DisplayMetrics.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this scales by density. Example: 5dp at
        // density 2.0 gives 10px.
        return TypedValue.applyDimension(1, dp, displayMetrics);
    }

    /**
     * 创建悬浮入口
     *
     * @param activity                 宿主活动
     * @param onFloatingEntranceLoaded 悬浮入口加载回调
     * @return 回传拉取过程的各个事件
     */
    public static final CampaignLogListener createFloatingEntrance(Activity activity, Function1<? super CampaignLogEvent, Unit> onFloatingEntranceLoaded) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, onFloatingEntranceLoaded}, null, changeQuickRedirect, true, 45779, new Class[]{Activity.class, Function1.class}, CampaignLogListener.class);
        if (proxy.isSupported) {
            return (CampaignLogListener) proxy.result;
        }
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(onFloatingEntranceLoaded, "onFloatingEntranceLoaded");
        // appId and placeId are read once and shared by the entrance, its click action and its
        // event action, so all three report the same placement.
        final String appId = AppContext.getAppId();
        final String placeId = AdConfig.instance.placeIdOf2(CampaignEntrance.HOME_FLOAT_1);
        boolean enabled = AdConfig.instance.isHomeFloat1Enabled();
        boolean isFloatingEnabled = isFloatingEntranceEnabled();
        // The placement config and the prop switch must both be on; otherwise nothing is shown.
        boolean shouldCreate = enabled && isFloatingEnabled;

        if (shouldCreate) {
            // Both size arguments are 56dp, converted separately, so change them together.
            FloatEntrance floatingEntrance = new FloatEntrance(
                    activity,
                    appId,
                    placeId,
                    DimensionUtils.dpToPx(activity, 56.0f),
                    DimensionUtils.dpToPx(activity, 56.0f),
                    new FloatingClickAction(activity, appId, placeId),
                    new FloatingEventAction(onFloatingEntranceLoaded, appId, placeId)
            );
            floatingEntrance.show(new FloatingLayoutParamsAction(activity));
        }

        // A new listener is returned even when no entrance was created. Callers never get null and
        // need not know whether the entrance was shown.
        return new CampaignLogCallback();
    }

    /**
     * Places the entrance in its FrameLayout at the bottom-end corner, raised by half the screen
     * height and 5dp from the right edge.
     */
    private static final class FloatingLayoutParamsAction extends Lambda<Unit> implements Function1<FrameLayout.LayoutParams, Unit> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Activity activity;

        FloatingLayoutParamsAction(Activity activity) {
            super(1);
            this.activity = activity;
        }

        public final void applyLayoutParams(FrameLayout.LayoutParams params) {
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 45767, new Class[]{FrameLayout.LayoutParams.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(params, "$receiver");

            // Set vertical gravity to bottom and horizontal to right
            params.gravity = Gravity.BOTTOM | Gravity.END;

            // Get display metrics
            Resources resources = activity.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "activity.resources");
            // Margins come from the display at call time. Example: a 1920px-tall screen at density
            // 3.0 gives a 960px bottom margin and a 15px right margin.
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();

            // Set bottom margin to half screen height
            params.bottomMargin = displayMetrics.heightPixels / 2;
            Intrinsics.checkExpressionValueIsNotNull(displayMetrics, "dm");

            // Set right margin to 5dp
            params.rightMargin = (int) FloatingEntranceHelper.dpToPx(5f, displayMetrics);
        }

        @Override
        public Unit invoke(FrameLayout.LayoutParams p1) {
            // The proxy signature uses Object because this is the generic Function1.invoke entry
            // point; it delegates to applyLayoutParams.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{p1}, this, changeQuickRedirect, false, 45766, new Class[]{Object.class}, Object.class);
            if (proxy.isSupported) {
                return (Unit) proxy.result;
            }
            applyLayoutParams(p1);
            return Unit.INSTANCE;
        }
    }

    private static final class FloatingClickAction extends Lambda<Unit> implements Function0<Unit> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Activity activity;
        private final String appId;
        private final String placeId;

        FloatingClickAction(Activity activity, String appId, String placeId) {
            super(0);
            this.activity = activity;
            this.appId = appId;
            this.placeId = placeId;
        }

        /**
         * Opens the campaign page for the same app, placement and HOME_FLOAT_1 type that the
         * entrance was built with.
         */
        public final void launchCampaignActivity() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45774, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CampaignAdActivity.Launcher.start(
                    activity,
                    appId,
                    placeId,
                    CampaignEntrance.HOME_FLOAT_1,
                    ContextCompat.getColor(activity, com.dranetix.av.R.color.color_e0e0e0)
            );
        }

        @Override
        public Unit invoke() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45773, new Class[0], Object.class);
            if (proxy.isSupported) {
                return (Unit) proxy.result;
            }
            launchCampaignActivity();
            return Unit.INSTANCE;
        }
    }

    private static final class FloatingEventAction extends Lambda<Unit> implements Function2<String, String, Unit> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Function1<? super CampaignLogEvent, Unit> onFloatingEntranceLoaded;
        private final String appId;
        private final String placeId;

        FloatingEventAction(Function1<? super CampaignLogEvent, Unit> onFloatingEntranceLoaded, String appId, String placeId) {
            super(2);
            this.onFloatingEntranceLoaded = onFloatingEntranceLoaded;
            this.appId = appId;
            this.placeId = placeId;
        }

        public final void onFloatingEvent(String placeMateId, String materialId) {
            if (PatchProxy.proxy(new Object[]{placeMateId, materialId}, this, changeQuickRedirect, false, 45776, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Every load event is reported with type "feibiao". placeMateId and materialId come
            // from the entrance and are passed on unchecked.
            onFloatingEntranceLoaded.invoke(new CampaignLogEvent("feibiao", appId, placeId, placeMateId, materialId));
        }

        @Override
        public Unit invoke(String p1, String p2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{p1, p2}, this, changeQuickRedirect, false, 45775, new Class[]{Object.class, Object.class}, Object.class);
            if (proxy.isSupported) {
                return (Unit) proxy.result;
            }
            onFloatingEvent(p1, p2);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reports each event in two ways: a stats event keyed by type and placement, then a material
     * exposure carrying all four ids.
     */
    private static final class CampaignLogCallback implements CampaignLogListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCampaignLog(CampaignLogEvent event) {
            if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 45777, new Class[]{CampaignLogEvent.class}, Void.TYPE).isSupported) {
                return;
            }
            Intrinsics.checkParameterIsNotNull(event, "event");
            StatsReporter.sendEvent(event.getType(), event.getPlaceId());
            MaterialTracker.INSTANCE.reportExposure(
                    event.getUserId(),
                    event.getPlaceId(),
                    event.getPlaceMateId(),
                    event.getMaterialId()
            );
        }
    }

    /**
     * Public entry point for dp conversion. It delegates to toPixels, so the margin math and any
     * other caller use the same density scaling.
     */
    public static final float dpToPx(float dp, DisplayMetrics displayMetrics) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(dp), displayMetrics}, null, changeQuickRedirect, true, 45781, new Class[]{Float.TYPE, DisplayMetrics.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        return toPixels(dp, displayMetrics);
    }
}
