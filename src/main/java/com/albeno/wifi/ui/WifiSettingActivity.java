package com.albeno.wifi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.CommonRecyclerView;
import com.ads.sdk.WifiSettingViewHolderFactory;
import com.ads.sdk.IntValueItem;
import com.ads.sdk.RecyclerItem;
import com.albeno.wifi.R;

import java.util.List;

public class WifiSettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Does nothing for a null context. A non-Activity context has no task to join, so NEW_TASK is
     * added before starting.
     */
    public static void start(Context ctx) {
        if (ctx == null) return;

        Intent i = new Intent(ctx, WifiSettingActivity.class);
        if (!(ctx instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        ctx.startActivity(i);
    }


    private TextView titleView;
    private CommonRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_setting);
        setStatusBarColor2(getResources().getColor(R.color.color_main));

        // The list is built and loaded before the intent is read, so readFromIntent cannot change
        // what the list first shows.
        initData();
        readFromIntent();
    }

    private void initData() {
        initViews();
        this.recyclerView.refresh();
    }

    private void readFromIntent() {
        String from = getIntent().getStringExtra("from");
        // An empty or missing "from" extra returns early; a "FROM_NOTIFICATION" value currently
        // has no effect.
        if (TextUtils.isEmpty(from)) return;

        if (from.equals("FROM_NOTIFICATION")) {
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.string_wifi_setting);
        this.recyclerView = (CommonRecyclerView) findViewById(R.id.id_wifi_setting_recyclerView);

        findViewById(R.id.iv_back).setOnClickListener(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // The callback must be set before refresh() in initData, since refresh asks it for the
        // items to load.
        this.recyclerView.setCallback(new CommonRecyclerView.Callback() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
                // View types come from the items below; WifiSettingViewHolderFactory must know every value
                // returned here.
                return WifiSettingViewHolderFactory.createViewHolder(context, parent, viewType);
            }

            @Override
            public void onLoadItems(List<RecyclerItem> items) {
                // The items load in the order added, so the int values 1 and 2 also fix their
                // on-screen order.
                items.add(new IntValueItem(1));
                items.add(new IntValueItem(2));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
