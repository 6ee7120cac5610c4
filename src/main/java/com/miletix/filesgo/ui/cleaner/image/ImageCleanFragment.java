package com.miletix.filesgo.ui.cleaner.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.bumptech.glide.Glide;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.AppContext;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.ViewHolderBase;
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
 * Grid page for a single image group. It reads all of its state from the arguments set in
 * newInstance, so it must be created through newInstance.
 */
public class ImageCleanFragment extends BaseFileCleanerFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RubbishGroupHolder.GroupActionListener videoCleanListener = new RubbishGroupHolder.GroupActionListener() {

        @Override
        public void onCheckClick(RubbishGroupHolder holder, final ListGroupItemForRubbish group) {
            // Every method here first asks PatchProxy. When a replacement reports isSupported, its
            // result stands and the body below is skipped.
            if (PatchProxy.proxy(new Object[]{holder, group}, this, changeQuickRedirect, false, 41698, new Class[]{RubbishGroupHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                return;
            }
            // The group toggle runs off the main thread. The count event and the list refresh then
            // run on the UI executor, because they touch views.
            Task.callInBackground(new Callable() {

                public Void doInBackground() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41758, new Class[0], Void.class);
                    if (proxy.isSupported) {
                        return (Void) proxy.result;
                    }
                    ImageCleanFragment.this.toggleGroupSelection(group);
                    return null;
                }

                @Override
                public Object call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41759, new Class[0], Object.class);
                    // call() only delegates, so the background step keeps its own proxy id
                    // separate from the Callable entry point.
                    return proxy.isSupported ? proxy.result : doInBackground();
                }
            }).onSuccess(new Continuation<Void, Object>() {

                @Override
                public Object then(Task<Void> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41867, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    ImageCleanFragment.this.postSelectionEvent();
                    ImageCleanFragment.this.refreshRecyclerView();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

        @Override
        public void onGroupClick(RubbishGroupHolder holder, ListGroupItemForRubbish group) {
        }
    };
    private final ImageItemHolder.ItemActionListener itemListener = new ImageItemHolder.ItemActionListener() {

        @Override
        public void onItemClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41777, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the fragment's own group is previewed. A click with no children opens nothing.
            List<JunkItem> children = rubbishGroup.getChildren();
            if (children.isEmpty()) {
                return;
            }
            int position = children.indexOf(item);
            // The preview reads its items from this static list, not from the intent. It is
            // cleared first so items from an earlier preview don't linger, and it is filled before
            // startActivity so the preview finds it ready.
            FilePreviewActivity.pendingItems.clear();
            FilePreviewActivity.pendingItems.addAll(children);
            Intent intent = new Intent(getActivity(), FilePreviewActivity.class);
            intent.putExtra("VIEWPAGER_POS", category);
            intent.putExtra("child_position", position);
            intent.putExtra("delete_type", fragmentType);
            startActivity(intent);
            // Only delete type 2 reports the recover-picture event.
            if (fragmentType == 2) {
                AdEventReporter.reportNameSource(
                        "picture_recover",
                        "recover_picture");
            }
        }

        @Override
        public void onCheckClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41778, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // Selection change, count event, then redraw, so the list shows the updated check
            // state.
            toggleItemChecked(item);
            postSelectionEvent();
            refreshRecyclerView();
        }
    };

    @Override
    public void setupAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getArguments() is non-null only when the fragment came from newInstance.
        Bundle args = getArguments();
        category = args.getInt("select_position");
        launchResultPage = args.getBoolean("display_style");
        notifyEnabled = args.getBoolean("is_allow_recovery");
        rubbishGroup = args.getParcelable("list_group_rubbish");
        // Sort order resets to 0 on every setup.
        sortType = 0;
    }

    @Override
    public void setupHeaderViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView.getRecyclerView().setRecyclerListener(new RecyclerView.RecyclerListener() {

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 41760, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Release the pending image load of a recycled thumbnail
                if (holder instanceof ImageGridViewHolder) {
                    ImageView imageView = ((ImageGridViewHolder) holder).getAvatarView();
                    if (imageView != null) {
                        Glide.with(AppContext.getAppContext()).clear(imageView);
                    }
                }
            }
        });
    }

    /**
     * Header and item holders both come from ImageItemFactory, which gets both listeners and this
     * fragment's delete type.
     */
    @Override
    public RecyclerView.ViewHolder createGroupViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 41705, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : ImageItemFactory.createViewHolder(hostActivity, parent, viewType, videoCleanListener, itemListener, null, fragmentType, recyclerView);
    }

    @Override
    public void onGroupListChanged(List<BaseGroup> groupList) {
        if (PatchProxy.proxy(new Object[]{groupList}, this, changeQuickRedirect, false, 41706, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing, null-children or empty group adds no row to the list. It posts message 101 on
        // uiHandler instead.
        if (rubbishGroup != null && rubbishGroup.children != null && !rubbishGroup.children.isEmpty()) {
            // Selected items are sorted before the group is handed to the list.
            sortSelectedItems();
            groupList.add(rubbishGroup);
            return;
        }
        uiHandler.sendEmptyMessage(101);
    }

    /**
     * Shorthand with resultPage false and notifyEnabled true.
     */
    public static ImageCleanFragment newInstance(int position, ListGroupItemForRubbish group) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position), group}, null, changeQuickRedirect, true, 41707, new Class[]{Integer.TYPE, ListGroupItemForRubbish.class}, ImageCleanFragment.class);
        return proxy.isSupported ? (ImageCleanFragment) proxy.result : newInstance(position, group, false, true);
    }

    public static ImageCleanFragment newInstance(int position, ListGroupItemForRubbish group, boolean resultPage, boolean notifyEnabled) {
        // PatchProxy gets the booleans as Byte 1 or 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position), group, Byte.valueOf(resultPage ? (byte) 1 : 0), Byte.valueOf(notifyEnabled ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 41708, new Class[]{Integer.TYPE, ListGroupItemForRubbish.class, Boolean.TYPE, Boolean.TYPE}, ImageCleanFragment.class);
        if (proxy.isSupported) {
            return (ImageCleanFragment) proxy.result;
        }
        ImageCleanFragment fragment = new ImageCleanFragment();
        Bundle args = new Bundle();
        args.putInt("select_position", position);
        args.putParcelable("list_group_rubbish", group);
        args.putBoolean("display_style", resultPage);
        args.putBoolean("is_allow_recovery", notifyEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getSpanCount() {
        // Three columns per grid row.
        return 3;
    }

    @Override
    public String getContainerName() {
        return "ImageClean";
    }
}
