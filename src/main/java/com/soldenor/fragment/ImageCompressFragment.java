package com.soldenor.fragment;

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
import com.ads.sdk.BaseGroup;
import com.miletix.filesgo.App;
import com.miletix.filesgo.ui.cleaner.image.ImageGridViewHolder;
import com.miletix.filesgo.ui.cleaner.image.ImageItemFactory;
import com.miletix.filesgo.ui.cleaner.image.ImageItemHolder;
import com.miletix.filesgo.ui.cleaner.videoclean.RubbishGroupHolder;
import com.soldenor.BaseCompressActivity;
import com.soldenor.ImageCompressPreviewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Grid screen for one group of images offered for compression. Its whole data set is the single
 * group passed to newInstance, shown as one header with its children laid out three to a row.
 */
public class ImageCompressFragment extends BaseCompressFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final RubbishGroupHolder.GroupActionListener deleteListener = new RubbishGroupHolder.GroupActionListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onGroupClick(RubbishGroupHolder holder, ListGroupItemForRubbish group) {
        }

        @Override
        public void onCheckClick(RubbishGroupHolder holder, final ListGroupItemForRubbish group) {
            // Every PatchProxy guard in this file works the same way: when a runtime patch claims
            // the call, its result is used and the body below is skipped, so edits to a body have
            // no effect while a patch covers it.
            if (PatchProxy.proxy(new Object[]{holder, group}, this, changeQuickRedirect, false, 37864, new Class[]{RubbishGroupHolder.class, ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                return;
            }
            // The group toggle runs off the main thread, and the status event and list refresh
            // wait in onSuccess on the UI executor. If the toggle throws, onSuccess does not run
            // and the screen is left as it was.
            Task.callInBackground(new Callable<Void>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // java.util.concurrent.Callable
                public Void call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37812, new Class[0], Object.class);
                    if (result.isSupported) {
                        return (Void) result.result;
                    }
                    return runToggle();
                }

                public Void runToggle() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37811, new Class[0], Void.class);
                    if (result.isSupported) {
                        return (Void) result.result;
                    }
                    toggleGroup(group);
                    return null;
                }
            }).onSuccess(new Continuation<Void, Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // bolts.Continuation
                public Object then(Task<Void> task) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 37799, new Class[]{Task.class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    ImageCompressFragment.this.postStatusEvent();
                    ImageCompressFragment.this.notifyRecyclerChanged();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    };
    private final ImageItemHolder.ItemActionListener itemListener = new ImageItemHolder.ItemActionListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 37851, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // An empty group opens no preview. An item not in the list gives an index of -1, and
            // that value is passed on as child_position.
            List items = ImageCompressFragment.this.rubbish.getChildren();
            if (items.isEmpty()) {
                return;
            }
            int index = items.indexOf(item);
            // The preview screen reads its items from this shared static list, not from the
            // intent. It must be cleared and refilled before startActivity, or the preview would
            // show another group's items.
            ImageCompressPreviewActivity.pendingItems.clear();
            ImageCompressPreviewActivity.pendingItems.addAll(items);
            Intent i = new Intent(ImageCompressFragment.this.getActivity(), ImageCompressPreviewActivity.class);
            i.putExtra("VIEWPAGER_POS", ImageCompressFragment.this.tabType);
            i.putExtra("child_position", index);
            i.putExtra("delete_type", ImageCompressFragment.this.category);
            if (ImageCompressFragment.this.activity instanceof BaseCompressActivity) {
                // fromSource is only sent when the host activity is a BaseCompressActivity. Under
                // any other host the extra is absent.
                i.putExtra("from_private", ((BaseCompressActivity) ImageCompressFragment.this.activity).fromSource);
            }
            i.putExtra("from_album", true);
            ImageCompressFragment.this.startActivity(i);
        }

        @Override
        public void onCheckClick(JunkItem item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 37852, new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // Toggling a single item is done on the calling thread. The status event is posted
            // before the list refresh, the same order the group toggle uses.
            ImageCompressFragment.this.toggleItem(item);
            ImageCompressFragment.this.postStatusEvent();
            ImageCompressFragment.this.notifyRecyclerChanged();
        }
    };

    /**
     * The group travels as a Parcelable in the arguments so that initData can restore it.
     * limitEnabled is a field and is not in the bundle, so only instances made through this
     * factory have it set.
     */
    public static ImageCompressFragment newInstance(int selectPosition, ListGroupItemForRubbish group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(selectPosition), group}, null, changeQuickRedirect, true, 37858, new Class[]{Integer.TYPE, ListGroupItemForRubbish.class}, ImageCompressFragment.class);
        if (result.isSupported) {
            return (ImageCompressFragment) result.result;
        }
        ImageCompressFragment fragment = new ImageCompressFragment();
        Bundle args = new Bundle();
        args.putInt("select_position", selectPosition);
        args.putParcelable("list_group_rubbish", group);
        fragment.setArguments(args);
        fragment.limitEnabled = true;
        return fragment;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reads back the keys written by newInstance. This needs setArguments to have been called,
        // otherwise getArguments() is null here. Sort type 0 is the starting sort order.
        this.tabType = getArguments().getInt("select_position");
        this.rubbish = (ListGroupItemForRubbish) getArguments().getParcelable("list_group_rubbish");
        this.sortType = 0;
    }

    @Override
    public void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When a grid cell is recycled, its pending Glide request on the thumbnail view is
        // released, so a late load cannot land in a reused cell. Any other holder type is ignored.
        this.stickyRecyclerView.getRecyclerView().setRecyclerListener(new RecyclerView.RecyclerListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // androidx.recyclerview.widget.RecyclerView.RecyclerListener
            public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
                if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 37863, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported || !(viewHolder instanceof ImageGridViewHolder)) {
                    return;
                }
                ImageView v = ((ImageGridViewHolder) viewHolder).getAvatarView();
                if (v != null) {
                    Glide.with(App.instance.getApplication()).clear(v);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, 37861, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The parent is only passed on as sticky when it really is a StickyHeaderRecyclerView.
        // Otherwise null is passed.
        return ImageItemFactory.createViewHolder(this.activity, parent, viewType, this.deleteListener, this.itemListener, null, this.category, parent instanceof StickyHeaderRecyclerView ? (StickyHeaderRecyclerView) parent : null);
    }

    @Override
    public void bindHeaders(List<BaseGroup> headers) {
        if (PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 37862, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A group with children is sorted before it becomes the only header. A null group, null
        // children or an empty list instead sends message 101 to the handler, and no header is
        // added.
        if (this.rubbish != null && this.rubbish.children != null && !this.rubbish.children.isEmpty()) {
            sortItems();
            headers.add(this.rubbish);
            return;
        }
        this.handler.sendEmptyMessage(101);
    }

    @Override // com.soldenor.fragment.BaseCompressFragment
    public int getSpanCount() {
        return 3;
    }
}
