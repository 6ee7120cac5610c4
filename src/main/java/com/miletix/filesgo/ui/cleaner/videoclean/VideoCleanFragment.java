package com.miletix.filesgo.ui.cleaner.videoclean;

import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.BaseGroup;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.miletix.filesgo.ui.cleaner.image.ImageItemFactory;
import com.miletix.filesgo.ui.cleaner.image.ImageItemHolder;
import com.miletix.filesgo.ui.preview.FilePreviewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.List;
import java.util.concurrent.Callable;

public class VideoCleanFragment extends BaseFileCleanerFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ImageItemHolder.ItemActionListener itemClickListener = new ImageItemHolder.ItemActionListener() {
        @Override
        public void onItemClick(JunkItem item) {
            // When a runtime patch is installed for this method, PatchProxy runs it instead and
            // the rest of the body is skipped. Every method with this guard follows the same rule.
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42358, new Class[]{JunkItem.class}, Void.TYPE).isSupported)
                return;
            // The preview is opened with the whole child list of this group, not just the tapped
            // item, so the preview can page through all of them.
            List data = rubbishGroup.getChildren();
            if (!data.isEmpty()) {
                // This is -1 if the item is no longer among the children. That value is passed on
                // unchanged as "child_position".
                int position = data.indexOf(item);
                // pendingItems is a shared static list. It is cleared before filling so items from
                // an earlier preview do not stay in it. It must be filled before startActivity,
                // because the preview reads it instead of getting the items through the Intent.
                FilePreviewActivity.pendingItems.clear();
                FilePreviewActivity.pendingItems.addAll(data);
                Intent intent = new Intent(getActivity(), FilePreviewActivity.class);
                intent.putExtra("VIEWPAGER_POS", category);
                intent.putExtra("child_position", position);
                intent.putExtra("delete_type", fragmentType);
                startActivity(intent);
            }
        }

        @Override
        public void onCheckClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42359, new Class[]{JunkItem.class}, Void.TYPE).isSupported)
                return;
            // The order matters: change the item's state, then publish the new selection, then
            // redraw so the checkbox matches the state.
            toggleItemChecked(item);
            postSelectionEvent();
            refreshRecyclerView();
        }
    };

    private final RubbishGroupHolder.GroupActionListener groupActionListener = new RubbishGroupHolder.GroupActionListener() {
        @Override
        public void onGroupClick(RubbishGroupHolder holder, ListGroupItemForRubbish group) {

        }

        @Override
        public void onCheckClick(RubbishGroupHolder holder, final ListGroupItemForRubbish group) {
            // An empty onGroupClick means a tap on the group header does nothing. Only its
            // checkbox has an effect.
            if (PatchProxy.proxy(new Object[]{holder, group}, this, changeQuickRedirect, false, 42372, new Class[]{RubbishGroupHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported)
                return;
            // Toggle the whole group off the main thread, then refresh the UI
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42361, new Class[0], Void.class);
                    if (result.isSupported)
                        return (Void) result.result;
                    // This runs on a background thread. The group and its children are changed off
                    // the UI thread, so nothing in the list may be redrawn until the continuation
                    // below runs.
                    toggleGroupSelection(group);
                    return null;
                }
            }).onSuccess(new Continuation<Void, Object>() {
                @Override
                public Object then(Task<Void> task) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42373, new Class[]{Task.class}, Object.class);
                    if (result.isSupported)
                        return result.result;
                    // This runs only when the background toggle finished without error, and on the
                    // UI thread because it touches the views. If the toggle fails, the selection
                    // event and the redraw are both skipped.
                    postSelectionEvent();
                    refreshRecyclerView();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    };

    @Override
    public void setupAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42324, new Class[0], Void.TYPE).isSupported)
            return;
        // Both arguments come from the Bundle built in newInstance. If the fragment is created any
        // other way, getArguments() has no such keys.
        category = getArguments().getInt("select_position");
        rubbishGroup = (ListGroupItemForRubbish) getArguments().getParcelable("list_group_rubbish");
        // The sort type is always reset to 0 here, whatever was set before.
        sortType = 0;
    }

    @Override
    public boolean canLoadAd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42325, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        // List ads are off unless the property file sets this key to exactly 1. A missing key
        // defaults to 0.
        return PropertyUtils.getInt("juhe_result_ads_config.prop", "file_clean_list_native_ad_is_open", 0) == 1;
    }

    @Override
    public String getAdPlacementId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42326, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // The value comes from the property file. The literal is only the fallback when the key is
        // absent.
        return PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "video_clean_list_native_ad_posid", "YOUR_AD_POSITION_ID");
    }

    @Override
    public String getAdSubPlacementId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42327, new Class[0], String.class);
        if (result.isSupported)
            return (String) result.result;
        // The fallback is a comma-separated list of prefixed ids, in the same shape the property
        // value is expected to have.
        return PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "video_clean_list_native_ad_stay", "plnf:YOUR_PLNF_AD_ID,txn:YOUR_TXN_AD_ID");
    }

    @Override
    public void bindViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 42328, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // super.bindViews must run first, because the base class may set the same views; these
        // texts would then be overwritten.
        super.bindViews(rootView);
        TextView tvTips = (TextView) rootView.findViewById(R.id.tv_clear_tips);
        tvTips.setText(getString(R.string.string_source_clean_recycle_tip, "视频"));
        TextView tvEmptyView = (TextView) rootView.findViewById(R.id.fragment_base_empty_tv);
        tvEmptyView.setText(getString(R.string.string_source_recycle_empty_tip, "视频"));
    }

    @Override
    public void onGroupListChanged(List<BaseGroup> result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42329, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        // A null group, null children or an empty list all lead to the same empty state. In that
        // case nothing is added to result.
        if (rubbishGroup == null || rubbishGroup.children == null || rubbishGroup.children.isEmpty()) {
            // Nothing to list: let the UI handler show the empty state
            uiHandler.sendEmptyMessage(101);
            return;
        }
        // The items are sorted before the group is handed to the adapter, so the list shows them
        // in sorted order.
        sortSelectedItems();
        result.add(rubbishGroup);
    }

    /**
     * Use this factory rather than the constructor. The fragment reads both values back in
     * setupAdapter.
     */
    public static VideoCleanFragment newInstance(int pos, ListGroupItemForRubbish rubbishGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(pos), rubbishGroup}, null, changeQuickRedirect, true, 42330, new Class[]{Integer.TYPE, ListGroupItemForRubbish.class}, VideoCleanFragment.class);
        if (result.isSupported)
            return (VideoCleanFragment) result.result;
        VideoCleanFragment fragment = new VideoCleanFragment();
        Bundle args = new Bundle();
        args.putInt("select_position", pos);
        args.putParcelable("list_group_rubbish", rubbishGroup);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView.ViewHolder createGroupViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 42331, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported)
            return (RecyclerView.ViewHolder) result.result;
        // The 4 and the null are passed as they stand to the shared image factory. Video rows
        // reuse the image holders and listeners.
        return ImageItemFactory.createViewHolder(hostActivity, parent, viewType, groupActionListener, itemClickListener, null, 4, recyclerView);
    }

    @Override
    public int getSpanCount() {
        // The grid is always 3 columns wide.
        return 3;
    }
}
