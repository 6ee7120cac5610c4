package com.miletix.filesgo.ui.cleaner.audioclean;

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

/**
 * Lists the audio files of a single rubbish group in a grid. The group and category come from the
 * arguments set by newInstance.
 */
public class AudioCleanFragment extends BaseFileCleanerFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RubbishGroupHolder.GroupActionListener rubbishListener = new RubbishGroupHolder.GroupActionListener() {

        @Override 
        public void onGroupClick(RubbishGroupHolder rubbishGroupHolder, ListGroupItemForRubbish listGroupItemForRubbish) {
        }

        // Toggling the group runs off the main thread. The selection event and the list refresh
        // follow on the UI thread only if the toggle succeeds.
        @Override 
        public void onCheckClick(final RubbishGroupHolder rubbishGroupHolder, final ListGroupItemForRubbish listGroupItemForRubbish) {
            if (PatchProxy.proxy(new Object[]{rubbishGroupHolder, listGroupItemForRubbish}, this, changeQuickRedirect, false, 42288, new Class[]{RubbishGroupHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                return;
            }
            Task.callInBackground(new Callable() {

                public Object call() throws Exception {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42287, new Class[0], Object.class);
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result;
                    }
                    return doInBackground();
                }

                public Void doInBackground() throws Exception {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42286, new Class[0], Void.class);
                    if (patchProxyResult.isSupported) {
                        return (Void) patchProxyResult.result;
                    }
                    toggleGroupSelection(listGroupItemForRubbish);
                    return null;
                }
            }).onSuccess(new Continuation<Void, Object>() {

                public Object then(Task<Void> task) throws Exception {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42300, new Class[]{Task.class}, Object.class);
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result;
                    }
                    postSelectionEvent();
                    refreshRecyclerView();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    };
    
    private final AudioCleanItemHolder.ItemActionListener previewListener = new AudioCleanItemHolder.ItemActionListener() {

        // The preview screen reads its items from the static pendingItems list, so the list is
        // replaced just before the activity starts.
        public void onItemClick(JunkItem junkItem) {
            if (PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 42293, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            List children = rubbishGroup.getChildren();
            if (!children.isEmpty()) {
                // Gives -1 if the clicked item is no longer among the children.
                int indexOf = children.indexOf(junkItem);
                FilePreviewActivity.pendingItems.clear();
                FilePreviewActivity.pendingItems.addAll(children);
                Intent intent = new Intent(getActivity(), FilePreviewActivity.class);
                intent.putExtra("VIEWPAGER_POS", category);
                intent.putExtra("child_position", indexOf);
                startActivity(intent);
            }
        }

        
        // Same background-then-UI sequence as the group check, but for one item.
        public void onCheckClick(final JunkItem junkItem) {
            if (PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 42294, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            Task.callInBackground(new Callable() {

                public Object call() throws Exception {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42302, new Class[0], Object.class);
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result;
                    }
                    return doInBackground();
                }

                public Void doInBackground() throws Exception {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42301, new Class[0], Void.class);
                    if (patchProxyResult.isSupported) {
                        return (Void) patchProxyResult.result;
                    }
                    toggleItemChecked(junkItem);
                    return null;
                }
            }).onSuccess(new Continuation<Void, Object>() {

                public Object then(Task<Void> task) throws Exception {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 42291, new Class[]{Task.class}, Object.class);
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result;
                    }
                    postSelectionEvent();
                    refreshRecyclerView();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    };

    @Override 
    public void setupAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getArguments() is assumed non-null; create this fragment through newInstance.
        category = getArguments().getInt("select_position");
        rubbishGroup = getArguments().getParcelable("list_group_rubbish");
        sortType = 1;
    }

    @Override 
    public boolean canLoadAd() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42272, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Ads show only when the property is exactly 1; a missing key reads as 0, which turns them
        // off.
        return PropertyUtils.getInt("juhe_result_ads_config.prop", "file_clean_list_native_ad_is_open", 0) == 1;
    }

    @Override 
    public String getAdPlacementId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42273, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "audio_clean_list_native_ad_posid", "YOUR_AD_POSITION_ID");
    }

    @Override 
    public String getAdSubPlacementId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42274, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return PropertyUtils.getStringOrDefault("juhe_result_ads_config.prop", "audio_clean_list_native_ad_stay", "plnf:YOUR_PLNF_AD_ID,txn:YOUR_TXN_AD_ID");
    }

    @Override 
    public int getSpanCount() {
        return 3;
    }

    @Override 
    public RecyclerView.ViewHolder createGroupViewHolder(Context context, ViewGroup viewGroup, int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 42275, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        return AudioItemFactory.createViewHolder(getActivity(), viewGroup, i, rubbishListener, previewListener, recyclerView);
    }

    @Override 
    public void onGroupListChanged(List<BaseGroup> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 42276, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An absent or empty group sends message 101 instead of adding a group, and the list is
        // left untouched.
        if (rubbishGroup != null && rubbishGroup.children != null && !rubbishGroup.children.isEmpty()) {
            // Sorting happens before the group is added, so the list shows the sorted children.
            sortSelectedItems();
            list.add(rubbishGroup);
            return;
        }
        uiHandler.sendEmptyMessage(101);
    }

    /**
     * The int is stored under "select_position" and read back as the category in setupAdapter.
     */
    public static AudioCleanFragment newInstance(int i, ListGroupItemForRubbish listGroupItemForRubbish) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(i), listGroupItemForRubbish}, null, changeQuickRedirect, true, 42277, new Class[]{Integer.TYPE, ListGroupItemForRubbish.class}, AudioCleanFragment.class);
        if (patchProxyResult.isSupported) {
            return (AudioCleanFragment) patchProxyResult.result;
        }
        AudioCleanFragment audioCleanFragment = new AudioCleanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_position", i);
        bundle.putParcelable("list_group_rubbish", listGroupItemForRubbish);
        audioCleanFragment.setArguments(bundle);
        return audioCleanFragment;
    }
}
