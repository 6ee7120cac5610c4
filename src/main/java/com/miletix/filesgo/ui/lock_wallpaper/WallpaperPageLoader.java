package com.miletix.filesgo.ui.lock_wallpaper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.zenlenix.utils.DigestUtils;
import com.ads.sdk.AppContext;
import com.ads.sdk.WallpaperConfig;
import com.ads.sdk.HttpClient;
import com.ads.sdk.DataResponseCallback;
import com.ads.sdk.LegacyInfoUtils;
import com.ads.sdk.CryptoUtils;
import com.ads.sdk.QueryParamBuilder;
import com.miletix.filesgo.db.wallpaper.HttpWallpaperInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WallpaperPageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SparseArray<WallpaperConfig.PageState> groupStates = new SparseArray<>();

    private final MutableLiveData<Pair<WallpaperConfig.PageDirection, List<HttpWallpaperInfo>>>
            resultLiveData = new MutableLiveData<>();
    private boolean isLoading;
    private int currentGroupId;
    private LockWallpaperBean.DataBeanX.ResultBean currentResult;

    /**
     * A group's state starts as INIT_STATE and is tracked by key. keyAt(0) in the load methods
     * assumes the config lists at least one group.
     */
    private WallpaperPageLoader() {
        for (Integer groupId : WallpaperConfig.getInstance().getGroups()) {
            groupStates.append(groupId.intValue(), WallpaperConfig.PageState.INIT_STATE);
        }
    }

    public static WallpaperPageLoader getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40984, new Class[0], WallpaperPageLoader.class);
        if (proxyResult.isSupported) {
            return (WallpaperPageLoader) proxyResult.result;
        }
        return SingletonHolder.instance;
    }

    public MutableLiveData<Pair<WallpaperConfig.PageDirection, List<HttpWallpaperInfo>>> getResultLiveData() {
        return this.resultLiveData;
    }

    /**
     * Uses the cache unless forceRefresh is set. A null anchor starts from the lowest configured
     * group id.
     */
    public void loadWallpaper(HttpWallpaperInfo httpWallpaperInfo, boolean forceRefresh) {
        if (PatchProxy.proxy(new Object[]{httpWallpaperInfo, new Byte(forceRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40985, new Class[]{HttpWallpaperInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        loadWallpaperWithCallback(httpWallpaperInfo, forceRefresh, (LoadCallback) null);
    }

    public void loadWallpaperWithCallback(HttpWallpaperInfo httpWallpaperInfo, boolean forceRefresh, LoadCallback loadCallback) {
        if (PatchProxy.proxy(new Object[]{httpWallpaperInfo, new Byte(forceRefresh ? (byte) 1 : (byte) 0), loadCallback}, this, changeQuickRedirect, false, 40986, new Class[]{HttpWallpaperInfo.class, Boolean.TYPE, LoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (httpWallpaperInfo == null) {
            fetchPage(this.groupStates.keyAt(0), (HttpWallpaperInfo) null, WallpaperConfig.PageDirection.INIT_PAGE, forceRefresh, loadCallback);
        } else {
            fetchPage(httpWallpaperInfo.getIntGroupId(), httpWallpaperInfo, WallpaperConfig.PageDirection.INIT_PAGE, forceRefresh, loadCallback);
        }
    }

    /**
     * A null anchor starts the backward search at the lowest configured group id.
     */
    public void loadPrevious(HttpWallpaperInfo httpWallpaperInfo) {
        if (!PatchProxy.proxy(new Object[]{httpWallpaperInfo}, this, changeQuickRedirect, false, 40987, new Class[]{HttpWallpaperInfo.class}, Void.TYPE).isSupported) {
            fetchPage(httpWallpaperInfo == null ? this.groupStates.keyAt(0) : httpWallpaperInfo.getIntGroupId(), httpWallpaperInfo, WallpaperConfig.PageDirection.PREVIOUS_PAGE, true, (LoadCallback) null);
        }
    }

    public void loadNext(HttpWallpaperInfo httpWallpaperInfo) {
        if (!PatchProxy.proxy(new Object[]{httpWallpaperInfo}, this, changeQuickRedirect, false, 40988, new Class[]{HttpWallpaperInfo.class}, Void.TYPE).isSupported) {
            fetchPage(httpWallpaperInfo.getIntGroupId(), httpWallpaperInfo, WallpaperConfig.PageDirection.NEXT_PAGE, true, (LoadCallback) null);
        }
    }

    /**
     * This returns true while any configured group can still page in at least one direction. With
     * no groups, it returns false.
     */
    public boolean hasMorePages() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40989, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        for (int i = 0; i < this.groupStates.size(); i++) {
            if (this.groupStates.valueAt(i) != WallpaperConfig.PageState.NO_MORE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs at most one request at a time: a call made while isLoading is set is dropped without
     * any callback or LiveData post, so callers must not wait on loadCallback after a rapid second
     * call.
     */
    private void fetchPage(final int groupId, final HttpWallpaperInfo httpWallpaperInfo, final WallpaperConfig.PageDirection pageDirection, boolean forceRefresh, final LoadCallback loadCallback) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupId), httpWallpaperInfo, pageDirection, new Byte(forceRefresh ? (byte) 1 : (byte) 0), loadCallback}, this, changeQuickRedirect, false, 40990, new Class[]{Integer.TYPE, HttpWallpaperInfo.class, WallpaperConfig.PageDirection.class, Boolean.TYPE, LoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.isLoading) {
            // The search includes groupId itself, so the request stays in the same group until
            // that group is exhausted in the requested direction. INIT_PAGE searches forward like
            // NEXT_PAGE.
            int targetGroupId = pageDirection == WallpaperConfig.PageDirection.PREVIOUS_PAGE ? findPreviousGroup(groupId) : findNextGroup(groupId);
            // currentGroupId is set even when the search returns -1. The response handlers read
            // this field, not targetGroupId, so it must be set before the request starts.
            this.currentGroupId = targetGroupId;
            // When every group is exhausted in this direction, nothing is requested, posted or
            // called back.
            if (targetGroupId != -1) {
                // The anchor wallpaper only applies when staying in the same group
                final HttpWallpaperInfo requestInfo = targetGroupId != groupId ? null : httpWallpaperInfo;
                this.isLoading = true;
                Map queryParams = new HashMap();
                // After a move into another group the id is sent empty, so the server starts that
                // group from its own beginning rather than near a wallpaper from a different
                // group.
                String wallpaperId = (requestInfo == null || this.currentGroupId != groupId) ? "" : String.valueOf(requestInfo.getId());
                // The server action is "1" only for PREVIOUS_PAGE. INIT_PAGE and NEXT_PAGE both
                // send "2".
                String action = pageDirection == WallpaperConfig.PageDirection.PREVIOUS_PAGE ? "1" : "2";
                String query = buildRequestUrl(AppContext.appContext, this.currentGroupId, wallpaperId, action);
                queryParams.put("q", query);
                // Without forceRefresh the last stored page is replayed instead of requested. The
                // query above is still built, but it goes unused on this path. loadPrevious and
                // loadNext always pass true, so they always hit the network.
                if (this.currentResult != null && !forceRefresh) {
                    // isLoading must be cleared here because the early return skips both network
                    // handlers.
                    this.isLoading = false;
                    applyResult(pageDirection, this.currentResult);
                    if (loadCallback != null) {
                        loadCallback.onSuccess(this.currentResult);
                    }
                    return;
                }
                HttpClient.getInstance().getAsync("https://theme.example/api/v1/clean/get_data", queryParams, new DataResponseCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 41001, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            onSuccess((LockWallpaperBean) result);
                        }
                    }

                    public void onSuccess(LockWallpaperBean lockWallpaperBean) {
                        if (!PatchProxy.proxy(new Object[]{lockWallpaperBean}, this, changeQuickRedirect, false, 41000, new Class[]{LockWallpaperBean.class}, Void.TYPE).isSupported) {
                            WallpaperPageLoader.this.isLoading = false;
                            if (lockWallpaperBean == null || lockWallpaperBean.getData() == null || lockWallpaperBean.getData().getResult() == null) {
                                // A missing payload is treated as the end of data in the requested
                                // direction. A failed NEXT marks the group NO_NEXT, and a failed
                                // PREVIOUS marks it NO_PREVIOUS, so later searches skip that group
                                // in that direction.
                                WallpaperPageLoader.this.updateGroupState(WallpaperPageLoader.this.currentGroupId, pageDirection != WallpaperConfig.PageDirection.PREVIOUS_PAGE, pageDirection == WallpaperConfig.PageDirection.PREVIOUS_PAGE);
                                // Observers receive null on failure, not an empty list, so they
                                // must handle a null Pair.
                                WallpaperPageLoader.this.resultLiveData.postValue(null);
                                if (loadCallback != null) {
                                    loadCallback.onError();
                                    return;
                                }
                                return;
                            }
                            // Only a successful payload replaces the stored page used by the
                            // non-forced path.
                            WallpaperPageLoader.this.currentResult = lockWallpaperBean.getData().getResult();
                            WallpaperPageLoader.this.applyResult(pageDirection, WallpaperPageLoader.this.currentResult);
                            if (loadCallback != null) {
                                loadCallback.onSuccess(WallpaperPageLoader.this.currentResult);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Object errorData) {
                        if (!PatchProxy.proxy(new Object[]{code, msg, errorData}, this, changeQuickRedirect, false, 40999, new Class[]{Integer.TYPE, String.class, Object.class}, Void.TYPE).isSupported) {
                            WallpaperPageLoader.this.isLoading = false;
                            // Transport errors exhaust the direction exactly as an empty payload
                            // does; no retry happens within this group in that direction.
                            WallpaperPageLoader.this.updateGroupState(WallpaperPageLoader.this.currentGroupId, pageDirection != WallpaperConfig.PageDirection.PREVIOUS_PAGE, pageDirection == WallpaperConfig.PageDirection.PREVIOUS_PAGE);
                            WallpaperPageLoader.this.resultLiveData.postValue(null);
                            if (loadCallback != null) {
                                loadCallback.onError();
                            }
                        }
                    }
                });
            }
        }
    }

    private void applyResult(WallpaperConfig.PageDirection pageDirection, LockWallpaperBean.DataBeanX.ResultBean resultBean) {
        if (!PatchProxy.proxy(new Object[]{pageDirection, resultBean}, this, changeQuickRedirect, false, 40991, new Class[]{WallpaperConfig.PageDirection.class, LockWallpaperBean.DataBeanX.ResultBean.class}, Void.TYPE).isSupported) {
            // If the group id is missing or not numeric, it falls back to 0. updateGroupState then
            // changes nothing unless 0 is one of the configured groups, but the page is still
            // posted.
            int groupId = 0;
            try {
                groupId = Integer.parseInt(resultBean.getWallpaperGroupId());
            } catch (Exception ignored) {
            }
            updateGroupState(groupId, resultBean.isHavePrevious(), resultBean.isHaveNext());
            this.resultLiveData.postValue(new Pair(pageDirection, resultBean.getData()));
        }
    }

    /**
     * SparseArray keeps keys in ascending order, so "previous" means the nearest group with a
     * smaller or equal id that can still page backward. It returns -1 when groupId is not
     * configured.
     */
    private int findPreviousGroup(int groupId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupId)}, this, changeQuickRedirect, false, 40992, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int indexOfKey = this.groupStates.indexOfKey(groupId);
        if (indexOfKey != -1) {
            for (int index = indexOfKey; index >= 0; index--) {
                WallpaperConfig.PageState state = this.groupStates.valueAt(index);
                if (!(state == WallpaperConfig.PageState.NO_MORE || state == WallpaperConfig.PageState.NO_PREVIOUS)) {
                    return this.groupStates.keyAt(index);
                }
            }
        }
        return -1;
    }

    /**
     * This mirrors findPreviousGroup toward larger ids. It skips groups marked NO_NEXT or NO_MORE.
     */
    private int findNextGroup(int groupId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupId)}, this, changeQuickRedirect, false, 40993, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int indexOfKey = this.groupStates.indexOfKey(groupId);
        if (indexOfKey >= 0) {
            for (int index = indexOfKey; index < this.groupStates.size(); index++) {
                WallpaperConfig.PageState state = this.groupStates.valueAt(index);
                if (!(state == WallpaperConfig.PageState.NO_MORE || state == WallpaperConfig.PageState.NO_NEXT)) {
                    return this.groupStates.keyAt(index);
                }
            }
        }
        return -1;
    }

    /**
     * The per-group state only moves forward: INIT_STATE goes to NO_PREVIOUS or NO_NEXT, and
     * either of those goes to NO_MORE once the other side ends. Ids that are not configured are
     * ignored.
     */
    private void updateGroupState(int groupId, boolean hasPrevious, boolean hasNext) {
        if (!PatchProxy.proxy(new Object[]{new Integer(groupId), new Byte(hasPrevious ? (byte) 1 : (byte) 0), new Byte(hasNext ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40994, new Class[]{Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported && this.groupStates.indexOfKey(groupId) >= 0) {
            // Both checks can fire in one call. INIT_STATE with both flags false becomes
            // NO_PREVIOUS here, then NO_MORE in the second switch.
            if (!hasPrevious) {
                switch (this.groupStates.get(groupId)) {
                    case INIT_STATE:
                        this.groupStates.put(groupId, WallpaperConfig.PageState.NO_PREVIOUS);
                        break;
                    case NO_NEXT:
                        this.groupStates.put(groupId, WallpaperConfig.PageState.NO_MORE);
                        break;
                }
            }
            // This reads the state again after the first switch, so the order of the two switches
            // matters.
            if (!hasNext) {
                switch (this.groupStates.get(groupId)) {
                    case INIT_STATE:
                        this.groupStates.put(groupId, WallpaperConfig.PageState.NO_NEXT);
                        break;
                    case NO_PREVIOUS:
                        this.groupStates.put(groupId, WallpaperConfig.PageState.NO_MORE);
                        break;
                }
            }
        }
    }

    /**
     * The page size is fixed at 10 per request. The whole query, including the shared SDK
     * parameters, is encrypted as a single string and sent as the "q" parameter.
     */
    private String buildRequestUrl(Context context, int groupId, String wallpaperId, String action) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(groupId), wallpaperId, action}, this, changeQuickRedirect, false, 40995, new Class[]{Context.class, Integer.TYPE, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String appId = AppContext.getAppId();
        String productCode = String.valueOf(32041);
        String appKey = LegacyInfoUtils.getAppKey(context);
        return encodeParams(String.format(Locale.US, "%s&wallpaper_group_id=%s&page_count=%s&densityLevel=%s&action=%s&wallpaper_id=%s",
                new Object[]{QueryParamBuilder.getInstance().buildParamsWithProduct(context, appId, appKey, productCode),
                        Integer.valueOf(groupId), 10, String.valueOf(getDensityLevel(context.getResources().getDisplayMetrics())),
                        action, wallpaperId}));
    }

    /**
     * This maps density to buckets 1 to 5 using inclusive upper bounds. For example, 1.5 gives 3,
     * 2.0 gives 4, and 2.75 or 3.0 gives 5.
     */
    private int getDensityLevel(DisplayMetrics displayMetrics) {
        return displayMetrics.density <= 0.75f ? 1 : displayMetrics.density <= 1.0f ? 2 : displayMetrics.density <= 1.5f ? 3 : displayMetrics.density <= 2.0f ? 4 : 5;
    }

    // Encrypts the query, encodes the result and makes it URL-safe
    private String encodeParams(String params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 40996, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String encoded = CryptoUtils.base64Encode(CryptoUtils.desEncrypt(params, DigestUtils.getUnscrambledValue()));
        try {
            // UTF-8 is always available on Java, so in practice the empty-string fallback below is
            // not reached.
            return URLEncoder.encode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public interface LoadCallback {
        void onError();

        void onSuccess(LockWallpaperBean.DataBeanX.ResultBean resultBean);
    }

    /**
     * The holder class defers building the loader, which reads WallpaperConfig groups, until the
     * first getInstance call. Class initialization makes that construction thread-safe.
     */
    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final WallpaperPageLoader instance = new WallpaperPageLoader();
    }
}
