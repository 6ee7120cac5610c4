package com.miletix.filesgo.ui.cleaner.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.FileUtil;
import com.zenlenix.utils.ListAdConfig;
import com.zenlenix.utils.PopupUtils;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.CleanMorePrefs;
import com.ads.sdk.GroupStats;
import com.ads.sdk.ItemRef;
import com.ads.sdk.ListOptions;
import com.ads.sdk.PositionFlags;
import com.ads.sdk.RangeHolder;
import com.ads.sdk.RecycleEvent;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.image.ImageRecycle;
import com.miletix.filesgo.db.image.ImageRecycleManager;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.miletix.filesgo.ui.cleaner.dialog.DeleteConfirmDialog;
import com.miletix.filesgo.ui.cleaner.videoclean.VideoCleanFragment;
import com.miletix.filesgo.ui.cleaner.view.SortPopupWindow;
import com.miletix.filesgo.utils.DialogUtils;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen listing recycled images or videos. recycle_type 21 selects images and 16 selects videos;
 * the same branch on it picks the title, the toast text, the stats labels and the fragment.
 */
public class ImageRecycleActivity extends BaseActivity implements View.OnClickListener {

    private ImageView listStyleView;
    private ImageView sortButton;
    private TextView cleanButton;

    private SortPopupWindow sortPopup;

    private DeleteConfirmDialog deleteDialog;

    private BaseFileCleanerFragment cleanerFragment;

    private int actionCount;

    private int recycleType = 0;

