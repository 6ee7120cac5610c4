package com.miletix.filesgo.ui.cleaner.largefiles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.BaseGroup;
import com.ads.sdk.ConfigProxy;
import com.ads.sdk.RangeHolder;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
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

import org.greenrobot.eventbus.Subscribe;

/**
 * This fragment shows a single rubbish group taken from its arguments. Group-level clicks are
 * forwarded to group filters, and item clicks to preview or check toggling.
 */
public class LargeFileFragment extends BaseFileCleanerFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RubbishGroupHolder videoCleanHolder;
    private final RubbishGroupHolder.GroupActionListener listener;
    private final DownloadItemHolder.DownloadItemListener previewListener;

    /**
     * This field is never read in the shown code.
     */
    private final int groupIndex = 0;

    public LargeFileFragment() {
        listener = new RubbishGroupHolder.GroupFilterListener() {

            @Override
            public void onGroupClick(RubbishGroupHolder holder, ListGroupItemForRubbish groupData) {
            }

            // Toggling the group selection runs in the background. Once it succeeds, the selection
            // event and list refresh run on the UI thread.
            @Override
            public void onCheckClick(RubbishGroupHolder holder, final ListGroupItemForRubbish groupData) {

                if (PatchProxy.proxy(new Object[]{holder, groupData}, this, changeQuickRedirect, false, 41607, new Class[]{RubbishGroupHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                    return;
                }

                Task.callInBackground(new Callable<Void>() {

                    @Override
                    public Void call() throws Exception {

                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41579, new Class[0], Void.class);
                        if (result.isSupported) {
                            return (Void) result.result;
                        }

                        toggleGroupSelection(groupData);
                        return null;
                    }
                }).onSuccess(new Continuation<Void, Object>() {

                    @Override
                    public Object then(final Task<Void> task) throws Exception {

                        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41575, new Class[]{Task.class}, Object.class);
                        if (result.isSupported) {
                            return result.result;
                        }

                        postSelectionEvent();
                        refreshRecyclerView();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            // The filter is applied through Task.call on the calling thread. After it succeeds,
            // the UI refresh continues on the UI thread.
            @Override
            public void onFilterSelected(RubbishGroupHolder holder, final int index, final ListGroupItemForRubbish groupData) {

                if (PatchProxy.proxy(new Object[]{holder, new Integer(index), groupData}, this, changeQuickRedirect, false, 41606, new Class[]{RubbishGroupHolder.class, Integer.TYPE, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                    return;
                }

                Task.call(new Callable<Void>() {

                    @Override
                    public Void call() throws Exception {

                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41576, new Class[0], Void.class);
                        if (result.isSupported) {
                            return (Void) result.result;
                        }

                        applyFilter(groupData);
                        return null;
                    }

                    private void applyFilter(ListGroupItemForRubbish groupData) {

                        if (PatchProxy.proxy(new Object[]{groupData}, this, changeQuickRedirect, false, 41577, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // Filter indexes 0 to 4 each select one method on the group. Any other
                        // index leaves the group unchanged but still clears enabled and loads an
                        // ad.
                        switch (index) {
                            case 0:
                                groupData.rebuildVisible();
                                break;
                            case 1:
                                groupData.rebuildVisibleStateC();
                                break;
                            case 2:
                                groupData.rebuildVisibleStateA();
                                break;
                            case 3:
                                groupData.rebuildVisibleStateB();
                                break;
                            case 4:
                                groupData.rebuildVisibleExcludingStates();
                                break;
                        }
                        groupData.enabled = false;
                        loadNativeAd();
                    }
                }).onSuccess(new Continuation<Void, Object>() {

                    @Override
                    public Object then(final Task<Void> task) throws Exception {

                        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41572, new Class[]{Task.class}, Object.class);
                        if (result.isSupported) {
                            return result.result;
                        }

                        postSelectionEvent();
                        refreshRecyclerView();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        };
        previewListener = new DownloadItemHolder.DownloadItemListener() {

            @Override
            public void onItemClick(JunkItem junkItem) {

                if (PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 41598, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The whole child list is copied into the static FilePreviewActivity.pendingItems
                // before launch. The preview reads its items from there rather than from the
                // intent.
                List<JunkItem> junks = rubbishGroup.getChildren();
                if (!junks.isEmpty()) {
                    // indexOf returns -1 when the clicked item is not among the children, and that
                    // value is passed on as the start position.
                    int position = junks.indexOf(junkItem);
                    FilePreviewActivity.pendingItems.clear();
                    FilePreviewActivity.pendingItems.addAll(junks);
                    Intent intent = new Intent(getActivity(), FilePreviewActivity.class);
                    // The category index is passed under the VIEWPAGER_POS key.
                    intent.putExtra("VIEWPAGER_POS", category);
                    intent.putExtra("child_position", position);
                    startActivity(intent);
                }
            }

            @Override
            public void onCheckClick(JunkItem junkItem) {

                if (PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 41599, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                    return;
                }

                toggleItemChecked(junkItem);
                postSelectionEvent();
                refreshRecyclerView();
            }
        };
    }

    /**
     * Pass the group through these arguments, not through fields, so it survives fragment
     * recreation. setupAdapter reads the same two keys back.
     */
    public static LargeFileFragment newInstance(int index, ListGroupItemForRubbish gitem) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), gitem}, null, changeQuickRedirect, true, 41581, new Class[]{Integer.TYPE, ListGroupItemForRubbish.class}, LargeFileFragment.class);
        if (result.isSupported) {
            return (LargeFileFragment) result.result;
        }

        LargeFileFragment largeFilesFragment = new LargeFileFragment();
        Bundle args = new Bundle();
        args.putInt("select_position", index);
        args.putParcelable("list_group_rubbish", gitem);
        largeFilesFragment.setArguments(args);
        return largeFilesFragment;
    }


    @Override
    public void setupAdapter() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41582, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // getArguments is assumed to be non-null here, which holds only for instances created by
        // newInstance.
        category = getArguments().getInt("select_position");
        rubbishGroup = (ListGroupItemForRubbish) getArguments().getParcelable("list_group_rubbish");
        // Sort type 1 is fixed for every large-file group.
        sortType = 1;
    }

    @Override
    public int getSpanCount() {
        return 2;
    }


    @Override
    public RecyclerView.ViewHolder createGroupViewHolder(Context context, ViewGroup parent, int type) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(type)}, this, changeQuickRedirect, false, 41583, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // Both listeners are handed to every holder the factory creates, so group and item
        // callbacks reach this fragment.
        RecyclerView.ViewHolder holder = ListItemFactory.createViewHolder(hostActivity, parent, type, listener, previewListener, 0, recyclerView);
        // Remember the group holder so sort events can reset its filter
        if (type == 2 && holder instanceof RubbishGroupHolder) {
            videoCleanHolder = (RubbishGroupHolder) holder;
        }
        return holder;
    }


    @Override
    public void onGroupListChanged(List<BaseGroup> groupList) {

        if (PatchProxy.proxy(new Object[]{groupList}, this, changeQuickRedirect, false, 41584, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty or missing group sends message 101 and adds nothing to the list.
        if (rubbishGroup == null || rubbishGroup.children == null || rubbishGroup.children.isEmpty()) {
            uiHandler.sendEmptyMessage(101);
            return;
        }

        sortSelectedItems();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // The extra is read, but the value is discarded.
                intent.getStringExtra("key_notification");
            }
        }
        groupList.add(rubbishGroup);
    }

    @Subscribe
    public void onSortEvent(RangeHolder event) {

        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41585, new Class[]{RangeHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        // Every sort event resets the group filter to index 0, which applies the first filter
        // method.
        if (videoCleanHolder != null) {
            videoCleanHolder.selectFilter(0);
        }
    }

    @Override
    public boolean canLoadAd() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41586, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        // Ads are enabled only when the config flag is exactly 1. A missing flag defaults to 0, so
        // ads stay off.
        return ConfigProxy.getInt("juhe_result_ads_config.prop", "file_clean_list_native_ad_is_open", 0) == 1;
    }

    @Override
    public String getAdPlacementId() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41587, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return ConfigProxy.getString("juhe_result_ads_config.prop", "big_file_clean_list_native_ad_posid", "YOUR_AD_POSITION_ID");
    }

    @Override
    public String getAdSubPlacementId() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41588, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return ConfigProxy.getString("juhe_result_ads_config.prop", "big_file_clean_list_native_ad_stay", "plnf:YOUR_PLNF_ID,txn:YOUR_TXN_ID");
    }
}
