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
import com.galverix.StepADLauncher;
import com.galverix.StepADLauncherManager;
import com.galverix.StepADLauncherSwitch;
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
 * Same screen as StepADActivity but for StepADLauncher records, switched by StepADLauncherSwitch
 * and reported under "InVitroAD".
 */
public class StepADLauncherActivity extends BaseActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = StepADLauncherActivity.class.getSimpleName();
    private final List<CountProvider> adItems = new ArrayList<>();
    /**
     * Used as the source in every stats event this screen sends.
     */
    private final String sourceName = "InVitroAD";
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
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 44041, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(activity, StepADLauncherActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 44042, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stepad_layout);
        setStatusBarColor2(getResources().getColor(R.color.white));
        setLightStatusBar(true);
        StatsReporter.reportNameContainerFromSource("In_Vitro_AD", null, sourceName);
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        // Shares the layout with StepADActivity, so the title and description text are replaced
        // here for the launcher variant.
        title.setText(R.string.string_step_ad_launcher_title);
        TextView desc = (TextView) findViewById(R.id.txt_step_ad_third_start);
        desc.setText(R.string.string_step_ad_launcher);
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
        loadAdData();
    }

    // The first refresh happens once the records are loaded, so skip it on the first resume.
    private boolean firstResume = true;

    /**
     * Same flow as StepADActivity: skip the first refresh, dismiss the guide, and post the event
     * 500 ms later when accessibility is on.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        PermissionGuideHelper.dismiss();
        if (!firstResume) {
            updateViewState();
        }
        firstResume = false;
        if (Permissions.hasPermission(AppContext.getApplication(), "accessibility_service")) {
            handler.postDelayed(new Runnable() {


                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44040, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    EventBus.getDefault().post(new Placeholder());
                }
            }, 500);
        }
    }

    private void updateViewState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Loaded from resources and shared by both unopened states; the red span range 1 to 5 must
        // fit inside this string.
        String desc = getString(R.string.string_step_ad_launcher_not_open);
        // Reads the permission through the application context, unlike StepADActivity which uses
        // getApplicationContext().
        boolean isAccessibilityOn = Permissions.hasPermission(AppContext.getApplication(), "accessibility_service");
        if (!isAccessibilityOn) {
            noPermissionView.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.VISIBLE);
            havePermissionView.setVisibility(View.INVISIBLE);
            switchRootView.setVisibility(View.INVISIBLE);
            SpannableStringBuilder sp = new SpannableStringBuilder(desc);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.f02830));
            // Marks characters 1 to 4 red; a translated or shorter resource would shift or break
            // this range.
            sp.setSpan(redSpan, 1, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            descText.setText(sp);
            StatsReporter.reportNameContainerFromSource("Auxiliary_Permissions", null, sourceName);
        } else {
            noPermissionView.setVisibility(View.INVISIBLE);
            openButton.setVisibility(View.INVISIBLE);
            havePermissionView.setVisibility(View.VISIBLE);
            switchRootView.setVisibility(View.VISIBLE);
            // Panel state follows StepADLauncherSwitch, separate from the AdSwitchManager used by
            // StepADActivity.
            StepADLauncherSwitch manager = StepADLauncherSwitch.getInstance();
            if (manager.isEnabled()) {
                adDateText.setVisibility(View.GONE);
                descText.setText("近30天为您拦截广告");
                switchButton.setChecked(true);
                switchDescText.setText("已开启");
            } else {
                adDateText.setVisibility(View.VISIBLE);
                switchDescText.setText("立即开启");
                SpannableStringBuilder sp = new SpannableStringBuilder(desc);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.f02830));
                sp.setSpan(redSpan, 1, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                descText.setText(sp);
                switchButton.setChecked(false);
            }
        }
    }

    /**
     * Loads launcher records in the background and builds the per-package list on the UI thread.
     */
    private void loadAdData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<List<StepADLauncher>>() {


            @Override
            public List<StepADLauncher> call() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44025, new Class[0], Object.class);
                return proxyResult.isSupported ? (List<StepADLauncher>) proxyResult.result : loadRecords();
            }

            public List<StepADLauncher> loadRecords() throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44024, new Class[0], List.class);
                if (proxyResult.isSupported) {
                    return (List<StepADLauncher>) proxyResult.result;
                }
                // Drop records older than 30 days before reading the rest.
                long interval = 30L * 24 * 60 * 60 * 1000;
                // Records older than the cut-off are deleted before getAll, so the list only
                // covers the last 30 days.
                StepADLauncherManager.getInstance().deleteBefore(System.currentTimeMillis() - interval);
                return StepADLauncherManager.getInstance().getAll();
            }
        }).onSuccess(new Continuation<List<StepADLauncher>, Object>() {


            @Override
            public Object then(Task<List<StepADLauncher>> task) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 44038, new Class[]{Task.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                List<StepADLauncher> records = task.getResult();
                // Empty or null results leave the list hidden, show "0" and still draw the
                // permission panels.
                if (records == null || records.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    adCountText.setText("0");
                    updateViewState();
                    return null;
                }
                adItems.add(new StepAdSummaryItem());
                // One item per package name, counting how often each one occurs.
                Set<String> addedPackageNameSet = new HashSet<>();
                // Groups by packageName; adCount ends equal to the number of records, e.g. a, b, a
                // gives 3 and two items.
                for (StepADLauncher r : records) {
                    String packageName = r.packageName;
                    if (addedPackageNameSet.contains(packageName)) {
                        for (CountProvider item : adItems) {
                            if (item instanceof StepAdItem) {
                                StepAdItem stepAd = (StepAdItem) item;
                                // A second record with a null packageName would throw here because
                                // equals is called on the stored null.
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
                // Passing true makes the header row show the launcher record title.
                adapter = new MultiTypeAdapter(StepADLauncherActivity.this, adItems, new StepAdViewFactory(true));
                recyclerView.setAdapter(adapter);
                adCountText.setText("" + adCount);
                updateViewState();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44046, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        switch(id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.to_open:
                // Opening the permission guide also enables the switch, so the feature is on once
                // permission is given.
                StepADLauncherSwitch.getInstance().setEnabled(true);
                PermissionGuideHelper.open(this);
                StatsReporter.reportNameContainerSource(sourceName, "Open", null);
                break;
            case R.id.switch_btn:
                StepADLauncherSwitch manager = StepADLauncherSwitch.getInstance();
                // The toggle is based on the stored flag; the widget is then set to match the new
                // value.
                boolean isOn = manager.isEnabled();
                switchButton.setChecked(!isOn);
                manager.setEnabled(!isOn);
                StatsReporter.reportNameContainerSource(sourceName, isOn ? "Switch_Close" : "Switch_Open", null);
                // Redraws right away so the text reflects the new switch value before the delayed
                // event fires.
                updateViewState();
                handler.postDelayed(new Runnable() {


                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44021, new Class[0], Void.TYPE).isSupported) {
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

    private final Handler handler = new Handler();

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exceptions from teardown or dismissing the guide are ignored so leaving the screen
        // cannot crash.
        try {
            super.onDestroy();
            PermissionGuideHelper.dismiss();
        } catch (Exception e) {
        }
    }
}
