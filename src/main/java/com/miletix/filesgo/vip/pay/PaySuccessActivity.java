package com.miletix.filesgo.vip.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnerix.AutoCleanManager;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.PopupUtils;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AppContext;
import com.ads.sdk.MyItem;
import com.ads.sdk.MyItemAdapter;
import com.ads.sdk.Placeholder;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.DismissiblePopupWindow;
import com.db.AdSwitchManager;
import com.galverix.StepADLauncherSwitch;
import com.fennevel.master.pay.bean.HasDelAdResBean;
import com.fennevel.master.wxapi.VipChecker;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shown after payment. It lists the My-page entries in two columns, shows the VIP end date and
 * asks for the storage and accessibility_service permissions.
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener, MyItemAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private ImageView closeButton;
    private TextView openWriteButton;
    private TextView openRightText;
    private TextView timeOutText;
    private PopupWindow stepPopup;
    private MyItemAdapter adapter;
    private final List<MyItem> items = new ArrayList<>();
    /**
     * Limits the permission popup to one scheduling per activity instance, however often onResume
     * runs.
     */
    private boolean hasScheduledPopup = false; // 添加标志位防止重复调度

    private final Observer<HasDelAdResBean.DataBean> endTimeObserver = new Observer<HasDelAdResBean.DataBean>() {
        @Override
        public void onChanged(HasDelAdResBean.DataBean dataBean) {
            updateEndTime(dataBean);
        }

        // endTime is epoch milliseconds, formatted as yyyy.MM.dd. A zero or negative value leaves
        // the previous text.
        private void updateEndTime(HasDelAdResBean.DataBean bean) {
            if (bean != null) {
                long endTime = bean.getEndTime();
                if (endTime > 0) {
                    timeOutText.setText(getString(R.string.string_right_left_time, new SimpleDateFormat("yyyy.MM.dd").format(new Date(endTime))));
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        setStatusBarColor2(Color.parseColor("#040404"));
        // Paired with unregister in onDestroy. refreshStepAD only receives the Placeholder posted
        // from onResume while registered.
        EventBus.getDefault().register(this);
        recyclerView = findViewById(R.id.fragment_my_recycler_view);
        closeButton = findViewById(R.id.suc_close);
        openWriteButton = findViewById(R.id.open_write_right);
        openRightText = findViewById(R.id.pay_suc_open_right);
        timeOutText = findViewById(R.id.vip_suc_time_out);
        openWriteButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        MyPageEntries.addEntries(items, this);
        adapter = new MyItemAdapter(items, this, this, null);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        AutoCleanManager.getInstance().scheduleAlarms();
        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        VipChecker.getInstance().getAdLiveData().observe(this, endTimeObserver);
        // The restrict event is sent in addition to the finish event, and only when storage
        // permission is missing at creation.
        if (!Permissions.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
            AdEventReporter.reportNameBlankSource("VIP_Recharge_Finish_Restrict", "", "All");
        AdEventReporter.reportNameBlankSource("VIP_Recharge_Finish", "", "All");
    }

    private void dismissPopup() {
        if (stepPopup != null) {
            com.zenlenix.utils.PopupUtils.dismiss(stepPopup);
        }
    }

    private void showPermissionPopup(boolean hasStoragePermission, boolean hasAccessPermission) {
        // The popup is built once. Its text reflects the permissions at first show and is not
        // updated on later calls.
        if (stepPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_popup_stepad_layout, null);
            TextView stepWindowText1 = view.findViewById(R.id.step_window_text1);
            String text;
            if (!hasStoragePermission && !hasAccessPermission) {
                text = "开通存储和辅助权限";
            } else if (!hasStoragePermission) {
                text = "开通存储权限";
            } else {
                text = "开通辅助权限";
            }
            stepWindowText1.setText(text);
            stepPopup = new DismissiblePopupWindow(view);
        }
        if (stepPopup != null) {
            // The offsets work out to -105 and 18 relative to the open button.
            com.zenlenix.utils.PopupUtils.showAt(stepPopup, openWriteButton, -(2 + 75 + 20 + 8), 2 + 10 + 6, Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStepAD(Placeholder placeholder) {
        // Runs on the main thread because it touches the adapter. It is triggered by the
        // Placeholder posted in onResume.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (openWriteButton != null && openRightText != null) {
            boolean hasStoragePermission = Permissions.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            boolean hasAccessPermission = Permissions.hasPermission(AppContext.getAppContext(), "accessibility_service");
            // With both permissions granted, the launcher switch and ad switch are forced on. A
            // Placeholder is posted again on every resume while in this state.
            if (hasStoragePermission && hasAccessPermission) {
                openWriteButton.setVisibility(View.GONE);
                openRightText.setText(R.string.string_vip_have_right);
                StepADLauncherSwitch.getInstance().setEnabled(true);// 付费成功强行开启
                AdSwitchManager.getInstance().setSwitchOn(true);
                EventBus.getDefault().post(new Placeholder());
            } else {
                openWriteButton.setVisibility(View.VISIBLE);
                openRightText.setText(R.string.pay_suc_open_right);
                //延迟显示，且只显示一次
                if (!hasScheduledPopup) {
                    hasScheduledPopup = true;
                    // Runs 100 ms after resume with the permission flags captured now. A popup
                    // anchored to a view whose window is not yet attached cannot be shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPermissionPopup(hasStoragePermission, hasAccessPermission);
                        }
                    }, 100);
                }
            }
        }
        if (timeOutText != null) {
            // Also reads the value already held, so the date is shown without waiting for the
            // observer.
            MutableLiveData<HasDelAdResBean.DataBean> liveData = VipChecker.getInstance().getAdLiveData();
            if (liveData != null) {
                HasDelAdResBean.DataBean bean = liveData.getValue();
                if (bean != null) {
                    long endTime = bean.getEndTime();
                    if (endTime > 0) {
                        timeOutText.setText(getString(R.string.string_right_left_time, new SimpleDateFormat("yyyy.MM.dd").format(new Date(endTime))));
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.open_write_right:
                Permissions.requestPermission(this, new PermissionCallback() {
                    @Override
                    public void onResult(boolean hasAllPermission, String... permissions) {
                        super.onResult(hasAllPermission, permissions);
                        // An empty or null list is treated as nothing left to grant, so the popup
                        // is dismissed. Anything remaining triggers the toast instead.
                        if (null == permissions || permissions.length == 0) {
                            dismissPopup();
                        } else {
                            Toast.makeText(PaySuccessActivity.this, "需要授权才能自动清理", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE", "accessibility_service");
                break;

            case R.id.suc_close:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(int index) {
        if (items != null && items.get(index) != null) {
            MyPageEntries.onEntryClicked(items.get(index).getTag(), this, false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
