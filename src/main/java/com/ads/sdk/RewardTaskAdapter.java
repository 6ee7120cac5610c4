package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the task page's carousel: one line per task with its title and what its button
 * offers; a tapped row goes to the listener with the source "task_carousel".
 */
public class RewardTaskAdapter extends RecyclerView.Adapter<RewardTaskAdapter.TaskHolder> {
    private final Context context;
    private final List<TaskItem> tasks = new ArrayList<>();
    private OnTaskClickListener listener;

    public RewardTaskAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TaskItem> data) {
        tasks.clear();
        if (data != null) {
            tasks.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setSingleLine(true);
        return new TaskHolder(row);
    }

    @Override
    public void onBindViewHolder(TaskHolder holder, int position) {
        final TaskItem task = tasks.get(position);
        CashTaskInfo status = task.getStatus();
        String action = status == null ? null : status.getButton();
        holder.text.setText(TextUtils.isEmpty(action) ? task.getTitle() : task.getTitle() + "  " + action);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTaskClick(v, task, "task_carousel");
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static final class TaskHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TaskHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }

    /** Receives the tapped row, its task and where the tap came from. */
    public interface OnTaskClickListener {
        void onTaskClick(View view, TaskItem task, String source);
    }
}
