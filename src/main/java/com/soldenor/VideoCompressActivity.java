package com.soldenor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableGridLayoutManager;
import com.ads.sdk.AppContext;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.CompressPageClosedEvent;
import com.ads.sdk.FileOperationUtils;
import com.ads.sdk.ItemWrapper;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.VideoCompressedEvent;
import com.ads.sdk.RubbishGroupManager;
import com.ads.sdk.VideoSelectItem;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.preview.FilePreviewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen with two tabs: videos that can be compressed and videos already compressed. Both lists
 * are filled from the groups published by RubbishGroupManager.getInstance().
 */
public class VideoCompressActivity extends BaseActivity implements View.OnClickListener,
        BaseMultiItemAdapter.OnItemChildClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout compressLayout;
    private TextView compressTab;
    private View compressIndicator;
    private RelativeLayout compressedLayout;
    private TextView compressedTab;
    private View compressedIndicator;

    private RecyclerView compressList;
    private RecyclerView compressedList;

    private VideoSelectItem compressAdapter;
    private VideoSelectItem compressedAdapter;
    private TextView emptyView;
    /**
     * Stays -1 until initViews calls switchTab. updateLists compares against it to decide whether
     * it may change the shared emptyView.
     */
    private int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the patched body has already run, so this
        // one returns at once. Every method below follows the same pattern.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37879, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_video);
        EventBus.getDefault().register(this);
        initViews();
        // Observing the scanner starts 500 ms after creation. Until then both lists stay empty and
        // switchTab decides what to show from the groups' current value alone.
        scheduleLoad();
        StatsReporter.reportNameContainerFromSource("VideoCompressEnter", null, null);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37880, new Class[0], Void.TYPE).isSupported) {
            return;
        }


        setStatusBarColor2(Color.parseColor("#ffffff"));
        setLightStatusBar(true);

        findViewById(com.fennevel.master.R.id.iv_back).setOnClickListener(this);
        TextView textView = (TextView) findViewById(com.fennevel.master.R.id.tv_title);
        textView.setText(R.string.video_compress);

        compressLayout = findViewById(R.id.ll_compress);
        compressTab = findViewById(R.id.tv_tab_compress);
        compressIndicator = findViewById(R.id.v_tab_compress);

        compressedLayout = findViewById(R.id.ll_compressed);
        compressedTab = findViewById(R.id.tv_tab_compressed);
        compressedIndicator = findViewById(R.id.v_tab_compressed);

        compressList = findViewById(R.id.rv_image);
        compressedList = findViewById(R.id.rv_compressed);

        emptyView = findViewById(R.id.compress_empty_view);

        StableGridLayoutManager layoutManager = new StableGridLayoutManager(this, 3);
        compressList.setLayoutManager(layoutManager);
        compressAdapter = new VideoSelectItem();
        compressAdapter.setOnItemChildClickListener(this);
        compressList.setAdapter(compressAdapter);

        StableGridLayoutManager layoutManager1 = new StableGridLayoutManager(this, 3);
        compressedList.setLayoutManager(layoutManager1);
        compressedAdapter = new VideoSelectItem();
        compressedAdapter.setOnItemChildClickListener(this);
        compressedList.setAdapter(compressedAdapter);

        compressLayout.setOnClickListener(this);
        compressedLayout.setOnClickListener(this);

        // Must run after both adapters exist, because switchTab reads their data.
        switchTab(R.id.ll_compress);
    }

    private void scheduleLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37881, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Message 0 is the only message this handler gets. onDestroy removes it so a pending load
        // cannot attach the observer after the activity is gone.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37882, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();

        if (id == com.fennevel.master.R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.ll_compress || id == R.id.ll_compressed) {
            switchTab(v.getId());
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37883, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // Both lists are emptied before the activity closes. Any failure here is swallowed so
            // the back press still goes through.
            if (compressAdapter != null&&compressAdapter.getData() != null) {
                compressAdapter.getData().clear();
                compressAdapter.notifyDataSetChanged();
            }
            if (compressedAdapter != null&&compressedAdapter.getData() != null) {
                compressedAdapter.getData().clear();
                compressedAdapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
        }

        super.onBackPressed();
    }

    /**
     * The tab argument is the view id of the tab layout, either ll_compress or ll_compressed. Any
     * other id only updates currentTab. Only one list is visible at a time, and emptyView is
     * shared by both tabs.
     */
    private void switchTab(int tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 37884, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        currentTab = tab;

        if (tab == R.id.ll_compress) {
            compressTab.setSelected(true);
            compressTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(com.dranetix.av.R.dimen.qb_sp_16));
            compressTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            compressIndicator.setVisibility(View.VISIBLE);

            compressedTab.setSelected(false);
            compressedTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(com.dranetix.av.R.dimen.qb_sp_15));
            compressedTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            compressedIndicator.setVisibility(View.GONE);

            // A null groups value means the scan has not published a result yet, so the tab shows
            // "Searching" whatever its adapter holds.
            if (RubbishGroupManager.getInstance().getGroups().getValue() == null) {
                emptyView.setText(R.string.Searching);
                emptyView.setVisibility(View.VISIBLE);
                compressList.setVisibility(View.GONE);
            } else {
                if (compressAdapter.getData()!=null && !compressAdapter.getData().isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                    compressList.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setText(R.string.empty_video);
                    emptyView.setVisibility(View.VISIBLE);
                    compressList.setVisibility(View.GONE);
                }
            }
            compressedList.setVisibility(View.GONE);

        } else if (tab == R.id.ll_compressed) {
            compressTab.setSelected(false);
            compressTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(com.dranetix.av.R.dimen.qb_sp_15));
            compressTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            compressIndicator.setVisibility(View.GONE);

            compressedTab.setSelected(true);
            compressedTab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(com.dranetix.av.R.dimen.qb_sp_16));
            compressedTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            compressedIndicator.setVisibility(View.VISIBLE);


            if (RubbishGroupManager.getInstance().getGroups().getValue() == null) {
                emptyView.setText(R.string.Searching);
                emptyView.setVisibility(View.VISIBLE);
                compressedList.setVisibility(View.GONE);
            } else {
                if (compressedAdapter.getData() != null &&!compressedAdapter.getData().isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                    compressedList.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setText(R.string.empty_compress_video);
                    emptyView.setVisibility(View.VISIBLE);
                    compressedList.setVisibility(View.GONE);
                }
            }
            compressList.setVisibility(View.GONE);

        }
    }

    @Override
    public void onItemChildClick(BaseMultiItemAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, position}, this, changeQuickRedirect, false, 37885, new Class[]{BaseMultiItemAdapter.class, View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (adapter == compressAdapter) {
            // Items in the source list are expected to be JunkItem. A file deleted since the scan
            // gets a toast instead of opening the compress screen.
            JunkItem item = (JunkItem) compressAdapter.getData().get(position);
            if (item ==null || !FileOperationUtils.isFile(item.filePath)) {
                Toast.makeText(AppContext.appContext, R.string.string_video_compress_no_file, Toast.LENGTH_SHORT).show();
                return;
            }
            VideoCompressingActivity.start(this, item);
        } else if (adapter == compressedAdapter) {

            // The preview screen reads its items from this static list. The whole compressed list
            // is handed over, and child_position selects the tapped entry within it.
            FilePreviewActivity.pendingItems.clear();
            FilePreviewActivity.pendingItems.addAll(compressedAdapter.getData());

            Intent intent = new Intent(this, FilePreviewActivity.class);
            intent.putExtra("VIEWPAGER_POS", 0);
            intent.putExtra("child_position", position);
            intent.putExtra("is_hide_check", true);
            intent.putExtra("delete_type", 4);
            intent.putExtra("from_source", "VideoCompressActivity");
            startActivity(intent);

            StatsReporter.reportNameContainerFromSource("", "compressed", "");
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // CompressPageClosedEvent is posted only while the scanner still reports loading,
            // after the last category is set to resultType1008.
            if (RubbishGroupManager.getInstance().getLoading()) {
                CacheCleaner.getInstance().setLastCategory(MainFragment.resultType1008);
                EventBus.getDefault().post(new CompressPageClosedEvent());
            }

            // The observer is detached before clearInstance(), so it comes off the same groups it
            // was added to in the handler. Failures are ignored so super.finish() always runs.
            RubbishGroupManager.getInstance().getGroups().removeObserver(dataObserver);
            RubbishGroupManager.clearInstance();
        } catch (Throwable e) {
        }
        super.finish();
    }

    /**
     * 刷新列表数据（压缩源文件 & 已经压缩）
     */
    private void updateLists(HashMap<String, ListGroupItemForRubbish> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37887, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null map is treated as "scan in progress": both lists are emptied.
        if (data == null) {
            //扫描中
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.Searching);
            compressAdapter.getData().clear();
            compressAdapter.notifyDataSetChanged();
            compressedAdapter.getData().clear();
            compressedAdapter.notifyDataSetChanged();
        } else {
            //压缩源
            ListGroupItemForRubbish sourceGroup = data.get(RubbishGroupManager.allLabel);
            // Adapter data is refreshed for both tabs on every update. The empty view and list
            // visibility change only for the tab that is showing, and the hidden tab catches up in
            // switchTab.
            if (sourceGroup == null || sourceGroup.children.isEmpty()) {
                if (currentTab == R.id.ll_compress) {
                    emptyView.setText(R.string.empty_video);
                    emptyView.setVisibility(View.VISIBLE);
                    compressList.setVisibility(View.GONE);
                }
                compressAdapter.getData().clear();
                compressAdapter.notifyDataSetChanged();
            } else {
                if (currentTab == R.id.ll_compress) {
                    emptyView.setVisibility(View.GONE);
                    compressList.setVisibility(View.VISIBLE);
                }
                compressAdapter.getData().clear();
                compressAdapter.getData().addAll(Objects.requireNonNull(sourceGroup).children);
                compressAdapter.notifyDataSetChanged();
            }

            //已压缩
            ListGroupItemForRubbish compressedGroup = data.get(RubbishGroupManager.compressedLabel);
            if (compressedGroup == null || compressedGroup.children.isEmpty()) {
                if (currentTab == R.id.ll_compressed) {
                    emptyView.setText(R.string.empty_compress_video);
                    emptyView.setVisibility(View.VISIBLE);
                    compressedList.setVisibility(View.GONE);
                }
                compressedAdapter.getData().clear();
                compressedAdapter.notifyDataSetChanged();
            } else {
                if (currentTab == R.id.ll_compressed) {
                    emptyView.setVisibility(View.GONE);
                    compressedList.setVisibility(View.VISIBLE);
                }
                compressedAdapter.getData().clear();
                compressedAdapter.getData().addAll(Objects.requireNonNull(compressedGroup).children);
                compressedAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeMessages(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(ItemWrapper wrapper) {
        if (PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect, false, 37889, new Class[]{ItemWrapper.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs on the main thread because it touches adapters and views.
        if (wrapper.item == null || (compressedAdapter == null || compressedAdapter.getData() == null)) {
            return;
        }
        // The deleted item is taken out of three places so they stay in step: this adapter, the
        // scanner's compressed group, and MainFragment.resultType1008.rubbishItems.
        compressedAdapter.getData().remove(wrapper.item);
        if (RubbishGroupManager.getInstance().getGroups().getValue() != null && RubbishGroupManager.getInstance().getGroups().getValue().get(RubbishGroupManager.compressedLabel) != null) {
            RubbishGroupManager.getInstance().getGroups().getValue().get(RubbishGroupManager.compressedLabel).children.remove(wrapper.item);
        }
        if (null != MainFragment.resultType1008) {
            MainFragment.resultType1008.rubbishItems.remove(wrapper.item);
        }
        compressedAdapter.notifyDataSetChanged();

        // Once the last compressed item is gone, the compressed tab's empty message is shown.
        if (compressedAdapter.getData().isEmpty()) {
            emptyView.setText(R.string.empty_compress_video);
            emptyView.setVisibility(View.VISIBLE);
            compressedList.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onChangeTab(VideoCompressedEvent d) {
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 37890, new Class[]{VideoCompressedEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        switchTab(R.id.ll_compressed);
    }

    /**
     * Created during construction on the main thread, so messages are handled on the main looper.
     */
    private final Handler handler = new Handler() {

        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 37606, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            // The observer is bound to this activity's lifecycle. If a value is already set, it is
            // delivered right away.
            RubbishGroupManager.getInstance().getGroups().observe(VideoCompressActivity.this, dataObserver);
        }
    };

    private final Observer<HashMap<String, ListGroupItemForRubbish>> dataObserver = new Observer<HashMap<String,ListGroupItemForRubbish>>() {

        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onChanged(HashMap<String, ListGroupItemForRubbish> stringGroupItemHashMap) {
            if (PatchProxy.proxy(new Object[]{stringGroupItemHashMap}, this, changeQuickRedirect, false, 37691, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
                return;
            }
            updateLists(stringGroupItemHashMap);
        }
    };
}
