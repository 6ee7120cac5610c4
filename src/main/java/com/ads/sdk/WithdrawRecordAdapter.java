package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvolix.core.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Adapter for withdrawal records, with one row layout for every record.
 */
public final class WithdrawRecordAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 记录数据
     */
    public List<WithdrawRecord> records;


    public WithdrawRecordAdapter(Context context, List<WithdrawRecord> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * 总数
     */
    @Override
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10042, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null list shows no rows.
        if (records == null) {
            return 0;
        }
        return records.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 10043, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String stateMessage;
        int color;
        // onCreateViewHolder always returns this holder type, so the cast holds.
        WithdrawRecordViewHolder recordViewHolder = (WithdrawRecordViewHolder) viewHolder;
        WithdrawRecord record = records.get(i);

        // A null record leaves the holder unbound, so it keeps a recycled row's contents.
        if (record != null) {
            // The amount is divided by 100 for display, so 1250 becomes 12.5. It is then formatted
            // with the money string resource.
            float realMoney = (float) record.getAmount() / 100f;
            int state = record.getState();
            // States: 3 is success, 0 is awaiting review, and 1 is in progress. Any other value,
            // including unknown ones, is shown as failed together with the reason.
            if (state == 3) {// 提现成功
                stateMessage = context.getString(R.string.ares_withdraw_success);
                color = context.getResources().getColor(R.color.ares_withdraw_cash_record_text_color_success);
                // Each branch sets the error text's visibility so a recycled row never keeps an
                // old failure reason.
                recordViewHolder.errorInfoText.setVisibility(View.GONE);
            } else if (state == 0) {// 已创建,待审核,
                stateMessage = context.getString(R.string.ares_review);
                color = context.getResources().getColor(R.color.ares_color_662222);
                recordViewHolder.errorInfoText.setVisibility(View.GONE);
            } else if (state == 1) {// 提现中,
                stateMessage = "提现中";
                color = context.getResources().getColor(R.color.ares_color_662222);
                recordViewHolder.errorInfoText.setVisibility(View.GONE);
            } else {// 提现失败
                stateMessage = context.getString(R.string.ares_withdraw_failed);
                color = context.getResources().getColor(R.color.ares_withdraw_cash_record_text_color_failed);
                // 失败原因
                recordViewHolder.errorInfoText.setText(context.getResources().getString(R.string.ares_withdraw_cash_record_failed_info, record.getReason()));
                recordViewHolder.errorInfoText.setVisibility(View.VISIBLE);
            }
            String rmb = context.getResources().getString(R.string.ares_withdraw_cash_record_money_value);
            context.getResources().getString(R.string.ares_withdraw_cash_record_date_time);
            recordViewHolder.stateText.setTextColor(color);
            recordViewHolder.stateText.setText(stateMessage);
            recordViewHolder.moneyText.setText(String.format(rmb, realMoney));
            // The creation time is shown exactly as the record provides it.
            recordViewHolder.dateTimeText.setText(record.getCreateTime());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 10044, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // Inflates with the parent's context, not the one passed to the constructor.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ares_item_withdraw_record_layout, viewGroup, false);
        return new WithdrawRecordViewHolder(itemView);
    }

    public static final class WithdrawRecordViewHolder extends RecyclerView.ViewHolder {
        TextView moneyText;

        TextView dateTimeText;

        TextView errorInfoText;

        TextView stateText;

        WithdrawRecordViewHolder(View itemView) {
            super(itemView);
            // 金额
            moneyText = itemView.findViewById(R.id.ares_tv_money_value);
            // 日期
            dateTimeText = itemView.findViewById(R.id.ares_tv_date_time);
            // 失败原因
            errorInfoText = itemView.findViewById(R.id.ares_tv_error_info);
            // 提现状态
            stateText = itemView.findViewById(R.id.ares_tv_state);

        }
    }
}
