package com.miletix.filesgo.scene.power;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdeza.activity.SavePowerActivity;
import kotlin.jvm.internal.Intrinsics;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.base.OutPopCallback;
import com.miletix.filesgo.scene.base.SceneContract;
import com.miletix.filesgo.scene.base.SimpleBatteryView;
import com.miletix.filesgo.taskmanager.processclear.ProcessList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Popup scene shown while charging; it counts background apps at construction and offers a
 * power-saving action.
 */
public final class ChargeOnView extends ConstraintLayout implements SceneContract, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OutPopCallback callback;
    private HashMap viewCache;

    public ChargeOnView(Context ctx) {
        this(ctx, null);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    public ChargeOnView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    public ChargeOnView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        LayoutInflater.from(ctx).inflate(R.layout.sheet_charge_on, (ViewGroup) this, true);
        ((SimpleBatteryView) findCachedView(R.id.simple_battery)).setPowLevel(0);
        // The hint is computed once, at construction, and is not refreshed later.
        refreshBackgroundAppHint();
        ((TextView) findCachedView(R.id.btn_low_power)).setOnClickListener(this);
    }

    /**
     * A positive count gets a highlighted hint; zero or fewer falls back to the hint text for an
     * unknown count.
     */
    private final void refreshBackgroundAppHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45838, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int backgroundAppCount = getBackgroundAppCount();
        if (backgroundAppCount > 0) {
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.charge_on_hint, String.valueOf(backgroundAppCount)));
            // The span starts at character 3 and ends at the digit count plus 8, so a count of 12
            // spans characters 3 to 10; this depends on the wording of the charge_on_hint string,
            // and a span end past the text length makes setSpan throw.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F63E3E")), 3, String.valueOf(backgroundAppCount).length() + 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Bold, over the same range as the colour.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, String.valueOf(backgroundAppCount).length() + 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextView tv_low_power_hint = (TextView) findCachedView(R.id.tv_low_power_hint);
            Intrinsics.checkNotNullExpressionValue((Object) tv_low_power_hint, "tv_low_power_hint");
            tv_low_power_hint.setText(spannableString);
            return;
        }
        ((TextView) findCachedView(R.id.tv_low_power_hint)).setText(R.string.charge_on_hint_on_unknown_size);
    }

    /**
     * Builds a fresh ProcessList with empty set and map arguments on every call, so each count
     * starts from scratch.
     */
    private final int getBackgroundAppCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45839, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Object processListRedirect = ProcessList.changeQuickRedirect;
        Context context = getContext();
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        Context context1 = getContext();
        Intrinsics.checkNotNullExpressionValue((Object) context1, "context");
        PackageManager packageManager = context1.getPackageManager();
        HashSet<String> set = new HashSet<>();
        HashMap<Integer, HashSet<String>> map = new HashMap<>();
        return new ProcessList(context, activityManager, packageManager, set, map).getCount();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45840, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.btn_low_power) {
            OutPopCallback outPopCallback = this.callback;
            if (outPopCallback != null) {
                outPopCallback.onActionClick();
            }
        }
    }

    /**
     * Unlike the other power views, this only stores the callback and never closes the popup
     * itself.
     */
    @Override
    public void setOutPopCallback(OutPopCallback c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 45841, new Class[]{OutPopCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(c, "c");
        this.callback = c;
    }

    @Override
    public String getSceneId() {
        return "charge";
    }

    @Override
    public View getSceneView() {
        return this;
    }

    /**
     * The action intent opens SavePowerActivity, tagged with DesktopPopup as its source for
     * statistics.
     */
    @Override
    public Intent getFunctionIntent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45842, new Class[0], Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(getContext(), SavePowerActivity.class);
        intent.putExtra("key_statistic_constants_from_source", "DesktopPopup");
        return intent;
    }

    public View findCachedView(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 45843, new Class[]{Integer.TYPE}, View.class);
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
