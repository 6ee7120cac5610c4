package com.miletix.filesgo.stepad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.MultiTypeAdapter;
import com.ads.sdk.CountProvider;
import com.ads.sdk.Placeholder;
import com.ads.sdk.AppContext;
import com.ads.sdk.StatsReporter;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.SwitchButton;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.PermissionGuideHelper;
import com.db.AdSwitchManager;
import com.db.StepAD;
import com.db.StepADManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.Permissions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Screen listing, per package, how often records were stored in the last 30 days, with a switch
 * that turns the feature on or off via AdSwitchManager.
 */
public class StepADActivity extends BaseActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<CountProvider> adItems = new ArrayList<>();
    private int adCount;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private View emptyView;
    private View noPermissionView;
    private TextView openButton;
    private View havePermissionView;
    private TextView adCountText;
    private TextView switchDescText;
    private TextView adDateText;
    private TextView descText;
    private View switchRootView;
    private SwitchButton switchButton;

    public static void start(Activity activity) {
        // Every method first asks PatchProxy whether a patch replaces it; when isSupported is true
        // the patched body has already run and the original body must be skipped.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 44028, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, StepADActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 44029, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stepad_layout);
        setStatusBarColor2(getResources().getColor(R.color.white));
        setLightStatusBar(true);
        // The third argument tags this screen's events as "Light_Start", which updateViewState
        // reuses for the permission event.
        StatsReporter.reportNameContainerFromSource("Light_Start", null, "Light_Start");
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.string_step_ad);
        emptyView = findViewById(R.id.stepad_empty);
        recyclerView = (RecyclerView) findViewById(R.id.layout_stepad_rv_base);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noPermissionView = findViewById(R.id.step_no_permission_view);
        openButton = (TextView) findViewById(R.id.to_open);
        openButton.setOnClickListener(this);
        havePermissionView = findViewById(R.id.step_ad_havepermission);
        adCountText = (TextView) findViewById(R.id.text_ad_count);
        switchDescText = (TextView) findViewById(R.id.text_desc_switch);
        adDateText = (TextView) findViewById(R.id.text_ad_date);
        descText = (TextView) findViewById(R.id.text_desc);
        switchRootView = findViewById(R.id.switch_root_view);
        switchButton = (SwitchButton) findViewById(R.id.switch_btn);
        switchButton.setOnClickListener(this);
        // Loading runs last so every view it touches in the UI-thread continuation has already
        // been found.
        loadAdData();
    }

    // The first refresh happens once the records are loaded, so skip it on the first resume.
    private boolean firstResume = true;

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44032, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Returning from the permission guide lands here, so any guide overlay is dismissed before
        // the state is redrawn.
        PermissionGuideHelper.dismiss();
        // On later resumes the permission may have changed while away, so the panels are refreshed
        // from the current state.
        if (!firstResume) {
            updateViewState();
        }
        firstResume = false;
        // With accessibility granted, an event is posted after 500 ms; the handler posts on the
        // main thread because it was created there with the default constructor.
        if (Permissions.hasPermission(AppContext.getApplication(), "accessibility_service")) {
            handler.postDelayed(new Runnable() {


                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44020, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    EventBus.getDefault().post(new Placeholder());
                }
            }, 500);
        }
    }

    /**
     * Shows one of three states: no accessibility permission, permission with switch on, or
     * permission with switch off.
     */
    private void updateViewState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isAccessibilityOn = Permissions.hasPermission(getApplicationContext(), "accessibility_service");
        if (!isAccessibilityOn) {
            noPermissionView.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.VISIBLE);
            havePermissionView.setVisibility(View.INVISIBLE);
            switchRootView.setVisibility(View.INVISIBLE);
            String desc = "您尚未开启极速启动";
            SpannableStringBuilder sp = new SpannableStringBuilder(desc);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.f02830));
            // Colours characters 1 to 4 of the message; indices 1 and 5 assume this exact text, so
            // changing the string means checking the range too.
            sp.setSpan(redSpan, 1, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            descText.setText(sp);
            // Reported each time the no-permission state is drawn, including every resume without
            // permission.
            StatsReporter.reportNameContainerFromSource("Auxiliary_Permissions", null, "Light_Start");
        } else {
            noPermissionView.setVisibility(View.INVISIBLE);
            openButton.setVisibility(View.INVISIBLE);
            havePermissionView.setVisibility(View.VISIBLE);
            switchRootView.setVisibility(View.VISIBLE);
            AdSwitchManager manager = AdSwitchManager.getInstance();
            if (manager.isSwitchOn()) {
                adDateText.setVisibility(View.GONE);
                descText.setText("近30天为您拦截广告");
                // Keeps the switch in step with the stored state; onClick relies on the stored
                // state, not the widget, to decide the toggle.
                switchButton.setChecked(true);
                switchDescText.setText("已开启");
            } else {
                adDateText.setVisibility(View.VISIBLE);
                switchDescText.setText("立即开启");
                String desc = "您暂未开启极速启动";
                SpannableStringBuilder sp = new SpannableStringBuilder(desc);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.f02830));
                sp.setSpan(redSpan, 1, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                descText.setText(sp);
                switchButton.setChecked(false);
            }
        }
    }

    /**
     * Reads records off the main thread, then builds the list on the UI thread through
     * Task.UI_THREAD_EXECUTOR.
     */
    private void loadAdData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<List<StepAD>>() {


            @Override
            public List<StepAD> call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44037, new Class[0], Object.class);
                // Either the patched result or the normal load is returned; both must be a List of
                // StepAD.
                return proxyResult.isSupported ? (List<StepAD>) proxyResult.result : loadRecords();
            }

            public List<StepAD> loadRecords() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44036, new Class[0], List.class);
                if (proxyResult.isSupported) {
                    return (List<StepAD>) proxyResult.result;
                }
                // Drop records older than 30 days before reading the rest.
                long interval = 30L * 24 * 60 * 60 * 1000;
                // Cut-off example: interval is 2,592,000,000 ms, so with now at 3,000,000,000
                // every record stored before 407,999,999... i.e. before 407,999,999,ms offset
                // 408,000,000 is removed.
                StepADManager.getInstance().deleteBefore(System.currentTimeMillis() - interval);
                return StepADManager.getInstance().getAll();
            }
        }).onSuccess(new Continuation<List<StepAD>, Object>() {


            @Override
            public Object then(Task<List<StepAD>> task) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 44022, new Class[]{Task.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                List<StepAD> records = task.getResult();
                // Null or empty results show the empty view with a count of "0" and still refresh
                // the permission panels.
                if (records == null || records.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    adCountText.setText("0");
                    updateViewState();
                    return null;
                }
                // The summary item always sits first, so the adapter's first row is the header.
                adItems.add(new StepAdSummaryItem());
                // One item per package name, counting how often each one occurs.
                Set<String> addedPackageNameSet = new HashSet<>();
                // Example: records for a, b, a give items [summary, a×2, b×1] and adCount 3, which
                // equals the number of records.
                for (StepAD r : records) {
                    String packageName = r.packageName;
                    if (addedPackageNameSet.contains(packageName)) {
                        // Finding an existing item is a linear scan, so cost grows with distinct
                        // packages times records.
                        for (CountProvider item : adItems) {
                            if (item instanceof StepAdItem) {
                                StepAdItem stepAd = (StepAdItem) item;
                                // A null packageName is added once to the set and then read here,
                                // so a second null record would throw on equals.
                                if (stepAd.packageName.equals(packageName)) {
                                    stepAd.count += 1;
                                    adCount++;
                                    break;
                                }
                            }
                        }
                    } else {
                        addedPackageNameSet.add(packageName);
                        StepAdItem item = new StepAdItem();
                        item.packageName = packageName;
                        item.count = 1;
                        adCount++;
                        adItems.add(item);
                    }
                }
                // adItems is a field and is only filled here; a second call to loadAdData would
                // append duplicates and add to adCount.
                adapter = new MultiTypeAdapter(StepADActivity.this, adItems, new StepAdViewFactory(false));
                recyclerView.setAdapter(adapter);
                adCountText.setText("" + adCount);
                updateViewState();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44033, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        switch(id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.to_open:
                // Tapping open also turns the switch on, so it is already on once the permission
                // is granted.
                AdSwitchManager.getInstance().setSwitchOn(true);
                PermissionGuideHelper.open(this);
                StatsReporter.reportNameContainerSource("LightStart", "Open", null);
                break;
            case R.id.switch_btn:
                AdSwitchManager manager = AdSwitchManager.getInstance();
                boolean isOn = manager.isSwitchOn();
                // The new value is the opposite of the stored state, not of what the widget
                // currently shows.
                switchButton.setChecked(!isOn);
                manager.setSwitchOn(!isOn);
                StatsReporter.reportNameContainerSource("LightStart", isOn ? "Switch_Close" : "Switch_Open", null);
                // Redrawing after the change swaps the description and date text to match the new
                // switch state.
                updateViewState();
                handler.postDelayed(new Runnable() {


                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44039, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        EventBus.getDefault().post(new Placeholder());
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    /**
     * Created at construction on the main thread, so delayed runnables run on the main thread;
     * they are not removed in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception from destruction or dismissing the guide is swallowed so closing the
        // screen never crashes.
        try {
            super.onDestroy();
            PermissionGuideHelper.dismiss();
        } catch (Exception e) {
        }
    }
}
