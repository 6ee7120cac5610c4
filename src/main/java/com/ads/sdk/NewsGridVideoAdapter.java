package com.ads.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.R;

import java.util.HashMap;
import java.util.Map;

public class NewsGridVideoAdapter extends ItemViewDelegate {

    private GridAdapter.GridItemListener listener;
    private DPWidgetGridParams gridParams;
    private RecyclerView recyclerView;

    NewsGridVideoAdapter() {

    }

    public void setListener(GridAdapter.GridItemListener l) {
        listener = l;
    }

    public void setRecyclerView(RecyclerView v) {
        recyclerView = v;
    }

    public void setGridParams(DPWidgetGridParams gridParams) {
        this.gridParams = gridParams;
    }

    @Override
    public Object getLayout() {
        // 因为是在 RecyclerView 的 View Holder 中使用，因此不要 attach
        View v = LayoutInflater.from(AppContext.getContext())
                .inflate(R.layout.ttdp_item_grid_video, recyclerView, false);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            int width = recyclerView.getWidth();
            if (width > 0) {
                lp.width = calcItemWidth(width);
                lp.height = calcItemHeight(width);
            }
            v.setLayoutParams(lp);
        }
        return v;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof FeedItemModel;
    }

    @Override
    public void convert(final ItemViewHolder holder, Object data, final int position) {
        if (holder == null) {
            return;
        }
        if (data instanceof FeedItemModel) {
            final FeedItemModel feedItem = (FeedItemModel) data;

            String coverUrl = null;
            if (feedItem.getVideoInfo() != null) {
                coverUrl = feedItem.getVideoInfo().getCoverUrl();
            }
            if (coverUrl == null && feedItem.getImageList() != null && !feedItem.getImageList().isEmpty()) {
                coverUrl = feedItem.getImageList().get(0).getUrl();
            }

            String avatarUrl = null;
            String author = null;
            if (feedItem.getAuthor() != null) {
                author = feedItem.getAuthor().getName();
                avatarUrl = feedItem.getAuthor().getAvatarUrl();
            }

            holder.setTag2(R.id.ttdp_grid_item_layout, feedItem);

            holder.setVisible(R.id.ttdp_grid_item_cover, true);
            holder.loadImage(R.id.ttdp_grid_item_cover, coverUrl, DisplayUtils.getScreenWidth(AppContext.getContext()) / 2, DisplayUtils.getScreenHeight(AppContext.getContext()) / 2);

            holder.setText2(R.id.ttdp_grid_item_desc, feedItem.getTitle());
            holder.setTextSize2(R.id.ttdp_grid_item_desc, (float) AdSettings.getInstance().getDescTextSize());
            holder.setText2(R.id.ttdp_grid_item_author, DrawParamUtil.ellipsize(author, 12));
            holder.setTextSize2(R.id.ttdp_grid_item_author, (float) AdSettings.getInstance().getAuthorTextSize());
            holder.setText2(R.id.ttdp_grid_item_like, DrawParamUtil.formatCount(feedItem.getLikeCount(), 2) + "");
            holder.loadImage(R.id.ttdp_grid_item_avatar, avatarUrl, DisplayUtils.dpToPx(10.0f), DisplayUtils.dpToPx(10.0f));

            DisplayUtils.expandTouchArea(holder.findView(R.id.ttdp_grid_item_close), DisplayUtils.dpToPx(20.0f));
            DisplayUtils.expandTouchArea(holder.findView(R.id.ttdp_grid_item_avatar), 10);
            holder.setOnClickListener2(R.id.ttdp_grid_item_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDislike(holder.findView(R.id.ttdp_grid_item_close), position);
                }
            });
            holder.setOnClickListener2(R.id.ttdp_grid_item_avatar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAuthorClick(feedItem, position);
                    if (gridParams != null) {
                        if (gridParams.mListener != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("group_id", feedItem.getGroupId());
                            map.put("category_name", "hotsoon_video");
                            gridParams.mListener.onDPClickAvatar(map);
                        }
                    }
                    GridLogger.getInstance().reportClickAvatar(feedItem);
                }
            });
            holder.setOnClickListener2(R.id.ttdp_grid_item_author, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAuthorClick(feedItem, position);
                    if (gridParams != null) {
                        if (gridParams.mListener != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("group_id", feedItem.getGroupId());
                            map.put("category_name", "hotsoon_video");
                            gridParams.mListener.onDPClickAuthorName(map);
                        }
                    }
                    GridLogger.getInstance().reportClickAvatarId(feedItem);
                }
            });
        }
    }

    public static int calcItemWidth(int gridWidth) {
        return gridWidth / 2 - DisplayUtils.dpToPx(1.0f);
    }

    public static int calcItemHeight(int gridWidth) {
        return (int) (calcItemWidth(gridWidth) * 1.6149733f);
    }

}
