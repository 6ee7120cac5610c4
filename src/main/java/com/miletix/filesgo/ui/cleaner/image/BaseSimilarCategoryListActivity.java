package com.miletix.filesgo.ui.cleaner.image;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.CategoryItem;
import com.ads.sdk.CheckableImageRow;
import com.ads.sdk.DeleteCallback;
import com.ads.sdk.FileItem;
import com.ads.sdk.GroupItem;
import com.ads.sdk.ItemAdapter;
import com.ads.sdk.SimilarImageItem;
import com.ads.sdk.SimilarImageList;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.dialog.DeleteConfirmDialog;
import com.ralrobex.similarpic.SimilarPicManager;
import com.zenlenix.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import bolts.Task;

/**
 * The similar-picture list: the groups SimilarPicManager found, shown as one category (named by
 * the "extra_key_category" extra, else by the page title) of groups of files. The files checked
 * in the adapter are deleted through the manager after a confirmation. A page names its type
 * (getCount), icon, title and adapter.
 */
public abstract class BaseSimilarCategoryListActivity extends BaseActivity implements View.OnClickListener, DeleteCallback, SimilarPicManager.ScanListener {

    private final List<CheckableImageRow> items = new ArrayList<>();
    private ItemAdapter adapter;
    private TextView deleteButton;
    private DeleteConfirmDialog deleteDialog;
    private String categoryName;
    private int selectedCount;

    /** The page type, used as the category key. */
    public abstract int getCount();

    /** The icon shown beside the title. */
    public abstract int setupSharedElementTransitions();

    public abstract String getTitleText();

    public abstract ItemAdapter createAdapter(List<CheckableImageRow> categoryList);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_category_list);
        categoryName = getIntent().getStringExtra("extra_key_category");
        if (TextUtils.isEmpty(categoryName)) {
            categoryName = getTitleText();
        }
        ((TextView) findViewById(R.id.tv_title)).setText(categoryName);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(setupSharedElementTransitions());
        findViewById(R.id.iv_back).setOnClickListener(this);
        deleteButton = findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);
        deleteButton.setEnabled(false);

        adapter = createAdapter(items);
        adapter.setListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A scan within the manager's reuse interval answers from its cached groups.
        SimilarPicManager.getInstance().addListener(this);
        SimilarPicManager.getInstance().scan(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        SimilarPicManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onImageFound(SimilarImageList group, SimilarImageItem image, int scanProgress) {
    }

    @Override
    public void onGroupsUpdated(List<SimilarImageList> groups) {
        showGroups(groups);
    }

    @Override
    public void onScanCompleted(List<SimilarImageList> groups) {
        showGroups(groups);
    }

    /** The manager may call from its worker thread; the list is rebuilt on the UI thread. */
    private void showGroups(final List<SimilarImageList> groups) {
        final List<CheckableImageRow> built = buildItems(groups);
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            items.clear();
            items.addAll(built);
            adapter.setNewData(items);
        });
    }

    /** One category holding a group per similar set; sets with fewer than two pictures are left out. */
    private List<CheckableImageRow> buildItems(List<SimilarImageList> groups) {
        List<CheckableImageRow> list = new ArrayList<>();
        if (groups == null) {
            return list;
        }
        CategoryItem category = new CategoryItem(getCount(), categoryName);
        for (SimilarImageList group : new ArrayList<>(groups)) {
            if (group == null || group.items == null || group.items.size() < 2) {
                continue;
            }
            GroupItem groupItem = new GroupItem();
            for (SimilarImageItem image : group.items) {
                groupItem.addSubItem(new FileItem(image));
            }
            category.addSubItem(groupItem);
        }
        if (category.getSubItems() != null && !category.getSubItems().isEmpty()) {
            list.add(category);
        }
        return list;
    }

    @Override
    public void onDeleted(long selectedBytes, int count) {
        selectedCount = count;
        deleteButton.setEnabled(count > 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_delete && selectedCount > 0) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        String title = String.format(Locale.US, getResources().getQuantityString(R.plurals.wa_dialog_delete_x_items, selectedCount), selectedCount);
        String desc = getString(R.string.app_clean_confirm_delete_dialog_desc, getString(R.string.string_big_file_delete_des));
        deleteDialog = new DeleteConfirmDialog(this, title, desc, getString(R.string.wa_clean_dialog_cancel_text), getString(R.string.wa_clean_dialog_delete_text));
        deleteDialog.setIconResource(R.drawable.ic_dialog_video_clean);
        deleteDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                deleteDialog.dismiss();
                deleteChecked();
            }

            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }

            @Override
            public void onDismissed() {
            }
        });
        deleteDialog.show();
    }

    /** Deletes the checked files off the UI thread, then drops their rows and tells the scan screen to reload. */
    private void deleteChecked() {
        final List<CheckableImageRow> checked = new ArrayList<>();
        final List<String> paths = new ArrayList<>();
        for (Map.Entry<Long, List<FileItem>> entry : adapter.getChildrenMap().entrySet()) {
            for (FileItem file : entry.getValue()) {
                checked.add(file);
                paths.add(file.fileInfo.filePath);
            }
        }
        Task.callInBackground(() -> SimilarPicManager.getInstance().deleteFiles(paths)).onSuccess(task -> {
            adapter.removeItems(checked);
            ImageScanFragment.needsRefresh = true;
            setResult(Activity.RESULT_OK);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
