package com.ads.sdk;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.videocard.DPRVideoCardRefreshView;

/**
 * Footer cell that shows pull progress driven by ScaleEvent.
 */
public class VideoCardFooter extends ItemViewDelegate {

    private boolean refreshing;
    private TextView footerText;
    private DPRVideoCardRefreshView refreshView;

    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof ScaleEvent) {
                float scale = ((ScaleEvent) event).getScale();
                // Progress above 1 is clamped for the refresh view.
                if (scale > 1) {
                    scale = 1;
                }
                refreshView.setProgress(scale);
                // Same 0.5 threshold the card view uses on release. The refreshing flag lets the
                // pop animation play once per crossing; dropping below 0.5 re-arms it.
                if (scale >= 0.5f) {
                    footerText.setText(R.string.ttdp_video_card_refresh_text);
                    if (refreshing) {
                        return;
                    }
                    playScaleAnimation();
                    refreshing = true;
                } else {
                    footerText.setText(R.string.ttdp_video_card_load_text);
                    refreshing = false;
                }
            }
        }
    };

    /**
     * Keeps the listener on the bus only while the bound footer cell is in a window: a strip taken
     * off the screen takes it off, and one shown again puts it back.
     */
    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            EventBus.getInstance().register(eventListener);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getInstance().unregister(eventListener);
        }
    };

    VideoCardFooter() {
    }

    @Override
    public Object getLayout() {
        return R.layout.ttdp_video_card_item_footer;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof FooterItem ;
    }

    @Override
    public void convert(ItemViewHolder holder, Object object, int position) {
        if (holder == null) {
            return;
        }
        // The listener reads these fields, so it always updates the most recently bound footer.
        footerText = (TextView) holder.findView(R.id.ttdp_video_card_footer_text);
        refreshView = (DPRVideoCardRefreshView) holder.findView(R.id.ttdp_video_card_footer_load_view);

        // Removing first means repeated binds never add the listener twice.
        EventBus.getInstance().unregister(eventListener);
        EventBus.getInstance().register(eventListener);
        holder.itemView.removeOnAttachStateChangeListener(attachListener);
        holder.itemView.addOnAttachStateChangeListener(attachListener);
    }

    /**
     * Grows the text 10% about its centre over 200 ms. Without fillAfter it returns to normal size
     * afterwards.
     */
    private void playScaleAnimation() {
        ScaleAnimation sa = new ScaleAnimation(1f, 1.1f,
                1f, 1.1f,
                footerText.getWidth() /2f,
                footerText.getHeight()/2f);
        sa.setDuration(200);
        sa.setInterpolator(new LinearInterpolator());
        footerText.startAnimation(sa);
    }
}
