package com.miletix.filesgo.ui.lock_wallpaper;

import com.lib.accessibility.ui.widget.VerticalViewPager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.activity.BaseActivity;
import com.zenlenix.utils.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.ads.sdk.WallpaperConfig;
import com.ads.sdk.WallpaperConfig.PageDirection;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.db.wallpaper.HttpWallpaperInfo;
import com.miletix.filesgo.ui.main.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Vertical pager of wallpapers that loads pages in both directions and sets the chosen one as the
 * system wallpaper.
 */
public class LockSelectWallpaperActivity extends BaseActivity implements
        View.OnClickListener,
        ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WallpaperViewModel viewModel;
    private VerticalViewPager wallpaperPager;
    private WallpaperPagerAdapter adapter;
    private Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40946, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_wallpaper);
        setStatusBarColor2(getResources().getColor(R.color.color_white));
        setLightStatusBar(true);
        // Views go first because the observer registered in initViewModel writes to adapter and
        // wallpaperPager.
        initViews();
        initViewModel();
        StatsReporter.reportNameContainerFromSource("phone_wallpaper", "page", "");
    }

    private void initViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewModel = ViewModelProvider.AndroidViewModelFactory
                .getInstance(getApplication())
                .create(WallpaperViewModel.class);
        viewModel.getWallpaperLiveData().observe(this, wallpaperObserver);

        // A missing, empty or unparsable cache value leaves this null, and null is passed on.
        HttpWallpaperInfo cache = null;
        {
            try {
                cache = new Gson().fromJson(SpStore.getString(this, "sp_key_wallpaper_select_cache", ""), HttpWallpaperInfo.class);
            } catch (Exception ignored) {
            }
        }
        viewModel.cacheSelectedWallpaper(cache);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        wallpaperPager = findViewById(R.id.vp_phone_wallpaper);
        wallpaperPager.setAdapter(this.adapter = new WallpaperPagerAdapter());
        // Keeps two pages on each side of the current one alive.
        wallpaperPager.setOffscreenPageLimit(2);
        findViewById(R.id.iv_black).setOnClickListener(this);
        findViewById(R.id.tv_select_wallpaper).setOnClickListener(this);
        // The guide is shown only once, because the flag is set before the guide is added.
        if (!WallpaperConfig.getInstance().getEnabled()) {
            WallpaperConfig.getInstance().setEnabled(true);
            ViewGroup container = findViewById(R.id.rl_guide_layout);
            container.addView(LayoutInflater.from(this).inflate(R.layout.rl_wallpaper_guide, container, false));
            findViewById(R.id.cl_guide_select_wallpaper).setOnClickListener(this);
        }
    }

    private final Observer<Pair<PageDirection, List<HttpWallpaperInfo>>> wallpaperObserver = new Observer() {

        @Override
        public void onChanged(Object pageResult) {
            if (PatchProxy.proxy(new Object[]{pageResult}, this, changeQuickRedirect, false, 40960, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            handleResult((Pair<PageDirection, List<HttpWallpaperInfo>>) pageResult);
        }

        public void handleResult(Pair<PageDirection, List<HttpWallpaperInfo>> result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 40959, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null or empty page adds nothing.
            if (result != null && result.second != null && !result.second.isEmpty()) {
                if (result.first != PageDirection.PREVIOUS_PAGE) {
                    adapter.getItems().addAll(result.second);
                    adapter.notifyDataSetChanged();
                } else {
                    // Prepending shifts every existing item by the page size, so the index moves
                    // by the same amount to stay on the same wallpaper. At index 2, a 5-item page
                    // moves it to index 7.
                    adapter.getItems().addAll(0, result.second);
                    adapter.notifyDataSetChanged();
                    wallpaperPager.setCurrentItem(wallpaperPager.getCurrentItem() + result.second.size(), false);
                }
            }
            // Page listening starts only after the first page arrives, so the initial fill does
            // not trigger edge loads in onPageSelected.
            if (result != null && result.first == PageDirection.INIT_PAGE) {
                HttpWallpaperInfo selected = result.second == null || result.second.isEmpty() ? null : result.second.get(0);
                viewModel.prependWallpaper(selected);
                wallpaperPager.setOnPageChangeListener(LockSelectWallpaperActivity.this);
            }
            // Without further pages, wrap the list around so it scrolls endlessly
            if (!viewModel.isLoadingEnabled() && adapter.getItems().size() >= 2) {
                // Copies the last item to the front and the first item to the end, so [A,B,C]
                // becomes [C,A,B,C,A]. The index moves by 1 to keep showing the same item.
                HttpWallpaperInfo firstPage = adapter.getItems().get(0);
                HttpWallpaperInfo lastPage = adapter.getItems().get(adapter.getItems().size() - 1);
                adapter.getItems().add(0, lastPage);
                adapter.getItems().add(firstPage);
                adapter.notifyDataSetChanged();
                wallpaperPager.setCurrentItem(wallpaperPager.getCurrentItem() + 1, false);
            }
        }

    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 40949, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Edge loading runs only while more pages exist. A wrapped list has nothing left to fetch.
        if (viewModel == null || adapter == null || !viewModel.isLoadingEnabled()) {
            return;
        }
        // Within 3 pages of either end, the edge item becomes the anchor for the next request.
        // With 20 items, positions 0–2 prepend and 18–19 append.
        if (position < 3) {
            viewModel.prependWallpaper(adapter.getItems().get(0));
        } else if (position > adapter.getCount() - 3) {
            viewModel.appendWallpaper(adapter.getItems().get(adapter.getItems().size() - 1));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 40950, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                viewModel.isPageLoading(wallpaperPager.getCurrentItem());
                if (viewModel.isLoadingEnabled()) {
                    return;
                }
                // After settling on a wrapped copy, the pager jumps without animation to the real
                // item it duplicates. Index 0 holds the last item, so it goes to count-2. The last
                // index holds the first item, so it goes to 1.
                if (wallpaperPager.getCurrentItem() == 0) {
                    wallpaperPager.setCurrentItem(adapter.getCount() - 2, false);
                } else if (wallpaperPager.getCurrentItem() == adapter.getCount() - 1) {
                    wallpaperPager.setCurrentItem(1, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40951, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.iv_black) {
            finish();
        } else if (view.getId() == R.id.tv_select_wallpaper) {
            StatsReporter.reportNameContainerFromSource("phone_wallpaper", "set_phone_wallpaper", "");
            // Guards the get() below against an empty list or missing views.
            if (adapter == null || adapter.getItems().isEmpty() || wallpaperPager == null) {
                return;
            }
            setWallpaperFromUrl(adapter.getItems().get(wallpaperPager.getCurrentItem()).getUrl());
        } else if (view.getId() == R.id.cl_guide_select_wallpaper) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stores the current wallpaper as JSON so the next visit resumes from it. An empty string
        // is stored when there is no valid item, and it reads back as null.
        if (adapter == null || adapter.getItems().isEmpty()
                || wallpaperPager == null || wallpaperPager.getCurrentItem() >= adapter.getItems().size()) {
            SpStore.putString(this, "sp_key_wallpaper_select_cache", "");
        } else {
            SpStore.putString(this, "sp_key_wallpaper_select_cache",
                    new Gson().toJson(adapter.getItems().get(wallpaperPager.getCurrentItem())));
        }
        super.onDestroy();
    }

    /**
     * A single reused instance, so the dialog that is shown is the same one that gets dismissed.
     */
    private Dialog createLoadingDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40953, new Class[0], Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    private void setWallpaperFromUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 40954, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The dialog stays up until the continuation below dismisses it.
        DialogUtils.showDialogSafely(createLoadingDialog());
        // With the application context, the load is not tied to this activity's lifecycle.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget() {

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 40982, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        applyBitmap((Bitmap) resource, (Transition<? super Bitmap>) transition);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 40981, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onLoadFailed(errorDrawable);
                        Toast.makeText(getApplicationContext(), R.string.set_mobile_wallpaper_error, Toast.LENGTH_SHORT).show();
                        DialogUtils.dismissDialogSafely(createLoadingDialog());
                    }

                    public void applyBitmap(final Bitmap bitmap,
                                            Transition<? super Bitmap> transition) {
                        if (PatchProxy.proxy(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 40980, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // setBitmap runs in the background. The continuation then runs on the UI
                        // thread, because Toast and the dialog need it.
                        Task.callInBackground(new Callable<Boolean>() {

                            @Override
                            public Boolean call() throws Exception {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40966, new Class[0], Object.class);
                                if (proxyResult.isSupported) {
                                    return (Boolean) proxyResult.result;
                                }
                                return applyWallpaper();
                            }

                            public Boolean applyWallpaper() throws Exception {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40965, new Class[0], Boolean.class);
                                if (proxyResult.isSupported) {
                                    return (Boolean) proxyResult.result;
                                }
                                // A failed setBitmap returns false instead of faulting the task,
                                // so onSuccess still runs and shows the error toast.
                                try {
                                    WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);
                                    StatsReporter.reportNameContainerFromSource("toast_phone_wallpaper", "", "");
                                    return true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        }).onSuccess(new Continuation<Boolean, Object>() {

                            @Override
                            public Object then(Task<Boolean> task) throws Exception {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 40956, new Class[]{Task.class}, Object.class);
                                if (proxyResult.isSupported) {
                                    return proxyResult.result;
                                }
                                if (Boolean.TRUE.equals(task.getResult())) {
                                    Toast.makeText(getApplicationContext(), R.string.setup_home_screen, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), R.string.set_mobile_wallpaper_error, Toast.LENGTH_SHORT).show();
                                }
                                DialogUtils.dismissDialogSafely(createLoadingDialog());
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
                    }
                });

    }
}
