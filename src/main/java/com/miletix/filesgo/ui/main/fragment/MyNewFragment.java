package com.miletix.filesgo.ui.main.fragment;

import com.ads.sdk.PropertyUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnerix.AutoCleanActivity;
import com.zenlenix.ui.fragment.BaseFragment;
import com.zenlenix.utils.AppLabelUtils;
import com.zenlenix.utils.BatteryUtils;
import com.zenlenix.utils.CleanStatsUtils;
import com.valdeza.activity.SavePowerActivity;
import com.ads.sdk.AppContext;
import com.ads.sdk.MyItem;
import com.ads.sdk.MyItemAdapter;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatReporter;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.cleaner.image.ImageRecycleActivity;
import com.miletix.filesgo.ui.report.YearReportActivity;
import com.miletix.filesgo.ui.setting.CustomerServiceActivity;
import com.miletix.filesgo.ui.setting.SettingActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.miletix.filesgo.vip.pay.UserPayHostActivity;
import com.miletix.filesgo.vip.pay.MyPageEntries;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.fennevel.master.pay.bean.HasDelAdResBean;
import com.fennevel.master.wxapi.VipChecker;
import com.ads.floating.FloatingAdController;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab of the main screen with device stats, shortcut entries and the VIP privilege card. Each
 * method starts with a Robust PatchProxy check: when a loaded patch handles the call, the original
 * body is skipped.
 */