    /**
     * Builds the launch intent for a recycle type.
     */
    public static Intent createIntent(Context context, int recycleType) {
        Intent intent = new Intent(context, ImageRecycleActivity.class);
        intent.putExtra("recycle_type", recycleType);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_recyle);
        setStatusBar(getResources().getColor(R.color.white), true);
        // Registered before the background load so GroupStats and RecycleEvent posts are received.
        // It is undone in onDestroy.
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            // Without the extra, the screen falls back to the image recycle bin (21).
            recycleType = getIntent().getIntExtra("recycle_type", 21);
        }

        FrameLayout backButton = findViewById(R.id.back);
        listStyleView = findViewById(R.id.list_style);
        sortButton = findViewById(R.id.sort);
        cleanButton = findViewById(R.id.clean_btn);
        TextView recycleBtn = findViewById(R.id.tv_recovery);

        backButton.setOnClickListener(this);
        listStyleView.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        recycleBtn.setOnClickListener(this);

        updateTitle();
        loadRubbishItems();

        StatsReporter.reportPageName("picture_recover");
    }

    private void updateTitle() {
        TextView titleView = findViewById(R.id.title);
        // Any type other than 21 or 16 leaves the layout's title unchanged.
        if (recycleType == 21) {
            titleView.setText(R.string.string_func_image_recycle_label);
        } else if (recycleType == 16) {
            titleView.setText(R.string.string_func_video_recycle_label);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch does not reload the list itself. It posts ItemRef so subscribers can refresh.
        EventBus.getDefault().post(new ItemRef());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.list_style:
                toggleListMode();
                break;
            case R.id.sort:
                showSortPopup();
                break;
            case R.id.clean_btn:
                if (cleanerFragment != null) {
                    showDeleteDialog(cleanerFragment.getCheckedCount(), cleanerFragment.fragmentType);
                }
                // This is reported even when the fragment has not loaded yet and no dialog opens.
                StatsReporter.reportNameSource("picture_recover", "recover_delete");
                break;
            case R.id.tv_recovery:
                recycleSelected();

                if (recycleType == 21) {
                    StatsReporter.reportNameSource("file recycle","image recovery");
                } else if (recycleType == 16) {
                    StatsReporter.reportNameSource("file recycle","video recovery");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Moves the checked recycled files back to their original directories, then refreshes the list
     * on the UI thread. Returns at once when nothing is checked.
     */
    private void recycleSelected() {
        if (cleanerFragment == null || cleanerFragment.getCheckedItems() == null || cleanerFragment.getCheckedItems().size() == 0) {
            return;
        }

        //把文件从回收目录中移回原目录
        Task.callInBackground(new Callable<List<JunkItem>>() {

            @Override
            public List<JunkItem> call() throws Exception {
                Set<JunkItem> items = cleanerFragment.getCheckedItems();
                List<ImageRecycle> recyclesOk = new ArrayList<>();
                List<JunkItem> fileList = new ArrayList<>();
                for (JunkItem item : items) {
                    // Only the first record for a uuid is restored. Other records with the same
                    // uuid are left in the database.
                    List<ImageRecycle> recycles = ImageRecycleManager.getInstance().getByUuid(item.summary);
                    if (recycles != null && recycles.size() > 0) {
                        try {
                            ImageRecycle recycle = recycles.get(0);
                            String newPath = recycle.newPath;
                            String oldPath = recycle.oldPath;
                            File oldFile = new File(oldPath);
                            File newFile = new File(newPath);
                            // If the recycled copy is gone, the item is skipped and its record is
                            // kept.
                            if (!newFile.exists()) {
                                continue;
                            }

                            if (!oldFile.getParentFile().exists()) {
                                oldFile.getParentFile().mkdirs();
                            }

                            // A file already at the original path is kept. The restored copy then
                            // goes beside it under a name built from the recycled name: for example,
                            // "FileMagic_abc" with suffix ".jpg" becomes "<original parent>/abc.jpg".
                            // The original file name is reused when nothing occupies it.
                            String fileName = recycle.getNewFileName().replace("FileMagic_", "");
                            String distFileName = oldFile.getParentFile().getAbsolutePath() + "/" + fileName + recycle.getFileSuffix();
                            if (!oldFile.exists()) {
                                fileName = oldFile.getName();
                                distFileName = oldFile.getAbsolutePath();
                            }
                            File distFile = new File(distFileName);
                            if (!distFile.exists()) {
                                distFile.createNewFile();
                            }
                            try {
                                // The recycled copy is deleted only after the copy succeeds. A
                                // failed copy keeps both the file and its record, so the item can
                                // be retried.
                                FileUtil.copyFile(newFile, distFile);
                                newFile.delete();
                                recyclesOk.add(recycle);
                                JunkItem junkItem = recycle.toFileListItem();
                                junkItem.filePath = distFileName;
                                junkItem.title = fileName;
                                junkItem.sourcePath = recycle.tabKey;
                                junkItem.size = distFile.length();
                                junkItem.modifiedTime = System.currentTimeMillis();
                                junkItem.isFlagged = false;
                                fileList.add(junkItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // Only records whose files were copied back are deleted, all in one call.
                ImageRecycleManager.getInstance().delete(recyclesOk.toArray(new ImageRecycle[recyclesOk.size()]));
                return fileList;
            }
        }).onSuccess(new Continuation<List<JunkItem>, Object>() {
            @Override
            public Object then(Task<List<JunkItem>> task) throws Exception {
                List<JunkItem> fileList = task.getResult();
                for (JunkItem item : fileList) {
                    // The restored paths are taken out of the scan filter so later scans list them
                    // again.
                    CacheCleaner.getInstance().filterKeys.remove(item.filePath);
                }
                CacheCleaner.clearRequests();
                // Nothing stays checked after a restore, so the delete button is reset and
                // disabled.
                updateCleanButton(0);

                onRecycle(null);

                ItemRef itemRef = new ItemRef();
                EventBus.getDefault().post(itemRef);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * The fragment reports the checked size through GroupStats. A null event is ignored.
     */
    @Subscribe
    public void onUpdateBottomEvent(GroupStats event) {
        if (event == null) {
            return;
        }
        updateCleanButton(event.sizeTotal);
    }

    /**
     * This is also called directly, with null, after a restore. The event contents are never read;
     * only the recycle type picks the toast text.
     */
    @Subscribe
    public void onRecycle(RecycleEvent event) {
        String type = "";
        if (recycleType == 21) {
            type = getString(R.string.string_app_clean_title_image);

        } else if (recycleType == 16) {
            type = getString(R.string.string_app_clean_title_video);
        }

        Toast.makeText(this, getString(R.string.string_source_recycle_tip, type), Toast.LENGTH_SHORT).show();
    }

    /**
     * A zero size disables the button and shows plain text. Any other size enables it and
     * highlights the size in yellow through HTML.
     */
    public void updateCleanButton(long selectedSize) {
        String content;
        if (selectedSize == 0) {
            cleanButton.setEnabled(false);
            content = getResources().getString(R.string.string_delete) + " " + StorageUtils.formatBytes(selectedSize);
        } else {
            cleanButton.setEnabled(true);
            content = getResources().getString(R.string.string_delete) + " <font color='" + "#FFE900" + "'>" + StorageUtils.formatBytes(selectedSize) + "</font>";
        }
        cleanButton.setText(Html.fromHtml(content));

        // Once the recycle bin for this type is empty, the bottom menu is hidden. Nothing here
        // makes it visible again.
        Task.callInBackground(new Callable<List<ImageRecycle>>() {

            @Override
            public List<ImageRecycle> call() throws Exception {
                List<ImageRecycle> recycles = ImageRecycleManager.getInstance().getBySourceTypeSince(recycleType, 0);
                return recycles;
            }
        }).onSuccess(new Continuation<List<ImageRecycle>, Object>() {
            @Override
            public Object then(Task<List<ImageRecycle>> task) throws Exception {
                List<ImageRecycle> items = task.getResult();
                if (items.isEmpty()) {
                    findViewById(R.id.ll_recycle_menu).setVisibility(View.GONE);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    protected boolean listMode = true;

    /**
     * Posts PositionFlags with position -1 to switch between list and grid. checked carries the
     * new mode.
     */
    public void toggleListMode() {
        listMode = !listMode;
        updateListIcon();
        PositionFlags event = new PositionFlags();
        event.checked = listMode;
        event.position = -1;
        EventBus.getDefault().post(event);
    }

    private void updateListIcon() {
        if (listMode) {
            listStyleView.setImageResource(R.drawable.ic_cleaner_title_list);
        } else {
            listStyleView.setImageResource(R.drawable.ic_cleaner_title_grid);
        }
    }

    /**
     * The popup is built once and reused. It is shown only after the fragment has loaded, preset
     * to the fragment's current sort.
     */
    private void showSortPopup() {
        if (sortPopup == null) {
            final View contentView = LayoutInflater.from(this).inflate(R.layout.view_popup_sort_layout, null);
            sortPopup = new SortPopupWindow(contentView);
            sortPopup.setListener(new SortPopupWindow.SortListener() {
                @Override
                public void onSortByDate() {
                    postSortOrder(0);
                    PopupUtils.dismissPopup(sortPopup);
                }

                @Override
                public void onSortByDateReverse() {
                    postSortOrder(4);
                    PopupUtils.dismissPopup(sortPopup);
                }

                @Override
                public void onSortBySize() {
                    postSortOrder(1);
                    PopupUtils.dismissPopup(sortPopup);
                }

                @Override
                public void onSortByName() {
                    postSortOrder(2);
                    PopupUtils.dismissPopup(sortPopup);
                }
            });
        }
        try {
            if (cleanerFragment != null) {
                //设置排序方式
                sortPopup.setSort(cleanerFragment.getSortType());
                PopupUtils.showPopup(sortPopup, sortButton, -((int) getResources().getDimension(R.dimen.qb_px_82)), (int) getResources().getDimension(R.dimen.qb_px_12));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isListMode() {
        return listMode;
    }

    /**
     * The status bar colour is set on every version. The light-icon flag exists only from API 23,
     * so older versions return after the colour.
     */
    public void setStatusBar(int color, boolean lightStatusBar) {
        Window window = getWindow();
        // 设置状态栏颜色
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        if (lightStatusBar) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * The sort order travels in RangeHolder: startIndex -1 marks it as a sort request and endIndex
     * holds the order (0 date, 4 date reversed, 1 size, 2 name).
     */
    private void postSortOrder(int newOrder) {

        RangeHolder event = new RangeHolder();
        event.startIndex = -1;
        event.endIndex = newOrder;
        EventBus.getDefault().post(event);
    }

    /**
     * Builds one expanded group of all recycle records of this type, with totalSize the sum of
     * their file sizes.
     */
    private void loadRubbishItems() {
        Task.callInBackground(new Callable<ListGroupItemForRubbish>() {

            @Override
            public ListGroupItemForRubbish call() throws Exception {
                ListGroupItemForRubbish group = null;

                try {
                    group = new ListGroupItemForRubbish();

                    List<JunkItem> children = new ArrayList<>();
                    try {
                        List<ImageRecycle> recycles = ImageRecycleManager.getInstance().getBySourceTypeSince(recycleType, 0);
                        if (recycles != null && recycles.size() > 0) {
                            for (ImageRecycle recycle : recycles) {
                                group.totalSize += recycle.fileSize;

                                JunkItem fileItem = recycle.toFileListItem();
                                fileItem.rubbishParent = group;
                                children.add(fileItem);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    group.children = children;
                    group.expanded = true;

                    if (recycleType == 21) {
                        group.categoryId = 1014;
                    } else if (recycleType == 16) {
                        group.categoryId = 1008;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return group;
            }
        }).onSuccess(new Continuation<ListGroupItemForRubbish, Object>() {
            @Override
            public Object then(Task<ListGroupItemForRubbish> task) throws Exception {
                if (task.getResult() != null) {
                    if (task.getResult().categoryId == 1014) {
                        // The fragment is chosen by the categoryId set above: 1014 gives the image
                        // fragment and 1008 the video fragment.
                        cleanerFragment = ImageCleanFragment.newInstance(-1, task.getResult());
                    } else if (task.getResult().categoryId == 1008) {
                        cleanerFragment = VideoCleanFragment.newInstance(-1, task.getResult());
                    }

                    cleanerFragment.userVisible = true;
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, cleanerFragment).commit();
                }

                if (task.getResult() == null || task.getResult().children.isEmpty()) {
                    findViewById(R.id.ll_recycle_menu).setVisibility(View.GONE);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void showDeleteDialog(int selectedCount, int type) {
        // A second tap while the dialog is showing does not stack another dialog.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        String title = String.format(Locale.US, getResources().getQuantityString(R.plurals.wa_dialog_delete_x_items, selectedCount), selectedCount);
        // Type 1 uses the image-specific text; every other type uses the generic confirm text.
        String type2 = type == 1 ? getString(R.string.string_image_clean_tip) : getString(R.string.app_clean_confirm_delete_dialog_desc);
        String message = String.format(Locale.US, type2, getString(R.string.string_big_file_delete_des));
        deleteDialog = new DeleteConfirmDialog(this,
                title,
                message,
                getString(R.string.wa_clean_dialog_cancel_text),
                getString(R.string.wa_clean_dialog_delete_text));

        deleteDialog.setIconResource(R.drawable.ic_dialog_video_clean);
        deleteDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming here does not delete anything itself. It posts a ListOptions event
                // and dismisses the dialog.
                postInterstitialEvent();
                DialogUtils.dismissDialogSafely(deleteDialog);

                if (recycleType == 21) {
                    StatsReporter.reportNameSource("picture_recover_pop", "recover_delete");
                } else if (recycleType == 16) {
                    StatsReporter.reportNameSource("picture_recover_pop", "recover_video_delete");
                }
            }

            @Override
            public void onCancel() {
                DialogUtils.dismissDialogSafely(deleteDialog);
            }

            @Override
            public void onDismissed() {
                DialogUtils.dismissDialogSafely(deleteDialog);
            }
        });
        // The timer runs only on the first delete dialog ever. It is marked done when the dialog
        // is shown, even if the user then cancels.
        if (CleanMorePrefs.isFirstTimeDeleting(getApplicationContext())) {
            deleteDialog.setTimerEnabled(true);
            CleanMorePrefs.markDeletingDone(getApplicationContext());
        } else {
            deleteDialog.setTimerEnabled(false);
        }
        DialogUtils.showDialogSafely(deleteDialog);
    }

    /**
     * Flags every (n+1)-th confirm, where n is getDeleteBtnAdTimes(). With n = 2, confirms 1 and 2
     * are unflagged, confirm 3 is flagged and the count resets. With n = 0, every confirm is
     * flagged. The count lives only as long as this activity.
     */
    private void postInterstitialEvent() {
        ListOptions event = new ListOptions();
        int mAdControl = ListAdConfig.getInstance().getDeleteBtnAdTimes();
        if (actionCount >= mAdControl) {
            actionCount = 0;
            event.flagged = true;
        } else {
            actionCount += 1;
            event.flagged = false;
        }
        event.title = "";
        event.mode = -1;
        event.summary = "";
        EventBus.getDefault().post(event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, subscribers would keep receiving events after the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
