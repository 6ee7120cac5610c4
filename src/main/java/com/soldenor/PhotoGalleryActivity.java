package com.soldenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.ads.sdk.AppContext;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.FileOperationUtils;
import com.ads.sdk.ImageSelectItem;
import com.ads.sdk.RubbishCache;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableGridLayoutManager;
import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.DigestUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.compress.CompressInfo;
import com.miletix.filesgo.db.compress.CompressManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Grid of cached images grouped by directory. The user picks a directory from a popup and taps an
 * image to compress it. All data comes from RubbishCache.
 */
public class PhotoGalleryActivity extends BaseActivity implements View.OnClickListener, BaseMultiItemAdapter.OnItemChildClickListener, PhotoDirPopup.DirSelectListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageSelectItem imageAdapter;

    private List<String> dirPaths;

    private String currentDir;

    private PhotoDirPopup folderPopup;

    public static void start(Context context) {
        // If a Robust hot patch takes over this method, its result stands and the body below is
        // skipped. Every PatchProxy check in this class works the same way.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 37588, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        // A non-Activity context has no task to join, so the platform requires
        // FLAG_ACTIVITY_NEW_TASK here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37589, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phtoto_gallery);
        initViews();
        loadData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(com.fennevel.master.R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_photo_more).setOnClickListener(this);
        RecyclerView rvImage = findViewById(R.id.rv_image);
        rvImage.setLayoutManager(new StableGridLayoutManager(this, 3));
        imageAdapter = new ImageSelectItem();
        imageAdapter.setOnItemChildClickListener(this);
        rvImage.setAdapter(imageAdapter);
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This fills the list once from whatever the cache already holds. The observer below
        // handles later updates.
        HashMap<String, ListGroupItemForRubbish> value = RubbishCache.getInstance().getRubbishLiveData().getValue();
        if(value != null && !value.isEmpty()) {
            this.dirPaths = new ArrayList<>(value.keySet());
            // HashMap key order is unspecified, so the starting directory is whichever key
            // iterates first, not a sorted one.
            currentDir = this.dirPaths.get(0);
            ListGroupItemForRubbish rubbishGroup = value.get(currentDir);
            imageAdapter.getData().addAll(Objects.requireNonNull(rubbishGroup).children);
            imageAdapter.notifyDataSetChanged();
        }

        // LiveData redelivers its current value once this activity starts, so the list is filled a
        // second time. The observer clears before adding, so items are not doubled.
        RubbishCache.getInstance().getRubbishLiveData().observe(this, dirObserver);

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37592, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == com.fennevel.master.R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_photo_more) {
            // dirPaths stays null until the cache holds a directory, and until then no popup is
            // offered.
            if (dirPaths == null || dirPaths.isEmpty()) {
                return;
            }
            // The popup is built once and keeps the dirPaths list from that moment. Observer
            // updates never change it.
            if (folderPopup == null) {
                folderPopup = new PhotoDirPopup(this, dirPaths, this);
            }
            // The anchor is looked up inside the clicked row, so tv_select_dir must be a
            // descendant of ll_photo_more.
            folderPopup.showAt(v.findViewById(R.id.tv_select_dir));
        }
    }

    @Override
    public void onDirSelected(String dirPath) {
        if (PatchProxy.proxy(new Object[]{dirPath}, this, changeQuickRedirect, false, 37593, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A dirPath that is no longer a key of the cache's current map is ignored.
        HashMap<String, ListGroupItemForRubbish> rubbish = RubbishCache.getInstance().getRubbishLiveData().getValue();
        ListGroupItemForRubbish byRelationshipPath = rubbish == null ? null : rubbish.get(dirPath);
        if (byRelationshipPath == null) {
            return;
        }
        currentDir = dirPath;
        ((TextView)findViewById(R.id.tv_select_dir)).setText(currentDir);
        imageAdapter.getData().clear();
        imageAdapter.getData().addAll(Objects.requireNonNull(byRelationshipPath).children);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (folderPopup != null) {
            folderPopup.release();
            folderPopup = null;
        }
    }

    @Override
    public void onItemChildClick(BaseMultiItemAdapter multiItemAdapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{multiItemAdapter, view, position}, this, changeQuickRedirect, false, 37595, new Class[]{BaseMultiItemAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (multiItemAdapter instanceof ImageSelectItem) {
            JunkItem bean = (JunkItem) ((ImageSelectItem) multiItemAdapter).getData().get(position);
            String path = bean.filePath;
            if (FileOperationUtils.isFile(path)) {
                Task.callInBackground(() -> {
                    // Earlier compressions are matched by the file's MD5, so a renamed copy of a
                    // compressed image still matches. Hashing reads the whole file, which is why
                    // this runs in a background task.
                    CompressInfo compressInfo = CompressManager.getInstance().getByMd5(DigestUtils.fileMd5Hex(path));
                    String message = null;

                    // A record with no output path counts as already compressed. A record whose
                    // output file still exists blocks a second compression. A record whose output
                    // file is gone leaves message null, and compression goes ahead.
                    if(compressInfo != null) {
                        if (TextUtils.isEmpty(compressInfo.getCompressFilePath())) {
                            message = "此文件已压缩完毕";
                        } else {
                            if (FileOperationUtils.isFile(compressInfo.getCompressFilePath())) {
                                message = "此文件已不能再次压缩";
                            }
                        }

                        if (TextUtils.isEmpty(message)) {
                            PhotoCompressActivity.start(PhotoGalleryActivity.this, path);
                        } else {
                            String finalMessage = message;
                            // The toast goes through the handler with zero delay instead of being
                            // shown from the Bolts background thread, which has no Looper for
                            // Toast.
                            BackgroundHandler.getHandler().postDelayed(new Runnable() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37903, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    Toast.makeText(AppContext.appContext, finalMessage, Toast.LENGTH_SHORT).show();
                                }
                            }, 0);
                        }
                    }  else {
                        PhotoCompressActivity.start(PhotoGalleryActivity.this, path);
                    }
                    return null;
                });

            } else {
                Toast.makeText(AppContext.appContext, "图片不存在，或已损坏", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final Observer<HashMap<String, ListGroupItemForRubbish>> dirObserver = new Observer() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(Object o) {
            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 37599, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            updateDirItems((HashMap<String, ListGroupItemForRubbish>) o);
        }

        public void updateDirItems(HashMap<String, ListGroupItemForRubbish> items) {
            if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 37598, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
                return;
            }
            if(items == null) {
                return;
            }
            if (currentDir == null && !items.isEmpty()) {
                dirPaths = new ArrayList<>(items.keySet());
                currentDir = dirPaths.get(0);
            }

            // An update that no longer contains the selected directory leaves the current list
            // untouched.
            ListGroupItemForRubbish value = items.get(currentDir);

            if (value != null) {
                imageAdapter.getData().clear();
                imageAdapter.getData().addAll(Objects.requireNonNull(value).children);
                imageAdapter.notifyDataSetChanged();
            }
        }
    };


}
