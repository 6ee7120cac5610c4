package com.miletix.filesgo.ui.cleaner.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.view.AdOverlayManager;
import com.airbnb.lottie.LottieAnimationView;
import com.zenlenix.utils.StorageUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ads.sdk.DeleteInfoBean;
import kotlin.jvm.functions.Function0;
import com.ads.sdk.ImageScanViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import com.ads.sdk.CacheCleaner;
import kotlin.jvm.internal.Reflection;
import com.ads.sdk.Resource;
import com.ads.sdk.ResourceStatus;
import com.ads.sdk.ScanAdapter;
import com.ads.sdk.ScanItem;
import com.ads.sdk.SizeItem;
import com.ads.sdk.StoragePermissionState;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.StatusBarUtils;
import com.soldenor.ImageCompressMainActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.selritec.scanner.base.RubbishCleaningScanActivity;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Image scan screen. While scanning it shows the current path and an animation. Once the scan
 * succeeds it shows a count and size summary and the category cards. Taps open the cleaner,
 * similar-photo, recycle or compress screens.
 */
public final class ImageScanFragment
        extends Fragment
        implements View.OnClickListener,
        ScanAdapter.ScanActionListener {

    public static final Companion companion = new Companion(null);
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is static, so it is shared by every instance. The next onResume clears it and calls
     * skipScan exactly once.
     */
    public static boolean needsRefresh;
    /**
     * The same id is preloaded in loadAds and passed as AD_INTERACTION_TYPE to the cleaning
     * screen, so both must stay equal.
     */
    private final int cleanAdId = 517;
    private ScanAdapter adapter;
    private final int scanAdId = 516;
    private HashMap viewCache;
    /**
     * The view model comes from the activity's store and factory, not the fragment's. It is shared
     * within the host activity and outlives a recreated view. It is resolved on the first
     * getViewModel call.
     */
    private final Lazy viewModel$delegate =
            FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ImageScanViewModel.class),
                    (Function0) new StoreLookup(this), (Function0) new FactoryLookup(this));

    /**
     * Gives the anonymous observers access to the adapter. The result is null when onCreateView
     * ran without an activity.
     */
    public static final ScanAdapter access$getAdapter$p(ImageScanFragment imageScanFragment) {
        ScanAdapter scanAdapter = imageScanFragment.adapter;
        return scanAdapter;
    }

    public static final void dispatchRubbishResult(ImageScanFragment imageScanFragment, DeleteInfoBean deleteInfoBean) {
        // PatchProxy lets an installed Robust patch replace this method. When it reports
        // isSupported, the body is skipped.
        if (PatchProxy.proxy(new Object[]{imageScanFragment, deleteInfoBean}, (Object) null, changeQuickRedirect, true, 45425, new Class[]{ImageScanFragment.class, DeleteInfoBean.class}, Void.TYPE).isSupported)
            return;
        imageScanFragment.startRubbishCleaning(deleteInfoBean);
    }

    public static final void dispatchSummary(ImageScanFragment imageScanFragment, List list) {
        if (PatchProxy.proxy(new Object[]{imageScanFragment, list}, (Object) null, changeQuickRedirect, true, 45423, new Class[]{ImageScanFragment.class, List.class}, Void.TYPE).isSupported)
            return;
        imageScanFragment.showSummary(list);
    }

    public static final void dispatchSelection(ImageScanFragment imageScanFragment, List list) {
        if (PatchProxy.proxy(new Object[]{imageScanFragment, list}, (Object) null, changeQuickRedirect, true, 45424, new Class[]{ImageScanFragment.class, List.class}, Void.TYPE).isSupported) return;
        imageScanFragment.updateSelection(list);
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 45407, new Class[]{Context.class}, Void.TYPE).isSupported) return;
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 45408, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) return (View) result.result;
        Intrinsics.checkNotNullParameter((Object) inflater, "inflater");
        // The adapter stays null if no activity is attached, so every later use checks for null.
        FragmentActivity activity = this.getActivity();
        ScanAdapter scanAdapter;
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue((Object) activity, "it");
            Context context = (Context) activity;
            scanAdapter = new ScanAdapter(context);
        } else {
            scanAdapter = null;
        }
        this.adapter = scanAdapter;
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_scan_img, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 45409, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported)
            return;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Reporter state is reset before a new scan starts.
        ImageCleanReporter.instance.reset();
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rv_img);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_img");
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(view.getContext())));
        recyclerView = (RecyclerView) this.findCachedView(R.id.rv_img);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_img");
        recyclerView.setAdapter((RecyclerView.Adapter) this.adapter);
        ScanAdapter scanAdapter = this.adapter;
        if (scanAdapter != null) {
            // Card clicks and summary removal come back through ScanActionListener.
            scanAdapter.setListener((ScanAdapter.ScanActionListener) this);
        }
        ((FrameLayout) this.findCachedView(R.id.img_scan_back)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this.findCachedView(R.id.img_scan_title)).setOnClickListener((View.OnClickListener) this);
        ((ImageView) this.findCachedView(R.id.img_scan_title_rignt)).setOnClickListener((View.OnClickListener) this);
        ((AppCompatTextView) this.findCachedView(R.id.tv_img_compress)).setOnClickListener((View.OnClickListener) this);
        ((ImageView) this.findCachedView(R.id.iv_img_compress)).setOnClickListener((View.OnClickListener) this);
        // The compress entries stay GONE while scanning. showSummary makes them VISIBLE.
        ImageView compressIcon = (ImageView) this.findCachedView(R.id.iv_img_compress);
        Intrinsics.checkNotNullExpressionValue(compressIcon, "iv_img_compress");
        compressIcon.setVisibility(View.GONE);
        AppCompatTextView compressText = (AppCompatTextView) this.findCachedView(R.id.tv_img_compress);
        Intrinsics.checkNotNullExpressionValue(compressText, "tv_img_compress");
        compressText.setVisibility(View.GONE);
        // resetScanViews calls startScan, so the observers are attached before scanning begins.
        this.observeViewModel();
        this.resetScanViews();
        this.getViewModel().loadAds(515);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 45410, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onActivityCreated(savedInstanceState);
        // requireActivity throws if the fragment is detached.
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue((Object) activity, "requireActivity()");
        StatusBarUtils.setStatusBarColor((Activity) activity, this.getResources().getColor(R.color.color_main), 1.0F);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45411, new Class[0], Void.TYPE).isSupported)
            return;
        super.onResume();
        // The flag is consumed here, so one request causes at most one skipScan.
        if (needsRefresh) {
            needsRefresh = false;
            this.getViewModel().skipScan();
        }
        // Result-page ads are requested again on every resume.
        this.loadAds();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45412, new Class[0], Void.TYPE).isSupported)
            return;
        super.onDestroy();
        // findCachedView returns null once the view is gone, hence the null checks.
        ScanAdapter scanAdapter = this.adapter;
        if (scanAdapter != null) {
            scanAdapter.stopAnimation();
        }
        this.getViewModel().releaseAds();
        // Any Throwable from animation teardown is swallowed so that onDestroy always completes.
        try {
            LottieAnimationView animationView = (LottieAnimationView) this.findCachedView(R.id.lottie_scan_anim);
            if (animationView != null) {
                animationView.cancelAnimation();
            }
            animationView = (LottieAnimationView) this.findCachedView(R.id.lottie_scan_anim);
            if (animationView != null) {
                animationView.destroyDrawingCache();
            }
        } catch (Throwable ignored) {
            // animation teardown failures are ignored
        }
    }

    private final void loadAds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45413, new Class[0], Void.TYPE).isSupported)
            return;
        // Preloads the native ad of the scan ad id and the interstitial of the clean ad id.
        AdOverlayManager.getInstance().loadNativeAd(scanAdId, this.requireContext(), null, 32);
        AdOverlayManager.getInstance().loadInterstitialAd(cleanAdId, (Context) this.requireActivity(), null);
    }

    /**
     * Puts the views into scanning state: the path is visible and empty, the animation is visible,
     * and the count and hint are hidden. Only then does it start the scan, so the first tip lands
     * in an empty, visible label.
     */
    private final void resetScanViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45414, new Class[0], Void.TYPE).isSupported)
            return;
        TextView textView = (TextView) this.findCachedView(R.id.tv_path);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_path");
        textView.setVisibility(View.VISIBLE);
        textView = (TextView) this.findCachedView(R.id.tv_path);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_path");
        textView.setText((CharSequence) "");
        LottieAnimationView animationView = (LottieAnimationView) this.findCachedView(R.id.lottie_scan_anim);
        Intrinsics.checkNotNullExpressionValue(animationView, "lottie_scan_anim");
        animationView.setVisibility(View.VISIBLE);
        textView = (TextView) this.findCachedView(R.id.tv_img_count_unit);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_img_count_unit");
        textView.setVisibility(View.GONE);
        textView = (TextView) this.findCachedView(R.id.tv_img_count);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_img_count");
        textView.setVisibility(View.GONE);
        textView = (TextView) this.findCachedView(R.id.tv_clear_hint);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_clear_hint");
        textView.setVisibility(View.GONE);
        this.getViewModel().startScan();
    }

    private final void observeViewModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45415, new Class[0], Void.TYPE).isSupported)
            return;
        // Observers are bound to the view lifecycle. They stop with the view and are not stacked
        // up when the view is recreated.
        this.getViewModel().getScanTipsLiveData().observe(this.getViewLifecycleOwner(), (Observer) new Observer() {

            @Override
            public void onChanged(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45404, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                String path = (String) o;
                this.updatePath(path);
            }

            public final void updatePath(String path) {
                if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 45405, new Class[]{String.class}, Void.TYPE).isSupported)
                    return;
                TextView pathView = (TextView) ImageScanFragment.this.findCachedView(R.id.tv_path);
                // The lookup is null after the view is destroyed.
                if (pathView != null) {
                    pathView.setText((CharSequence) path);
                }
            }
        });
        this.getViewModel().getResultMediator().observe(this.getViewLifecycleOwner(), (Observer) new Observer() {


            @Override
            public void onChanged(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45390, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                Resource state = (Resource) o;
                this.handleScanState(state);
            }

            public final void handleScanState(Resource<? extends List<ScanItem>> resource) {
                if (PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 45391, new Class[]{Resource.class}, Void.TYPE).isSupported)
                    return;
                // Any status other than SUCCESS counts as still scanning, so the adapter and scan
                // animations keep running.
                if (resource.getStatus() != ResourceStatus.SUCCESS) {
                    ScanAdapter scanAdapter = ImageScanFragment.access$getAdapter$p(ImageScanFragment.this);
                    if (scanAdapter != null) {
                        scanAdapter.startAnimation();
                    }
                    LottieAnimationView animationView = (LottieAnimationView) ImageScanFragment.this.findCachedView(R.id.lottie_scan_anim);
                    if (animationView != null) {
                        animationView.resumeAnimation();
                    }
                } else {
                    ScanAdapter scanAdapter = ImageScanFragment.access$getAdapter$p(ImageScanFragment.this);
                    if (scanAdapter != null) {
                        scanAdapter.stopAnimation();
                    }
                    LottieAnimationView animationView = (LottieAnimationView) ImageScanFragment.this.findCachedView(R.id.lottie_scan_anim);
                    if (animationView != null) {
                        animationView.pauseAnimation();
                    }
                    ImageScanFragment fragment = ImageScanFragment.this;
                    Object data = resource.getData();
                    // SUCCESS must carry data; a null list throws here.
                    if (data == null) {
                        Intrinsics.throwNpe();
                    }
                    // The summary runs before the selection, and both read the same list.
                    ImageScanFragment.dispatchSummary(fragment, (List) data);
                    ImageScanFragment.dispatchSelection(ImageScanFragment.this, (List) resource.getData());
                    ImageCleanReporter.instance.logImageHome();
                }
            }
        });
        this.getViewModel().getItemsLiveData().observe(this.getViewLifecycleOwner(), (Observer) new Observer() {

            @Override
            public void onChanged(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45430, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                List list = (List) o;
                this.submitItems(list);
            }

            public final void submitItems(List<ScanItem> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 45431, new Class[]{List.class}, Void.TYPE).isSupported)
                    return;
                ScanAdapter scanAdapter = ImageScanFragment.access$getAdapter$p(ImageScanFragment.this);
                if (scanAdapter != null) {
                    final List it = list;
                    // This throws if the LiveData delivers null.
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    scanAdapter.updateItems(it);
                }

                // Logged on every items update, not once per scan.
                ImageCleanReporter.instance.logScanAnimation();
            }

        });
        this.getViewModel().getSummaryLiveData().observe(this.getViewLifecycleOwner(), (Observer) new Observer() {

            @Override
            public void onChanged(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45392, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                DeleteInfoBean info = (DeleteInfoBean) o;
                this.startRubbishCleaning(info);
            }

            public final void startRubbishCleaning(DeleteInfoBean info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 45393, new Class[]{DeleteInfoBean.class}, Void.TYPE).isSupported)
                    return;
                ImageScanFragment fragment = ImageScanFragment.this;
                // The info must be non-null or this throws.
                Intrinsics.checkNotNullExpressionValue(info, "it");
                ImageScanFragment.dispatchRubbishResult(fragment, info);
            }

        });
    }

    /**
     * The list must not be empty, because get(0) throws on an empty list. The screen switches to
     * result state only when the first element is a SizeItem; otherwise nothing changes.
     */
    private final void showSummary(List<? extends ScanItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 45416, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        Object first = list.get(0);
        SizeItem sizeItem = (SizeItem) (first instanceof SizeItem ? first : null);
        if (sizeItem != null) {
            ConstraintLayout container = (ConstraintLayout) this.findCachedView(R.id.img_scan_container);
            if (container != null) {
                // Removes the container background once results are shown.
                container.setBackground((Drawable) null);
            }

            TextView pathView = (TextView) this.findCachedView(R.id.tv_path);
            if (pathView != null) {
                pathView.setVisibility(View.GONE);
            }

            LottieAnimationView animationView = (LottieAnimationView) this.findCachedView(R.id.lottie_scan_anim);
            if (animationView != null) {
                animationView.setVisibility(View.GONE);
            }

            TextView textView = (TextView) this.findCachedView(R.id.tv_img_count_unit);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            textView = (TextView) this.findCachedView(R.id.tv_img_count);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            textView = (TextView) this.findCachedView(R.id.tv_clear_hint);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            ImageView compressIcon = (ImageView) this.findCachedView(R.id.iv_img_compress);
            if (compressIcon != null) {
                compressIcon.setVisibility(View.VISIBLE);
            }

            AppCompatTextView compressText = (AppCompatTextView) this.findCachedView(R.id.tv_img_compress);
            if (compressText != null) {
                compressText.setVisibility(View.VISIBLE);
            }

            textView = (TextView) this.findCachedView(R.id.tv_img_count);
            if (textView != null) {
                textView.setText((CharSequence) String.valueOf(sizeItem.getCount()));
            }

            textView = (TextView) this.findCachedView(R.id.tv_clear_hint);
            if (textView != null) {
                // The byte size is formatted by StorageUtils and inserted into the clean hint
                // string.
                textView.setText((CharSequence) this.getString(R.string.img_scan_clean_hint, StorageUtils.formatBytes(sizeItem.getSize())));
            }

        }
    }

    /**
     * Lists of 0 or 1 items leave the adapter unchanged. Otherwise the adapter contents are
     * replaced by the filtered items. For example, types [0,1,2,3,1] give the adapter 3 items.
     */
    private final void updateSelection(List<? extends ScanItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 45417, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        if (list.size() <= 1) return;
        Iterable iterable = (Iterable) list;

        Collection filtered = (Collection) (new ArrayList());

        Iterator iterator = iterable.iterator();

        // only items of type 1 and 3 are passed on to the adapter
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((ScanItem) element).getType() == 1 || ((ScanItem) element).getType() == 3) {
                filtered.add(element);
            }
        }

        // Copies the filtered items into a new list for the adapter.
        List items = CollectionsKt.toList((Collection) ((List) filtered));
        ScanAdapter scanAdapter = this.adapter;
        if (scanAdapter != null) {
            scanAdapter.updateItems(items);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45418, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }
        // Back and the title both close the host activity.
        if ((viewId != null && viewId == R.id.img_scan_back) || (viewId != null && viewId == R.id.img_scan_title)) {
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }

        } else {
            if (viewId != null && viewId == R.id.img_scan_title_rignt) {
                this.startActivity(ImageRecycleActivity.createIntent((Context) this.requireActivity(), 21));
            } else {
                if ((viewId != null && viewId == R.id.tv_img_compress) || (viewId != null && viewId == R.id.iv_img_compress)) {
                    // Without storage permission, a StoragePermissionState(5) event is posted
                    // instead of opening the compressor.
                    if (StoragePermissionState.hasNoStoragePermission((Context) this.getActivity())) {
                        EventBus.getDefault().post(new StoragePermissionState(5));
                    } else {
                        this.startActivity(new Intent(this.getContext(), ImageCompressMainActivity.class));
                    }
                }
            }
        }
    }

    @Override
    public void onItemSelected(CacheCleaner.ScanCategory category) {
        if (PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 45419, new Class[]{CacheCleaner.ScanCategory.class}, Void.TYPE).isSupported)
            return;
        Intrinsics.checkNotNullParameter(category, "category");
        this.getViewModel().deleteCategory(category);
        int count = 0;
        long totalSize = 0L;
        List<JunkItem> items = category.rubbishItems;
        if (items != null) {
            Iterator<JunkItem> iterator = items.iterator();

            while (iterator.hasNext()) {
                JunkItem item = iterator.next();
                ++count;
                // The sum is a long so totals above 2 GB do not overflow.
                totalSize += item.size;
            }

        }

        ImageCleanReporter.instance.logJunkCleanButton(count, totalSize);
    }

    @Override
    public void onItemAction(CacheCleaner.ScanCategory category, boolean skipRecovery) {
        if (PatchProxy.proxy(new Object[]{category, new Byte(skipRecovery ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 45420, new Class[]{CacheCleaner.ScanCategory.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        Intrinsics.checkNotNullParameter(category, "category");
        boolean hasSimilarPhotos = false;
        boolean allowRecovery = true;
        if (category.rubbishItems != null) {
            Iterator<JunkItem> iterator = category.rubbishItems.iterator();

            while (iterator.hasNext()) {
                JunkItem item = iterator.next();
                if (Intrinsics.areEqual((Object) "similar_photo", (Object) item.sourcePath)) {
                    hasSimilarPhotos = true;
                    // The first match is enough, so the scan stops there.
                    break;
                }
            }
        }

        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue((Object) activity, "requireActivity()");
        // The host intent's flag defaults to false when it is absent.
        boolean recoveryExtra = activity.getIntent().getBooleanExtra("allow_recovery", false);
        if (hasSimilarPhotos) {
            Intent intent = new Intent(this.requireContext(), ImageSimilarCategoryListActivity.class);
            intent.putExtra("extra_key_category", this.getResources().getString(R.string.image_similar));
            // This branch forwards the host flag unchanged and ignores skipRecovery.
            intent.putExtra("allow_recovery", recoveryExtra);
            FragmentActivity hostActivity = this.requireActivity();
            // This branch does not set the request code, so it reuses whatever ImageScanActivity
            // currently holds.
            hostActivity.startActivityForResult(intent, ImageScanActivity.companion.getLastRequestCode());
        } else {
            CacheCleaner scanner = CacheCleaner.getInstance();
            Intrinsics.checkNotNullExpressionValue((Object) scanner, "MixedScanner.getInstance()");
            // The scanner's last category is set before the cleaner screen is launched.
            scanner.setLastCategory(category);
            Intent intent = new Intent(this.requireContext(), ImageCleanerActivity.class);
            intent.putExtra("target_category", true);
            intent.putExtra("key_statistic_constants_from_source", "AppClean");
            // Recovery stays allowed only when the host allows it and skipRecovery is false. For
            // example, host true with skip false gives true, and any other combination gives
            // false.
            if (skipRecovery || !recoveryExtra) {
                allowRecovery = false;
            }

            intent.putExtra("allow_recovery", allowRecovery);

            // The request code is set to categoryId before launch, so the result can be matched to
            // this category.
            ImageScanActivity.companion.setLastRequestCode(category.categoryId);
            FragmentActivity hostActivity = this.requireActivity();
            hostActivity.startActivityForResult(intent, ImageScanActivity.companion.getLastRequestCode());
            CacheCleaner scannerAgain = CacheCleaner.getInstance();
            Intrinsics.checkNotNullExpressionValue((Object) scannerAgain, "MixedScanner.getInstance()");
            scannerAgain.setLastCategory(category);

            int count = 0;
            List<JunkItem> items = category.rubbishItems;
            if (items != null) {
                count = items.size();
            }

            // The source is the first item's sourcePath, or "" when the list is empty or null or
            // the path is null.
            String source = "";
            if (count != 0) {
                String firstSource = category.rubbishItems.get(0).sourcePath;
                if (firstSource != null) {
                    source = firstSource;
                }
            }

            ImageCleanReporter.instance.logDetailPage(source, count);
        }
    }

    @Override
    public void onRemove() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45421, new Class[0], Void.TYPE).isSupported)
            return;
        this.getViewModel().removeSummaryItem();
    }

    private final void startRubbishCleaning(DeleteInfoBean deleteInfoBean) {
        if (PatchProxy.proxy(new Object[]{deleteInfoBean}, this, changeQuickRedirect, false, 45422, new Class[]{DeleteInfoBean.class}, Void.TYPE).isSupported)
            return;
        // Copies the delete summary into the cleaning screen's extras. System-cache clearing and
        // deep clean are always off from this screen.
        String sizeText = deleteInfoBean.getDeleteSizeText();
        int title = deleteInfoBean.getDisplayText();
        long deleteSize = deleteInfoBean.getDeleteSize();
        Intent intent = new Intent((Context) this.requireActivity(), RubbishCleaningScanActivity.class);
        intent.putExtra("rubbish_clean_text_size", sizeText);
        intent.putExtra("rubbish_title", title);
        intent.putExtra("junk_size", deleteSize);
        intent.putExtra("BUNDLE_SYS_CACHE_SIZE", false);
        intent.putExtra("BUNDLE_SYS_CACHE_SELECTED", false);
        intent.putExtra("AD_INTERACTION_TYPE", cleanAdId);
        intent.putExtra("BUNDLE_CAN_CLEAR_SYS_CACHE", false);
        intent.putExtra("FORM_APP_CLEAN_PAGE", true);
        intent.putExtra("APP_CLEAN_TYPE", 1014);
        intent.putExtra("key_extra_is_deep_clean", false);
        this.startActivity(intent);
        // Logged after the cleaning screen is started, using the deleted count and bytes from the
        // same bean.
        ImageCleanReporter.instance.logJunkResult(deleteInfoBean.getDeletedCount(), deleteInfoBean.getDeleteSize());
    }

    /**
     * The first call creates or fetches the activity-scoped view model. This requires an attached
     * activity.
     */
    private final ImageScanViewModel getViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45406, new Class[0], ImageScanViewModel.class);
        if (result.isSupported) return (ImageScanViewModel) result.result;
        return (ImageScanViewModel) this.viewModel$delegate.getValue();
    }

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {

        }

        public final ImageScanFragment newInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45389, new Class[0], ImageScanFragment.class);
            if (result.isSupported)
                return (ImageScanFragment) result.result;
            return new ImageScanFragment();
        }

        /**
         * The marker argument is ignored; this only forwards to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Looks up views by id and caches them until the view is destroyed.
    public View findCachedView(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 45426, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported)
            return (View) result.result;
        // The cache map is created on first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // With no root view, nothing is cached and null is returned.
            if (root == null) return null;
            view = root.findViewById(id);
            // A missing id stores null, which reads as a miss, so the next call searches again.
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45427, new Class[0], Void.TYPE).isSupported)
            return;
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45428, new Class[0], Void.TYPE).isSupported)
            return;
        super.onDestroyView();
        // The cache is cleared after the view is torn down, so a recreated view never gets views
        // from the old hierarchy.
        this.clearViewCache();
    }
}
