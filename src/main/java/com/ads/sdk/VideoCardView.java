package com.ads.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.rv.DPHorizontalRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Horizontal strip of feed cards framed by a header and footer cell. Dragging the footer far
 * enough and releasing opens the full-screen draw player.
 */
public class VideoCardView extends FrameLayout {

    private List items;
    private DPWidgetVideoCardParams params;
    private int cardType;
    private RequestKeyBuilder adCallback;

    private DPHorizontalRecyclerView recyclerView;
    private VideoCardAdapter adapter;
    private LinearLayoutManager layoutManager;

    private RelativeLayout titleLayout;
    private TextView titleView;
    private ImageView dislikeView;

    private float progress;
    private int currentIndex;
    private ActivateReporter eventLogger;

    /**
     * Keeps currentIndex in step with article events, then scrolls the strip to match. Near the
     * end it snaps to the footer after 1000 ms instead of aligning the card.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof ArticleEvent) {
                FeedItemModel article = ((ArticleEvent) event).getArticle();

                // indexOf gives -1 for an article not in this strip; currentIndex then keeps its
                // previous value.
                int index = items.indexOf(article);
                if (index != -1) {
                    currentIndex = items.indexOf(article);
                }
                if (layoutManager != null) {
                    // items holds the header at 0 and the footer last. With header, three articles
                    // and footer (size 5), any index of 3 or more snaps to the end.
                    if (currentIndex >= items.size() - 2) {
                        currentIndex = items.size() - 1;
                        scrollToEnd(1000, 0f);
                    } else {
                        layoutManager.scrollToPositionWithOffset(currentIndex,
                                (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }
                }
            }
        }
    };

    private VideoCardAdapter.CardActionListener adapterListener = new VideoCardAdapter.CardActionListener() {
    };

    public VideoCardView(Context context) {
        super(context);
    }

    /**
     * Order matters: initViews creates the adapter that addHeaderFooter fills, and the logger must
     * exist before any click or swipe calls openDrawPlay.
     */
    private void init() {
        initViews();
        addHeaderFooter();
        initEventLogger();
    }

