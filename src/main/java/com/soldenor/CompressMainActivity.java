package com.soldenor;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableGridLayoutManager;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.DigestUtils;
import com.ads.sdk.CleanSdkContext;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.FileOperationUtils;
import com.ads.sdk.ImageSelectItem;
import com.ads.sdk.RubbishCache;
import com.ads.sdk.RubbishChangedEvent;
import com.ads.sdk.ScanResultCache;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.compress.CompressInfo;
import com.miletix.filesgo.db.compress.CompressManager;
import com.miletix.filesgo.utils.NCUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 图片压缩主页面。
 */
@Deprecated
public class CompressMainActivity extends BaseActivity implements View.OnClickListener, BaseMultiItemAdapter.OnItemChildClickListener {
    /**
     * In every method here, when a Robust patch handles the call, PatchProxy reports isSupported
     * and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageSelectItem photoAdapter;
    private final Observer<HashMap<String, ListGroupItemForRubbish>> rubbishObserver = new Observer() {
        public ChangeQuickRedirect changeQuickRedirect;

        public void onChanged(Object value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 37619, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            onRubbishChanged((HashMap) value);
        }

        public void onRubbishChanged(HashMap<String, ListGroupItemForRubbish> rubbishGroups) {
            if (PatchProxy.proxy(new Object[]{rubbishGroups}, this, changeQuickRedirect, false, 37618, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
                return;
            }
            CompressMainActivity.this.showRubbishList(rubbishGroups);
        }
    };
    public static String notificationKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37771, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_main);
        initViews();
        observeRubbish();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setStatusBarColor2(Color.parseColor("#cdcdcd"));
        findViewById(com.fennevel.master.R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_photo_gallery).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_image);
        recyclerView.setLayoutManager(new StableGridLayoutManager(this, 3));
        this.photoAdapter = new ImageSelectItem();
        this.photoAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(this.photoAdapter);
        notificationKey = getIntent().getStringExtra("key_notification");
        // This reports only when the page was opened with the notification key
        // "key_nsize_rubbish". The size is reported as 0 when largeImageInfo is null.
        if ("key_nsize_rubbish".equals(notificationKey)) {
            StatsReporter.reportActionTrigger("LitPic", "Notific Event", "", (NCUtils.getInstance().largeImageInfo == null ? 0 : NCUtils.getInstance().largeImageInfo.totalSize) + "", "Click");
        }
    }

    private void observeRubbish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37773, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The current cache value is rendered first, so the screen is not blank until the next
        // change.
        showRubbishList(RubbishCache.getInstance().getRubbishLiveData().getValue());
        RubbishCache.getInstance().getRubbishLiveData().observe(this, this.rubbishObserver);
    }

    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37774, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id != com.fennevel.master.R.id.iv_back) {
            if (id == R.id.tv_photo_gallery) {
                PhotoGalleryActivity.start(this);
            }
        } else {
            finish();
        }
    }

    public void onItemChildClick(BaseMultiItemAdapter baseMultiItemAdapter, final View view, int position) {
        if (PatchProxy.proxy(new Object[]{baseMultiItemAdapter, view, new Integer(position)}, this, changeQuickRedirect, false, 37775, new Class[]{BaseMultiItemAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The file's existence is checked on the calling thread. The MD5 hashing and database
        // lookup happen in the background task.
        final String photoPath = ((JunkItem) this.photoAdapter.getData().get(position)).filePath;
        if (FileOperationUtils.isFile(photoPath)) {
            Task.callInBackground(new Callable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public Object call() throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37475, new Class[0], Object.class);
                    return proxyResult.isSupported ? proxyResult.result : checkAndCompress();
                }

                public Void checkAndCompress() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37474, new Class[0], Void.class);
                    if (proxyResult.isSupported) {
                        return (Void) proxyResult.result;
                    }
                    // If the file has no record, it goes straight to compression. If it has a
                    // record with an empty compressed path, it is reported as already compressed.
                    // If the compressed file still exists, it is reported as not compressible
                    // again. If the record points to a compressed file that is gone, message is
                    // null and compression starts again.
                    CompressInfo compressRecord = CompressManager.getInstance().getByMd5(DigestUtils.fileMd5Hex(photoPath));
                    if (compressRecord != null) {
                        String message;
                        if (TextUtils.isEmpty(compressRecord.getCompressFilePath())) {
                            message = "此文件已压缩完毕";
                        } else {
                            message = FileOperationUtils.isFile(compressRecord.getCompressFilePath()) ? "此文件已不能再次压缩" : null;
                        }
                        if (TextUtils.isEmpty(message)) {
                            PhotoCompressActivity.start(CompressMainActivity.this, photoPath);
                            return null;
                        }
                        // The toast is posted through BackgroundHandler with zero delay instead of
                        // being shown directly on the callInBackground worker.
                        BackgroundHandler.getHandler().postDelayed(new Runnable() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37999, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                Toast.makeText(CleanSdkContext.appContext, message, Toast.LENGTH_SHORT).show();
                            }
                        }, 0);
                    } else {
                        PhotoCompressActivity.start(CompressMainActivity.this, photoPath);
                    }
                    return null;
                }
            });
            return;
        }
        Toast.makeText(CleanSdkContext.appContext, "图片不存在，或已损坏", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37776, new Class[0], Void.TYPE).isSupported) {
            // The total size is recomputed and a change event is sent only when the cache was
            // modified. The cache instance is always destroyed, so the next visit starts fresh.
            if (RubbishCache.getInstance().hasChanges()) {
                CacheCleaner.getInstance().totalSize(ScanResultCache.getInstance().getItems());
                EventBus.getDefault().post(new RubbishChangedEvent());
            }
            RubbishCache.destroyInstance();
            super.finish();
        }
    }

    private void showRubbishList(HashMap<String, ListGroupItemForRubbish> rubbishGroups) {
        if (!PatchProxy.proxy(new Object[]{rubbishGroups}, this, changeQuickRedirect, false, 37777, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            TextView textView = (TextView) findViewById(R.id.compress_empty_view);
            // A null map means no scan result yet, so "Searching" is shown. A map whose "all"
            // group is missing or empty shows the empty-image text instead.
            if (rubbishGroups == null || rubbishGroups.get(RubbishCache.allLabel) == null || rubbishGroups.get(RubbishCache.allLabel).children.isEmpty()) {
                int emptyTextRes = rubbishGroups != null ? R.string.empty_img : R.string.Searching;
                // The empty view is created once and given the compress_empty_view id, so later
                // calls find and reuse it.
                if (textView == null) {
                    textView = new TextView(this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    textView.setLayoutParams(layoutParams);
                    textView.setTextColor(Color.parseColor("#de000000"));
                    textView.setTextSize(16.0f);
                    textView.setId(R.id.compress_empty_view);
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, com.lib.notification.R.drawable.nc_illustration_no_notification, 0, 0);
                    textView.setCompoundDrawablePadding(DeviceUtils.dp2px(this, 47.0f));
                    textView.setGravity(Gravity.CENTER);
                    ((RelativeLayout) findViewById(com.dranetix.av.R.id.ll_root)).addView(textView);
                }
                textView.setVisibility(View.VISIBLE);
                textView.setText(emptyTextRes);
                this.photoAdapter.getData().clear();
                this.photoAdapter.notifyDataSetChanged();
                findViewById(R.id.cl_photo_group_layout).setVisibility(View.GONE);
                return;
            }
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            findViewById(R.id.cl_photo_group_layout).setVisibility(View.VISIBLE);
            // The adapter's list is replaced in place. The refresh is posted with zero delay
            // rather than called here.
            this.photoAdapter.getData().clear();
            this.photoAdapter.getData().addAll(Objects.requireNonNull(rubbishGroups.get(RubbishCache.allLabel)).children);
            BackgroundHandler.getHandler().postDelayed(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37624, new Class[0], Void.TYPE).isSupported) {
                        CompressMainActivity.this.photoAdapter.notifyDataSetChanged();
                    }
                }
            }, 0);
        }
    }
}
