package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import java.util.List;

/**
 * Draw 流列表适配器，按数据项类型创建对应的 holder，并管理当前活动的 holder。
 */
public class DrawAdapter extends com.bytedance.sdk.dp.core.view.c<com.bytedance.sdk.dp.core.view.c.a> {

    private RequestKeyBuilder dataSource;
    private DPWidgetDrawParams drawParams;

    /**
     * 当前活动的 holder
     */
    private DrawItemHolder player;

    private int dataType = 0;
    private DrawClickListener listener;
    private int sourceType;

    private int activeIndex = -1;
    private boolean positionsValid = false;

    public DrawAdapter(Context context) {
        super(context);
    }

    public void setDataType(int type) {
        dataType = type;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setListener(DrawClickListener listener) {
        this.listener = listener;
    }

    public void setDataSource(RequestKeyBuilder source) {
        this.dataSource = source;
    }

    public void setDrawParams(DPWidgetDrawParams params) {
        this.drawParams = params;
    }

    // 1: DrawHelper，2: PlaceholderItem，3/4: 广告数据项，其余为 0
    @Override
    protected int b(int position) {
        Object item = a(position);
        // The codes returned here must match the ones handled by a(int, int). An ad item becomes 4
        // instead of 3 when DrawParamUtil.isMixAd(drawParams) holds.
        if (item instanceof DrawHelper) {
            return 1;
        } else if (item instanceof PlaceholderItem) {
            return 2;
        } else if (item instanceof FeedItemModel && ((FeedItemModel) item).isAd()) {
            if (DrawParamUtil.isMixAd(drawParams)) {
                return 4;
            }
            return 3;
        }
        return 0;
    }

    @Override
    public void a(List<Object> items) {
        // Positions stay invalid from this call until b(List) runs, so getItemPosition reports -1
        // in between.
        positionsValid = false;
        super.a(items);
    }

    /**
     * 设置数据后重置当前活动的 holder
     */
    @Override
    public void b(List<Object> items) {
        positionsValid = true;
        super.b(items);
        // A new list resets activeIndex to -1, so the next setActivePlayer call starts a holder
        // even for the same index as before. The old holder is stopped here.
        activeIndex = -1;

        DrawItemHolder current = player;
        if (current != null) {
            current.stop();
            player = null;
        }
    }

    @Override
    protected com.bytedance.sdk.dp.core.view.c.a a(int viewType, int position) {
        if (viewType == 1) {
            return new DrawAdHolder(dataSource, listener);
        } else if (viewType == 2) {
            return new DrawHolderAdNative(dataSource, listener);
        } else if (viewType == 3) {
            return new LazyDrawAdHolder(dataSource, listener);
        } else if (viewType == 4) {
            return new DrawHolderAdNativeMix(dataSource, listener);
        }
        // Any other code, including 0, gets a CommentViewHolder.
        return new CommentViewHolder(dataType, listener, drawParams, sourceType);
    }

    // 获取item
    public Object getItem(int position) {
        return a(position);
    }

    /**
     * 恢复当前活动的 holder
     */
    public void play() {
        DrawItemHolder current = player;
        if (current != null) {
            current.resume();
        }
    }

    /**
     * 暂停当前活动的 holder
     */
    public void pause() {
        DrawItemHolder current = player;
        if (current != null) {
            current.pause();
        }
    }

    /**
     * 切换活动的 holder：停止旧的，启动新的。
     */
    public void setActivePlayer(int index, DrawItemHolder itemHolder) {
        // Repeating the current index does nothing, so the active holder is never restarted. The
        // old holder is stopped before the new one starts, which keeps at most one active. A null
        // holder just clears it.
        if (index != activeIndex) {
            activeIndex = index;

            DrawItemHolder current = player;
            if (current != null) {
                current.stop();
                player = null;
            }

            player = itemHolder;
            if (itemHolder != null) {
                itemHolder.start();
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        if (!positionsValid) {
            return -1;
        }
        return super.getItemPosition(object);
    }

    /**
     * holder 的回调
     */
    public interface DrawClickListener {

        void onShowGuide();

        void onCommentClick(View view, FeedItemModel videoData);

        void onShareClick(View view, FeedItemModel videoData);

        void onAuthorUpdate(AuthorModel author);

        void onPlayFinished();

        int getCurrentPosition();

        default void onVideoStart() {
        }

        default void onAdVideoStart() {
        }
    }
}