    /**
     * The plain constructor builds nothing; setData stores params, callback and card type and only
     * then inflates, because initViews hands them to the adapter.
     */
    public static View create(Context context, DPWidgetVideoCardParams params, List<Object> items,
                              int cardType, RequestKeyBuilder builder) {
        VideoCardView videoCardView = new VideoCardView(context);
        videoCardView.setData(items, params, cardType, builder);
        return videoCardView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLog.log("onAttachedToWindow");
        // Registered on every attach, so the listener is back on the bus after a detach and
        // reattach.
        EventBus.getInstance().register(eventListener);

        if (params != null && params.mListener != null) {
            params.mListener.onDPClientShow(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLog.log("onDetachedFromWindow");
        EventBus.getInstance().unregister(eventListener);
    }

    private void initViews() {
        View.inflate(AppContext.getAppContext(), R.layout.ttdp_video_card_view, this);
        recyclerView = (DPHorizontalRecyclerView) findViewById(R.id.ttdp_video_card_rv);

        titleView = (TextView) findViewById(R.id.ttdp_video_card_title_tv);
        dislikeView = (ImageView) findViewById(R.id.ttdp_video_card_dislike);
        titleLayout = (RelativeLayout) findViewById(R.id.ttdp_video_card_title_layout);

        // Created before the adapter and scroll listener, which both read it.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        adapter = new VideoCardAdapter(getContext(), params, adCallback, adapterListener,
                recyclerView, cardType);

        if (params != null && params.mIsHideTitle) {
            titleLayout.setVisibility(GONE);
        }

        // setCompoundDrawables draws with the bounds already on the drawable, so the 16dp square
        // must be set first.
        Drawable drawable = getResources().getDrawable(R.drawable.ttdp_more_left);
        drawable.setBounds(0, 0, DisplayUtils.dpToPx(16), DisplayUtils.dpToPx(16));
        titleView.setCompoundDrawables(null, null, drawable, null);

        // Transparent divider: it only adds spacing between cards.
        LineDividerItemDecoration decoration1 = new LineDividerItemDecoration(RecyclerView.HORIZONTAL);
        decoration1.setDividerColor(getResources().getColor(R.color.ttdp_transparent_color));
        decoration1.setDividerSize((int) getResources().getDimension(R.dimen.ttdp_video_card_item_divider_width));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration1);
        recyclerView.setAdapter(adapter);
        // Paging rule. When idle, the first visible card is aligned to the item offset. When idle
        // with firstIndex + 2 == last - 1 (last 6, firstIndex 3), it snaps to the footer instead.
        // While moving, it advances to the next card unless that card is one of the last two.
        recyclerView.addOnScrollListener(new com.bytedance.sdk.dp.core.view.rv.b() {
            @Override
            protected void a(boolean isIdle, int firstIndex) {
                super.a(isIdle, firstIndex);

                int last = layoutManager.getItemCount();
                if (isIdle) {
                    if (firstIndex + 2 == last - 1) {
                        // An offset of screen width minus 20dp puts the last cell's left edge 20dp
                        // inside the right edge, so only a sliver of the footer shows.
                        layoutManager.scrollToPositionWithOffset(last - 1,
                                DisplayUtils.getScreenWidth(AppContext.getAppContext()) - DisplayUtils.dpToPx(20));
                    } else {
                        smoothScrollTo(firstIndex,
                                (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }
                } else {
                    if (firstIndex + 1 != last - 1 && (firstIndex + 1 != last - 2)) {
                        smoothScrollTo(firstIndex + 1,
                                (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    } else {
                        layoutManager.scrollToPositionWithOffset(last - 1,
                                DisplayUtils.getScreenWidth(AppContext.getAppContext()) - DisplayUtils.dpToPx(20));
                    }
                }
            }

            @Override
            protected void a(int scrolledY, boolean showAnim) {
                super.a(scrolledY, showAnim);

                // remainWidth is how far the footer has been pulled past its 20dp resting peek;
                // dividing by 65dp gives pull progress. A footer at rest gives 0, and one pulled a
                // further 65dp gives 1.
                float remainWidth = DisplayUtils.getScreenWidth(getContext()) - scrolledY
                        - DisplayUtils.dpToPx(20);
                float scale = 0;
                // showAnim marks release. Under 0.5 progress the strip springs back; at 0.5 or
                // more the player opens.
                if (showAnim) {
                    if (progress < 0.5f) {
                        scrollToEnd(0, 0f);
                    }
                } else {
                    // Stored so the release branch can compare against the last drag value.
                    scale = remainWidth / DisplayUtils.dpToPx(65);
                    progress = scale;
                    ScaleEvent.create().setScale(scale).enqueue();
                }
                if (progress >= 0.5f && showAnim) {
                    openDrawPlay(getVisibleItems(null), 16);
                    progress = 0;
                    if (params != null && params.mListener != null) {
                        params.mListener.onDPLSwipeEnter();
                    }
                    // scale is only assigned while dragging, so here it is still 0 and the footer
                    // resets to zero progress after 1 s.
                    scrollToEnd(1000, scale);
                }
            }
        });
        adapter.setListener(new BaseMultiTypeAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, Object item, ItemViewHolder holder, int position) {
                if (holder != null && item instanceof FeedItemModel) {
                    FeedItemModel article = (FeedItemModel) item;
                    // position counts the header cell, hence minus 1; the value is capped at 15.
                    openDrawPlay(getVisibleItems(article), Math.min(position - 1, 15));
                    // Index into items, so it also counts the header.
                    currentIndex = items.indexOf(article);

                    if (params != null && params.mListener != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", article.getGroupId());
                        params.mListener.onDPItemClick(map);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View v, Object item, ItemViewHolder holder, int position) {
                return false;
            }
        });
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDrawPlay(getVisibleItems(null), 16);
            }
        });
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params != null && params.mActivity != null &&
                        params.mDislikeListener != null) {
                    // Needs both an activity and a dislike listener; picking the option forwards
                    // the dislike text to mDislikeListener.
                    com.bytedance.sdk.dp.core.view.dislike.d.a().a(params.mActivity
                            , v, new DPDislikeRelativeLayout.a() {
                                @Override
                                public void a() {
                                    params.mDislikeListener.onSelected(
                                            getResources().getString(R.string.ttdp_dislike_index_dislike_text));
                                }
                            });
                }
            }
        });
    }

    /**
     * Changes the caller's list in place, adding a header at 0 and a footer at the end. A null or
     * empty list adds nothing and the adapter stays empty. Runs once per view, from setData.
     */
    private void addHeaderFooter() {
        if (items != null && !items.isEmpty()) {
            adapter.clear();
            items.add(0, new HeaderItem());
            items.add(new FooterItem());
            adapter.addItems(items);
        }
    }

    private void initEventLogger(){
        if (eventLogger == null) {
            eventLogger = new ActivateReporter(null, "open_sv_daoliu_card");
        }
    }

    /**
     * Null or empty items give null. Without a start article only the last article is returned;
     * otherwise the list runs from startArticle to the end. startArticle must be in the list and
     * at least one article must exist, or subList gets index -1.
     */
    private List<FeedItemModel> getVisibleItems(FeedItemModel startArticle) {
        List<FeedItemModel> firstItems = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return null;
        }
        for (Object article : items) {
            if (article instanceof FeedItemModel) {
                firstItems.add((FeedItemModel) article);
            }
        }
        return startArticle == null ? firstItems.subList(firstItems.size() - 1, firstItems.size()) :
                firstItems.subList(firstItems.indexOf(startArticle), firstItems.size());
    }

    /**
     * Reports a cross-card event only for card types 1 and 2. With null params the player gets
     * empty ad ids and null listeners.
     */
    private void openDrawPlay(List<FeedItemModel> articles, int index) {
        if (cardType == 1) {
            eventLogger.report("cross_card_1_4");
        } else if (cardType == 2) {
            eventLogger.report("cross_card_2_4");
        }

        if (params == null) {
            DPDrawPlayActivity.a(articles, "", "",
                    index, null, null);
        } else {
            DPDrawPlayActivity.a(articles, params.mVideoCardInnerAdCodeId,
                    params.mVideoCardInnerNativeAdCodeId, index,
                    params.mListener, params.mAdListener);
        }
    }

    private void setData(List items, DPWidgetVideoCardParams params,
                         int cardType, RequestKeyBuilder builder) {
        this.items = items;
        this.adCallback = builder;
        this.params = params;
        this.cardType = cardType;

        init();
    }

    /**
     * Moves the card's left edge from its current screen x to targetX over 200 ms, linearly, by
     * repeated offset scrolls. Does nothing if the card is not laid out. Screen x only matches the
     * layout offset when the list starts at the screen's left edge.
     */
    private void smoothScrollTo(final int position, int targetX) {
        if (layoutManager == null) {
            return;
        }
        final View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        int[] start = new int[2];
        view.getLocationOnScreen(start);

        ValueAnimator va = ValueAnimator.ofInt(start[0], targetX);
        va.setDuration(200);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                layoutManager.scrollToPositionWithOffset(position, val);
            }
        });
        va.start();
    }

    /**
     * Even with a delay of 0 the work runs on a later frame. The scale is sent before the jump, so
     * the footer resets first.
     */
    private void scrollToEnd(long delay, final float val) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ScaleEvent.create().setScale(val).enqueue();
                layoutManager.scrollToPositionWithOffset(layoutManager.getItemCount() - 1,
                        DisplayUtils.getScreenWidth(AppContext.getAppContext()) - DisplayUtils.dpToPx(20));
            }
        }, delay);
    }
}