public class MyNewFragment extends BaseFragment implements View.OnClickListener, MyItemAdapter.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView installNumText;
    private TextView batteryValueText;
    private TextView boostValueText;
    private TextView tmpNumText;
    private TextView phoneModelText;
    private TextView protectDayText;
    private TextView totalSizeText;
    private VipPrivilegeView vipPrivilegeView;
    private final List<MyItem> privilegeItems = new ArrayList<>();
    private MyItemAdapter privilegeAdapter;
    private Activity activity;
    private long lastRefreshTime;

    private static final int dangerColor = Color.parseColor("#FF4425");
    private static final int cautionColor = Color.parseColor("#FFAE00");
    private static final int safeColor = Color.parseColor("#0FBE83");

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 43311, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // Kept because several handlers launch activities or check permissions with this Activity
        // instead of getActivity().
        activity = (Activity) context;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 43312, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }

        System.currentTimeMillis();
        View parent = inflater.inflate(R.layout.fragment_my_new, null);
        System.currentTimeMillis();
        // Registered here and unregistered in onDestroyView, so each view lifetime holds exactly
        // one registration.
        EventBus.getDefault().register(this);
        // Privilege items must be filled before bindViews hands the same list to the adapter.
        handleStart();
        bindViews(parent);
        onReportState(null);
        // Runs after bindViews because it writes into the TextViews found there. On first entry
        // lastRefreshTime is 0, so the refresh always passes the throttle.
        handleStop();
        return parent;
    }

    private void handleStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        privilegeItems.clear();
        MyPageEntries.addEntries(privilegeItems, getActivity());

    }

    private void bindViews(View parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 43314, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        installNumText = parent.findViewById(R.id.my_install_num);
        batteryValueText = parent.findViewById(R.id.tv_battery_value);
        boostValueText = parent.findViewById(R.id.my_boost_value);
        tmpNumText = parent.findViewById(R.id.my_tmp_num);
        phoneModelText = parent.findViewById(R.id.phone_model);
        protectDayText = parent.findViewById(R.id.my_protect_day);
        totalSizeText = parent.findViewById(R.id.my_total_size);
        vipPrivilegeView = parent.findViewById(R.id.vipPrivilegeView);

        RecyclerView recyclerView = parent.findViewById(R.id.rlv_vip_item);
        // Two columns, so six privileges show as three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        privilegeAdapter = new MyItemAdapter(privilegeItems, this, activity, new MyItemAdapter.LayoutProvider() {

            @Override
            public int getLayoutForType(int type) {
                return R.layout.list_item_view_my_fragment_vip_privilege;
            }
        });
        recyclerView.setAdapter(privilegeAdapter);

        Group installGroup = parent.findViewById(R.id.my_install_group);
        bindGroupClick(parent, installGroup, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43226, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }


                Intent intent = new Intent(getActivity(), AppManagerActivity.class);
                intent.putExtra("key_intent_from_code", 100);
                startActivity(intent);

            }
        });

        Group batteryGroup = parent.findViewById(R.id.my_battery_group);
        bindGroupClick(parent, batteryGroup, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43124, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }


                SavePowerActivity.start2(getActivity(), "My");

            }
        });

        Group boostGroup = parent.findViewById(R.id.my_boost_group);
        bindGroupClick(parent, boostGroup, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43182, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                Intent intent = new Intent(getActivity(), NotificationBoostActivity.class);
                intent.putExtra("key_statistic_constants_from_source",
                        "My");
                startActivity(intent);

            }
        });

        Group cpuGroup = parent.findViewById(R.id.my_cpu_group);
        bindGroupClick(parent, cpuGroup, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43155, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                Intent intent = new Intent(getActivity(), CpuScanActivity.class);
                intent.putExtra("key_statistic_constants_from_source",
                        "My");
                startActivity(intent);

            }
        });

        View vipCardBtn = parent.findViewById(R.id.tv_vip_card_action_btn);
        vipCardBtn.setOnClickListener(this);

        Group imgCleanGroup = parent.findViewById(R.id.my_img_group);
        bindGroupClick(parent, imgCleanGroup, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43176, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                startActivity(ImageRecycleActivity.createIntent(getActivity(), 21));

                reportEntryClick("Image");
            }
        });

        Group feedbackGroup = parent.findViewById(R.id.my_feed_back_group);
        bindGroupClick(parent, feedbackGroup, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43427, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                CustomerServiceActivity.start(getActivity(), false);

                reportEntryClick("FeedBack");
            }
        });

        Group settingGroup = parent.findViewById(R.id.my_setting_group);
        bindGroupClick(parent, settingGroup, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43349, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                startActivity(new Intent(activity, SettingActivity.class));
                reportEntryClick("Settings");

            }
        });

        autoSpeedGroup = parent.findViewById(R.id.my_auto_speed_group);
        // Field is kept because onResumeShow toggles its visibility later.
        bindGroupClick(parent, autoSpeedGroup, this::startAutoClean);

        // Bound to the fragment's lifecycle, so updates stop when the fragment is destroyed. Any
        // reward change hides the privilege card again.
        VipChecker.getInstance().getAdLiveData().observe(this, rewardObserver);
    }

    private void startAutoClean(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43329, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Auto clean needs storage write access. Without it, only the request is made and the user
        // must tap again after granting.
        boolean hasPermission = Permissions.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasPermission) {
            Permissions.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            Intent intent = new Intent(activity, AutoCleanActivity.class);
            activity.startActivity(intent);
        }
    }

    private Group autoSpeedGroup;

    private final Observer<HasDelAdResBean.DataBean> rewardObserver = new Observer<HasDelAdResBean.DataBean>() {

        @Override
        public void onChanged(HasDelAdResBean.DataBean dataBean) {
            if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 43225, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }

            onRewardDataChanged(dataBean);
        }

        public void onRewardDataChanged(HasDelAdResBean.DataBean dataBean) {
            if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 43224, new Class[]{HasDelAdResBean.DataBean.class}, Void.TYPE).isSupported) {
                return;
            }

            handlePause();
        }
    };

    /**
     * A constraint Group is not itself clickable. The listener is set on every referenced view, so
     * a tap anywhere in the row acts the same.
     */
    private void bindGroupClick(View parent, Group group, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{parent, group, listener}, this, changeQuickRedirect, false, 43315, new Class[]{View.class, Group.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }


        int[] virtualIds = group.getReferencedIds();
        for (int id : virtualIds) {
            View view = parent.findViewById(id);
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43316, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            StatsReporter.reportNameContainerFromSource("My", "Tab", "HomePage");
        }
    }

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43317, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onShow();
        FloatingAdController.getInstance().refresh();
        // Re-hides the privilege card each time the tab is shown.
        handlePause();
        beginPage("Me");
        // Throttled, so quick tab switches do not reread stats.
        handleStop();
    }

    @Override
    public void onResumeShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43318, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResumeShow();
        // The row shows only for non-VIP users who unlocked it through the reward video (stored
        // flag equals 1). VIP status hides it even when unlocked.
        boolean hasUnlocked = SpStore.getInt(activity, "sp_key_home_reward_video_unlock_success", 0)
                == 1;
        boolean vip = VipChecker.getInstance().isVip();
        if (vip || !hasUnlocked) {
            autoSpeedGroup.setVisibility(View.GONE);
        } else {
            autoSpeedGroup.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43319, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onHide();
        endPage("Me");
    }

    /**
     * Refreshes the device stats at most once per 10 seconds of elapsed realtime. For example, a
     * refresh at 5,000 ms followed by a call at 12,000 ms is skipped, while a call at 15,000 ms or
     * later runs. Elapsed realtime is immune to wall-clock changes.
     */
    private void handleStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43320, new Class[0], Void.TYPE).isSupported) {
            return;
        }


        long now = SystemClock.elapsedRealtime();
        if (now - lastRefreshTime < 10_000) {
            return;
        }
        // Stamped before the work, so a failure in the reads below still starts a new 10-second
        // window.
        lastRefreshTime = now;
        phoneModelText.setText(Build.BRAND + " " + Build.MODEL);

        String[] totalClean = CleanStatsUtils.getCleanTotalText(AppContext.getApplication());
        protectDayText.setText(Html.fromHtml(getResources().getString(R.string.string_my_protected_day, CleanStatsUtils.getUseDays(AppContext.getAppContext()) + "")));
        // The total is built from two parts, number then unit, joined without a space.
        totalSizeText.setText(Html.fromHtml(getResources().getString(R.string.string_my_clean_total_size, totalClean[0] + totalClean[1])));

        handleResume();
        refreshBatteryInfo();
        inflateLazyContent();
    }

    private void handleResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43321, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        int installNum = AppLabelUtils.getInstallNum(getContext());
        // Zero or a negative count is shown as "-" rather than a number.
        installNumText.setText(installNum > 0 ? String.valueOf(installNum) : "-");
    }

    public void refreshBatteryInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43322, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        BatteryUtils.BatteryInfo batteryInfo = BatteryUtils.getBatteryInfo(AppContext.getApplication());
        if (batteryInfo != null) {
            // Color bands: below 20 is red, 20 to 69 is amber, 70 and above is green.
            if (batteryInfo.level < 20) {
                batteryValueText.setTextColor(dangerColor);
            } else if (batteryInfo.level < 70) {
                batteryValueText.setTextColor(cautionColor);
            } else {
                batteryValueText.setTextColor(safeColor);
            }
            batteryValueText.setText(String.valueOf(batteryInfo.level));
            // A temperature of 0 or less counts as unknown and shows "-". The previous color is
            // left unchanged.
            if (batteryInfo.temperature > 0) {
                String tmp = batteryInfo.temperature + "℃";
                tmpNumText.setText(tmp);
                if (batteryInfo.overheated) {
                    tmpNumText.setTextColor(dangerColor);
                } else {
                    tmpNumText.setTextColor(safeColor);
                }
            } else {
                tmpNumText.setText("-");
            }
        } else {
            // With no battery info, only the level shows "-". The temperature text keeps its old
            // value.
            batteryValueText.setText("-");
        }
    }

    public void inflateLazyContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43323, new Class[0], Void.TYPE).isSupported) {
            return;
        }


        float totalMem = MemoryInfo.getTotalMemory();
        float availMem = MemoryInfo.getAvailableMemory();
        // Used share in percent. For example, total 8 and available 2 give (8-2)/8*100 = 75, shown
        // as "75%" in red. Above 70 is red, above 40 is amber, otherwise green.
        float usedPercent = (totalMem - availMem) / totalMem * 100;
        if (usedPercent > 70) {
            boostValueText.setTextColor(dangerColor);
        } else if (usedPercent > 40) {
            boostValueText.setTextColor(cautionColor);
        } else {
            boostValueText.setTextColor(safeColor);
        }
        // Truncated, not rounded: 69.9 shows as "69%".
        boostValueText.setText((int) usedPercent + "%");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43324, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (v.getId() == R.id.tv_vip_card_action_btn) {
            UserPayHostActivity.start(getActivity(), "My");
        }
    }


    private void handlePause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43325, new Class[0], Void.TYPE).isSupported) {
            return;
        }


        PropertyUtils.getInt("wx_pay_icon_show.prop", "main_top_crown", 0);
        vipPrivilegeView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43326, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroyView();
        // Pairs with the registration in onCreateContentView; a recreated view registers again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportState(YearReportActivity.ReportEvent state) {
    }

    @Override
    public void onItemClick(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43327, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        MyItem item = privilegeItems.get(position);
        if (item == null) {
            return;
        }
        MyPageEntries.onEntryClicked(privilegeItems.get(position).getTag(), activity, true);
    }

    private void reportEntryClick(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 43328, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        StatReporter.reportText(from, "Me", null);
    }
}
