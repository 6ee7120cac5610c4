package com.miletix.filesgo.ui.cleaner.lowimageclean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.BaseGroup;
import com.ads.sdk.ConfigProxy;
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

public class LowImageFragment extends BaseFileCleanerFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RubbishGroupHolder.GroupActionListener groupActionListener = new RubbishGroupHolder.GroupActionListener() {

        @Override
        public void onGroupClick(RubbishGroupHolder holder, ListGroupItemForRubbish groupData) {
        }

        @Override
        public void onCheckClick(RubbishGroupHolder holder, final ListGroupItemForRubbish groupData) {
            if(!PatchProxy.proxy(new Object[]{holder, groupData}, this, changeQuickRedirect, false, 42608, new Class[]{RubbishGroupHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                // Toggle the selection off the UI thread, then refresh on it
                Task.callInBackground(new Callable() {

                    @Override
                    public Object call() throws Exception {
                        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42607, new Class[0], Object.class);
                        return localPatchProxyResult.isSupported?localPatchProxyResult.result:this.toggleInBackground();
                    }

                    public Void toggleInBackground() throws Exception {
                        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42606, new Class[0], Void.class);
                        if(localPatchProxyResult.isSupported) {
                            return (Void)localPatchProxyResult.result;
                        } else {
                            LowImageFragment.this.toggleGroupSelection(groupData);
                            return null;
                        }
                    }
                }).onSuccess(new Continuation<Void, Object>() {

                    @Override
                    public Object then(Task<Void> task) throws Exception {
                        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42611, new Class[]{Task.class}, Object.class);
                        if(localPatchProxyResult.isSupported) {
                            return localPatchProxyResult.result;
                        } else {
                            // The selection event is posted before the list is redrawn, on the UI
                            // thread executor, since view updates must happen there.
                            LowImageFragment.this.postSelectionEvent();
                            LowImageFragment.this.refreshRecyclerView();
                            return null;
                        }
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        }
    };
    private final LowImageItemHolder.OnItemActionListener itemActionListener = new LowImageItemHolder.OnItemActionListener() {

        @Override
        public void onItemClick(JunkItem item) {
            if(!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42612, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                List children = LowImageFragment.this.rubbishGroup.getChildren();
                // With no children there is nothing to preview, so the tap does nothing.
                if(!children.isEmpty()) {
                    int position = children.indexOf(item);
                    // The preview screen reads the shared static pendingItems list, so it is
                    // cleared and refilled with this group's children before each launch.
                    FilePreviewActivity.pendingItems.clear();
                    FilePreviewActivity.pendingItems.addAll(children);
                    Intent intent = new Intent(LowImageFragment.this.getActivity(), FilePreviewActivity.class);
                    intent.putExtra("VIEWPAGER_POS", LowImageFragment.this.category);
                    // indexOf gives -1 if the item is not in the children list.
                    intent.putExtra("child_position", position);
                    LowImageFragment.this.startActivity(intent);
                }

            }
        }

        @Override
        public void onCheckClick(JunkItem item) {
            if(!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42613, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                // Unlike the group toggle, a single item toggle runs right on the calling thread.
                LowImageFragment.this.toggleItemChecked(item);
                LowImageFragment.this.postSelectionEvent();
                LowImageFragment.this.refreshRecyclerView();
            }
        }
    };

    @Override
    public void setupAdapter() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42592, new Class[0], Void.TYPE).isSupported) {
            // Reads back the arguments written by newInstance; the keys must match the ones used
            // there.
            this.category = this.getArguments().getInt("select_position");
            this.rubbishGroup = (ListGroupItemForRubbish)this.getArguments().getParcelable("list_group_rubbish");
            // Sort type 1 is set here before any grouping runs.
            this.sortType = 1;
            Log.i("position", "" + this.category);
        }
    }

    @Override
    public RecyclerView.ViewHolder createGroupViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 42593, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return localPatchProxyResult.isSupported?(RecyclerView.ViewHolder)localPatchProxyResult.result:LowImageViewFactory.createViewHolder(this.hostActivity, parent, viewType, this.groupActionListener, this.itemActionListener, this.recyclerView);
    }

    @Override
    public void setupHeaderViews() {
    }

    @Override
    public void onGroupListChanged(List<BaseGroup> list) {
        if(!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 42594, new Class[]{List.class}, Void.TYPE).isSupported) {
            // A null or empty group is not added; message 101 is sent to the UI handler instead.
            if(this.rubbishGroup != null && this.rubbishGroup.children != null && !this.rubbishGroup.children.isEmpty()) {
                // Items are sorted before the group is added, so the list shows them in sorted
                // order.
                this.sortSelectedItems();
                list.add(this.rubbishGroup);
            } else {
                this.uiHandler.sendEmptyMessage(101);
            }

        }
    }

    /**
     * Data goes through the arguments Bundle rather than the constructor so the fragment can be
     * rebuilt from its arguments.
     */
    public static LowImageFragment newInstance(int pos, ListGroupItemForRubbish inputData) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(pos), inputData}, (Object)null, changeQuickRedirect, true, 42595, new Class[]{Integer.TYPE, ListGroupItemForRubbish.class}, LowImageFragment.class);
        if(localPatchProxyResult.isSupported) {
            return (LowImageFragment)localPatchProxyResult.result;
        } else {
            LowImageFragment frag = new LowImageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("select_position", pos);
            bundle.putParcelable("list_group_rubbish", inputData);
            frag.setArguments(bundle);
            return frag;
        }
    }

    @Override
    public boolean canLoadAd() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42596, new Class[0], Boolean.TYPE);
        // Ads load only when the config value is exactly 1; a missing key gives 0, so ads are off
        // by default.
        return localPatchProxyResult.isSupported?((Boolean)localPatchProxyResult.result).booleanValue():ConfigProxy.getInt("juhe_result_ads_config.prop", "file_clean_list_native_ad_is_open", 0) == 1;
    }

    @Override
    public int getSpanCount() {
        // Grid mode lays out 4 items per row.
        return 4;
    }

    @Override
    public String getAdPlacementId() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42597, new Class[0], String.class);
        return localPatchProxyResult.isSupported?(String)localPatchProxyResult.result:ConfigProxy.getString("juhe_result_ads_config.prop", "low_pic_clean_list_native_ad_posid", "AD_POSITION_ID");
    }

    @Override
    public String getAdSubPlacementId() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42598, new Class[0], String.class);
        return localPatchProxyResult.isSupported?(String)localPatchProxyResult.result:ConfigProxy.getString("juhe_result_ads_config.prop", "low_pic_clean_list_native_ad_stay", "plnf:PLNF_PLACEMENT_ID,txn:TXN_PLACEMENT_ID");
    }
}
