package com.miletix.filesgo.ui.cleaner.appmanager;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenlenix.permission.PermissionConstants;
import com.zenlenix.permissionguide.PermissionGuideOverlay;
import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.utils.DeviceUtils;
import com.zenlenix.utils.PopupUtils;
import com.zenlenix.utils.ToastHelper;
import com.zenlenix.utils.UsageStatsUtils;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AppContext;
import com.ads.sdk.BaseCacheItem;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.InterstitialManager;
import com.ads.sdk.SharedPrefsUtil;
import com.ads.sdk.StatReporter;
import com.ads.sdk.UninstallGroup;
import com.ads.sdk.UninstallGroupItem;
import com.ads.sdk.UsageGuideDialog;
import com.ads.sdk.ValueHolder;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.appmanager.search.SearchBarLayout;
import com.miletix.filesgo.ui.cleaner.view.SortPopupWindow;
import com.miletix.filesgo.utils.DialogUtils;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppManagerActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Hotfix hook: when a patch claims a method, the patched version runs and the original body
	 * returns early.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public List<UninstallGroupItem> unloadingGroups;
	
	public List<UninstallGroup> resetItems;
	public List<ListGroupItemForRubbish> apkGroups;
	public static final int FROM_DEFAULT = 100;
	public static final int FROM_SPEED = 101;
	public static final int FROM_SETTING = 102;
	
	private View statusBarView;
	private ImageView sortButton;
	
	private ViewPager viewPager;
	private TabLayout tabLayout;

	
	private AppUnLoadingFragment unloadingFragment;
	private AppDataResetFragment resetFragment;
	private APKDeleteFragment apkDeleteFragment;
	
	private SearchBarLayout searchBarLayout;
	private int intentFromCode = AppManagerActivity.FROM_DEFAULT;  
	
	private SortPopupWindow sortPopup;
	private int sortType = 0;
	public int currentPage;
	private int sortPage;
	private BroadcastReceiver receiver;
	private UsageGuideDialog permissionDialog;

	private String statisticSource;
	protected PermissionGuideOverlay permissionGuide;
	private final SearchBarLayout.ResetSearchCallback resetSearchCallback = new SearchBarLayout.ResetSearchCallback() {

		@Override
		public void onResultsFound(List<UninstallGroup> resultList) {
			if (PatchProxy.proxy(new Object[]{resultList}, this, changeQuickRedirect, false, 41128, new Class[]{List.class}, Void.TYPE).isSupported) {
				return;
			}
			// The results are copied into a new list so the recycler view never holds the search
			// bar's own list. A null result shows an empty list.
			List<UninstallGroup> searchResult = new ArrayList<>();
			if(resultList != null){
				for (UninstallGroup group : resultList) {
					searchResult.add(group);
				}
			}
			StickyHeaderRecyclerView recyclerView = resetFragment.getRecyclerView();
			if (recyclerView != null) {
				recyclerView.setItemList(searchResult);
			}
		}

		@Override
		public void onQueryCleared() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41129, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			StickyHeaderRecyclerView recyclerView = resetFragment.getRecyclerView();
			if (recyclerView != null) {
				// Restores the full reset list that loadResetList cached. If that list was never
				// loaded, it is null here.
				recyclerView.setItemList(resetItems);
			}
		}
	};
	
	private final SearchBarLayout.UnInstallSearchCallback unInstallSearchCallback = new SearchBarLayout.UnInstallSearchCallback() {
		@Override
		public void onResultsFound(List<UninstallGroupItem> resultList) {
			if (PatchProxy.proxy(new Object[]{resultList}, this, changeQuickRedirect, false, 41466, new Class[]{List.class}, Void.TYPE).isSupported) {
				return;
			}
			List<UninstallGroupItem> searchResult = new ArrayList<>();
			if(resultList != null){
				for (UninstallGroupItem group : resultList) {
					// Search results are rebuilt from the shared item objects, so each group gets
					// the fragment's callback again to keep its checkbox events working.
					group.listener = unloadingFragment.getGroupCallback();
					searchResult.add(group);
				}
			}
			StickyHeaderRecyclerView recyclerView = unloadingFragment.getRecyclerView();
			if (recyclerView != null) {
				recyclerView.setItemList(searchResult);
			}
		}

		@Override
		public void onQueryCleared() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41467, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			StickyHeaderRecyclerView recyclerView = unloadingFragment.getRecyclerView();
			if (recyclerView != null) {
				// Check states are recomputed before the full list is restored, because selections
				// made on search results change the same child objects.
				updateUnloadingStates();
				recyclerView.setItemList(unloadingGroups);
			}
		}
	};
	
	private final SearchBarLayout.SearchCallback searchCallback = new SearchBarLayout.SearchCallback() {

		@Override
		public void onResultsFound(List<ListGroupItemForRubbish> resultList) {
			if (PatchProxy.proxy(new Object[]{resultList}, this, changeQuickRedirect, false, 41480, new Class[]{List.class}, Void.TYPE).isSupported) {
				return;
			}
			List<ListGroupItemForRubbish> searchResult = new ArrayList<>();
			if(resultList != null){
				for (ListGroupItemForRubbish rubbishGroupItem : resultList) {
					searchResult.add(rubbishGroupItem);
				}
			}
			StickyHeaderRecyclerView recyclerView = apkDeleteFragment.getRecyclerView();
			if (recyclerView != null) {
				recyclerView.setItemList(searchResult);
			}
		}

		@Override
		public void onQueryCleared() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41481, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			StickyHeaderRecyclerView recyclerView = apkDeleteFragment.getRecyclerView();
			if (recyclerView != null) {
				// Recomputes the group check state before the full list is restored, because
				// selections made while searching change the shared items.
				updateApkStates();
				recyclerView.setItemList(apkGroups);
			}
		}
	};


	/**
	 * Opens this screen from another activity and carries over all its extras, so the source and
	 * entry code survive. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
	 * instance; the permission callbacks use this to come back to the screen after a grant.
	 */
	public static void start(Activity activity) {
		if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 41130, new Class[]{Activity.class}, Void.TYPE).isSupported) {
			return;
		}
		Intent intent = new Intent(activity, AppManagerActivity.class);
		if (activity.getIntent().getExtras() != null) {
			intent.putExtras(activity.getIntent().getExtras());
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
	
	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41131, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onResume();

		if (permissionGuide != null) {
			permissionGuide.dismiss();
		}

		if(UsageStatsUtils.hasUsageStatsPermission(getApplicationContext())
				&& Permissions.hasPermission(this, PermissionConstants.requiredPermissions)){
			DialogUtils.dismissDialogSafely(permissionDialog);
		}
		// The config switch defaults to 1 (on) when the key is absent.
		if (ConfigProxy.getInt("ba_in_ad.prop", "ba_ho_in_file_on", 1) == 1) {
			if (intentFromCode == FROM_SETTING) {
				InterstitialManager.getInstance(getApplicationContext()).preloadAd(17);
			}
		}
		Intent intent = getIntent();
		String source = null;
		if (intent != null) {
			source = intent.getStringExtra("key_statistic_constants_from_source");
		}
		AdEventReporter.reportAction("app_manager",null, TextUtils.isEmpty(source) ? "" : source);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 41132, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_manager);
		initViews();

		// A translucent status bar lets the content draw under it. The spacer view below is sized
		// to the status bar height so the title is not covered.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
		}
		int statusHeight = DeviceUtils.getStatusBarHeight(this);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
		params.height = statusHeight;
		statusBarView.setLayoutParams(params);
		statusBarView.setVisibility(View.VISIBLE);

		registerFinishReceiver();

		statisticSource = getIntent().getStringExtra("key_statistic_constants_from_source");
		StatReporter.reportClick("ProcessCreate", "Activity",
				"UnusedApps",statisticSource);

	}
	
	private void registerFinishReceiver() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41133, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("finish_uninstall_list");
		filter.addAction("finish_reset_list");
		filter.addAction("finish_apk_list");
		
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 41222, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
						return;
					}
					// Reloads a list only when its own page is the one showing. Page 0 is
					// uninstall, page 1 is data reset and page 2 is APK files, which matches the
					// order in setupViewPager. A broadcast for a page that is not showing is
					// dropped here, and that page loads when onPageSelected fires for it.
					String action = intent.getAction();
					int pageIndex = viewPager.getCurrentItem();
					if("finish_uninstall_list".equals(action) && pageIndex == 0){
						loadUnloadingList();
					}
					if("finish_reset_list".equals(action) && pageIndex == 1){
						loadResetList();
					}
					if("finish_apk_list".equals(action) && pageIndex == 2){
						loadApkList();
					}
				}
			};
			// Registration is done at most once because of the null check above. Any exception is
			// ignored, so receiver is still non-null even if registration failed. onDestroy
			// unregisters inside its own try for the same reason.
			try {
				registerReceiver(receiver, filter);
			} catch (Exception ignored) {
			}
		}
	}
	
	@Override
	public void onPause() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41134, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onPause();
		// The interstitial for slot 17 is shown only when the activity is really finishing, not
		// when it is just paused. onResume preloads that slot only for settings entries with the
		// config switch on, so other exits may find nothing cached.
		if (isFinishing()) {
			InterstitialManager.getInstance(AppContext.getAppContext()).showAd(17, null);
		}
	}

	public void initViews(){
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41135, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		statusBarView = findViewById(R.id.status_bar);
		ImageView searchButton = (ImageView) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		sortButton = (ImageView) findViewById(R.id.sort);
		sortButton.setVisibility(View.VISIBLE);
		sortButton.setOnClickListener(this);
		FrameLayout backBtn = (FrameLayout) findViewById(R.id.back);
		final LinearLayout titleRootView = (LinearLayout) findViewById(R.id.title_root_view);
		searchBarLayout = (SearchBarLayout) findViewById(R.id.search_layout);
		searchBarLayout.setAnchorViews(titleRootView, searchButton);
		searchBarLayout.setEditSearchHint(getResources().getString(R.string.applock_search_edit_text_hint));

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(R.string.string_app_manager);
		findViewById(R.id.back).setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.activity_appmanager_vp);
		// A limit of 3 keeps all three pages alive, so the fragments and their lists are not
		// rebuilt when the user switches tabs.
		viewPager.setOffscreenPageLimit(3);
		tabLayout = (TabLayout) findViewById(R.id.activity_appmanager_tablayout);
		unloadingFragment = AppUnLoadingFragment.newInstance();
		resetFragment = AppDataResetFragment.newInstance();
		apkDeleteFragment = APKDeleteFragment.newInstance();
		// This must be read before the permission and page-selection logic below, because both
		// branch on the entry code.
		intentFromCode = getIntent().getIntExtra("key_intent_from_code", AppManagerActivity.FROM_DEFAULT);
		setupViewPager();
	
		// Missing base permissions take priority. The dialog's state decides the next request:
		// usage stats once it is confirmed, storage before that. The first-enter mark is stored as
		// soon as the dialog is shown, so the default-entry guide below will not show later.
		if (!Permissions.hasPermission(this, PermissionConstants.requiredPermissions)) {
			if (permissionDialog == null) {
				final AppManagerActivity activity = this;
				permissionDialog = new UsageGuideDialog(this);
				permissionDialog.setOnKeyListener(
						(dialog, keyCode, event) -> activity.onDialogKey(dialog, keyCode, event));

				permissionDialog.setListener(new UsageGuideDialog.UsageGuideListener() {
					@Override
					public void onConfirm() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41330, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						if (permissionDialog.isConfirmed()) {
							requestUsageStatsPermission();
						} else {
							requestStoragePermission();
						}

					}

					@Override
					public void onClose() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41331, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						// A confirmed dialog relaunches the screen so it is rebuilt with the new
						// permissions. Closing without confirming leaves the screen, because it
						// cannot work without the base permissions.
						if (permissionDialog.isConfirmed()) {
							DialogUtils.dismissDialogSafely(permissionDialog);
							AppManagerActivity.start(AppManagerActivity.this);
						} else {
							DialogUtils.dismissDialogSafely(permissionDialog);
							AppManagerActivity.this.finish();
						}
					}
				});
			}
			DialogUtils.showDialogSafely(permissionDialog);
			markFirstEnterDone(getApplicationContext());
		}else if(intentFromCode == FROM_DEFAULT){
			// The usage-access guide is shown only for a default entry, only without usage-stats
			// permission, and only before the first-enter mark is stored. Any other case dismisses
			// a leftover dialog.
			if (!UsageStatsUtils.hasUsageStatsPermission(getApplicationContext()) && !isFirstEnterAppManager(getApplicationContext())) {
				showGuideDialog();
				markFirstEnterDone(getApplicationContext());
			}else{
				DialogUtils.dismissDialogSafely(permissionDialog);
			}
		}

		// Speed entries open on the reset page and settings entries open on the APK page. The
		// count check guards against an adapter with fewer than three pages.
		if (intentFromCode == FROM_SPEED) {
			if (viewPager != null && viewPager.getAdapter() != null) { 
				if (viewPager.getAdapter().getCount() > 2) {
					viewPager.setCurrentItem(1);
				}
			}
		}

		if (intentFromCode == FROM_SETTING) {
			if (viewPager != null && viewPager.getAdapter() != null) { 
				if (viewPager.getAdapter().getCount() > 2) {
					viewPager.setCurrentItem(2);
				}
			}
		}
	}

	private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 41158, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Back is always consumed while this dialog has focus. It either relaunches the screen or
		// finishes it, following the same rule as onClose.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (permissionDialog != null) {
				if (permissionDialog.isConfirmed()) {
					DialogUtils.dismissDialogSafely(permissionDialog);
					start(AppManagerActivity.this);
				} else {
					DialogUtils.dismissDialogSafely(permissionDialog);
					finish();
				}
			}
			return true;
		}
		return false;
	}
	
	private void showGuideDialog() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41136, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (permissionDialog == null) {
			permissionDialog = new UsageGuideDialog(this);
			permissionDialog.showUsageTexts();
			permissionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 41231, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
					if (result.isSupported) {
						return (Boolean) result.result;
					}
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (permissionDialog != null) {
							DialogUtils.dismissDialogSafely(permissionDialog);
						}
						return true;
					}
					return false;
				}
			});
			permissionDialog.setListener(new UsageGuideDialog.UsageGuideListener() {
				@Override
				public void onConfirm() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41236, new Class[0], Void.TYPE).isSupported) {
						return;
					}
					requestUsageStatsPermission();
				}

				@Override
				public void onClose() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41237, new Class[0], Void.TYPE).isSupported) {
						return;
					}
					DialogUtils.dismissDialogSafely(permissionDialog);
				}
			});

		}
		DialogUtils.showDialogSafely(permissionDialog);
	}

	private void showSettingsDialog() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41137, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (permissionDialog == null) {
			permissionDialog = new UsageGuideDialog(this);
			permissionDialog.showCheckTexts();
			permissionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 41203, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
					if (result.isSupported) {
						return (Boolean) result.result;
					}
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (permissionDialog != null) {
							DialogUtils.dismissDialogSafely(permissionDialog);
						}
						return true;
					}
					return false;
				}
			});
			permissionDialog.setListener(new UsageGuideDialog.UsageGuideListener() {
				@Override
				public void onConfirm() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41284, new Class[0], Void.TYPE).isSupported) {
						return;
					}
					requestUsageStatsPermission();
				}

				@Override
				public void onClose() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41285, new Class[0], Void.TYPE).isSupported) {
						return;
					}
					DialogUtils.dismissDialogSafely(permissionDialog);
				}
			});

		}
		DialogUtils.showDialogSafely(permissionDialog);
	}
	
	/**
	 * Flattens all groups into one list of items for the search bar. The input is copied first, so
	 * changes to the fragment's list during the loop do not affect this pass.
	 */
	private void updateResetSearchApps(List<UninstallGroup> itemsOrdered) {
		if (PatchProxy.proxy(new Object[]{itemsOrdered}, this, changeQuickRedirect, false, 41138, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		List apps = new ArrayList<>();
		List<UninstallGroup> list = new ArrayList<>(itemsOrdered);
		for (UninstallGroup groupItem : list) {
			for (Object cacheItem : groupItem.getItems()) {
				apps.add(cacheItem);
			}
		}
		if (searchBarLayout != null) {
			searchBarLayout.setApps(apps);
		}
	}
	
	private void updateUnloadingSearchApps(List<UninstallGroupItem> itemsOrdered) {
		if (PatchProxy.proxy(new Object[]{itemsOrdered}, this, changeQuickRedirect, false, 41139, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		List apps = new ArrayList<>();
		List<UninstallGroupItem> groups = new ArrayList<>();
		groups.addAll(itemsOrdered);
		for (UninstallGroupItem item : groups) {
			List<BaseCacheItem> items = item.getItems();
			for (BaseCacheItem cacheItem : items) {
				apps.add(cacheItem);
			}
		}
		
		if (searchBarLayout != null) {
			searchBarLayout.setApps(apps);
		}
	}
	
	private void updateApkSearchApps(List<ListGroupItemForRubbish> apkGroups) {
		if (PatchProxy.proxy(new Object[]{apkGroups}, this, changeQuickRedirect, false, 41140, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		List children = new ArrayList<>();
		List<ListGroupItemForRubbish> groups = new ArrayList<>();
		groups.addAll(apkGroups);
		for (ListGroupItemForRubbish item : groups) {
			for (Object cacheItem : item.getChildren()) {
				children.add(cacheItem);
			}
		}
		if (searchBarLayout != null) {
			searchBarLayout.setApps(children);
		}
	}
	
	// Check states: 102 = all selected, 101 = none selected, 103 = partly selected
	private void updateUnloadingStates() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41141, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (unloadingGroups == null) {
			return;
		}
		for (UninstallGroupItem group: unloadingGroups) {
			List<BaseCacheItem> children = group.getItems();
			
			int checkedCount = 0;
			int childrenCount = 0;
			for (BaseCacheItem child : children) {
				childrenCount++;
				if (child.type == 102) {
					checkedCount++;
				}
				
				child.icon = group;
			}
			if (checkedCount == childrenCount) {
				group.checkState = 102;
			} else {
				if (checkedCount == 0) {
					group.checkState = 101;
				} else {
					group.checkState = 103;
				}
			}
		}
	}
	
	private void updateApkStates() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41142, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Only the first APK group is recomputed; any further groups keep their state. Null
		// entries are skipped in the count but still count toward children.size(), so a list with
		// nulls can never reach all selected.
		if (apkGroups == null || apkGroups.size() == 0) {
			return;
		}
		
		ListGroupItemForRubbish rubbishGroupItem = apkGroups.get(0);
		List children = rubbishGroupItem.getChildren();
		int checkedCount = 0;
		for (JunkItem item: (List<JunkItem>) children) {
			if (item != null) {
				if (item.selectState == 102) {
					checkedCount++;
				}
				item.rubbishParent = rubbishGroupItem;
			}
		}
		if (checkedCount == children.size()) {
			rubbishGroupItem.sortState = 102;
		} else if (checkedCount == 0) {
			rubbishGroupItem.sortState = 101;
		} else {
			rubbishGroupItem.sortState = 103;
		}
	}
	
	private void requestStoragePermission() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41143, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (!Permissions.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			Permissions.requestPermission(this, new PermissionCallback() {
				@Override
				public void onResult(boolean allGranted, String... name) {
					if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 41224, new Class[]{String.class}, Void.TYPE).isSupported) {
						return;
					}
					super.onResult(allGranted, name);
					if (Permissions.hasPermission(AppManagerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						DialogUtils.dismissDialogSafely(permissionDialog);
						EventBus.getDefault().post(new ValueHolder(1));
						AppManagerActivity.start(AppManagerActivity.this);
					} else {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.c0s), Toast.LENGTH_SHORT).show();
						AppManagerActivity.start(AppManagerActivity.this);
					}
				}

				@Override
				public void onDenied(String name, boolean granted) {
					if (PatchProxy.proxy(new Object[]{name, new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 41225, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
						return;
					}
					super.onDenied(name, granted);
					new ToastHelper(getApplicationContext(), 0).show(R.string.usage_access_permission_fail_toast);
				}
			}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}
	
	private void requestUsageStatsPermission() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41144, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (!Permissions.hasPermission(this, "android:get_usage_stats")) { 
			Permissions.requestPermission(this, new PermissionCallback() {
				@Override
				public void onResult(boolean allGranted, String... name) {
					if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 41362, new Class[]{String.class}, Void.TYPE).isSupported) {
						return;
					}
					super.onResult(allGranted, name);
					DialogUtils.dismissDialogSafely(permissionDialog);
					AppManagerActivity.start(AppManagerActivity.this);
				}
			}, "android:get_usage_stats");
		}
	}
	
	private void loadUnloadingList() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41145, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Search is set up only when the list is non-empty. An empty or null list leaves the
		// search bar on its previous type and callback.
		unloadingGroups = unloadingFragment.getGroups();
		if (unloadingGroups != null && unloadingGroups.size() > 0) {
			// Search type 1 is uninstall, 2 is reset and 0 is APK. Each type must be paired with
			// the callback set on the next line.
			searchBarLayout.setType(1);
			searchBarLayout.setUnInstallSearchCallback(unInstallSearchCallback);
			updateUnloadingSearchApps(unloadingGroups);
		}
	}

	private void loadResetList() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41146, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		resetItems = resetFragment.getResetItems();
		if (resetItems != null && resetItems.size() > 0) {
			searchBarLayout.setType(2);
			searchBarLayout.setResetSearchCallback(resetSearchCallback);
			updateResetSearchApps(resetItems);
		}
	}
	
	private void loadApkList() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41147, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		apkGroups = apkDeleteFragment.getRubbishGroups();
		if (apkGroups != null && apkGroups.size() > 0) {
			searchBarLayout.setType(0);
			searchBarLayout.setSearchCallback(searchCallback);
			updateApkSearchApps(apkGroups);
		}
	}
	
	@Override
	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41148, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onDestroy();
		if (permissionGuide != null) {
			permissionGuide.dismiss();
		}
		if (receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (Exception ignored) {
			}
		}
		if (unloadingFragment != null) {
			
			unloadingFragment = null;
		}
		if (resetFragment != null) {
			
			resetFragment = null;
		}
	}

	private void setupViewPager() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41149, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(unloadingFragment);
		fragments.add(resetFragment);
		fragments.add(apkDeleteFragment);
		List<String> titles = new ArrayList<>();
		titles.add(getString(R.string.uninstall));
		titles.add(getString(R.string.string_app_reset));
		titles.add(getString(R.string.apk_files));
		AppManagerPagerAdapter adapter = new AppManagerPagerAdapter(getSupportFragmentManager(), fragments, titles);
		viewPager.setAdapter(adapter);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setupWithViewPager(viewPager);
		
		// Tabs use a custom two-line text view. Tab 0 starts bold because it is selected first,
		// and the listener below keeps the bold style on whichever tab is selected.
		for (int i = 0; i < titles.size(); i ++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			View view = tab.setCustomView(R.layout.layout_tablayout_custom_text).getCustomView();
			TextView title = (TextView) view.findViewById(R.id.text_tablayout);
			title.setSingleLine(false);
			title.setMaxLines(2);
			if (i == 0) {
				title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}
			title.setText(titles.get(i));
		}
		
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 41228, new Class[]{TabLayout.Tab.class}, Void.TYPE).isSupported) {
					return;
				}
				TextView view = (TextView) tab.getCustomView().findViewById(R.id.text_tablayout);
				view.setSelected(true);
				view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				viewPager.setCurrentItem(tab.getPosition());
			}
			
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 41229, new Class[]{TabLayout.Tab.class}, Void.TYPE).isSupported) {
					return;
				}
				TextView view = (TextView) tab.getCustomView().findViewById(R.id.text_tablayout);
				view.setSelected(false);
				view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}
			
			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			}
			
			@Override
			public void onPageSelected(int position) {
				if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 41329, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
					return;
				}
				// Every page change closes the search bar and points it at the new page's list and
				// callback.
				currentPage = position;
				searchBarLayout.setSearchActive(false);
				
				switch (position) {
					case 0:
					
						loadUnloadingList();
						break;
					case 1:
					
						// For settings entries, the usage-access dialog is offered the first time
						// the reset page is opened, and only once.
						if (intentFromCode == AppManagerActivity.FROM_SETTING) {
							if (!UsageStatsUtils.hasUsageStatsPermission(getApplicationContext()) && !isFirstEnterAppManager(getApplicationContext())) {
								showSettingsDialog();
								markFirstEnterDone(getApplicationContext());
							}
						}
						loadResetList();
						break;
					case 2:
					
						loadApkList();
						AdEventReporter.reportAction("ApkCleanEnter",null,null);
						break;
					default:
						break;
				}
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 41150, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// With the soft keyboard requested visible, back goes straight to the default
				// handling and the search bar is left as it is.
				int softInputMode = getWindow().getAttributes().softInputMode;
				if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
					
					return super.onKeyDown(keyCode, event);
				}
				// When the search bar is open, back only closes it. The super call is skipped, so
				// the activity does not finish.
				if (searchBarLayout.isSearchBarShown()) {
					searchBarLayout.setSearchActive(false);
					return false;
				}
				return super.onKeyDown(keyCode, event);
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41151, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		
		if (v.getId() == R.id.back) {
			onBackPressed();
		}
		if (v.getId() == R.id.sort) {
			// The sort popup works on the page showing when it opened. sendSortBroadcast uses that
			// same page, even if the pager moves while the popup is open.
			sortPage = viewPager.getCurrentItem();
			switch (sortPage) {
				case 0:
					
					sortType = unloadingFragment.getSortType();
					break;
				case 1:
					
					sortType = resetFragment.getSortType();
					break;
				case 2:
					
					sortType = apkDeleteFragment.getSortType();
					break;
			}
			
			showSortPopup();
		}
		
		if (v.getId() == R.id.search) {
			viewPager.getCurrentItem();
			if (searchBarLayout != null) {
				searchBarLayout.setSearchActive(true);
			}
		}
	}
	
	private void showSortPopup() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41152, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (sortPopup == null) {
			View contentView = LayoutInflater.from(this).inflate(R.layout.view_popup_sort_layout, null);
			getResources().getDimension(R.dimen.qb_px_120);
			getResources().getDimension(R.dimen.qb_px_140);
			sortPopup = new SortPopupWindow(contentView);
			sortPopup.setListener(new SortPopupWindow.SortListener() {
				@Override
				public void onSortByDate() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41176, new Class[0], Void.TYPE).isSupported) {
						return;
					}
					// Sort codes used here: 0 is date, 4 is reverse date, 1 is size and 2 is name.
					// These are sent to the fragment in the "sort_type" extra.
					sortType = 0;
					sendSortBroadcast();
					PopupUtils.dismissPopup(sortPopup);
				}

				@Override
				public void onSortByDateReverse() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41177, new Class[0], Void.TYPE).isSupported) {
						return;
					}
					sortType = 4;
					sendSortBroadcast();
					PopupUtils.dismissPopup(sortPopup);
				}
				
				@Override
				public void onSortBySize() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41178, new Class[0], Void.TYPE).isSupported) {
						return;
					}
					sortType = 1;
					sendSortBroadcast();
					PopupUtils.dismissPopup(sortPopup);
				}
				
				@Override
				public void onSortByName() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41179, new Class[0], Void.TYPE).isSupported) {
						return;
					}
					sortType = 2;
					sendSortBroadcast();
					PopupUtils.dismissPopup(sortPopup);
				}
			});
		}
		
		if (sortPopup != null) {
			
			// All options are shown by default. The reset page hides one option when usage-stats
			// permission is missing, and the APK page shows only two options.
			sortPopup.setItemsVisible(true, true, true, true);
			if (sortPage == 1) {
				if(!UsageStatsUtils.hasUsageStatsPermission(getApplicationContext())){
					sortPopup.setItemsVisible(true, true, false, true);
				}
			}
			if (sortPage == 2) {
				sortPopup.setItemsVisible(false, false, true, true);
			}
			sortPopup.setSort(sortType);
			PopupUtils.showPopup(sortPopup, sortButton,-(int) getResources().getDimension(R.dimen.qb_px_82), -(int) getResources().getDimension(R.dimen.qb_px_6));
		}
	}
	
	/**
	 * Each page listens for its own action. Setting the package limits delivery to this app. A
	 * sortPage outside 0 to 2 would send an intent with no action.
	 */
	private void sendSortBroadcast() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41153, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Intent intent = new Intent();
		intent.setPackage(getApplicationContext().getPackageName());
		if (sortPage == 0) {
			intent.setAction("SORT_LIST_DATA_FRAGMENT1");
		}
		if (sortPage == 1) {
			intent.setAction("SORT_LIST_DATA_FRAGMENT2");
		}
		if (sortPage == 2) {
			intent.setAction("SORT_LIST_DATA_FRAGMENT3");
		}
		intent.putExtra("sort_type", sortType);
		sendBroadcast(intent);
	}
	
	/**
	 * Returns true only after markFirstEnterDone has stored 1; a missing value reads as 0. Callers
	 * show the usage-access guide only while this is false, so the guide appears once per install.
	 */
	public static boolean isFirstEnterAppManager(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41154, new Class[]{Context.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return SharedPrefsUtil.getInt(context, "sp_is_first_enter_app_manager", 0) != 1 ? false : true;
	}
	
	public static void markFirstEnterDone(Context context) {
		if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41155, new Class[]{Context.class}, Void.TYPE).isSupported) {
			return;
		}
		SharedPrefsUtil.putInt(context, "sp_is_first_enter_app_manager", 1);
	}

	@Override
	public void onStop() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41156, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onStop();
		// The permission dialog is dismissed whenever the screen stops, so it does not outlive a
		// visible window. onResume also dismisses it once usage access and the base permissions
		// are granted.
		DialogUtils.dismissDialogSafely(permissionDialog);

		logEventEnd("ListPage", "UnusedApps");
	}

	@Override
	public void onStart() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41157, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onStart();

		logEventStart(
				"ListPage",
				"Activity",
				"UnusedApps",
				statisticSource);
	}
}
