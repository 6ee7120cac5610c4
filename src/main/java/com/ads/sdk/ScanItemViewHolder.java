package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Row holder for one scan category: icon, name and a state icon that the adapter can rotate while
 * that category is scanning.
 */
public final class ScanItemViewHolder extends BaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ImageView iconView;
    private final TextView nameView;
    private final ImageView stateView;

    /**
     * Exposed so that ScanAdapter can rotate this view with its shared animator.
     */
    public final ImageView getStateView() {
        return this.stateView;
    }

    public void bind(ScanItem data, Context context) {
        if (PatchProxy.proxy(new Object[]{data, context}, this, changeQuickRedirect, false, 45382, new Class[]{ScanItem.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(context, "context");
        // Other item types are ignored and keep whatever the recycled row last showed.
        if (!(data instanceof ImgScanBean)) {
            return;
        }
        ImageView imageView = this.iconView;
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        Context itemContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(itemContext, "itemView.context");
        Resources resources = itemContext.getResources();
        imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, ((ImgScanBean) data).getIcon(), null));
        this.nameView.setText((CharSequence) ((ImgScanBean) data).getName());
        updateStateIcon(((ImgScanBean) data).getScanState());
    }

    /**
     * Public entry used for partial rebinds, where only the scan state changed.
     */
    public final void setState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 45383, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        updateStateIcon(state);
    }

    /**
     * State 1 hides the icon. State 2 shows the scanning drawable without touching rotation, so
     * the adapter's animator drives it. State 3 shows the done drawable and resets rotation to 0,
     * because the animator may have left it at any angle. Any other value changes nothing.
     */
    private final void updateStateIcon(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 45384, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 1: hidden, 2: scanning, 3: done
        if (state != 1) {
            if (state != 2) {
                if (state == 3) {
                    this.stateView.setVisibility(View.VISIBLE);
                    this.stateView.setRotation(0.0f);
                    ImageView imageView = this.stateView;
                    View view = this.itemView;
                    Intrinsics.checkNotNullExpressionValue(view, "itemView");
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), com.syvidor.applock.R.drawable.ic_item_progress_ok, null));
                    return;
                }
                return;
            }
            this.stateView.setVisibility(View.VISIBLE);
            ImageView imageView = this.stateView;
            View view = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), com.syvidor.applock.R.drawable.ic_item_progress_scaning, null));
            return;
        }
        this.stateView.setVisibility(View.GONE);
    }

    public ScanItemViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View iconChild = itemView.findViewById(R.id.img_item_scan_icon);
        Intrinsics.checkNotNullExpressionValue(iconChild, "itemView.findViewById(R.id.img_item_scan_icon)");
        this.iconView = (ImageView) iconChild;
        View nameChild = itemView.findViewById(R.id.img_item_scan_name);
        Intrinsics.checkNotNullExpressionValue(nameChild, "itemView.findViewById(R.id.img_item_scan_name)");
        this.nameView = (TextView) nameChild;
        View stateChild = itemView.findViewById(R.id.img_item_scan_state);
        Intrinsics.checkNotNullExpressionValue(stateChild, "itemView.findViewById(R.id.img_item_scan_state)");
        this.stateView = (ImageView) stateChild;
    }
}
