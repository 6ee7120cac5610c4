package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvolix.core.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of a carousel row on the task page, one task card each (title, description, button
 * text of its status); a tapped card goes to the click listener with the source "task_carousel".
 */
public class RewardTaskAdapter extends RecyclerView.Adapter<RewardTaskAdapter.Holder> {
    private final Context context;
    private final List<TaskItem> tasks = new ArrayList<>();
    private OnTaskClickListener listener;

    public interface OnTaskClickListener {
        void onTaskClick(View view, TaskItem task, String source);
    }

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
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ares_task_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final TaskItem task = tasks.get(position);
        holder.title.setText(task.getTitle());
        holder.subTitle.setText(task.getDesc());
        CashTaskInfo status = task.getStatus();
        if (status != null && !TextUtils.isEmpty(status.getButton())) {
            holder.button.setText(status.getButton());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTaskClick(v, task, "task_carousel");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subTitle;
        final TextView button;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_task_title);
            subTitle = itemView.findViewById(R.id.tv_task_sub_title);
            button = itemView.findViewById(R.id.tv_do_task);
        }
    }
}
