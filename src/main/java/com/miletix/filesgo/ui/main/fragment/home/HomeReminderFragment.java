package com.miletix.filesgo.ui.main.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenlenix.ui.dialog.BaseDialogFragment;
import com.ads.sdk.AdEventReporter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.selritec.scanner.base.RubbishCleanScanActivity;

import java.util.HashMap;

/**
 * Dialog card on the home screen that offers one action, chosen by the "reminder_type" argument: 1
 * is junk clean, 2 is CPU cooling and 3 is antivirus. Any other value, or no arguments at all,
 * dismisses the card at once.
 */
public final class HomeReminderFragment extends BaseDialogFragment {

    /**
     * Robust hook: when a patch is installed here and supports a method, PatchProxy.proxy reports
     * isSupported and that method returns the patch's result without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Optional, with no default. Every null check on it lets the card work without a listener; the
     * card then simply does not start a cooling period.
     */
    private CoolingListener listener;
    /**
     * Maps view id to view for findViewCached. It is created on first lookup and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    public interface CoolingListener {
        void startCoolingPeriod();
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, viewGroup, bundle}, this, changeQuickRedirect, false, 45527, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Touching outside the card does not dismiss it, so it only closes through the action
        // button or the close icon.
        setCancelOnTouchOutside(false);
        super.onCreateView(inflater, viewGroup, bundle);
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(R.layout.fragment_home_reminder, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Class[] clsArr = {View.class, Bundle.class};
        String descText = (String) null;
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 45528, clsArr, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Without arguments there is no reminder type to render, so the card closes instead of
        // showing empty views.
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The span stays null when there is no Context. The same span object is then applied by
        // whichever branch runs below.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = (ForegroundColorSpan) null;
        Context context = getContext();
        if (context != null) {
            objectRef.element = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff533A));
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            int reminderType = arguments.getInt("reminder_type");
            if (reminderType != 1) {
                if (reminderType == 2) {
                    AdEventReporter.reportTypeSourceEvent("MainFunctionGuideCard", (String) null, (String) null, "Cooling");
                    String cpuTemperature = arguments.getString("reminder_cpu_temperature");
                    ((ImageView) findViewCached(R.id.home_reminder_icon_iv)).setImageResource(R.drawable.home_reminder_cpu_cooler);
                    if (cpuTemperature != null) {
                        Context cpuContext = getContext();
                        String cpuText = cpuContext != null ? cpuContext.getString(R.string.home_reminder_cpu_cooler, cpuTemperature) : descText;
                        SpannableString cpuSpan = new SpannableString(cpuText);
                        // The highlight starts at index 9 and covers the temperature plus two more
                        // characters. For "45" that is 9 to 13. The formatted text must be at
                        // least that long, or setSpan throws IndexOutOfBoundsException. 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                        cpuSpan.setSpan((ForegroundColorSpan) objectRef.element, 9, cpuTemperature.length() + 9 + 2, 33);
                        TextView cpuDescView = (TextView) findViewCached(R.id.home_reminder_desc_tv);
                        Intrinsics.checkNotNullExpressionValue(cpuDescView, "home_reminder_desc_tv");
                        cpuDescView.setText(cpuSpan);
                    }
                    ((TextView) findViewCached(R.id.home_reminder_btn)).setText(R.string.string_battery_locker_cpu);
                    ((TextView) findViewCached(R.id.home_reminder_btn)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45524,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            AdEventReporter.reportTypeActionEvent("MainFunctionGuideCardAgree", null, null, "Cooling");
                            HomeReminderFragment.this.startActivity(new Intent(HomeReminderFragment.this.getContext(),
                                    CpuScanActivity.class));
                            // Static flag set before the card is dismissed, so the main screen can
                            // tell that the scan screen was opened from this card.
                            MainFragment.openedFromReminder = true;
                            HomeReminderFragment.this.dismissAllowingStateLoss();
                        }
                    });
                    ((ImageView) findViewCached(R.id.home_reminder_close_iv)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45516,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            // Closing the card starts a cooling period. Every reminder type's
                            // close icon does this.
                            CoolingListener coolingListener = HomeReminderFragment.getListener(HomeReminderFragment.this);
                            if (coolingListener != null) {
                                coolingListener.startCoolingPeriod();
                            }
                            AdEventReporter.reportTypeActionEvent("MainFunctionGuideCardExit", null, null, "Cooling");
                            HomeReminderFragment.this.dismissAllowingStateLoss();
                        }
                    });
                    // For the cooling card, the cooling period starts as soon as the card is
                    // shown, and again if the close icon is used.
                    CoolingListener coolingListener = this.listener;
                    if (coolingListener != null) {
                        coolingListener.startCoolingPeriod();
                        return;
                    }
                    return;
                } else if (reminderType != 3) {
                    // Unknown reminder type: nothing is rendered, so the card is closed.
                    dismissAllowingStateLoss();
                } else {
                    AdEventReporter.reportTypeSourceEvent("MainFunctionGuideCard", (String) null, (String) null, "AntiVirus");
                    ((ImageView) findViewCached(R.id.home_reminder_icon_iv)).setImageResource(R.drawable.home_reminder_virus_scan);
                    Context probeContext = getContext();
                    if (probeContext != null) {
                        probeContext.getString(R.string.home_reminder_virus_scan);
                    }
                    Context virusContext = getContext();
                    if (virusContext != null) {
                        descText = virusContext.getString(R.string.home_reminder_virus_scan);
                    }
                    SpannableString virusSpan = new SpannableString(descText);
                    // Fixed highlight from index 6 to 10 of the antivirus text. The resource
                    // string must be at least 10 characters long.
                    virusSpan.setSpan((ForegroundColorSpan) objectRef.element, 6, 10, 33);
                    TextView virusDescView = (TextView) findViewCached(R.id.home_reminder_desc_tv);
                    Intrinsics.checkNotNullExpressionValue(virusDescView, "home_reminder_desc_tv");
                    virusDescView.setText(virusSpan);
                    ((TextView) findViewCached(R.id.home_reminder_btn)).setText(R.string.one_step_scan);
                    ((TextView) findViewCached(R.id.home_reminder_btn)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45518,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            AdEventReporter.reportTypeActionEvent("MainFunctionGuideCardAgree", null, null, "AntiVirus");
                            HomeReminderFragment.this.startActivity(new Intent(HomeReminderFragment.this.getContext(),
                                    AntiVirusFastScanActivity.class));
                            MainFragment.openedFromReminder = true;
                            HomeReminderFragment.this.dismissAllowingStateLoss();
                        }
                    });
                    ((ImageView) findViewCached(R.id.home_reminder_close_iv)).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45515,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            CoolingListener coolingListener = HomeReminderFragment.getListener(HomeReminderFragment.this);
                            if (coolingListener != null) {
                                coolingListener.startCoolingPeriod();
                            }
                            AdEventReporter.reportTypeActionEvent("MainFunctionGuideCardExit", null, null, "AntiVirus");
                            HomeReminderFragment.this.dismissAllowingStateLoss();
                        }
                    });
                }
            } else {
                AdEventReporter.reportTypeSourceEvent("MainFunctionGuideCard", (String) null, (String) null, "JunkClean");
                String rubbishSize = arguments.getString("reminder_rubbish_size");
                ((ImageView) findViewCached(R.id.home_reminder_icon_iv)).setImageResource(R.drawable.home_reminder_rubbish_clean);
                if (rubbishSize != null) {
                    Context rubbishContext = getContext();
                    String rubbishText = rubbishContext != null ? rubbishContext.getString(R.string.home_reminder_rubbish_clean, rubbishSize) : descText;
                    SpannableString rubbishSpan = new SpannableString(rubbishText);
                    // The highlight covers exactly the size text, placed at index 3. For "120 MB"
                    // that is 3 to 9.
                    rubbishSpan.setSpan((ForegroundColorSpan) objectRef.element, 3, rubbishSize.length() + 3, 33);
                    TextView rubbishDescView = (TextView) findViewCached(R.id.home_reminder_desc_tv);
                    Intrinsics.checkNotNullExpressionValue(rubbishDescView, "home_reminder_desc_tv");
                    rubbishDescView.setText(rubbishSpan);
                }
                ((TextView) findViewCached(R.id.home_reminder_btn)).setText(R.string.one_step_clean);
                ((TextView) findViewCached(R.id.home_reminder_btn)).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45525,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        AdEventReporter.reportTypeActionEvent("MainFunctionGuideCardAgree", null, null, "JunkClean");
                        HomeReminderFragment.this.startActivity(new Intent(HomeReminderFragment.this.getContext(),
                                RubbishCleanScanActivity.class));
                        MainFragment.openedFromReminder = true;
                        HomeReminderFragment.this.dismissAllowingStateLoss();
                    }
                });
                ((ImageView) findViewCached(R.id.home_reminder_close_iv)).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45517,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        CoolingListener coolingListener = HomeReminderFragment.getListener(HomeReminderFragment.this);
                        if (coolingListener != null) {
                            coolingListener.startCoolingPeriod();
                        }
                        AdEventReporter.reportTypeActionEvent("MainFunctionGuideCardExit", null, null, "JunkClean");
                        HomeReminderFragment.this.dismissAllowingStateLoss();
                    }
                });
            }
        }
    }

    /**
     * Passing null fails the parameter check, so the listener cannot be cleared through this
     * setter.
     */
    public final void setListener(CoolingListener coolingListener) {
        if (PatchProxy.proxy(new Object[]{coolingListener}, this, changeQuickRedirect, false, 45529, new Class[]{CoolingListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(coolingListener, "listener");
        this.listener = coolingListener;
    }

    // Looks up a view of the fragment by id and caches it.
    public View findViewCached(int viewId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 45530, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The map is created lazily, so lookups made before any view exists allocate nothing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), foundView);
        return foundView;
    }

    public void clearViewCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Stale views must not outlive their hierarchy. Without clearing, a recreated view would
        // receive views from the destroyed layout.
        clearViewCache();
    }

    /**
     * Static accessor that the anonymous click listeners use to read the private listener field.
     */
    public static final CoolingListener getListener(HomeReminderFragment homeReminderFragment) {
        return homeReminderFragment.listener;
    }
}
