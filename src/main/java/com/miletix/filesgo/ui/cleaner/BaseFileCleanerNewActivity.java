package com.miletix.filesgo.ui.cleaner;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.AppContext;
import com.ads.sdk.DialogUtil;
import com.ads.sdk.ItemRef;
import com.ads.sdk.ListOptions;
import com.ads.sdk.PathRecord;
import com.ads.sdk.PositionFlags;
import com.ads.sdk.PositionHolder;
import com.ads.sdk.CountHolder;
import com.ads.sdk.ShowTipsDialogEvent;
import com.ads.sdk.RangeHolder;
import com.ads.sdk.GroupStats;
import com.ads.sdk.RubbishHelper;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.SizeRecord;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.DeleteDialogTimer;
import com.zenlenix.ui.activity.BaseTransitionActivity;
import com.zenlenix.utils.ListAdConfig;
import com.zenlenix.utils.MemInfoUtils;
import com.zenlenix.utils.PopupUtils;
import com.zenlenix.utils.StorageUtils;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.dialog.DeleteConfirmDialog;
import com.miletix.filesgo.ui.cleaner.image.BaseFileCleanerNewFragment;
import com.miletix.filesgo.ui.cleaner.image.ImageCleanerNewActivity;
import com.miletix.filesgo.ui.cleaner.image.largefiles.LargeFileNewActivity;
import com.miletix.filesgo.ui.cleaner.view.SortPopupWindow;
import com.miletix.filesgo.ui.cleaner.view.SpinnerPopupWindow;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.mainpermisson.MainPermissionActivity;
import com.miletix.filesgo.utils.CleanResultStats;
import com.soldenor.ImageCompressMainActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFileCleanerNewActivity extends BaseTransitionActivity implements View.OnClickListener, CountProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootLayout;
    private CheckBox selectCheckBox;
    private TextView contentText;
    private TextView titleText;
    protected ImageView listStyleButton;
    protected ImageView checkImage;
    private DeleteConfirmDialog tipsDialog;
    protected TextView tipsButton;
    protected RelativeLayout tipsLayout;
    protected View tabsShadow;
    private SparseArray<BaseFileCleanerNewFragment> fragments = new SparseArray<>();
    private BaseFileCleanerNewFragment currentFragment;
    protected RubbishHelper rubbishManager;
    private CacheCleaner.ScanCategory scanResult;
    private List<ListGroupItemForRubbish> rubbishList;
    private SpinnerPopupWindow selectionController;
    private DeleteConfirmDialog deleteDialog;
    private int clickCount;
    private SortPopupWindow sortPopup;
    protected View sortButton;
    protected TextView cleanButton;
    protected ImageView compressButton;
    protected int currentTab = -1;
    private String statKey;
    private boolean listMode;
    private boolean fromCache;
    public int fromSource;
    protected View popupLayout;
    protected TextView tipsText;
    private LinearLayout emptyView;
    private float bottomY = 0.0F;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a Robust patch handles this method, the patch's result replaces the body. The same
        // guard opens every method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42390, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // On devices with runtime permissions, missing storage permissions send the user to
        // MainActivity, which is given a follow-up intent for the permission screen. This activity
        // then finishes before registering on EventBus or building any views.
        if (AppContext.supportsRuntimePermissions() && !Permissions.hasPermission(this, MainActivity.storagePermissions)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("jump_intent", new Intent(this, MainPermissionActivity.class));
            startActivity(intent);
            finish();
            return;
        }
        // Registration is matched by the unregister call in onDestroy. The early return above
        // skips both.
        EventBus.getDefault().register(this);
        rubbishManager = new RubbishHelper(this);
        listMode = setupSharedElementTransitions();
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getIntExtra("from_source", 0);
            fromCache = "from_cache".equals(getIntent().getStringExtra("main_from"));
        }
        findViewById(R.id.back).setOnClickListener(this);
        this.rootLayout = findViewById(R.id.root_layout);
        selectCheckBox = (CheckBox) findViewById(R.id.cb_select);
        selectCheckBox.setOnClickListener(this);
        contentText = (TextView) findViewById(R.id.tv_content);
        checkImage = (ImageView) findViewById(R.id.iv_check);
        checkImage.setOnClickListener(this);
        cleanButton = (TextView) findViewById(R.id.clean_btn);
        emptyView = findViewById(R.id.empty_view);
        cleanButton.setOnClickListener(this);
        sortButton = findViewById(R.id.sort);
        sortButton.setOnClickListener(this);
        compressButton = findViewById(R.id.compress);
        compressButton.setOnClickListener(this);
        listStyleButton = (ImageView) findViewById(R.id.list_style);
        listStyleButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title);
        tipsLayout = findViewById(R.id.layout_tips);
        tipsButton = findViewById(R.id.tips_btn);
        tabsShadow = findViewById(R.id.tabs_shadow);
        tipsText = (TextView) findViewById(R.id.tips_text);
        popupLayout = findViewById(R.id.layout_popup);
        createReturnTransition();
        initListeners();
        updateListStyleIcon();
        if (this.scanResult != null) {
            showContent();
            return;
        }
        // When fromSource is 4, two result sets held by MainFragment are merged into a fresh
        // result, with their sizes added together. Otherwise the saved result from CacheCleaner is
        // reused.
        if (fromSource == 4) {
            CacheCleaner.ScanCategory newResult = new CacheCleaner.ScanCategory();
            this.scanResult = newResult;
            newResult.rubbishItems.addAll(MainFragment.resultType1014.rubbishItems);
            this.scanResult.rubbishItems.addAll(MainFragment.resultType1008.rubbishItems);
            this.scanResult.totalSize = MainFragment.resultType1014.totalSize + MainFragment.resultType1008.totalSize;
        } else {
            this.scanResult = CacheCleaner.getInstance().getLastCategory();
        }
        CacheCleaner.ScanCategory result = this.scanResult;
        // A missing, null or empty item list shows the empty view and hides the list-style and
        // sort buttons instead of loading groups.
        if (result != null && result.rubbishItems != null && this.scanResult.rubbishItems.size() > 0) {
            showContent();
            return;
        }
        TextView textView = this.titleText;
        if (textView != null) {
            textView.setText(createEnterTransition());
        }
        LinearLayout linearLayout = this.emptyView;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        ImageView imageView = this.listStyleButton;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        View view = this.sortButton;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadRubbishData();
    }

    public void loadRubbishData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For the large-file page with stored paths, the path details are loaded on a background
        // thread and the UI is built afterwards on the UI thread. Every other case loads
        // synchronously on the calling thread.
        if ((this instanceof LargeFileNewActivity) && !this.scanResult.folderSet.isEmpty()) {
            Task.callInBackground(new Callable<JunkItem>() {

                public JunkItem loadRubbish() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41658, new Class[0], JunkItem.class);
                    if (proxy.isSupported) {
                        return (JunkItem) proxy.result;
                    }
                    try {
                        // This runs off the main thread. Any failure is only printed and returns
                        // null, so the UI step below still runs and can fail on a missing group
                        // list; that failure is caught and printed there.
                        List<PathRecord> loadPathInfos = CacheCleaner.scanFiles(App.instance.getApplication(), BaseFileCleanerNewActivity.this.scanResult.folderSet);
                        BaseFileCleanerNewActivity.this.scanResult.sourceItems = loadPathInfos;
                        BaseFileCleanerNewActivity baseFileCleanerNewActivity = BaseFileCleanerNewActivity.this;
                        baseFileCleanerNewActivity.statKey = baseFileCleanerNewActivity.rubbishManager.reportListTitle(BaseFileCleanerNewActivity.this.scanResult.categoryId, "ALL");
                        BaseFileCleanerNewActivity host = BaseFileCleanerNewActivity.this;
                        host.rubbishList = host.rubbishManager.buildRubbishGroups(BaseFileCleanerNewActivity.this.scanResult, BaseFileCleanerNewActivity.this.fromSource, BaseFileCleanerNewActivity.this.getCount(), BaseFileCleanerNewActivity.this.listMode);
                        return null;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return null;
                    }
                }

                @Override
                public JunkItem call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41659, new Class[0], Object.class);
                    return proxy.isSupported ? (JunkItem) proxy.result : loadRubbish();
                }
            }).onSuccess(new Continuation<JunkItem, Object>() {

                @Override
                public Object then(Task<JunkItem> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41554, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    try {
                        BaseFileCleanerNewActivity.this.titleText.setText(BaseFileCleanerNewActivity.this.createEnterTransition());
                        // The first group always becomes tab 0. The group list must hold at least
                        // one group here.
                        ListGroupItemForRubbish listGroupItemForRubbish = BaseFileCleanerNewActivity.this.rubbishList.get(0);
                        BaseFileCleanerNewActivity.this.updateHeader(listGroupItemForRubbish);
                        BaseFileCleanerNewActivity.this.updateSelectIcon(listGroupItemForRubbish);
                        BaseFileCleanerNewActivity.this.currentFragment = BaseFileCleanerNewActivity.this.createFragment(listGroupItemForRubbish, 0);
                        BaseFileCleanerNewActivity.this.fragments.put(0, BaseFileCleanerNewActivity.this.currentFragment);
                        BaseFileCleanerNewActivity.this.currentTab = 0;
                        BaseFileCleanerNewActivity baseFileCleanerNewActivity = BaseFileCleanerNewActivity.this;
                        baseFileCleanerNewActivity.showFragment(baseFileCleanerNewActivity.currentFragment);
                        if (BaseFileCleanerNewActivity.this.listStyleButton != null) {
                            BaseFileCleanerNewActivity.this.listStyleButton.setVisibility(View.VISIBLE);
                        }
                        if (BaseFileCleanerNewActivity.this.sortButton != null) {
                            BaseFileCleanerNewActivity.this.sortButton.setVisibility(View.VISIBLE);
                        }
                        return null;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return null;
                    }
                }
            }, Task.UI_THREAD_EXECUTOR);
            return;
        }
        this.statKey = this.rubbishManager.reportListTitle(this.scanResult.categoryId, "ALL");
        this.rubbishList = this.rubbishManager.buildRubbishGroups(this.scanResult, this.fromSource, getCount(), this.listMode);
        this.titleText.setText(createEnterTransition());
        // Tab 0 is always built from the first group, and its fragment is stored under key 0.
        // exitPage later reads the fragment at key 0.
        ListGroupItemForRubbish listGroupItemForRubbish = this.rubbishList.get(0);
        updateHeader(listGroupItemForRubbish);
        updateSelectIcon(listGroupItemForRubbish);
        BaseFileCleanerNewFragment createFragment = createFragment(listGroupItemForRubbish, 0);
        this.currentFragment = createFragment;
        this.fragments.put(0, createFragment);
        this.currentTab = 0;
        ImageView imageView = this.listStyleButton;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        View view = this.sortButton;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        showFragment(this.currentFragment);
    }

    @Override
    public int getExitColorRes() {
        return R.color.color_grey_tran;
    }

    private void updateHeader(ListGroupItemForRubbish listGroupItemForRubbish) {
        if (PatchProxy.proxy(new Object[]{listGroupItemForRubbish}, this, changeQuickRedirect, false, 42394, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
            return;
        }
        this.selectCheckBox.setText(this.rubbishManager.getName(listGroupItemForRubbish));
        this.contentText.setText(getTitleText(listGroupItemForRubbish));
    }

    private void showFragment(BaseFileCleanerNewFragment baseFileCleanerNewFragment) {
        if (PatchProxy.proxy(new Object[]{baseFileCleanerNewFragment}, this, changeQuickRedirect, false, 42395, new Class[]{BaseFileCleanerNewFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Fragments stay added once created. Switching only hides the old fragment and shows the
        // new one, so each fragment keeps its own state.
        if (baseFileCleanerNewFragment.isAdded()) {
            beginTransaction.show(baseFileCleanerNewFragment);
        } else {
            beginTransaction.add(R.id.fragment_container, baseFileCleanerNewFragment);
        }
        BaseFileCleanerNewFragment previousFragment = this.currentFragment;
        // The fragment being left is hidden only if it differs from the one being shown. Showing
        // the same fragment again does not hide it.
        if (previousFragment != null && !previousFragment.equals(baseFileCleanerNewFragment)) {
            beginTransaction.hide(this.currentFragment);
        }
        this.currentFragment = baseFileCleanerNewFragment;
        beginTransaction.commit();
    }

    /**
     * Sets every child of the group, and the group itself, to selection state 101, and re-links
     * each child to this group as its parent. A null group or null children list does nothing.
     */
    private void resetCheckState(ListGroupItemForRubbish listGroupItemForRubbish) {
        if (PatchProxy.proxy(new Object[]{listGroupItemForRubbish}, this, changeQuickRedirect, false, 42396, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported || listGroupItemForRubbish == null || listGroupItemForRubbish.getChildren() == null) {
            return;
        }
        for (JunkItem junkItem : (List<JunkItem>) listGroupItemForRubbish.getChildren()) {
            junkItem.selectState = 101;
            junkItem.rubbishParent = listGroupItemForRubbish;
        }
        listGroupItemForRubbish.sortState = 101;
    }

    private void refreshBottomBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateBottomBar(this.currentFragment.getSelectedSize(), this.currentFragment.getSelectedCount(), this.currentFragment.getSelectedItems());
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42398, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                exitPage();
                return;
            case R.id.cb_select:
                onSelectCheckChanged((CheckBox) view);
                return;
            case R.id.clean_btn:
                // When fromSource is 4, the action runs immediately with no confirmation dialog
                // and no delete statistics.
                if (fromSource == 4) {
                    startClean();
                    return;
                }
                if (getCount() == 1 && this.currentTab == 1) {
                    StatsReporter.reportNameSource("picture_recover", "recover_delete");
                } else if (getCount() == 4) {
                    StatsReporter.reportNameSource("picture_recover", "recover_video_delete");
                } else {
                    StatsReporter.reportNameContainerSource(this.statKey, "Delete", null);
                }
                BaseFileCleanerNewFragment baseFileCleanerNewFragment = this.currentFragment;
                if (baseFileCleanerNewFragment == null) {
                    return;
                }
                showDeleteDialog(baseFileCleanerNewFragment.getSelectedCount(), this.currentFragment.getCount());
                return;
            case R.id.compress:
                startActivity(new Intent(this, ImageCompressMainActivity.class));
                return;
            case R.id.iv_check:
                BaseFileCleanerNewFragment shownFragment = this.currentFragment;
                if (shownFragment != null) {
                    shownFragment.loadRubbishGroup();
                    return;
                }
                return;
            case R.id.list_style:
                if (this.rubbishList == null) {
                    return;
                }
                toggleListStyle();
                if (getCount() == 1 && this.currentTab == 1) {
                    StatsReporter.reportNameSource("picture_recover", "recover_view");
                    return;
                }
                return;
            case R.id.sort:
                if (this.rubbishList == null) {
                    return;
                }
                showSortPopup();
                if (getCount() == 1 && this.currentTab == 1) {
                    StatsReporter.reportNameSource("picture_recover", "recover_sort");
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void updateSelectIcon(ListGroupItemForRubbish listGroupItemForRubbish) {
        if (PatchProxy.proxy(new Object[]{listGroupItemForRubbish}, this, changeQuickRedirect, false, 42399, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
            return;
        }
        // The check icon is hidden for empty groups and when getCount() is 3. States 101, 102 and
        // 103 map to the unchecked, checked and partly checked images; any other state leaves the
        // image unchanged.
        if (listGroupItemForRubbish.getChildren().isEmpty() || getCount() == 3) {
            this.checkImage.setVisibility(View.GONE);
        } else {
            this.checkImage.setVisibility(View.VISIBLE);
        }
        int i = listGroupItemForRubbish.sortState;
        if (i == 101) {
            this.checkImage.setImageResource(R.drawable.checkbox_unchecked);
        } else if (i == 102) {
            this.checkImage.setImageResource(R.drawable.checkbox_checked);
        } else if (i != 103) {
        } else {
            this.checkImage.setImageResource(R.drawable.checkbox_partialchecked);
        }
    }

    private void onSelectCheckChanged(CheckBox checkBox) {
        if (PatchProxy.proxy(new Object[]{checkBox}, this, changeQuickRedirect, false, 42400, new Class[]{CheckBox.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ListGroupItemForRubbish> list = this.rubbishList;
        if (list == null) {
            return;
        }
        if (checkBox.isChecked()) {
            // A checked box opens the group popup under the checkbox; an unchecked box closes it.
            // Nothing happens before the groups are loaded.
            PopupUtils.showAtAnchor(getSelectionController(), this, this.selectCheckBox);
        } else {
            PopupUtils.dismiss(getSelectionController());
        }
    }

    /**
     * The popup is created lazily, once, with the group list as it stands at that moment. Groups
     * added later are picked up through refresh().
     */
    public SpinnerPopupWindow getSelectionController() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42401, new Class[0], SpinnerPopupWindow.class);
        if (proxy.isSupported) {
            return (SpinnerPopupWindow) proxy.result;
        }
        if (this.selectionController == null) {
            SpinnerPopupWindow spinnerPopupWindow = new SpinnerPopupWindow(this, this.selectCheckBox, this.rubbishList, this instanceof ImageCleanerNewActivity);
            this.selectionController = spinnerPopupWindow;
            spinnerPopupWindow.setListener(new SpinnerPopupWindow.SpinnerListener() {

                @Override
                public void onItemChosen(ListGroupItemForRubbish listGroupItemForRubbish, int i) {
                    if (PatchProxy.proxy(new Object[]{listGroupItemForRubbish, new Integer(i)}, this, changeQuickRedirect, false, 41490, new Class[]{ListGroupItemForRubbish.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    BaseFileCleanerNewActivity.this.switchTab(listGroupItemForRubbish, i);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41491, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Dismissing the popup unchecks the selection checkbox so that it matches the
                    // popup's state.
                    BaseFileCleanerNewActivity.this.selectCheckBox.setChecked(false);
                }
            });
        }
        return this.selectionController;
    }

    private void switchTab(ListGroupItemForRubbish listGroupItemForRubbish, int i) {
        if (PatchProxy.proxy(new Object[]{listGroupItemForRubbish, new Integer(i)}, this, changeQuickRedirect, false, 42402, new Class[]{ListGroupItemForRubbish.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.selectCheckBox.setChecked(false);
            onSelectCheckChanged(this.selectCheckBox);
            getSelectionController().dismiss();
            // The popup is closed before the tab check, so choosing the current tab again only
            // dismisses the popup.
            if (this.currentTab == i) {
                return;
            }
            // The selection state of the group being left is cleared before currentTab changes,
            // because currentTab is the index into the group list here.
            resetCheckState(this.rubbishList.get(this.currentTab));
            this.currentFragment.recalculateSelection();
            this.currentTab = i;
            // The header and any new fragment work on a copy of the chosen group from the helper,
            // not on the list entry itself.
            ListGroupItemForRubbish cloneGroup = this.rubbishManager.removeFlagged(listGroupItemForRubbish);
            updateHeader(cloneGroup);
            updateSelectIcon(cloneGroup);
            BaseFileCleanerNewFragment baseFileCleanerNewFragment = this.fragments.get(this.currentTab);
            // A fragment is created once per tab and cached under its tab index. Returning to a
            // tab reuses that fragment and only recalculates its selection.
            if (baseFileCleanerNewFragment == null) {
                BaseFileCleanerNewFragment createFragment = createFragment(cloneGroup, this.currentTab);
                this.fragments.put(this.currentTab, createFragment);
                baseFileCleanerNewFragment = createFragment;
            } else {
                baseFileCleanerNewFragment.recalculateSelection();
            }
            showFragment(baseFileCleanerNewFragment);
            baseFileCleanerNewFragment.getStickyRecyclerView().refresh();
            refreshBottomBar();
            this.statKey = this.rubbishManager.reportListTitle(cloneGroup.categoryId, cloneGroup.name);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void showDeleteDialog(int selectedCount, final int fragmentCount) {
        String dialogDesc;
        if (PatchProxy.proxy(new Object[]{new Integer(selectedCount), new Integer(fragmentCount)}, this, changeQuickRedirect, false, 42403, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DeleteConfirmDialog deleteConfirmDialog = this.deleteDialog;
        // A new dialog is built only if none is showing, so repeated taps do not stack dialogs.
        if (deleteConfirmDialog == null || !deleteConfirmDialog.isShowing()) {
            String dialogTitle = String.format(Locale.US, getResources().getQuantityString(R.plurals.wa_dialog_delete_x_items, selectedCount), Integer.valueOf(selectedCount));
            String defaultDesc = getString(R.string.app_clean_confirm_delete_dialog_desc, new Object[]{getString(R.string.string_big_file_delete_des)});
            // The second argument is the current fragment's count. A value of 1 uses the image
            // tip, 4 uses the video tip, and any other value uses the generic large-file text.
            if (fragmentCount == 1) {
                dialogDesc = getString(R.string.string_image_clean_tip);
            } else if (fragmentCount == 4) {
                dialogDesc = getString(R.string.string_source_clean_tip, new Object[]{getString(R.string.string_func_video_recycle_label)});
            } else {
                dialogDesc = defaultDesc;
            }
            this.deleteDialog = new DeleteConfirmDialog(this, dialogTitle, dialogDesc, getString(R.string.wa_clean_dialog_cancel_text), getString(R.string.wa_clean_dialog_delete_text));
            this.deleteDialog.setIconResource(R.drawable.ic_dialog_video_clean);
            this.deleteDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41565, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    BaseFileCleanerNewActivity.this.startClean();
                    DialogUtil.dismiss(BaseFileCleanerNewActivity.this.deleteDialog);
                    if (fragmentCount == 1 && BaseFileCleanerNewActivity.this.currentTab == 1) {
                        StatsReporter.reportNameSource("picture_recover_pop", "recover_delete");
                    }
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41566, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtil.dismiss(BaseFileCleanerNewActivity.this.deleteDialog);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41567, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtil.dismiss(BaseFileCleanerNewActivity.this.deleteDialog);
                }
            });
            // The timer flag applies to one dialog only: it is cleared as soon as a dialog has
            // used it.
            if (DeleteDialogTimer.isTimerPending(getApplicationContext())) {
                this.deleteDialog.setTimerEnabled(true);
                DeleteDialogTimer.markTimerShown(getApplicationContext());
            } else {
                this.deleteDialog.setTimerEnabled(false);
            }
            DialogUtil.show(this.deleteDialog);
        }
    }

    public void startClean() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ListOptions listOptions = new ListOptions();
        // Every delete request increments the counter until it reaches the configured threshold.
        // The next request is flagged and the counter restarts at 0. Example: with a threshold of
        // 2, requests 1 and 2 are not flagged, request 3 is flagged, and so on.
        if (this.clickCount >= ListAdConfig.getInstance().getDeleteBtnAdTimes()) {
            this.clickCount = 0;
            listOptions.flagged = true;
        } else {
            this.clickCount++;
            listOptions.flagged = false;
        }
        // The current tab, the statistics key and the source are passed along with the request to
        // the current fragment. With no current fragment, nothing is deleted.
        listOptions.mode = this.currentTab;
        listOptions.summary = this.statKey;
        listOptions.version = this.fromSource;
        BaseFileCleanerNewFragment baseFileCleanerNewFragment = this.currentFragment;
        if (baseFileCleanerNewFragment != null) {
            baseFileCleanerNewFragment.onDeleteRequest(listOptions);
        }
    }

    @Subscribe
    public void onRefreshDataEvent(ItemRef itemRef) {
        if (PatchProxy.proxy(new Object[]{itemRef}, this, changeQuickRedirect, false, 42405, new Class[]{ItemRef.class}, Void.TYPE).isSupported) {
            return;
        }
        // Registers a callback for newly added groups, then redraws the current fragment. This
        // needs a current fragment, so it relies on the groups having been loaded first.
        addNewRubbishItem();
        this.currentFragment.refreshAdapter();
    }

    public void addNewRubbishItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<ListGroupItemForRubbish> list = this.rubbishList;
        // A callback is registered only when groups are loaded and no second group is already
        // expanded. A single group, or a collapsed second group, both qualify.
        if (list != null && !list.isEmpty() && (this.rubbishList.size() <= 1 || !this.rubbishList.get(1).expanded)) {
            this.rubbishManager.loadImageRecycleAsync(new RubbishHelper.Callback() {

                @Override
                public void onResult(ListGroupItemForRubbish listGroupItemForRubbish) {
                    if (PatchProxy.proxy(new Object[]{listGroupItemForRubbish}, this, changeQuickRedirect, false, 41119, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The new group always goes at index 1, after the first group. The current tab
                    // index is shifted so that it still points at the same group.
                    BaseFileCleanerNewActivity.this.rubbishList.add(1, listGroupItemForRubbish);
                    BaseFileCleanerNewActivity.this.getSelectionController().refresh();
                    // Tab 0 stays where it is; any tab at 1 or later moves down by one because of
                    // the insertion.
                    if (BaseFileCleanerNewActivity.this.currentTab >= 1) {
                        BaseFileCleanerNewActivity.this.currentTab++;
                    }
                    // The new group is inserted at position 1, so every fragment after the first moves one slot up
                    SparseArray sparseArray = new SparseArray();
                    for (int i = 0; i < BaseFileCleanerNewActivity.this.fragments.size(); i++) {
                        BaseFileCleanerNewFragment baseFileCleanerNewFragment = BaseFileCleanerNewActivity.this.fragments.get(BaseFileCleanerNewActivity.this.fragments.keyAt(i));
                        // Only the entry at key 0 keeps its key; every later entry is stored
                        // under its key plus one. The map is rebuilt into a new SparseArray
                        // rather than edited in place, so keys are not overwritten while they are
                        // being moved.
                        if (BaseFileCleanerNewActivity.this.fragments.keyAt(i) <= 0) {
                            sparseArray.put(BaseFileCleanerNewActivity.this.fragments.keyAt(i), baseFileCleanerNewFragment);
                        } else {
                            sparseArray.put(BaseFileCleanerNewActivity.this.fragments.keyAt(i) + 1, baseFileCleanerNewFragment);
                        }
                    }
                    BaseFileCleanerNewActivity.this.fragments.clear();
                    BaseFileCleanerNewActivity.this.fragments = sparseArray;
                }
            });
        }
    }

    public boolean isListMode() {
        return this.listMode;
    }

    public void toggleListStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.listMode = !this.listMode;
        updateListStyleIcon();
        // The new layout mode is broadcast together with the current tab, so that fragments can
        // apply it.
        PositionFlags positionFlags = new PositionFlags();
        positionFlags.checked = this.listMode;
        positionFlags.position = this.currentTab;
        EventBus.getDefault().post(positionFlags);
    }

    private void updateListStyleIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.listMode) {
            this.listStyleButton.setImageResource(R.drawable.ic_cleaner_title_list);
        } else {
            this.listStyleButton.setImageResource(R.drawable.ic_cleaner_title_grid);
        }
    }

    private void showSortPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.sortPopup == null) {
            this.sortPopup = new SortPopupWindow(LayoutInflater.from(this).inflate(R.layout.view_popup_sort_layout, null));
            this.sortPopup.setListener(new SortPopupWindow.SortListener() {

                @Override
                public void onSortByDate() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41561, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    BaseFileCleanerNewActivity.this.postSortType(0);
                    PopupUtils.dismiss(BaseFileCleanerNewActivity.this.sortPopup);
                }

                @Override
                public void onSortByDateReverse() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41562, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    BaseFileCleanerNewActivity.this.postSortType(4);
                    PopupUtils.dismiss(BaseFileCleanerNewActivity.this.sortPopup);
                }

                @Override
                public void onSortBySize() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41563, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    BaseFileCleanerNewActivity.this.postSortType(1);
                    PopupUtils.dismiss(BaseFileCleanerNewActivity.this.sortPopup);
                }

                @Override
                public void onSortByName() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41564, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    BaseFileCleanerNewActivity.this.postSortType(2);
                    PopupUtils.dismiss(BaseFileCleanerNewActivity.this.sortPopup);
                }
            });
        }
        // The popup is opened with the current fragment's present sort type.
        this.sortPopup.setSort(this.currentFragment.handleStart());
        PopupUtils.showAtOffset(this.sortPopup, this.sortButton, -((int) getResources().getDimension(R.dimen.qb_px_82)), (int) getResources().getDimension(R.dimen.qb_px_12));
    }

    private void postSortType(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 42410, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The event carries the current tab in startIndex and the sort type in endIndex. The
        // listeners use 0 for date, 4 for reverse date, 1 for size and 2 for name.
        RangeHolder rangeHolder = new RangeHolder();
        rangeHolder.startIndex = this.currentTab;
        rangeHolder.endIndex = i;
        EventBus.getDefault().post(rangeHolder);
    }

    @Subscribe
    public void onShowTipsDialog(ShowTipsDialogEvent showTipsEvent) {
        if (PatchProxy.proxy(new Object[]{showTipsEvent}, this, changeQuickRedirect, false, 42411, new Class[]{ShowTipsDialogEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        showTipsDialog();
    }

    private void showTipsDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DeleteConfirmDialog deleteConfirmDialog = this.tipsDialog;
        if (deleteConfirmDialog == null || !deleteConfirmDialog.isShowing()) {
            String tipTitle = getString(R.string.kw);
            String tipText = getString(R.string.delete_tips);
            this.tipsDialog = new DeleteConfirmDialog(this, tipTitle, tipText, getString(R.string.i_know_got_it), getString(R.string.i_know_got_it));
            this.tipsDialog.hideLeftButton();
            this.tipsDialog.setIconResource(R.drawable.ic_dialog_delete_tips);
            this.tipsDialog.setListener(new DeleteConfirmDialog.DeleteConfirmListener() {

                @Override
                public void onConfirm() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41123, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtil.dismiss(BaseFileCleanerNewActivity.this.tipsDialog);
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41124, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtil.dismiss(BaseFileCleanerNewActivity.this.tipsDialog);
                }

                @Override
                public void onDismissed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41125, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogUtil.dismiss(BaseFileCleanerNewActivity.this.tipsDialog);
                }
            });
            DialogUtil.show(this.tipsDialog);
        }
    }

    @Override
    public int getEnterColorRes() {
        return R.color.color_white_tran;
    }

    @Subscribe
    public void onRefreshTitleEvent(SizeRecord sizeRecord) {
        if (PatchProxy.proxy(new Object[]{sizeRecord}, this, changeQuickRedirect, false, 42413, new Class[]{SizeRecord.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the total size from the event is applied to the current group. The header and the
        // popup are refreshed so that they show the new size.
        int i = sizeRecord.fileCount;
        ListGroupItemForRubbish listGroupItemForRubbish = this.currentFragment.rubbishGroup;
        listGroupItemForRubbish.totalSize = sizeRecord.totalSize;
        updateHeader(listGroupItemForRubbish);
        getSelectionController().refresh();
    }

    public void exitPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42414, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pages opened from the cache flow post a CountHolder(2) on exit.
        if (this.fromCache) {
            EventBus.getDefault().post(new CountHolder(2));
        }
        // No fragment was ever created, which happens when the page opened empty or the background
        // load has not finished. An emptied result is saved so that the caller sees nothing left,
        // and the page then closes.
        if (this.fragments.size() == 0) {
            CacheCleaner.ScanCategory scanResult2 = this.scanResult;
            if (scanResult2 != null) {
                scanResult2.totalSize = 0L;
                if (this.scanResult.rubbishItems != null) {
                    this.scanResult.rubbishItems.clear();
                }
                CacheCleaner.getInstance().setScanResult(this.scanResult);
            }
            super.onBackPressed();
            return;
        }
        ListGroupItemForRubbish listGroupItemForRubbish = null;
        // For types 150 and 151, the children of every group are merged into one temporary group,
        // so all items are saved back. For other types, only the items of the fragment at key 0
        // are kept. With types 150 and 151, if the group list was never loaded, the method returns
        // without leaving the page.
        if (this.scanResult.categoryId != 150 && this.scanResult.categoryId != 151) {
            listGroupItemForRubbish = this.fragments.get(0).rubbishGroup;
        } else {
            if (this.rubbishList == null) {
                return;
            }
            for (int i = 0; i < this.rubbishList.size(); i++) {
                if (listGroupItemForRubbish == null) {
                    listGroupItemForRubbish = new ListGroupItemForRubbish();
                }
                List<JunkItem> list = this.rubbishList.get(i).children;
                if (list != null) {
                    if (listGroupItemForRubbish.children == null) {
                        listGroupItemForRubbish.children = new ArrayList<>();
                    }
                    listGroupItemForRubbish.children.addAll(list);
                }
            }
        }
        // The surviving items become the saved result. Each item is reset to selectState 101 and
        // the total is recomputed from item sizes, skipping null items. Example: items of 10, 20
        // and null give a totalSize of 30. With no items, an empty result with a size of 0 is
        // saved instead.
        if (listGroupItemForRubbish != null && listGroupItemForRubbish.children != null && listGroupItemForRubbish.children.size() > 0) {
            this.scanResult.rubbishItems = listGroupItemForRubbish.children;
            List<JunkItem> allItems = this.scanResult.rubbishItems;
            listGroupItemForRubbish.sortState = 101;
            long itemsSize = 0;
            for (JunkItem junkItem : allItems) {
                if (junkItem != null) {
                    itemsSize += junkItem.size;
                    junkItem.selectState = 101;
                }
            }
            this.scanResult.totalSize = itemsSize;
            CacheCleaner.getInstance().setScanResult(this.scanResult);
        } else {
            this.scanResult.totalSize = 0L;
            if (this.scanResult.rubbishItems != null) {
                this.scanResult.rubbishItems.clear();
            }
            CacheCleaner.getInstance().setScanResult(this.scanResult);
        }
        if (isSpecialCategory()) {
            CleanResultStats.getInstance().recordSize(getCount(), this.scanResult);
            int recordType = getRecordType(getCount());
            // getRecordType returns -1 for counts that have no record type; no event is posted for
            // those.
            if (recordType > -1) {
                EventBus.getDefault().post(new PositionHolder(recordType));
            }
        }
        setResult(1);
        // For these counts, when enough memory is available, every fragment is removed and both
        // the fragment map and the group list are cleared before closing. This runs after the
        // result has been saved, because the save reads those lists.
        if ((getCount() == 1 || getCount() == 4 || getCount() == 8 || getCount() == 5 || getCount() == 6 || getCount() == 7) && MemInfoUtils.isEnoughMemory()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            for (int fragmentIndex = 0; fragmentIndex < this.fragments.size(); fragmentIndex++) {
                beginTransaction.remove(this.fragments.get(this.fragments.keyAt(fragmentIndex)));
            }
            beginTransaction.commit();
            this.fragments.clear();
            this.rubbishList.clear();
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    private boolean isSpecialCategory() {
        CacheCleaner.ScanCategory scanResult2 = this.scanResult;
        if (scanResult2 == null) {
            return false;
        }
        return scanResult2.categoryId == 1008 || this.scanResult.categoryId == 1009 || this.scanResult.categoryId == 1015 || this.scanResult.categoryId == 1014;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42415, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        exitPage();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), keyEvent}, this, changeQuickRedirect, false, 42416, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending messages are dropped so that a queued exit message cannot reach a destroyed
        // page.
        this.handler.removeCallbacksAndMessages(null);
        try {
            // The loaded path details are released when the page is destroyed. Any failure here is
            // ignored.
            if (this.scanResult == null || this.scanResult.sourceItems == null) {
                return;
            }
            this.scanResult.sourceItems.clear();
            this.scanResult.sourceItems = null;
        } catch (Throwable unused) {
        }
    }

    @Subscribe
    public void onUpdateBottomEvent(GroupStats groupStats) {
        // A null event, or a count of -1, leaves the bottom bar unchanged.
        if (PatchProxy.proxy(new Object[]{groupStats}, this, changeQuickRedirect, false, 42418, new Class[]{GroupStats.class}, Void.TYPE).isSupported || groupStats == null || groupStats.count == -1) {
            return;
        }
        updateBottomBar(groupStats.sizeTotal, groupStats.groups, groupStats.members);
    }

    public void updateBottomBar(long totalBytes, int itemCount, Set<JunkItem> set) {
        String label;
        if (PatchProxy.proxy(new Object[]{new Long(totalBytes), new Integer(itemCount), set}, this, changeQuickRedirect, false, 42419, new Class[]{Long.TYPE, Integer.TYPE, Set.class}, Void.TYPE).isSupported) {
            return;
        }
        // A size of 0 disables the button and shows the plain label. A nonzero size enables it and
        // wraps the amount in a coloured font tag, which Html.fromHtml renders. When fromSource is
        // 4, the label shows the item count instead of the byte size.
        if (totalBytes == 0) {
            this.cleanButton.setEnabled(false);
            if (this.fromSource != 4) {
                label = getResources().getString(R.string.string_delete) + " " + StorageUtils.formatBytes(totalBytes);
            } else {
                label = getResources().getString(R.string.string_private_add_btn) + " " + getResources().getString(R.string.string_image_count, "" + itemCount);
            }
        } else {
            this.cleanButton.setEnabled(true);
            if (this.fromSource != 4) {
                label = getResources().getString(R.string.string_delete) + " <font color='#FFE900'>" + StorageUtils.formatBytes(totalBytes) + "</font>";
            } else {
                label = getResources().getString(R.string.string_private_add_btn) + " <font color='#FFE900'>" + getResources().getString(R.string.string_image_count, "" + itemCount) + "</font>";
            }
        }
        this.cleanButton.setText(Html.fromHtml(label));
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setupKeyboardListener();
        setupDecorListener();
    }

    // Keeps the clean button above the soft keyboard while it is shown
    private void setupKeyboardListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42232, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The button's resting Y is recorded once, at the first layout pass, and is used
                // to restore it when the keyboard closes. A genuine resting Y of 0 would be
                // sampled again on every pass.
                if (BaseFileCleanerNewActivity.this.bottomY == 0.0f) {
                    BaseFileCleanerNewActivity baseFileCleanerNewActivity = BaseFileCleanerNewActivity.this;
                    baseFileCleanerNewActivity.bottomY = baseFileCleanerNewActivity.cleanButton.getY();
                }
                Rect rect = new Rect();
                BaseFileCleanerNewActivity.this.rootLayout.getWindowVisibleDisplayFrame(rect);
                // A gap of more than 300 px between the root view's height and the bottom of the
                // visible frame is treated as an open keyboard. Smaller gaps, such as a navigation
                // bar, put the button back at the recorded Y.
                if (BaseFileCleanerNewActivity.this.rootLayout.getRootView().getHeight() - rect.bottom > 300) {
                    if (BaseFileCleanerNewActivity.this.decorView != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) BaseFileCleanerNewActivity.this.cleanButton.getLayoutParams();
                        // The button is pinned just above the keyboard. Example: decor height
                        // 2000, bottomOffset 740, button height 120, status bar 60 and bottom
                        // margin 20 give Y = 2000 - 740 - 120 - 60 + 40 = 1120. Until the decor
                        // listener has set bottomOffset, it is 0 and the button is placed near the
                        // decor's bottom.
                        BaseFileCleanerNewActivity.this.cleanButton.setY(BaseFileCleanerNewActivity.this.decorView.getHeight() - BaseFileCleanerNewActivity.this.bottomOffset - BaseFileCleanerNewActivity.this.cleanButton.getHeight() - BaseFileCleanerNewActivity.this.statusBarHeight + layoutParams.bottomMargin * 2);
                    }
                } else {
                    BaseFileCleanerNewActivity.this.cleanButton.setY(BaseFileCleanerNewActivity.this.bottomY);
                }
            }
        };
        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardListener);
    }

    public abstract BaseFileCleanerNewFragment createFragment(ListGroupItemForRubbish listGroupItemForRubbish, int i);

    public abstract String createEnterTransition();

    public void createReturnTransition() {
    }

    public abstract String getTitleText(ListGroupItemForRubbish listGroupItemForRubbish);

    public abstract boolean setupSharedElementTransitions();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_base_file_cleaner_new;
    }

    @Override
    public int getSharedElementId() {
        return 16908290;
    }
    View decorView;
    public int bottomOffset = 0;
    // Records the soft keyboard height the first time it appears
    public void setupDecorListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After a keyboard offset has been recorded, no second decor listener is attached.
        if (this.bottomOffset > 0) {
            return;
        }
        this.decorView = getWindow().getDecorView();
        this.decorListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42616, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Rect rect = new Rect();
                BaseFileCleanerNewActivity.this.decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.bottom - rect.top;
                int height = BaseFileCleanerNewActivity.this.decorView.getHeight();
                // The keyboard counts as shown when less than 80 % of the decor height is visible.
                // Example: 1500 visible out of 2000 is 0.75, which counts as shown; 1700 out of
                // 2000 is 0.85, which does not.
                boolean keyboardShown = ((double) visibleHeight) / ((double) height) < 0.8d;
                BaseFileCleanerNewActivity.this.statusBarHeight = 0;
                try {
                    Class<?> cls = Class.forName("com.android.internal.R$dimen");
                    // The status bar height is read by reflection from the internal dimen class.
                    // If that lookup fails, the exception is printed and the height stays 0, so
                    // the keyboard offset then includes the status bar.
                    BaseFileCleanerNewActivity.this.statusBarHeight = BaseFileCleanerNewActivity.this.getResources().getDimensionPixelSize(Integer.parseInt(cls.getField("status_bar_height").get(cls.newInstance()).toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The offset is captured only on the first layout where the keyboard appears (a
                // change from hidden to shown), so later resizes while the keyboard stays open do
                // not overwrite it. Example: a decor height of 2000 px, a visible height of 1200
                // px and a 60 px status bar give bottomOffset = 2000 - 1200 - 60 = 740 px.
                if (keyboardShown && !BaseFileCleanerNewActivity.this.softKeyboardShown) {
                    BaseFileCleanerNewActivity.this.bottomOffset = (height - visibleHeight) - BaseFileCleanerNewActivity.this.statusBarHeight;
                }
                BaseFileCleanerNewActivity.this.softKeyboardShown = keyboardShown;
            }
        };
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.decorListener);
    }

    boolean softKeyboardShown = false;
    int statusBarHeight;
    ViewTreeObserver.OnGlobalLayoutListener keyboardListener = null;
    ViewTreeObserver.OnGlobalLayoutListener decorListener = null;

    /**
     * Maps a count to a record type: 1 gives 17, 4 gives 15, 5 gives 18 and 8 gives 16. Every
     * other count gives -1.
     */
    private int getRecordType(int i) {
        if (i != 1) {
            if (i != 4) {
                if (i != 5) {
                    if (i != 8) {
                        return -1;
                    }
                    return 16;
                }
                return 18;
            }
            return 15;
        }
        return 17;
    }

    public static final class ActivityHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final WeakReference<BaseFileCleanerNewActivity> activityRef;

        private ActivityHandler(BaseFileCleanerNewActivity baseFileCleanerNewActivity) {
            this.activityRef = new WeakReference<>(baseFileCleanerNewActivity);
        }

        @Override
        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 42570, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(message);
            BaseFileCleanerNewActivity baseFileCleanerNewActivity = this.activityRef.get();
            // Only message 100 triggers an exit, and only while the activity is still reachable
            // and not finishing. The weak reference keeps the handler from holding the activity
            // alive.
            if (baseFileCleanerNewActivity == null || baseFileCleanerNewActivity.isFinishing() || message.what != 100) {
                return;
            }
            baseFileCleanerNewActivity.exitPage();
        }
    }

    private final Handler handler = new ActivityHandler(this);
}
