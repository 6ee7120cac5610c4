package com.miletix.filesgo.ui.cleaner.duplicatedetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.ToastHelper;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.CountProvider;
import com.ads.sdk.CleanHelper;
import com.ads.sdk.CleanMorePrefs;
import com.ads.sdk.ListOptions;
import com.ads.sdk.MultiTypeAdapter;
import com.ads.sdk.SpStore;
import com.ads.sdk.TaskManager;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.dialog.DuplicateConfirmDialog;
import com.miletix.filesgo.ui.preview.FilePreviewActivity;
import com.miletix.filesgo.utils.DialogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Detail screen for one duplicate group. The list always holds the header first, then every child
 * of groupItem in order. Selection uses selectState 102 for "marked for deletion" and 101 for
 * "kept".
 */
public class DuplicateCleanerDetailActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private TextView titleView;
    private TextView deleteButton;
    private final boolean isLoaded = false;
    private final List<CountProvider> items = new ArrayList();
    /**
     * Set before this screen starts. Most methods read groupItem.children without a null check, so
     * it must stay non-null with a non-null children list while the screen is alive.
     */
    public static JunkItem groupItem;
    DuplicateGroup headerItem = new DuplicateGroup();
    /**
     * Recomputed by updateSelection. The dialog titles read it, so updateSelection must run after
     * any selection change.
     */
    private int selectedCount = 0;
    /**
     * Set on entering deleteSelected and reset only when the screen stays open. After finish() it
     * stays true, so a repeated confirm does nothing.
     */
    private boolean isDeleting = false;
    private DuplicateConfirmDialog cleanConfirmDialog;
    private DuplicateConfirmDialog allSelectedDialog;
    private final DuplicateItemViewHolder.ItemActionListener itemListener = new DuplicateItemViewHolder.ItemActionListener() {

        @Override
        public void onItemClick(CountProvider cardItem) {
            if (PatchProxy.proxy(new Object[]{cardItem}, this, changeQuickRedirect, false, 41626, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
                return;
            }
            int index;
            List<JunkItem> children = DuplicateCleanerDetailActivity.groupItem.children;
            if (!children.isEmpty()) {
                // indexOf gives -1 if the clicked item is no longer among the children.
                index = children.indexOf(cardItem);
                // The preview reads this shared list. Clearing it first keeps entries from an
                // earlier group out.
                FilePreviewActivity.pendingItems.clear();
                FilePreviewActivity.pendingItems.addAll(children);
                Intent intent = new Intent(DuplicateCleanerDetailActivity.this, FilePreviewActivity.class);
                intent.putExtra("child_position", index);
                intent.putExtra("from_source", "duplicate_detail_activity");
                DuplicateCleanerDetailActivity.this.startActivity(intent);
            }
        }

        @Override
        public void onCheckClick(CountProvider cardItem) {
            if (PatchProxy.proxy(new Object[]{cardItem}, this, changeQuickRedirect, false, 41627, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
                return;
            }
            JunkItem item = (JunkItem) cardItem;
            // Toggles between the two states. Any value other than 101 becomes 101.
            if (item.selectState == 101) {
                item.selectState = 102;
            } else {
                item.selectState = 101;
            }
            // Redraw first, because updateSelection may open a dialog or toast.
            DuplicateCleanerDetailActivity.this.refreshAdapter();
            DuplicateCleanerDetailActivity.this.updateSelection();
        }

        @Override
        public boolean isChecked() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41628, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // True only when every child is 102. With no children, 0 == 0 also gives true.
            int count = 0;
            for (JunkItem cardItem : DuplicateCleanerDetailActivity.groupItem.children) {
                if (cardItem.selectState == 102) {
                    count++;
                }
            }
            return count == DuplicateCleanerDetailActivity.groupItem.children.size();
        }

        @Override
        public String getPath() {
            if (DuplicateCleanerDetailActivity.groupItem != null) {
                return DuplicateCleanerDetailActivity.groupItem.filePath;
            }
            return null;
        }
    };
    private final DuplicateGroupViewHolder.GroupActionListener headerListener = new DuplicateGroupViewHolder.GroupActionListener() {

        @Override
        public void onIconClick(CountProvider cardItem) {
            if (PatchProxy.proxy(new Object[]{cardItem}, this, changeQuickRedirect, false, 41619, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
                return;
            }
            List<JunkItem> children = DuplicateCleanerDetailActivity.groupItem.children;
            if (!children.isEmpty()) {
                // Opens the preview at the first file. Unlike an item click, no "from_source"
                // extra is sent.
                FilePreviewActivity.pendingItems.clear();
                FilePreviewActivity.pendingItems.addAll(children);
                Intent intent = new Intent(DuplicateCleanerDetailActivity.this, FilePreviewActivity.class);
                intent.putExtra("child_position", 0);
                DuplicateCleanerDetailActivity.this.startActivity(intent);
            }
        }

        @Override
        public void onSelectClick() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41620, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // 101 and 103 both lead to "all copies but the first" selected, and 102 clears every
            // selection. Any other value leaves the state unchanged, but the list is still
            // refreshed.
            switch (DuplicateCleanerDetailActivity.this.headerItem.selectionState) {
                case 101:
                case 103:
                    DuplicateCleanerDetailActivity.this.headerItem.selectionState = 102;
                    // keep the first file, select all other copies
                    for (int i = 0; i < DuplicateCleanerDetailActivity.groupItem.children.size(); i++) {
                        if (i == 0) {
                            DuplicateCleanerDetailActivity.groupItem.children.get(i).selectState = 101;
                        } else {
                            DuplicateCleanerDetailActivity.groupItem.children.get(i).selectState = 102;
                        }
                    }
                    break;
                case 102:
                    DuplicateCleanerDetailActivity.this.headerItem.selectionState = 101;
                    for (int i = 0; i < DuplicateCleanerDetailActivity.groupItem.children.size(); ++i) {
                        DuplicateCleanerDetailActivity.groupItem.children.get(i).selectState = 101;
                    }
                    break;
            }
            DuplicateCleanerDetailActivity.this.refreshAdapter();
            DuplicateCleanerDetailActivity.this.updateSelection();
        }

        @Override
        public boolean isSelected() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41621, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            int count = 0;
            // The first child is skipped, so its state never matters. With three children at [101,
            // 102, 102], count is 2 and equals 3 - 1, giving true. A single child gives 0 == 0,
            // also true.
            for (int i = 0; i < DuplicateCleanerDetailActivity.groupItem.children.size(); ++i) {
                if (i > 0 && DuplicateCleanerDetailActivity.groupItem.children.get(i).selectState == 102) {
                    count++;
                }
            }
            return count == DuplicateCleanerDetailActivity.groupItem.children.size() - 1;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41640, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events reach onDeleteEvent only while the screen
        // exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_duplicate_file_cleaner_detail);
        setStatusBarColor2(getResources().getColor(R.color.color_white));
        setLightStatusBar(true);
        // initViews creates the adapter, so it must run before updateItems, which calls
        // adapter.setItems.
        initViews();
        updateItems();
    }

    private void updateItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null or empty group leaves the list as it was.
        if (groupItem != null && groupItem.children != null && !groupItem.children.isEmpty()) {
            this.items.clear();
            // The dialogs load their icon from headerItem.title, which holds the group's filePath.
            this.headerItem.title = groupItem.filePath;
            this.headerItem.selectionState = groupItem.selectState;
            // Every copy is counted at the first child's size. For example, 3 copies of 2,048
            // bytes give 6,144.
            this.headerItem.totalSize = groupItem.children.get(0).size * groupItem.children.size();
            this.headerItem.count = groupItem.children.size();
            this.headerItem.path = groupItem.title;
            this.items.add(this.headerItem);
            for (int i = 0; i < groupItem.children.size(); i++) {
                JunkItem junkItem = groupItem.children.get(i);
                // Numbers from 1 and is redone on each rebuild, so positions stay contiguous after
                // a removal.
                junkItem.counter = i + 1;
            }
            // The same JunkItem objects are added, so state changes in the listeners show up
            // directly in the list.
            this.items.addAll(groupItem.children);
            this.adapter.setItems(this.items);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.rlv);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.clean_btn).setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.titleView.setText(R.string.string_duplicate_files);
        this.deleteButton = (TextView) findViewById(R.id.clean_btn);
        this.adapter = new MultiTypeAdapter(this, this.items, new DuplicateDetailViewFactory(this.headerListener, this.itemListener));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
    }

    private void refreshAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    private void showAllSelectedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41644, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skips building a second dialog while one is already on screen.
        if (this.allSelectedDialog == null || !this.allSelectedDialog.isShowing()) {
            String title;
            // Reads selectedCount from the last updateSelection.
            if (this.selectedCount == groupItem.children.size()) {
                title = getString(R.string.string_seletct_all_duplicate_files);
            } else {
                title = String.format(Locale.US, getResources().getQuantityString(R.plurals.wa_dialog_delete_x_items, this.selectedCount), Integer.valueOf(this.selectedCount));
            }
            String message = String.format(Locale.US, getString(R.string.app_clean_confirm_delete_dialog_desc), getString(R.string.string_big_file_delete_des));
            this.allSelectedDialog = new DuplicateConfirmDialog(this, title, message, getString(R.string.wa_clean_dialog_cancel_text), getString(R.string.wa_clean_dialog_delete_text));
            this.allSelectedDialog.loadIcon(this, this.headerItem.title);
            this.allSelectedDialog.setRightButtonText(getString(R.string.string_ok));
            // Every button only closes this dialog. Nothing is deleted from here.
            DuplicateConfirmDialog.DuplicateConfirmListener listener = new DuplicateConfirmDialog.DuplicateConfirmListener() {

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41629, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    
                    DialogUtils.dismissDialogSafely(DuplicateCleanerDetailActivity.this.allSelectedDialog);
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41630, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    
                    DialogUtils.dismissDialogSafely(DuplicateCleanerDetailActivity.this.allSelectedDialog);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41631, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    
                    DialogUtils.dismissDialogSafely(DuplicateCleanerDetailActivity.this.allSelectedDialog);
                }
            };
            this.allSelectedDialog.setListener(listener);
            // The countdown runs only the first time. The flag is stored at once, before the
            // dialog is shown.
            if (CleanMorePrefs.isFirstTimeDuplicateSelect(getApplicationContext())) {
                this.allSelectedDialog.setTimerEnabled(true);
                CleanMorePrefs.markDuplicateSelectDone(getApplicationContext());
            } else {
                this.allSelectedDialog.setTimerEnabled(false);
            }
            DialogUtils.showDialogSafely(this.allSelectedDialog);
        }
    }

    private void showCleanDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.cleanConfirmDialog == null || !this.cleanConfirmDialog.isShowing()) {
            String title;
            if (this.selectedCount == groupItem.children.size()) {
                title = getString(R.string.string_seletct_all_duplicate_files);
            } else {
                title = String.format(Locale.US, getResources().getQuantityString(R.plurals.wa_dialog_delete_x_items, this.selectedCount), Integer.valueOf(this.selectedCount));
            }
            String message = String.format(Locale.US, getString(R.string.app_clean_confirm_delete_dialog_desc), getString(R.string.string_big_file_delete_des));
            this.cleanConfirmDialog = new DuplicateConfirmDialog(this, title, message, getString(R.string.wa_clean_dialog_cancel_text), getString(R.string.wa_clean_dialog_delete_text));
            this.cleanConfirmDialog.loadIcon(this, this.headerItem.title);
            DuplicateConfirmDialog.DuplicateConfirmListener listener = new DuplicateConfirmDialog.DuplicateConfirmListener() {

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41616, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    
                    // Deletes before dismissing. deleteSelected may already have finished the
                    // activity by then.
                    DuplicateCleanerDetailActivity.this.deleteSelected();
                    DialogUtils.dismissDialogSafely(DuplicateCleanerDetailActivity.this.cleanConfirmDialog);
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41617, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    
                    DialogUtils.dismissDialogSafely(DuplicateCleanerDetailActivity.this.cleanConfirmDialog);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41618, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    
                    DialogUtils.dismissDialogSafely(DuplicateCleanerDetailActivity.this.cleanConfirmDialog);
                }
            };
            this.cleanConfirmDialog.setListener(listener);
            // The countdown runs only on the first delete. The flag is stored before the dialog is
            // shown.
            if (CleanMorePrefs.isFirstTimeDeleting(getApplicationContext())) {
                this.cleanConfirmDialog.setTimerEnabled(true);
                CleanMorePrefs.markDeletingDone(getApplicationContext());
            } else {
                this.cleanConfirmDialog.setTimerEnabled(false);
            }
            DialogUtils.showDialogSafely(this.cleanConfirmDialog);
        }
    }

    private void updateSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (groupItem != null && groupItem.children != null) {
            // Iterates over a copy of the children.
            List<JunkItem> children = new ArrayList();
            children.addAll(groupItem.children);
            this.selectedCount = 0;
            long totalSize = 0;
            for (JunkItem child : children) {
                if (child.selectState == 102) {
                    totalSize += child.size;
                    this.selectedCount++;
                }
            }
            if (this.deleteButton != null) {
                String text;
                // The button is disabled whenever the selected bytes total zero. This includes a
                // selection made only of empty files.
                if (totalSize == 0) {
                    this.deleteButton.setEnabled(false);
                    text = getResources().getString(R.string.string_delete) + " " + StorageUtils.formatBytes(totalSize);
                } else {
                    this.deleteButton.setEnabled(true);
                    text = getResources().getString(R.string.string_delete) + " <font color='#FFE900'>" + StorageUtils.formatBytes(totalSize) + "</font>";
                }
                // The size is coloured through a font tag, so the text must go through
                // Html.fromHtml.
                this.deleteButton.setText(Html.fromHtml(text));
            }
            // Fires when every child is selected, including the first, and also when children is
            // empty. The dialog appears once per install; after that a toast is shown. Because
            // onResume calls this method, returning to the screen with everything selected shows
            // the toast again.
            if (this.selectedCount == groupItem.children.size()) {
                if (!SpStore.getBoolean(getApplicationContext(), "duplicate_all_selected_dialog_tips", false)) {
                    SpStore.putBoolean(getApplicationContext(), "duplicate_all_selected_dialog_tips", true);
                    showAllSelectedDialog();
                } else {
                    
                    new ToastHelper(getApplicationContext(), 0).show(R.string.string_seletct_all_duplicate_files);
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Rebuilds the list and button state every time the screen returns to the front.
        refreshAdapter();
        updateSelection();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41648, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.clean_btn:
                showCleanDialog();
                return;
            case R.id.iv_back:
                finish();
                return;
            default:
                return;
        }
    }

    private void deleteSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.isDeleting) {
            this.isDeleting = true;
            List<JunkItem> deleteList = new ArrayList();
            new ArrayList();
            List<JunkItem> remaining = new ArrayList();
            // Works on a copy, so groupItem.children is left untouched until it is reassigned
            // below.
            remaining.addAll(groupItem.children);
            Iterator<JunkItem> iterator = remaining.iterator();
            while (iterator.hasNext()) {
                JunkItem item = iterator.next();
                if (item.selectState == 102) {
                    deleteList.add(item);
                    iterator.remove();
                } else {
                    long size = item.size;
                }
            }
            // deleteList holds exactly the items marked 102. It is passed on in full before the
            // group is updated.
            CleanHelper.addPendingItems(getApplicationContext(), deleteList);
            CleanHelper.processPending(getApplicationContext());
            TaskManager.getInstance().reportCleanedRubbish(0);
            CacheCleaner.getInstance().updateFilterKeys(deleteList);
            // Fewer than two remaining files means no duplicate is left. For example, 3 copies
            // with 2 selected leave 1, and the screen closes. 4 copies with 1 selected leave 3,
            // and the list is rebuilt.
            if (remaining.size() < 2) {
                groupItem.children.clear();
                finish();
            } else {
                // The new list replaces the children. updateItems then renumbers them and rebuilds
                // the header.
                groupItem.children = remaining;
                updateItems();
                refreshAdapter();
                updateSelection();
                this.isDeleting = false;
            }
        }
    }

    @Subscribe
    public void onDeleteEvent(ListOptions msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 41650, new Class[]{ListOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        // limit is taken as an index into children. Indexes past the last child are ignored.
        int i = msg.limit;
        if (i <= groupItem.children.size() - 1) {
            groupItem.children.remove(i);
            // Unlike deleteSelected, the screen stays open while any child remains.
            if (groupItem.children.isEmpty()) {
                finish();
                return;
            }
            updateItems();
            refreshAdapter();
            updateSelection();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
