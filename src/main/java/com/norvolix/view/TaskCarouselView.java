package com.norvolix.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.RewardTaskAdapter;
import com.ads.sdk.TaskItem;

import java.util.List;

/**
 * A row of the task page that shows its tasks one page at a time and moves on to the next every
 * few seconds, wrapping at the end; a tapped task goes to the click listener.
 */
public class TaskCarouselView extends RecyclerView {
    private static final long SCROLL_INTERVAL_MS = 3000L;

    public final AutoScroller autoScroller = new AutoScroller();
    private final RewardTaskAdapter adapter;

    public TaskCarouselView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        adapter = new RewardTaskAdapter(context);
        setAdapter(adapter);
    }

    public void setData(List<TaskItem> tasks) {
        adapter.setData(tasks);
        autoScroller.start();
    }

    public void setOnItemClickListener(RewardTaskAdapter.OnTaskClickListener listener) {
        adapter.setOnTaskClickListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        autoScroller.stop();
        super.onDetachedFromWindow();
    }

    /** Moves the carousel one task on per interval while it has more than one task. */
    public final class AutoScroller implements Runnable {
        private int position;

        public void start() {
            stop();
            position = 0;
            if (adapter.getItemCount() > 1) {
                postDelayed(this, SCROLL_INTERVAL_MS);
            }
        }

        public void stop() {
            removeCallbacks(this);
        }

        @Override
        public void run() {
            int count = adapter.getItemCount();
            if (count <= 1) {
                return;
            }
            position = (position + 1) % count;
            smoothScrollToPosition(position);
            postDelayed(this, SCROLL_INTERVAL_MS);
        }
    }
}
