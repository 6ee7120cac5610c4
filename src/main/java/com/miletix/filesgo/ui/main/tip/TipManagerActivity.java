package com.miletix.filesgo.ui.main.tip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.ReminderInfo;
import com.ads.sdk.TipAdapter;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.quamerel.ReminderManager;

/**
 * Lists subscribed (enabled) tips and cancels one after a long press is confirmed.
 */
public class TipManagerActivity extends BaseActivity
        implements View.OnClickListener,
        BaseMultiItemAdapter.OnItemLongClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private TipAdapter adapter;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43115, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_manager);

        initViews();
        initAdapter();

        AdEventReporter.reportPageShowEvent("remind home", null, null);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (adapter != null) {
            // Reloaded on every resume, so tips added in AddTipActivity appear when returning to
            // this screen.
            adapter.setNewData(TipManager.getEnabledTips(this));
            if (adapter.getData().isEmpty()) {
                adapter.setEmptyView(emptyView);
            }
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43117, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setStatusBarColor2(getResources().getColor(R.color.color_tip_bg));
        setLightStatusBar(false);
        findViewById(R.id.btn_add_tip).setOnClickListener(this);
        findViewById(R.id.iv_tip_close).setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_tip);
        // Inflated against the list's parent to get layout params, but not attached. The adapter
        // shows it only when the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter = new TipAdapter(R.layout.tip_manager_content,
                TipManager.getEnabledTips(this));
        adapter.setOnItemLongClickListener(this);
        adapter.setAnimationType(2);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43119, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_add_tip) {
            Intent intent = new Intent(this, AddTipActivity.class);
            startActivity(intent);
        } else if (id == R.id.iv_tip_close) {
            finish();
        }
    }

    @Override
    public boolean onItemLongClick(BaseMultiItemAdapter baseQuickAdapter, View view, final int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseQuickAdapter, view, new Integer(position)}, this, changeQuickRedirect, false, 43120, new Class[]{BaseMultiItemAdapter.class, View.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        final TipItem tip = (TipItem) baseQuickAdapter.getData().get(position);
        new TipDialog.Builder(this)
                .setDescription("是否取消订阅\"" + tip.getTitle() + "\"?")
                .setLeftButtonText("返回")
                .setRightButtonText("确定")
                .setListener(new TipDialog.Listener() {

                    @Override
                    public void onRightClick() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43088, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // The list is changed only if the cancel succeeds. The tip is then stored
                        // as disabled with time 0 and its row removed.
                        if (ReminderManager
                                .getInstance()
                                .cancel2(tip.getType())) {
                            TipManager.scheduleReminder(TipManagerActivity.this, new ReminderInfo(false, 0L, tip.getType()));
                            baseQuickAdapter.remove(position);
                            // Removing the last row shows the empty view, matching what onResume
                            // does for an empty list.
                            if (baseQuickAdapter.getData().isEmpty()) {
                                baseQuickAdapter.setEmptyView(emptyView);
                            }
                        }
                    }

                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onCloseClick() {
                    }

                    @Override
                    public void onDismissed() {
                    }
                })
                .build()
                .show();
        return false;
    }
}
