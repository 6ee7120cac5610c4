package com.miletix.filesgo.ui.cleaner.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.bumptech.glide.Glide;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.ViewHolderBase;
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
 * 功能：新版图片界面
 */
public class ImageCleanNewFragment extends BaseFileCleanerNewFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final RubbishGroupHolder.GroupActionListener videoCleanListener = new RubbishGroupHolder.GroupActionListener() {

        @Override
        public void onCheckClick(RubbishGroupHolder holder, final ListGroupItemForRubbish group) {
            // Checking a group reuses onRubbishLoaded, so both paths share the same background
            // toggle and UI refresh.
            if (PatchProxy.proxy(new Object[]{holder, group}, this, changeQuickRedirect, false, 41702, new Class[]{RubbishGroupHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                return;
            }
            onRubbishLoaded(group);
        }

        @Override
        public void onGroupClick(RubbishGroupHolder holder, ListGroupItemForRubbish group) {
        }
    };
    private final ImageItemHolder.ItemActionListener itemListener = new ImageItemHolder.ItemActionListener() {

        @Override
        public void onItemClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41779, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            List<JunkItem> children = rubbishGroup.getChildren();
            if (children.isEmpty()) {
                return;
            }
            // indexOf runs on the same list that is copied into pendingItems, so the position
            // points into the list the preview receives.
            int position = children.indexOf(item);
            FilePreviewActivity.pendingItems.clear();
            FilePreviewActivity.pendingItems.addAll(children);
            Intent intent = new Intent(getActivity(), FilePreviewActivity.class);
            intent.putExtra("VIEWPAGER_POS", selectPosition);
            intent.putExtra("child_position", position);
            intent.putExtra("delete_type", getCount());
            // "from_album" is always true from this screen. "from_private" follows the hosting
            // activity.
            intent.putExtra("from_private", activity.fromSource);
            intent.putExtra("from_album", true);

            startActivity(intent);

            // Type 2 and type 3 each report their own event. Type 1 reports nothing.
            if (getCount() == 2) {
                AdEventReporter.reportNameSource(
                        "picture_recover",
                        "recover_picture");
            } else if (getCount() == 3) {
                AdEventReporter.reportNameContainerSource(
                        "encryption_image"
                        , ""
                        , "encrypted_album"
                );
            }
        }

        @Override
        public void onCheckClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41780, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // After toggling, the count is posted and the sticky headers are redrawn before the
            // activity's group state is updated.
            toggleItem(item);
            postCountEvent();
            refreshStickyHeaders();
            updateActivityRubbish();
        }
    };

    public static ImageCleanNewFragment newInstance(int position, ListGroupItemForRubbish group) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(position), group}, null, changeQuickRedirect, true, 41879, new Class[]{Integer.TYPE, ListGroupItemForRubbish.class}, ImageCleanNewFragment.class);
        if (proxy.isSupported) {
            return (ImageCleanNewFragment) proxy.result;
        }
        // Only the position and the group go into the arguments. Nothing else is passed to the
        // fragment this way.
        ImageCleanNewFragment fragment = new ImageCleanNewFragment();
        Bundle args = new Bundle();
        args.putInt("select_position", position);
        args.putParcelable("list_group_rubbish", group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int handleStop() {
        return 0;
    }

    @Override
    public int handleResume() {
        return 3;
    }

    @Override
    public int getCount() {
        // expanded is checked before checked, so a group with both flags set gives 2. A null
        // group, or a group with neither flag, gives 1.
        if ((rubbishGroup != null && rubbishGroup.expanded)) {
            return 2;
        } else if (rubbishGroup != null && rubbishGroup.checked) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public void onSetupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41880, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the recycled holder's image cancels its pending load and frees the bitmap, so a
        // reused cell never shows the old thumbnail.
        recyclerView.getRecyclerView().setRecyclerListener(new RecyclerView.RecyclerListener() {

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 41695, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Release the pending image load of a recycled thumbnail
                if (holder instanceof ImageGridViewHolder) {
                    ImageView imageView = ((ImageGridViewHolder) holder).getAvatarView();
                    if (imageView != null) {
                        Glide.with(imageView.getContext()).clear(imageView);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 41881, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        // The parent is passed on as a sticky header view only when it is one. Otherwise the
        // factory gets null.
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : ImageItemFactory.createViewHolder(activity, parent, viewType, videoCleanListener, itemListener, null, getCount(), parent instanceof StickyHeaderRecyclerView ? (StickyHeaderRecyclerView) parent : null);
    }

    @Override
    public void onHeadersChanged(List<BaseGroup> groupList) {
        if (PatchProxy.proxy(new Object[]{groupList}, this, changeQuickRedirect, false, 41882, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // rubbishHelper is attached with handleStart() before the group is added, so it is ready
        // before the group is shown. An empty or missing group posts 101 instead.
        if (rubbishGroup != null && rubbishGroup.children != null && !rubbishGroup.children.isEmpty()) {
            rubbishHelper.sortChildren(rubbishGroup, handleStart());
            groupList.add(rubbishGroup);
            return;
        }
        handler.sendEmptyMessage(101);
    }

    @Override
    public void onRubbishLoaded(final ListGroupItemForRubbish group) {
        if (PatchProxy.proxy(new Object[]{group}, this, changeQuickRedirect, false, 41883, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
            return;
        }
        // Toggling happens on a background thread. The count, header and activity updates follow
        // on the UI thread, and only if the toggle completed normally.
        Task.callInBackground(new Callable() {

            public Void doInBackground() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41747, new Class[0], Void.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }
                toggleGroup(group);
                return null;
            }

            @Override
            public Object call() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41748, new Class[0], Object.class);
                return proxy.isSupported ? proxy.result : doInBackground();
            }
        }).onSuccess(new Continuation<Void, Object>() {

            @Override
            public Object then(Task<Void> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41869, new Class[]{Task.class}, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                postCountEvent();
                refreshStickyHeaders();
                updateActivityRubbish();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
