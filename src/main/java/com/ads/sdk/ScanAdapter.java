package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.JunkItem;

import java.util.Collection;
import java.util.List;

/**
 * Adapter mixing three row kinds by ScanItem.getType(): 0 is a scan category, 1 is an image group,
 * and anything else is a native ad. It also owns one rotation animator shared by whichever scan
 * row is currently scanning.
 */
public final class ScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ValueAnimator.AnimatorUpdateListener, ImageListViewHolder.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ValueAnimator animator;
    private Context context;
    private List<? extends ScanItem> items;
    private ImageView rotatingIcon;
    private ScanActionListener listener;

    public static interface ScanActionListener extends RemovableViewHolder.RemoveCallback {
        public abstract void onItemAction(CacheCleaner.ScanCategory scanResult, boolean isJunkImageGroup);

        public abstract void onItemSelected(CacheCleaner.ScanCategory scanResult);
    }

    public final void setListener(ScanActionListener listener) {
        this.listener = listener;
    }

    public ScanAdapter(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.items = kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 45365, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each type must match the holder that onBindViewHolder expects. Any unlisted type falls
        // through to the ad layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_scan_img, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(mCon…_scan_img, parent, false)");
            viewHolder = new ScanItemViewHolder(view);
        } else if (viewType != 1) {
            viewHolder = new NativeAdViewHolder(parent.getContext(), LayoutInflater.from(this.context).inflate(R.layout.item_appclean_ads, parent, false));
        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_list_img, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(mCon…_list_img, parent, false)");
            viewHolder = new ImageListViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 45366, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Throws if position is outside items. RecyclerView only asks for positions below
        // getItemCount.
        return this.items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 45367, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ScanItemViewHolder) {
            ScanItem item = this.items.get(position);
            // The row is tracked before bind, so the animator gets the view that bind is about to
            // set to the scanning icon.
            trackRotatingIcon(item, (ScanItemViewHolder) holder);
            ((ScanItemViewHolder) holder).bind(this.items.get(position), this.context);
        } else if (holder instanceof ImageListViewHolder) {
            ((ImageListViewHolder) holder).setListener(this);
            ((ImageListViewHolder) holder).bind(this.items.get(position), this.context);
        } else if (holder instanceof NativeAdViewHolder) {
            ScanItem adItem = this.items.get(position);
            if (adItem instanceof AdScanItem) {
                ((NativeAdViewHolder) holder).bind(((AdScanItem) adItem).getAction());
            }
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            // Set on every bind, so a recycled ad holder always reports to the current listener.
            nativeAdViewHolder.listener = this.listener;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 45368, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ScanItem item = this.items.get(position);
        // an Integer payload carries only a new scan state for the item
        if (!((Collection) payloads).isEmpty() && (item instanceof ImgScanBean) && (holder instanceof ScanItemViewHolder)) {
            Object firstPayload = payloads.get(0);
            Integer num = null;
            if (firstPayload instanceof Integer) {
                num = (Integer) firstPayload;
            }
            Integer state = num;
            if (state == null) {
                super.onBindViewHolder(holder, position, payloads);
                return;
            }
            ((ScanItemViewHolder) holder).setState(state.intValue());
            // A row entering the scanning state becomes the animator's target. Other states keep
            // the previous target, which stopAnimation later resets.
            if (state.intValue() == 2) {
                trackRotatingIcon(this.items.get(position), (ScanItemViewHolder) holder);
                return;
            }
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45369, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return this.items.size();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 45370, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        // Guards against NO_POSITION and against positions that a concurrent updateItems has
        // invalidated.
        if (position >= 0 && position < this.items.size()) {
            ScanItem scanItem = this.items.get(position);
            FileGroupItem fileGroupItem = null;
            if (!(scanItem instanceof FileGroupItem)) {
                scanItem = null;
            }
            FileGroupItem castGroupItem = (FileGroupItem) scanItem;
            if (castGroupItem != null) {
                fileGroupItem = castGroupItem;
            }
            if (fileGroupItem != null) {
                JunkItem extraItem = fileGroupItem.getExtraItem();
                // Groups without an extra item produce no callback at all.
                if (extraItem != null) {
                    CacheCleaner.ScanCategory scanResult = new CacheCleaner.ScanCategory();
                    scanResult.categoryId = extraItem.groupId;
                    scanResult.totalSize = extraItem.size;
                    scanResult.rubbishItems = extraItem.children;
                    boolean isJunkImageGroup = kotlin.text.StringsKt.contains(fileGroupItem.getName(), "垃圾图片", false);
                    switch (view.getId()) {
                        // The clean button selects the group. Every other listed view opens it,
                        // along with a flag saying whether the name marks junk images.
                        case R.id.item_list_btn_bg:
                            ScanActionListener scanActionListener = this.listener;
                            if (scanActionListener != null) {
                                scanActionListener.onItemSelected(scanResult);
                                break;
                            }
                            break;
                        case R.id.item_list_img_container:
                        case R.id.item_list_img_container_wrapper:
                        case R.id.item_list_img_pre1:
                        case R.id.item_list_img_pre2:
                        case R.id.item_list_img_pre3:
                        case R.id.item_list_img_pre4:
                        case R.id.item_list_img_pre4_cover:
                        case R.id.item_list_img_size_jump:
                        case R.id.item_list_text:
                            ScanActionListener itemActionListener = this.listener;
                            if (itemActionListener != null) {
                                itemActionListener.onItemAction(scanResult, isJunkImageGroup);
                                break;
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float f;
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 45371, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView = this.rotatingIcon;
        if (imageView != null) {
            // A null animation or a non-Float value resets the rotation to 0 rather than failing.
            Object animatedValue = animation != null ? animation.getAnimatedValue() : null;
            f = animatedValue instanceof Float ? (Float) animatedValue : null;
            imageView.setRotation(f != null ? f.floatValue() : 0.0f);
        }
    }

    /**
     * The diff is computed against the old list before items is replaced. Dispatching afterwards
     * lets the binds triggered by the diff read the new items.
     */
    public final void updateItems(List<ScanItem> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 45372, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(data, "data");
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new ItemDiffCallback(this.items, data));
        Intrinsics.checkNotNullExpressionValue(calculateDiff, "DiffUtil.calculateDiff(diffCallback)");
        // Keeps a copy, so later changes to the caller's list do not affect the adapter without a
        // fresh diff.
        this.items = kotlin.collections.CollectionsKt.toList(data);
        calculateDiff.dispatchUpdatesTo(this);
    }

    public final void startAnimation() {
        ValueAnimator animatorToResume;
        ValueAnimator animatorToStart;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Created lazily, once. ofFloat(360) animates from 0 to 360 degrees and repeats forever
        // with count -1.
        if (this.animator == null) {
            ValueAnimator ofFloat = ValueAnimator.ofFloat(360.0f);
            this.animator = ofFloat;
            if (ofFloat != null) {
                ofFloat.setRepeatCount(-1);
            }
            ValueAnimator newAnimator = this.animator;
            if (newAnimator != null) {
                newAnimator.addUpdateListener(this);
            }
        }
        ValueAnimator currentAnimator = this.animator;
        boolean notStarted = false;
        if (currentAnimator != null && !currentAnimator.isStarted()) {
            notStarted = true;
        }
        if (notStarted && (animatorToStart = this.animator) != null) {
            animatorToStart.start();
        }
        ValueAnimator animatorToCheck = this.animator;
        // Resumes a paused animator, which isStarted alone would not restart.
        if (animatorToCheck != null && animatorToCheck.isPaused() && (animatorToResume = this.animator) != null) {
            animatorToResume.resume();
        }
    }

    /**
     * Rotation resets to 0 after cancel, so the icon is not left at an angle. The update listener
     * is removed afterwards, but startAnimation only adds it when it creates the animator, so the
     * rotation does not come back after a restart.
     */
    public final void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ImageView imageView = this.rotatingIcon;
        if (imageView != null) {
            imageView.setRotation(0.0f);
        }
        ValueAnimator animatorToDetach = this.animator;
        if (animatorToDetach != null) {
            animatorToDetach.removeUpdateListener(this);
        }
    }

    // remembers the state icon of the item that is currently scanning so the animator can rotate it
    private final void trackRotatingIcon(ScanItem item, ScanItemViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{item, holder}, this, changeQuickRedirect, false, 45375, new Class[]{ScanItem.class, ScanItemViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!(item instanceof ImgScanBean)) {
            return;
        }
        // Only a scanning item (state 2) becomes the target. The previous target is kept
        // otherwise.
        if (((ImgScanBean) item).getScanState() == 2) {
            this.rotatingIcon = holder.getStateView();
        }
    }
}
