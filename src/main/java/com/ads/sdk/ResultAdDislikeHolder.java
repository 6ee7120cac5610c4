package com.ads.sdk;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyViewHolder;
import com.miletix.filesgo.ui.result.AdResultItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holder for a native ad item; views are looked up but bind only stores the item.
 */
public class ResultAdDislikeHolder extends StickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int adType;
    private final String slotId;
    private final ImageView imageView;
    private final ImageView iconView;
    private final TextView actionButton;
    private final ImageView dislikeButton;
    private final RelativeLayout adContainer;
    private final FrameLayout videoContainer;
    private final View itemView;
    private AdResultItem item;

    public ResultAdDislikeHolder(Context context, View itemView, int dataType, String slotId, int adType) {
        super(itemView);
        this.adType = adType;
        this.slotId = slotId;

        TextView titleView = (TextView) itemView.findViewById(com.syvidor.applock.R.id.tv_native_ad_title);
        dislikeButton = (ImageView) itemView.findViewById(com.syvidor.applock.R.id.img_native_dislike);
        imageView = (ImageView) itemView.findViewById(com.syvidor.applock.R.id.iv_native_image);
        iconView = (ImageView) itemView.findViewById(com.syvidor.applock.R.id.iv_native_icon);
        actionButton = (TextView) itemView.findViewById(com.syvidor.applock.R.id.btn_native_creative);
        adContainer = (RelativeLayout) itemView.findViewById(com.dranetix.av.R.id.native_view_rl);
        videoContainer = (FrameLayout) itemView.findViewById(com.miletix.filesgo.R.id.iv_listitem_video);

        this.itemView = itemView;

        // The touch listener consumes all events, so the view's own click never fires; release is
        // routed to onClick instead.
        dislikeButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 40305, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Only ACTION_UP counts, so one tap gives one dislike callback.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onClick(dislikeButton);
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40297, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the dislike view triggers the item listener.
        if (v.getId() == com.syvidor.applock.R.id.img_native_dislike) {
            if (item != null && item.listener != null) {
                item.listener.onItemClick(item);
            }
        }
    }

    @Override
    public void bind(Object data) {
        // Unlike other holders, bind has no patch hook and sets no view content.
        if (data != null && data instanceof AdResultItem) {
            item = (AdResultItem) data;
        }
    }
}
