package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvolix.core.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of the task page's carousel row, one page each (title and description); a tapped
 * task goes to the click listener with its view and the source "task_carousel".
 */
public class RewardTaskAdapter extends RecyclerView.Adapter<RewardTaskAdapter.TaskViewHolder> {

    public interface OnTaskClickListener {
        void onTaskClick(View view, TaskItem task, String source);
    }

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
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.ares_task_carousel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position) {
        final TaskItem task = tasks.get(position);
        holder.title.setText(task.getTitle());
        holder.desc.setText(task.getDesc());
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

    static class TaskViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;

        TaskViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_task_carousel_title);
            desc = itemView.findViewById(R.id.tv_task_carousel_desc);
        }
    }
}
