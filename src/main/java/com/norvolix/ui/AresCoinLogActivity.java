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
import com.ads.sdk.CoinRecord;
import com.ads.sdk.ResultCallback;
import com.ads.sdk.CoinLogAdapter;
import com.ads.sdk.JsonParsable;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ads.sdk.RecordListResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ads.sdk.WithdrawRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the signed-in user's coin records as a paged list. The first page replaces the list and
 * later pages are appended by pull-to-load-more.
 */
public class AresCoinLogActivity extends BaseAresActivity implements View.OnClickListener, OnLoadMoreListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SmartRefreshLayout refreshLayout;
    private TextView emptyView;
    private ProgressBar progressBar;

    private List<CoinRecord> coinLogs = new ArrayList<>();

    private Context context;
    private CoinLogAdapter adapter;

    /**
     * 1-based page counter. onLoadMore raises it before each request, and the response handlers
     * read it to tell a first load from an append.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a Robust patch handles this call, the patched code runs instead and the original body
        // is skipped. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9883, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ares_activity_coin_log_layout);
        context = this;
        ActivityHeaderView viewCoinLogs = findViewById(R.id.ares_coin_logs_view);
        MaskableTextView tvTitle = viewCoinLogs.findViewById(R.id.ares_tv_back_title);
        tvTitle.setText(R.string.ares_coin_logs);
        viewCoinLogs.setOnAresHeaderClickListener(new ActivityHeaderView.OnAresHeaderClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onBackClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9894, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });
        refreshLayout = findViewById(R.id.ares_coin_log_refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);

        emptyView = findViewById(R.id.ares_tv_empty);
        progressBar = findViewById(R.id.ares_coin_log_pro);

        RecyclerView rv = findViewById(R.id.ares_coin_log_rv);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new CoinLogAdapter(context, coinLogs);
        rv.setAdapter(adapter);
        // Starts from page 1 so the first response takes the replace-or-empty branch.
        page = 1;
        loadPage(page);
    }

    /**
     * Requests one page of 20 records. Only page 1 shows the full-screen spinner; later pages use
     * the refresh layout's own footer.
     */
    private void loadPage(int page) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(page)}, this, changeQuickRedirect, false, 9884, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        boolean first = page == 1;
        if (first) {
            showLoading();
        }
        // Page size is fixed at 20, so page 3 asks for records 41 to 60.
        WithdrawRepository.queryRecords(page, 20, new ResultCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(JsonParsable jsonParsable) {
                if (PatchProxy.proxy(new Object[]{jsonParsable}, this, changeQuickRedirect, false, 9921, new Class[]{JsonParsable.class}, Void.TYPE).isSupported) {
                    return;
                }
                RecordListResponse response = (RecordListResponse) jsonParsable;
                if (response != null) {
                    coinLogs = response.getRecords();
                    // Checks the field rather than the argument, so the branch follows the latest
                    // page requested.
                    if (AresCoinLogActivity.this.page == 1) {
                        if (coinLogs.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            // The first page replaces whatever the list showed before
                            adapter.items.clear();
                            adapter.items.addAll(coinLogs);
                            adapter.notifyDataSetChanged();
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.setText(R.string.ares_empty_coins);
                            emptyView.setOnClickListener(null);
                            progressBar.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        // An empty later page only ends the load-more animation and leaves the
                        // list unchanged.
                        if (coinLogs.size() > 0) {
                            adapter.items.addAll(coinLogs);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public final void onError(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 9920, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The error view replaces the list only when a first-page load fails with nothing
                // shown. Failures on later pages leave the list visible.
                if (AresCoinLogActivity.this.page == 1 && coinLogs.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText(R.string.ares_common_error_network_retry);
                    // Tapping the error text reloads the first page
                    emptyView.setOnClickListener(new View.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9903, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            loadPage(1);
                        }
                    });
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                } else if (AresCoinLogActivity.this.page > 1) {
                    refreshLayout.finishLoadMore();
                    AresCoinLogActivity.this.page--;
                }
            }
        });
    }

    /**
     * Loading state: only the spinner is visible.
     */
    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9886, new Class[]{View.class}, Void.TYPE).isSupported || view.getId() != R.id.ares_iv_back_view) {
            return;
        }
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 9887, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pre-increment advances the field before the request, e.g. 1 becomes 2, so the handlers
        // see the new page.
        loadPage(++page);
    }
}
