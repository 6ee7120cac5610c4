package com.miletix.filesgo.ui.cleaner.image.largefiles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Continuation;
import bolts.Task;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.ads.sdk.RangeHolder;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownloadItemHolder;
import com.miletix.filesgo.ui.cleaner.image.BaseFileCleanerNewFragment;
import com.miletix.filesgo.ui.cleaner.largefiles.ListItemFactory;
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
 * List page for rubbish type 6. Every selection or filter change ends with the same three
 * UI-thread steps: post the count, refresh sticky headers, update the activity.
 */
public class LargeFileNewFragment extends BaseFileCleanerNewFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DownloadItemHolder.DownloadItemListener itemActionListener;
    private final RubbishGroupHolder.GroupActionListener cleanListener;
    private RubbishGroupHolder sortHolder;
    private final int mode;

    public LargeFileNewFragment() {
        // Always 0 for every instance, since this no-argument constructor is the only one.
        this.mode = 0;
        this.cleanListener = new RubbishGroupHolder.GroupFilterListener() {

            @Override
            public void onCheckClick(final RubbishGroupHolder holder,
                                     final ListGroupItemForRubbish listGroupItemForRubbish) {
                if (PatchProxy.proxy(new Object[]{holder, listGroupItemForRubbish}, this, changeQuickRedirect,
                        false, 41785, new Class[]{RubbishGroupHolder.class, ListGroupItemForRubbish.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // A group check reuses onRubbishLoaded, so the toggle runs in the background and
                // the refresh follows on the UI thread.
                LargeFileNewFragment.this.onRubbishLoaded(listGroupItemForRubbish);
            }

            @Override
            public void onFilterSelected(final RubbishGroupHolder holder, final int filter,
                                         final ListGroupItemForRubbish listGroupItemForRubbish) {
                if (PatchProxy.proxy(new Object[]{holder, filter, listGroupItemForRubbish}, this, changeQuickRedirect, false,
                        41784, new Class[]{RubbishGroupHolder.class, Integer.TYPE, ListGroupItemForRubbish.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                // Task.call runs the rebuild on the calling thread, not in the background. Only
                // the continuation is sent to the UI thread.
                Task.call(new Callable() {

                    @Override
                    public Object call() throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41808,
                                new Class[0], Object.class);
                        if (result.isSupported) {
                            return result.result;
                        }
                        return this.runTask();
                    }

                    public Void runTask() throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41806,
                                new Class[0], Void.class);
                        if (result.isSupported) {
                            return (Void) result.result;
                        }
                        this.applyAction(listGroupItemForRubbish);
                        return null;
                    }

                    // Rebuilds the group's visible children for the chosen filter.
                    private void applyAction(ListGroupItemForRubbish listGroupItemForRubbish) {
                        if (PatchProxy.proxy(new Object[]{listGroupItemForRubbish}, this, changeQuickRedirect, false, 41807,
                                new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Filters 0 to 4 each pick one rebuild. Any other value leaves the
                        // children unchanged, but the refresh below still runs.
                        switch (filter) {
                            case 0: listGroupItemForRubbish.rebuildVisible(); break;
                            case 1: listGroupItemForRubbish.rebuildVisibleStateC(); break;
                            case 2: listGroupItemForRubbish.rebuildVisibleStateA(); break;
                            case 3: listGroupItemForRubbish.rebuildVisibleStateB(); break;
                            case 4: listGroupItemForRubbish.rebuildVisibleExcludingStates(); break;
                            default:
                        }
                    }
                }).onSuccess(new Continuation<Void, Object>() {

                    @Override
                    public Object then(Task<Void> task) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41809,
                                new Class[]{Task.class}, Object.class);
                        if (result.isSupported) {
                            return result.result;
                        }
                        // onSuccess skips this when the rebuild throws, so a failed filter leaves
                        // the count and headers as they were.
                        LargeFileNewFragment.this.postCountEvent();
                        LargeFileNewFragment.this.refreshStickyHeaders();
                        LargeFileNewFragment.this.updateActivityRubbish();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onGroupClick(final RubbishGroupHolder holder,
                                     final ListGroupItemForRubbish listGroupItemForRubbish) {

            }
        };

        this.itemActionListener = new DownloadItemHolder.DownloadItemListener() {


            @Override
            public void onCheckClick(final JunkItem junkItem) {
                if (PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 41789,
                        new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The toggle is synchronous here, so the count and headers that follow already
                // reflect the new check state.
                LargeFileNewFragment.this.toggleItem(junkItem);
                LargeFileNewFragment.this.postCountEvent();
                LargeFileNewFragment.this.refreshStickyHeaders();
                LargeFileNewFragment.this.updateActivityRubbish();
            }

            @Override
            public void onItemClick(final JunkItem junkItem) {
                if (PatchProxy.proxy(new Object[]{junkItem}, this, changeQuickRedirect, false, 41788,
                        new Class[]{JunkItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                final List children = LargeFileNewFragment.this.rubbishGroup.getChildren();
                // With no children nothing opens. indexOf gives -1 when the clicked item is not
                // among them, and that value is passed through unchanged.
                if (!children.isEmpty()) {
                    final int index = children.indexOf(junkItem);
                    // pendingItems is static and shared, so each preview launch replaces the whole
                    // list with this group's children.
                    FilePreviewActivity.pendingItems.clear();
                    FilePreviewActivity.pendingItems.addAll(children);
                    final Intent intent = new Intent(LargeFileNewFragment.this.getActivity(),
                            FilePreviewActivity.class);
                    // The pager position comes from selectPosition, and the item position is an
                    // index into pendingItems as filled just above.
                    intent.putExtra("VIEWPAGER_POS", LargeFileNewFragment.this.selectPosition);
                    intent.putExtra("child_position", index);
                    LargeFileNewFragment.this.startActivity(intent);
                }
            }
        };
    }

    public static LargeFileNewFragment newInstance(final int position, final ListGroupItemForRubbish listGroupItemForRubbish) {
        // This is a static method, so the patch lookup gets null as the instance and true as the
        // static flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, listGroupItemForRubbish}, null, changeQuickRedirect,
                true, 41790, new Class[]{Integer.TYPE, ListGroupItemForRubbish.class},
                LargeFileNewFragment.class);
        if (result.isSupported) {
            return (LargeFileNewFragment) result.result;
        }
        final LargeFileNewFragment largeFileNewFragment = new LargeFileNewFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("select_position", position);
        // The group travels as a Parcelable under "list_group_rubbish", and the position under
        // "select_position".
        arguments.putParcelable("list_group_rubbish", listGroupItemForRubbish);
        largeFileNewFragment.setArguments(arguments);
        return largeFileNewFragment;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final Context context, final ViewGroup group,
                                                    final int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, group, viewType}, this, changeQuickRedirect, false, 41791,
                new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The sticky view is passed only when the parent is a StickyHeaderRecyclerView; otherwise
        // null.
        final RecyclerView.ViewHolder viewHolder = ListItemFactory.createViewHolder(this.activity, group, viewType,
                this.cleanListener, this.itemActionListener, 0,
                group instanceof StickyHeaderRecyclerView ? ((StickyHeaderRecyclerView) group) : null);
        // Only the most recently created group holder of view type 2 is kept, so that onSortEvent
        // can reset its filter.
        if (viewType == 2 && viewHolder instanceof RubbishGroupHolder) {
            this.sortHolder = (RubbishGroupHolder) viewHolder;
        }
        return viewHolder;
    }

    @Override
    public int handleResume() {
        return 2;
    }

    @Override
    public int handleStop() {
        return 1;
    }

    @Override
    public void onHeadersChanged(final List<BaseGroup> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 41792,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a missing or empty group, message 101 is sent and no header is added.
        if (this.rubbishGroup == null || this.rubbishGroup.children == null || this.rubbishGroup.children.isEmpty()) {
            this.handler.sendEmptyMessage(101);
            return;
        }
        // The group is bound before it is added, so the header list never holds an unbound group.
        this.rubbishHelper.sortChildren(this.rubbishGroup, this.handleStart());
        list.add(this.rubbishGroup);
    }

    @Override
    public void onRubbishLoaded(final ListGroupItemForRubbish listGroupItemForRubbish) {
        if (PatchProxy.proxy(new Object[]{listGroupItemForRubbish}, this, changeQuickRedirect, false, 41793,
                new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable() {

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41787,
                        new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return this.runTask();
            }

            public Void runTask() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41786,
                        new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                // The toggle runs off the UI thread. The view updates wait for onSuccess on the UI
                // thread and are skipped if the toggle throws.
                LargeFileNewFragment.this.toggleGroup(listGroupItemForRubbish);
                return null;
            }
        }).onSuccess(new Continuation<Void, Object>() {

            @Override
            public Object then(Task<Void> task) throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 41783,
                        new Class[]{Task.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                LargeFileNewFragment.this.postCountEvent();
                LargeFileNewFragment.this.refreshStickyHeaders();
                LargeFileNewFragment.this.updateActivityRubbish();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Subscribe
    public void onSortEvent(RangeHolder event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41794, new Class[]{RangeHolder.class}, Void.TYPE).isSupported) {
            RubbishGroupHolder rubbishGroupHolder = sortHolder;
            // sortHolder stays null until a view type 2 holder has been created; a sort event
            // before that does nothing.
            if (rubbishGroupHolder != null) {
                // Filter 0 resets the group through rebuildVisible, the same path as choosing
                // filter 0 in onFilterSelected.
                rubbishGroupHolder.selectFilter(0);
            }
        }
    }

    @Override
    public int getCount() {
        // Must match the rubbish type returned by LargeFileNewActivity.
        return 6;
    }
}
