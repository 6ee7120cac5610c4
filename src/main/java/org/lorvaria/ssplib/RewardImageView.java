package org.lorvaria.ssplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * Overlay with a close button and an end-of-video cover image, passing clicks to one listener.
 */
public final class RewardImageView extends FrameLayout {
    public RewardImageListener listener;
    public final Context mContext;
    public HashMap viewCache;
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface RewardImageListener {
        void onCloseClick();

        void onVideoEndCoverClick();
    }

    private final void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        inflate(this.mContext, R.layout.reward_image_view, this);
        ((FrameLayout) findCachedViewById(R.id.interstitial_close)).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                RewardImageListener listener;
                // Clicks made before any listener is set are dropped instead of throwing.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 898, new Class[]{View.class}, Void.TYPE).isSupported || (listener = RewardImageView.getListener(RewardImageView.this)) == null) {
                    return;
                }
                listener.onCloseClick();
            }
        });
        ((ImageView) findCachedViewById(R.id.video_cover_end)).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                RewardImageListener listener;
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 899, new Class[]{View.class}, Void.TYPE).isSupported || (listener = RewardImageView.getListener(RewardImageView.this)) == null) {
                    return;
                }
                listener.onVideoEndCoverClick();
            }
        });
    }

    public final void setIRewardImageListener(RewardImageListener rewardImageListener) {
        if (PatchProxy.proxy(new Object[]{rewardImageListener}, this, changeQuickRedirect, false, 902, new Class[]{RewardImageListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(rewardImageListener, "listener");
        this.listener = rewardImageListener;
    }

    public final void setVideoEndCover(String endCoverUrl) {
        if (PatchProxy.proxy(new Object[]{endCoverUrl}, this, changeQuickRedirect, false, 901, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(endCoverUrl, "endCoverUrl");
        // The Glide load is tied to the constructor's context, and the image goes into the same
        // view that forwards cover clicks.
        Glide.with(this.mContext).load(endCoverUrl).into((ImageView) findCachedViewById(R.id.video_cover_end));
    }

    // Falls back to the default value for each argument whose bit is set in the mask
    public RewardImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RewardImageView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attributes but sets the default style to 0.
        this(context, attrs, 0, 4, null);
    }

    public RewardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        // mContext must be set before initViews, because inflate and later Glide loads use it.
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.mContext = context;
        initViews();
    }

    /**
     * Caches views by id so repeated lookups skip findViewById. A null lookup is cached but still
     * searched for again next time.
     */
    public View findCachedViewById(int viewId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 903, new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), foundView);
        return foundView;
    }

    public static final RewardImageListener getListener(RewardImageView rewardImageView) {
        return rewardImageView.listener;
    }
}
