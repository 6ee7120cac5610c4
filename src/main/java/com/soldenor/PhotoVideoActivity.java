package com.soldenor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.AppContext;
import com.ads.sdk.BaseMultiItemAdapter;
import com.ads.sdk.FileOperationUtils;
import com.ads.sdk.RubbishGroupManager;
import com.ads.sdk.VideoSelectItem;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StableGridLayoutManager;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Video version of the gallery, fed by RubbishGroupManager. It detects earlier output by file name and
 * location instead of by hash.
 */
public class PhotoVideoActivity extends BaseActivity implements View.OnClickListener, BaseMultiItemAdapter.OnItemChildClickListener, PhotoDirPopup.DirSelectListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private VideoSelectItem videoAdapter;
    private List<String> dirPaths;
    private String currentDir;
    private PhotoDirPopup folderPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37928, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phtoto_gallery);
        initViews();
        loadData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // White status bar with light-mode icons, so the icons stay visible against it.
        setStatusBarColor2(Color.parseColor("#FFFFFF"));
        setLightStatusBar(true);

        findViewById(com.fennevel.master.R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_photo_more).setOnClickListener(this);
        RecyclerView rvImage = findViewById(R.id.rv_image);
        rvImage.setLayoutManager(new StableGridLayoutManager(this, 3));
        videoAdapter = new VideoSelectItem();
        videoAdapter.setOnItemChildClickListener(this);
        rvImage.setAdapter(videoAdapter);
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The starting directory is the first key the HashMap yields, not a sorted choice.
        HashMap<String, ListGroupItemForRubbish> value = RubbishGroupManager.getInstance().getGroups().getValue();
        if (value != null && !value.isEmpty()) {
            this.dirPaths = new ArrayList<>(value.keySet());
            currentDir = this.dirPaths.get(0);
            ListGroupItemForRubbish rubbishGroup = value.get(currentDir);
            videoAdapter.getData().addAll(Objects.requireNonNull(rubbishGroup).children);
            videoAdapter.notifyDataSetChanged();
        }
        // LiveData redelivers its current value once started, and the observer clears before
        // refilling, so the list is not doubled.
        RubbishGroupManager.getInstance().getGroups().observe(this, dirObserver);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37931, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == com.fennevel.master.R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_photo_more) {
            // The popup needs at least one directory. It keeps the list from its first opening.
            if (dirPaths == null || dirPaths.isEmpty()) {
                return;
            }
            if (folderPopup == null) {
                folderPopup = new PhotoDirPopup(this, dirPaths, this);
            }
            folderPopup.showAt(v.findViewById(R.id.tv_select_dir));
        }
    }

    @Override
    public void onDirSelected(String dirPath) {
        if (PatchProxy.proxy(new Object[]{dirPath}, this, changeQuickRedirect, false, 37932, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        currentDir = dirPath;
        ((TextView) findViewById(R.id.tv_select_dir)).setText(this.currentDir);
        videoAdapter.getData().clear();
        // If dirPath is not a key of the current map, the list is left empty.
        HashMap<String, ListGroupItemForRubbish> groups = RubbishGroupManager.getInstance().getGroups().getValue();
        ListGroupItemForRubbish byRelationshipPath = groups == null ? null : groups.get(dirPath);
        if (byRelationshipPath != null) {
            videoAdapter.getData().addAll(byRelationshipPath.children);
        }
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (folderPopup != null) {
            folderPopup.release();
            folderPopup = null;
        }
        // Removes this observer from the shared RubbishGroupManager LiveData when the activity is
        // destroyed.
        RubbishGroupManager.getInstance().getGroups().removeObserver(dirObserver);
    }

    @Override
    public void onItemChildClick(BaseMultiItemAdapter multiItemAdapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{multiItemAdapter, view, position}, this, changeQuickRedirect, false, 37934, new Class[]{BaseMultiItemAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (multiItemAdapter instanceof VideoSelectItem) {
            JunkItem bean = (JunkItem) videoAdapter.getData().get(position);
            if (bean != null && FileOperationUtils.isFile(bean.filePath)) {
                String compressDir = VideoCompressingActivity.getCompressDir();
                // A file inside the compress directory that ends in _compress.mp4 is the output of
                // an earlier run and is not compressed again.
                if (bean.filePath.contains(compressDir) && bean.filePath.endsWith("_compress.mp4")) {
                    Toast.makeText(AppContext.appContext, R.string.string_video_compress_compressed, Toast.LENGTH_SHORT).show();
                } else {
                    // compressDir is joined to the output name with no separator added, so it has
                    // to end with one. If that output already exists, this source was compressed
                    // before.
                    File file = new File(compressDir + VideoCompressingActivity.buildOutputName(bean.filePath, "_compress.mp4"));
                    if (file.exists()) {
                        Toast.makeText(AppContext.appContext, R.string.string_video_compress_compress, Toast.LENGTH_SHORT).show();
                    } else {
                        VideoCompressingActivity.start(PhotoVideoActivity.this, bean);
                    }
                }
            } else {
                Toast.makeText(AppContext.appContext, R.string.string_video_compress_no_file, Toast.LENGTH_SHORT).show();
            }
        }
    }


    private final Observer<HashMap<String, ListGroupItemForRubbish>> dirObserver = new Observer() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged(Object o) {
            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 37631, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            updateDirItems((HashMap<String, ListGroupItemForRubbish>) o);
        }

        public void updateDirItems(HashMap<String, ListGroupItemForRubbish> items) {
            if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 37630, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
                return;
            }
            if (items == null) {
                return;
            }
            if (currentDir == null && !items.isEmpty()) {
                dirPaths = new ArrayList<>(items.keySet());
                currentDir = dirPaths.get(0);
            }
            // Unlike the gallery, every update replaces the list. If the selected directory is not
            // a key of the new map, the list is left empty.
            videoAdapter.getData().clear();
            ListGroupItemForRubbish group = items.get(currentDir);
            if (group != null) {
                videoAdapter.getData().addAll(group.children);
            }
            videoAdapter.notifyDataSetChanged();
        }
    };
}
