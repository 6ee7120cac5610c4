package com.norvolix.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvolix.core.ui.R;
import com.norvolix.view.ActivityHeaderView;
import com.norvolix.view.MaskableTextView;
import com.ads.sdk.LevelListResponse;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ads.sdk.JsonParsable;
import com.ads.sdk.ResultCallback;
import com.ads.sdk.WithdrawRecordAdapter;
import com.ads.sdk.WithdrawRecord;
import com.ads.sdk.WithdrawRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of withdrawal records, ten per request, with pull-up load-more and an empty-state
 * text when the first page is empty or fails.
 */
public class AresWithDrawLogsActivity extends BaseAresActivity implements ActivityHeaderView.OnAresHeaderClickListener, OnLoadMoreListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<WithdrawRecord> logs = new ArrayList<>();
    private Context context;
    private WithdrawRecordAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView totalText;
    private ProgressBar progressBar;
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9841, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ares_activity_withdraw_logs_layout);
        context = this;
        ActivityHeaderView headerView = findViewById(R.id.ares_header_view);
        MaskableTextView titleView = headerView.findViewById(R.id.ares_tv_back_title);
        titleView.setText(R.string.ares_with_draw_log);
        headerView.setOnAresHeaderClickListener(this);
        totalText = findViewById(R.id.tv_total_check_in);
        progressBar = findViewById(R.id.ares_withdraw_log_pro);
        refreshLayout = findViewById(R.id.ares_withdraw_log_refresh);
        // Registers this activity as the load-more listener; the second call takes false.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(false);

        adapter = new WithdrawRecordAdapter(context, logs);
        RecyclerView logRv = findViewById(R.id.ares_withdraw_log_rv);
        logRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        logRv.setAdapter(adapter);
        page = 1;
        loadLogs(page);
    }

    private void loadLogs(final int loadPage) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(loadPage)}, this, changeQuickRedirect, false, 9842, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        showLoading();
        // The callback reads the field page, not loadPage, so the first-page branch follows the
        // latest requested page when the response arrives.
        WithdrawRepository.queryDeposits(loadPage, 10, new ResultCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(JsonParsable result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9892, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                    return;
                }

                LevelListResponse response = (LevelListResponse) result;
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    // Replaces the field with the response's list; the adapter was built on the
                    // earlier list but is filled through its own items here, not through this
                    // field.
                    logs = response.getLevels();
                    // The first page replaces the adapter contents; an empty first page hides the
                    // list and shows the empty text.
                    if (page == 1) {
                        if (logs.size() > 0) {
                            adapter.records.clear();
                            adapter.records.addAll(logs);
                            adapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            totalText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages end the load-more state before appending; an empty page
                        // appends nothing and the page counter stays advanced.
                        refreshLayout.finishLoadMore();
                        if (logs.size() > 0) {
                            adapter.records.addAll(logs);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public final void onError(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 9891, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A failed later page keeps the shown records, ends the load-more state, hides the
                // progress bar and steps the page number back so the page is requested again;
                // only a failed first page switches to the empty text.
                if (page == 1) {
                    refreshLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    totalText.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.finishLoadMore();
                    progressBar.setVisibility(View.GONE);
                    page = loadPage - 1;
                }
            }
        });
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9843, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9844, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9845, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }

        // Advances before loading; a failed later page steps it back in the error callback.
        ++page;
        loadLogs(page);
    }
}
