package com.lanlevo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.zenlenix.utils.PopupUtils;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.BackPressedEvent;
import com.ads.sdk.GroupStats;
import com.ads.sdk.ItemRef;
import com.ads.sdk.PositionFlags;
import com.ads.sdk.RangeHolder;
import com.ads.sdk.RecycleEvent;
import com.ads.sdk.SpStore;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanFragment;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerNewActivity;
import com.miletix.filesgo.ui.cleaner.view.SortPopupWindow;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.lanlevo.db.LanleVoManager;
import com.lanlevo.db.LanleVoRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen listing the private images in an ImageCleanFragment, with list/grid, sort and add
 * controls. Every method starts with a PatchProxy.proxy check: when it reports isSupported, the
 * body is skipped and any redirected result is returned instead.
 */
public class LanleVoActivity extends BaseActivity implements View.OnClickListener {

    public void onProgress(long progress) {
    }

    /**
     * Static, so it outlives this instance. It is reassigned from the background loader thread
     * each time the images are loaded.
     */
    public static List<LanleVoRecord> privateImages;
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameLayout backView;
    private TextView cleanButton;
    private ImageView sortView;
    private ImageView listStyleView;
    private ImageCleanFragment cleanFragment;
    protected boolean isListMode = true;
    private SortPopupWindow sortPopup;
    private boolean initialized = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38144, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_private);
        setStatusBarStyle(getResources().getColor(com.syvidor.applock.R.color.white), true);
        // Registered before the load starts so no event posted while loading is missed. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        backView = findViewById(R.id.back);
        listStyleView = findViewById(R.id.list_style);
        sortView = findViewById(R.id.sort);
        cleanButton = findViewById(R.id.clean_btn);
        cleanButton.setEnabled(true);
        backView.setOnClickListener(this);
        listStyleView.setOnClickListener(this);
        sortView.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        loadPrivateImages();

        AdEventReporter.reportPageEvent("encrypted_album", null, "");
        // Stores the time this screen was last opened, in milliseconds.
        SpStore.putLong(this, "key_image_private_use_time", System.currentTimeMillis());
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 38145, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // A reused instance does not reload its list. It only posts an ItemRef to subscribers.
        EventBus.getDefault().post(new ItemRef());
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38146, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                // Posts the same event as onBackPressed, so the toolbar back button and system
                // back notify subscribers alike.
                EventBus.getDefault().post(new BackPressedEvent());
                LanleVoActivity.this.finish();
                break;
            case R.id.clean_btn:
                // Both MainFragment results must be present before the add screen opens. Otherwise
                // a toast asks the user to scan first.
                if (MainFragment.resultType1014 != null && MainFragment.resultType1008 != null) {
                    AdEventReporter.reportNameContainerSource("add", "", "encrypted_album");
                    Intent intent = new Intent(LanleVoActivity.this, ImageCleanerNewActivity.class);
                    intent.putExtra("from_source", 4);
                    startActivity(intent);
                } else {
                    Toast.makeText(LanleVoActivity.this, R.string.string_main_scan, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.list_style:
                toggleListMode();
                AdEventReporter.reportNameContainerSource("recover_view", "", "picture_recover");
                break;
            case R.id.sort:
                showSortPopup();
                AdEventReporter.reportNameContainerSource("recover_sort", "", "picture_recover");
                break;
        }
    }

    @Subscribe
    public void onUpdateBottomEvent(GroupStats bottomEvent) {
        if (PatchProxy.proxy(new Object[]{bottomEvent}, this, changeQuickRedirect, false, 38147, new Class[]{GroupStats.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null event is ignored.
        if (bottomEvent == null) {
            return;
        }
        onProgress(bottomEvent.sizeTotal);
    }

    public void toggleListMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flips the mode and then sends the new state. PositionFlags is reused: checked carries
        // true for list and false for grid, and position is always -1.
        isListMode = !isListMode;
        updateListStyleIcon();
        PositionFlags model = new PositionFlags();
        model.checked = isListMode;
        model.position = -1;
        EventBus.getDefault().post(model);
    }

    private void updateListStyleIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isListMode) {
            listStyleView.setImageResource(R.drawable.ic_cleaner_title_list);
        } else {
            listStyleView.setImageResource(R.drawable.ic_cleaner_title_grid);
        }
    }

    private void showSortPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The popup and its listener are built once and reused on later taps.
        if (sortPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_popup_sort_layout, null);
            sortPopup = new SortPopupWindow(view);
            sortPopup.setListener(new SortPopupWindow.SortListener() {


                @Override
                public void onSortByDate() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38119, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Sort codes sent are 0 for date, 4 for date reversed, 1 for size and 2 for
                    // name.
                    sendSortType(0);
                    PopupUtils.dismiss(sortPopup);
                }

                @Override
                public void onSortByDateReverse() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38120, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    sendSortType(4);
                    PopupUtils.dismiss(sortPopup);
                }

                @Override
                public void onSortBySize() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38121, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    sendSortType(1);
                    PopupUtils.dismiss(sortPopup);
                }

                @Override
                public void onSortByName() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38122, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    sendSortType(2);
                    PopupUtils.dismiss(sortPopup);
                }
            });
        }
        try {
            // The popup preselects the fragment's current sort. Until the fragment has been added,
            // tapping sort does nothing.
            if (cleanFragment != null) {
                sortPopup.setSort(cleanFragment.getSortType());
                // A negative dx shifts the popup left of the sort icon, and dy pushes it down.
                int dx = -(int) getResources().getDimension(com.dranetix.av.R.dimen.qb_px_82);
                int dy = (int) getResources().getDimension(com.dranetix.av.R.dimen.qb_px_12);
                PopupUtils.showAsDropDown(sortPopup, sortView, dx, dy);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStatusBarStyle(int statusBarColor, boolean darkFont) {
        if (PatchProxy.proxy(new Object[]{new Integer(statusBarColor), new Byte(darkFont ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38151, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        // The color is applied on every version. The light-status-bar flag only exists from API 23
        // (M), so older versions stop here.
        window.setStatusBarColor(statusBarColor);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        if (darkFont) {
            // With darkFont, LIGHT_STATUS_BAR gives dark icons on a light bar.
            // setSystemUiVisibility replaces all earlier flags instead of adding to them.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        } else {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(flags);
        }
    }

    private void sendSortType(int sortType) {
        if (PatchProxy.proxy(new Object[]{new Integer(sortType)}, this, changeQuickRedirect, false, 38152, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // RangeHolder is reused as the sort message: startIndex is always -1 and endIndex carries
        // the sort code.
        RangeHolder rituals = new RangeHolder();
        rituals.startIndex = -1;
        rituals.endIndex = sortType;
        EventBus.getDefault().post(rituals);
    }

    private void loadPrivateImages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Records are read off the main thread. Only the fragment transaction runs on the UI
        // thread.
        Task.callInBackground(new Callable<ListGroupItemForRubbish>() {


            @Override
            public ListGroupItemForRubbish call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38118, new Class[0], Object.class);
                if (result.isSupported) {
                    return (ListGroupItemForRubbish) result.result;
                }
                return buildRubbishItem();
            }

            public ListGroupItemForRubbish buildRubbishItem() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38117, new Class[0], ListGroupItemForRubbish.class);
                if (result.isSupported) {
                    return (ListGroupItemForRubbish) result.result;
                }
                try {
                    ListGroupItemForRubbish groupItem = new ListGroupItemForRubbish();
                    List<JunkItem> imageItems = new ArrayList<>();
                    // A failure while reading records is swallowed here, so the screen still gets
                    // an empty but valid group instead of no list.
                    try {
                        privateImages = LanleVoManager.getInstance().getRecordsSince(0L);
                        if (privateImages != null && privateImages.size() > 0) {
                            for (LanleVoRecord record : privateImages) {
                                // The group size is the sum of the children's fileSize values; for
                                // example, 1000 and 2500 give 3500.
                                groupItem.totalSize += record.fileSize;
                                JunkItem item = record.toListItem();
                                // Each child links back to its group.
                                item.rubbishParent = groupItem;
                                imageItems.add(item);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    groupItem.children = imageItems;
                    // The group starts checked.
                    groupItem.checked = true;
                    groupItem.categoryId = 1014;
                    return groupItem;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }).onSuccess(new Continuation<ListGroupItemForRubbish, Object>() {


            @Override
            public Object then(Task<ListGroupItemForRubbish> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 38161, new Class[]{Task.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // onSuccess runs only when the task did not fail, and a null group is skipped as
                // well.
                if (task.getResult() != null) {
                    cleanFragment = ImageCleanFragment.newInstance(-1, task.getResult());
                    cleanFragment.userVisible = true;
                    // Added to fragment_container on the UI thread, as fragment transactions
                    // require.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.fragment_container, cleanFragment)
                            .commit();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().post(new BackPressedEvent());
        super.onBackPressed();
    }

    @Subscribe
    public void onRecycle(RecycleEvent recycleEvent) {
        if (PatchProxy.proxy(new Object[]{recycleEvent}, this, changeQuickRedirect, false, 38157, new Class[]{RecycleEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A toast is shown for every RecycleEvent, whatever it carries.
        Toast.makeText(this, R.string.string_private_revert_tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
