package com.miletix.filesgo.ui.cleaner.downloadclean;

import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.BaseGroup;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.miletix.filesgo.ui.cleaner.videoclean.RubbishGroupHolder;
import com.miletix.filesgo.ui.preview.FilePreviewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.List;
import java.util.concurrent.Callable;

public class DownLoadCleanFragment extends BaseFileCleanerFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setupAdapter() {
        // When a hot patch claims this method, isSupported is true and the body below is skipped
        // entirely. Every method that calls PatchProxy follows this rule.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41499, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The keys must match the ones newInstance writes, or category falls back to 0 and
        // rubbishGroup to null.
        this.category = getArguments().getInt("select_position");
        this.rubbishGroup = (ListGroupItemForRubbish) getArguments().getParcelable("list_group_rubbish");
        this.sortType = 1;
    }

    /**
     * Builds the fragment through arguments rather than fields, so position and group survive when
     * the system recreates the fragment.
     */
    public static DownLoadCleanFragment newInstance(int position, ListGroupItemForRubbish group) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), group}, null, changeQuickRedirect, true, 41498, new Class[]{Integer.TYPE, ListGroupItemForRubbish.class}, DownLoadCleanFragment.class);
        if (proxy.isSupported) {
            return (DownLoadCleanFragment) proxy.result;
        }
        DownLoadCleanFragment fragment = new DownLoadCleanFragment();
        Bundle args = new Bundle();
        args.putInt("select_position", position);
        args.putParcelable("list_group_rubbish", group);
        fragment.setArguments(args);
        return fragment;
    }

    private final RubbishGroupHolder.GroupActionListener cleanListener = new RubbishGroupHolder.GroupActionListener() {

        @Override
        public void onGroupClick(RubbishGroupHolder holder, ListGroupItemForRubbish group) {
        }

        @Override
        public void onCheckClick(RubbishGroupHolder holder, final ListGroupItemForRubbish group) {
            if (PatchProxy.proxy(new Object[]{holder, group}, this, changeQuickRedirect, false, 41518, new Class[]{RubbishGroupHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                return;
            }
            // The group toggle runs off the main thread. onSuccess then posts the event and
            // redraws on the UI thread, and is skipped if the toggle threw.
            Task.callInBackground(new Callable<Void>() {

                @Override
                public Void call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41543, new Class[0], Object.class);
                    return proxy.isSupported ? (Void) proxy.result : toggleInBackground();
                }

                public Void toggleInBackground() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41542, new Class[0], Void.class);
                    if (proxy.isSupported) {
                        return (Void) proxy.result;
                    }
                    DownLoadCleanFragment.this.toggleGroupSelection(group);
                    return null;
                }
            }).onSuccess(new Continuation<Void, Object>() {

                @Override
                public Object then(Task<Void> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41521, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    DownLoadCleanFragment.this.postSelectionEvent();
                    DownLoadCleanFragment.this.refreshRecyclerView();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    };
    private final DownloadItemHolder.DownloadItemListener itemListener = new DownloadItemHolder.DownloadItemListener() {

        @Override
        public void onItemClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41534, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // An empty group opens no preview. Without this guard the preview would start with
            // nothing to show.
            List childGroup = DownLoadCleanFragment.this.rubbishGroup.getChildren();
            if (childGroup.isEmpty()) {
                return;
            }
            // indexOf returns -1 when the item is not in the group, and that value is passed on
            // unchanged.
            int currentPos = childGroup.indexOf(item);
            // pendingItems is a shared static list. It is cleared first so items from an earlier
            // preview do not stay ahead of this group's items.
            FilePreviewActivity.pendingItems.clear();
            FilePreviewActivity.pendingItems.addAll(childGroup);
            Intent intent = new Intent(DownLoadCleanFragment.this.getActivity(), FilePreviewActivity.class);
            // The fragment's category, its tab position from newInstance, goes along as the pager
            // position.
            intent.putExtra("VIEWPAGER_POS", DownLoadCleanFragment.this.category);
            intent.putExtra("child_position", currentPos);
            DownLoadCleanFragment.this.startActivity(intent);
        }

        @Override
        public void onCheckClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41535, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // Unlike the group toggle, a single item is toggled synchronously on the calling
            // thread before the event and redraw.
            DownLoadCleanFragment.this.toggleItemChecked(item);
            DownLoadCleanFragment.this.postSelectionEvent();
            DownLoadCleanFragment.this.refreshRecyclerView();
        }
    };

    @Override
    public RecyclerView.ViewHolder createGroupViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 41500, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : DownloadItemFactory.createViewHolder(this.hostActivity, parent, viewType, this.cleanListener, this.itemListener, this.recyclerView);
    }

    @Override
    public void onGroupListChanged(List<BaseGroup> groups) {
        if (PatchProxy.proxy(new Object[]{groups}, this, changeQuickRedirect, false, 41501, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ListGroupItemForRubbish listGroupItemForRubbish = this.rubbishGroup;
        // A missing group, or one with null or no children, adds nothing to groups and sends
        // message 101 instead.
        if (listGroupItemForRubbish == null || listGroupItemForRubbish.children == null || this.rubbishGroup.children.isEmpty()) {
            this.uiHandler.sendEmptyMessage(101);
            return;
        }
        // Sorting happens before the group is added, so the list is displayed already in sorted
        // order.
        sortSelectedItems();
        groups.add(this.rubbishGroup);
    }

    @Override
    public boolean canLoadAd() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41502, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Ads load only when the prop is exactly 1. A missing key reads as 0, which keeps ads off.
        return PropertyUtils.getInt("juhe_result_ads_config.prop", "file_clean_list_native_ad_is_open", 0) == 1;
    }

    @Override
    public String getAdPlacementId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41503, new Class[0], String.class);
        // The default string is returned when the prop file has no such key.
        return proxy.isSupported ? (String) proxy.result : PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "download_clean_list_native_ad_posid", "YOUR_AD_POS_ID");
    }

    @Override
    public int getSpanCount() {
        // This method has no patch hook, so the two-column span cannot be changed by a patch.
        return 2;
    }

    @Override
    public String getAdSubPlacementId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41504, new Class[0], String.class);
        // This value is read as one string, and the default applies when the key is absent.
        return proxy.isSupported ? (String) proxy.result : PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "download_clean_list_native_ad_stay", "plnf:YOUR_PLNF_AD_ID,txn:YOUR_TXN_AD_ID");
    }
}
