package com.miletix.filesgo.scene.power;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlenix.utils.BatteryUtils;
import com.valdeza.activity.SavePowerActivity;
import com.ads.sdk.AppContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.base.OutPopCallback;
import com.miletix.filesgo.scene.base.SceneContract;
import com.miletix.filesgo.scene.base.SimpleBatteryView;
import com.miletix.filesgo.scene.util.SceneConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Popup scene for low battery; it closes itself once a callback is set if the level no longer
 * qualifies.
 */
public final class LowPowerView extends ConstraintLayout implements SceneContract, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final boolean DEBUG_ENABLED = false;
    public static final Companion Companion = new Companion(null);
    private OutPopCallback callback;
    private HashMap viewCache;

    /**
     * DEBUG_ENABLED is a compile-time false, so the level log below never prints.
     */
    public static final boolean isDebug() {
        return DEBUG_ENABLED;
    }

    public LowPowerView(Context ctx) {
        this(ctx, null);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    public LowPowerView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    public LowPowerView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        LayoutInflater.from(ctx).inflate(R.layout.sheet_low_power, (ViewGroup) this, true);
        ((SimpleBatteryView) findCachedView(R.id.simple_battery)).setPowLevel(SimpleBatteryView.helper.getBatteryLevel());
        ((TextView) findCachedView(R.id.btn_low_power)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.btn_low_power_later)).setOnClickListener(this);
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * True only for a level above 0 and strictly below the configured limit; with a limit of
         * 20, level 19 qualifies but 20 does not, and a level of 0 or less, read as unknown, never
         * does.
         */
        public final boolean isLowPowerNeeded() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45845, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            BatteryUtils.BatteryInfo batteryInfo = BatteryUtils.getBatteryInfo((Context) AppContext.getApplication());
            if (LowPowerView.isDebug()) {
                Log.e("LowPowerView", "当前电量: " + batteryInfo + ", 大于50或者<0不展示");
            }
            int batteryLimit = SceneConfig.getBatteryLimit();
            if (batteryInfo.level <= 0) {
                return false;
            }
            return batteryInfo.level < batteryLimit;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45863, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        // The action id triggers the action callback and the "later" id closes the popup; any
        // other id or a null view does nothing.
        if (valueOf != null && valueOf.intValue() == R.id.btn_low_power) {
            OutPopCallback outPopCallback = this.callback;
            if (outPopCallback != null) {
                outPopCallback.onActionClick();
            }
        } else if (valueOf != null && valueOf.intValue() == R.id.btn_low_power_later) {
            OutPopCallback outPopCallback2 = this.callback;
            if (outPopCallback2 != null) {
                outPopCallback2.onCloseClick();
            }
        }
    }

    @Override
    public void setOutPopCallback(OutPopCallback c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 45864, new Class[]{OutPopCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(c, "c");
        this.callback = c;
        // The level is checked again when the callback is set, so a popup built while low but
        // shown after charging dismisses itself right away.
        if (!Companion.isLowPowerNeeded()) {
            OutPopCallback outPopCallback = this.callback;
            if (outPopCallback != null) {
                outPopCallback.onCloseClick();
            }
        }
    }

    @Override
    public String getSceneId() {
        return "scene_low_power";
    }

    @Override
    public View getSceneView() {
        return this;
    }

    @Override
    public Intent getFunctionIntent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45865, new Class[0], Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(getContext(), SavePowerActivity.class);
        intent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
        return intent;
    }

    /**
     * Caches lookups by id; null results are stored but looked up again on each call.
     */
    public View findCachedView(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 45866, new Class[]{Integer.TYPE}, View.class);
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
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
