package com.miletix.filesgo.ui.cleaner.docclean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.BaseGroup;
import com.ads.sdk.ConfigProxy;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownloadItemFactory;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownloadItemHolder;
import com.miletix.filesgo.ui.cleaner.videoclean.RubbishGroupHolder;
import com.miletix.filesgo.ui.preview.FilePreviewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.List;
import java.util.concurrent.Callable;

public class DocCleanFragment extends BaseFileCleanerFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DocCleanFragment newInstance(int category, ListGroupItemForRubbish rubbishGroup) {
        // When the patch layer reports support for a call, its result replaces the whole method
        // body; every method in these two classes begins with the same check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(category), rubbishGroup}, null, changeQuickRedirect, true, 42436, new Class[]{Integer.TYPE, ListGroupItemForRubbish.class}, DocCleanFragment.class);
        if (proxyResult.isSupported) {
            return (DocCleanFragment) proxyResult.result;
        }
        // Arguments go in a Bundle so that setupAdapter can read them back after the fragment is
        // recreated; both keys must match the ones read there.
        DocCleanFragment fragment = new DocCleanFragment();
        Bundle args = new Bundle();
        args.putInt("select_position", category);
        args.putParcelable("list_group_rubbish", rubbishGroup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores the state written by newInstance, so this throws if the fragment was built some
        // other way without arguments.
        this.category = getArguments().getInt("select_position");
        this.rubbishGroup = (ListGroupItemForRubbish) getArguments().getParcelable("list_group_rubbish");
        // Sort type 1 is fixed for document lists here.
        this.sortType = 1;
    }

    @Override
    public RecyclerView.ViewHolder createGroupViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 42438, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // Group rows and child rows both come from the download list factory, with this fragment's
        // two listeners wired in.
        return proxyResult.isSupported ? (RecyclerView.ViewHolder) proxyResult.result : DownloadItemFactory.createViewHolder(this.hostActivity, viewGroup, viewType, this.videoListener, this.downloadListener, this.recyclerView);
    }

    @Override
    public void onGroupListChanged(List<BaseGroup> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 42439, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a non-empty group is shown, after its selected items are sorted; a null or empty
        // group sends message 101 to the UI handler and adds nothing.
        if (this.rubbishGroup != null && this.rubbishGroup.children != null && !this.rubbishGroup.children.isEmpty()) {
            sortSelectedItems();
            dataList.add(this.rubbishGroup);
            return;
        }
        this.uiHandler.sendEmptyMessage(101);
    }

    /**
     * Group checkbox handler: toggling runs on a background thread, then the selection event and
     * list refresh run on the UI thread, and only if the toggle did not throw.
     */
    private final RubbishGroupHolder.GroupActionListener videoListener = new RubbishGroupHolder.GroupActionListener() {

        @Override
        public void onGroupClick(RubbishGroupHolder holder, ListGroupItemForRubbish item) {
        }

        @Override
        public void onCheckClick(RubbishGroupHolder holder, ListGroupItemForRubbish item) {
            if (!PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 42455, new Class[]{RubbishGroupHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                Task.callInBackground(new Callable() {

                    @Override
                    public Object call() throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42466, new Class[0], Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                        return runWork();
                    }

                    public Void runWork() throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42465, new Class[0], Void.class);
                        if (proxyResult.isSupported) {
                            return (Void) proxyResult.result;
                        }
                        // Runs off the main thread, so the toggle must not touch views directly.
                        DocCleanFragment.this.toggleGroupSelection(item);
                        return null;
                    }
                }).onSuccess(new Continuation<Void, Object>() {

                    @Override
                    public Object then(Task<Void> task) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42473, new Class[]{Task.class}, Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                        // The selection event is posted before the refresh, so listeners see the
                        // new state by the time rows redraw.
                        DocCleanFragment.this.postSelectionEvent();
                        DocCleanFragment.this.refreshRecyclerView();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        }
    };
    private final DownloadItemHolder.DownloadItemListener downloadListener = new DownloadItemHolder.DownloadItemListener() {

        @Override
        public void onItemClick(JunkItem item) {
            if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42449, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                // Preview gets every child of this group, and the clicked item's index among them
                // gives the starting page.
                List children = DocCleanFragment.this.rubbishGroup.getChildren();
                if (!children.isEmpty()) {
                    // pendingItems is static and shared, so it is cleared first to keep items from
                    // an earlier preview out of this one.
                    FilePreviewActivity.pendingItems.clear();
                    FilePreviewActivity.pendingItems.addAll(children);
                    Intent mIntent = new Intent(DocCleanFragment.this.getActivity(), FilePreviewActivity.class);
                    mIntent.putExtra("VIEWPAGER_POS", DocCleanFragment.this.category);
                    // indexOf returns -1 if the item is not among the children.
                    mIntent.putExtra("child_position", children.indexOf(item));
                    DocCleanFragment.this.startActivity(mIntent);
                }
            }
        }

        @Override
        public void onCheckClick(JunkItem item) {
            if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42450, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                Task.callInBackground(new Callable() {

                    @Override
                    public Object call() throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42475, new Class[0], Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                        return runWork();
                    }

                    public Void runWork() throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42474, new Class[0], Void.class);
                        if (proxyResult.isSupported) {
                            return (Void) proxyResult.result;
                        }
                        // Same background-then-UI order as the group handler, but toggles a single
                        // item.
                        DocCleanFragment.this.toggleItemChecked(item);
                        return null;
                    }
                }).onSuccess(new Continuation<Void, Object>() {

                    @Override
                    public Object then(Task<Void> task) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42467, new Class[]{Task.class}, Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                        DocCleanFragment.this.postSelectionEvent();
                        DocCleanFragment.this.refreshRecyclerView();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        }
    };

    @Override
    public boolean canLoadAd() {
        boolean isOpen = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42440, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Native ads show only when the remote config value is exactly 1; a missing key gives 0,
        // which means off.
        if (ConfigProxy.getInt("juhe_result_ads_config.prop", "file_clean_list_native_ad_is_open", 0) == 1) {
            isOpen = true;
        }
        return isOpen;
    }

    @Override
    public String getAdPlacementId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42441, new Class[0], String.class);
        // Falls back to the default id when the config holds no value for this key.
        return proxyResult.isSupported ? (String) proxyResult.result : ConfigProxy.getString("juhe_result_ads_config.prop", "doc_clean_list_native_ad_posid", "AD_POSITION_ID_PLACEHOLDER");
    }

    @Override
    public String getAdSubPlacementId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42442, new Class[0], String.class);
        // The default is a comma-separated list of prefix:id pairs.
        return proxyResult.isSupported ? (String) proxyResult.result : ConfigProxy.getString("juhe_result_ads_config.prop", "doc_clean_list_native_ad_stay", "plnf:PLACEMENT_ID_PLACEHOLDER,txn:PLACEMENT_ID_PLACEHOLDER");
    }

    @Override
    public int getSpanCount() {
        // A span count of 2 is used when the list is shown as a grid.
        return 2;
    }
}
