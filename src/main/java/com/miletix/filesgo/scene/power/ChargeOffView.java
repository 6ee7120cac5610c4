package com.miletix.filesgo.scene.power;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.base.OutPopCallback;
import com.miletix.filesgo.scene.base.SceneContract;
import com.miletix.filesgo.scene.base.SimpleBatteryView;
import com.miletix.filesgo.utils.ChargeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mellanor.BaseChargeActivity;
import com.mellanor.model.PowerChargeInfo;

import java.util.HashMap;

/**
 * Charge summary sheet shown as a desktop popup scene; it reads the last stored charge info once,
 * at construction, and shows it only after a callback is set.
 */
public final class ChargeOffView extends ConstraintLayout implements SceneContract, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    private OutPopCallback callback;
    private PowerChargeInfo chargeInfo;
    private HashMap viewCache;

    public ChargeOffView(Context ctx) {
        this(ctx, null);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    public ChargeOffView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    public ChargeOffView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // The layout is inflated into this view itself, so the child ids below resolve through
        // findCachedView on this layout.
        LayoutInflater.from(ctx).inflate(R.layout.sheet_charge_off, (ViewGroup) this, true);
        ((SimpleBatteryView) findCachedView(R.id.simple_battery)).setOnClickListener(this);
        ((SimpleBatteryView) findCachedView(R.id.simple_battery)).setPowLevel(SimpleBatteryView.helper.getBatteryLevel());
        // With no stored charge info, a fresh PowerChargeInfo stands in, so the setup methods
        // never receive null.
        PowerChargeInfo lastChargeInfo = ChargeHelper.getLastChargeInfo(getContext());
        this.chargeInfo = lastChargeInfo == null ? new PowerChargeInfo() : lastChargeInfo;
    }

    private final void setupChargeTime(PowerChargeInfo chargeInfo) {
        // Every PatchProxy.proxy guard lets an installed patch replace the method body; when the
        // result is supported, the local code is skipped entirely.
        if (PatchProxy.proxy(new Object[]{chargeInfo}, this, changeQuickRedirect, false, 45856, new Class[]{PowerChargeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stored charge time is in milliseconds and is divided by 1000 before formatting, so
        // 90000 ms shows as 90 seconds.
        long chargeMillis = chargeInfo.chargeTime;
        // A zero charge time switches the label to a 22sp text size before the formatted zero
        // duration is shown.
        boolean noChargeTime = chargeMillis == 0;
        if (noChargeTime) {
            ((TextView) findCachedView(R.id.charging_time)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
        }
        TextView charging_time = (TextView) findCachedView(R.id.charging_time);
        Intrinsics.checkNotNullExpressionValue((Object) charging_time, "charging_time");
        charging_time.setText(BaseChargeActivity.formatDuration(chargeMillis / 1000, false));
    }

    private final void setupGrowthLevel(PowerChargeInfo chargeInfo) {
        if (PatchProxy.proxy(new Object[]{chargeInfo}, this, changeQuickRedirect, false, 45857, new Class[]{PowerChargeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Negative growth levels are clamped to 0 and written back into the shared charge info, so
        // later readers see the clamped value too.
        int level = chargeInfo.chargeLevel;
        if (level < 0) {
            level = 0;
        }
        chargeInfo.chargeLevel = level;
        TextView power_growth_text = (TextView) findCachedView(R.id.power_growth_level);
        Intrinsics.checkNotNullExpressionValue((Object) power_growth_text, "power_growth_level");
        power_growth_text.setText(getResources().getString(R.string.power_level, Integer.valueOf(level)));
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45858, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view yields a null id and falls through without acting.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == 2131296842) {
            OutPopCallback outPopCallback = this.callback;
            if (outPopCallback != null) {
                outPopCallback.onActionClick();
            }
        }
    }

    /**
     * Setting the callback is also what fills in the charge time and growth level; until it is
     * called, those labels keep their layout defaults.
     */
    @Override
    public void setOutPopCallback(OutPopCallback c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 45859, new Class[]{OutPopCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(c, "c");
        this.callback = c;
        // isAvailable always returns true here, so the close branch is never taken and the setup
        // calls always run.
        if (!isAvailable()) {
            OutPopCallback outPopCallback = this.callback;
            if (outPopCallback != null) {
                outPopCallback.onCloseClick();
                return;
            }
            return;
        }
        setupChargeTime(this.chargeInfo);
        setupGrowthLevel(this.chargeInfo);
    }

    private final boolean isAvailable() {
        return true;
    }

    @Override
    public String getSceneId() {
        return "charge";
    }

    @Override
    public View getSceneView() {
        return this;
    }

    @Override
    public Intent getFunctionIntent() {
        return null;
    }

    /**
     * Lazily created id-to-view cache; a null lookup result is stored but not treated as a hit, so
     * missing ids are looked up again each call.
     */
    public View findCachedView(int viewId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 45860, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), foundView);
        return foundView;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
