package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvolix.core.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the withdrawal amount list. Selection is kept in two places. Each RewardLevel's
 * selected flag drives the background and text colour. selectedPosition decides whether a click is
 * acted on.
 */
public final class WithdrawCashAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means nothing is chosen yet. While it stays -1, every bind clears the bound item's
     * selected flag, and clicks change nothing.
     */
    public int selectedPosition = -1;
    public List<RewardLevel> items;
    public OnItemSelectedListener listener;
    private final int normalTextColor;
    private final int selectedTextColor;
    private final Context context;

    /**
     * Both text colours are resolved once here and reused for every bind.
     */
    public WithdrawCashAdapter(Context context) {
        this.context = context;
        this.selectedTextColor =
                context.getResources().getColor(R.color.ares_default_text_color_withdraw_cash);
        this.normalTextColor =
                this.context.getResources().getColor(R.color.ares_color_444444);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When a Robust patch handles this method, the patched result is used and the body below
        // is skipped. The same check opens every method in these files.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 10047, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        WithdrawViewHolder viewHolder = (WithdrawViewHolder) holder;
        // items is non-null here, because getItemCount reports 0 for a null list and no bind
        // happens.
        RewardLevel item = items.get(position);
        if (item != null) {
            long levelMoney = item.getLevel();
            // An amount of zero or less shows placeholder text on a disabled item. It returns
            // before the background, colour and tag are set.
            if (levelMoney <= 0) {
                viewHolder.container.setEnabled(false);
                viewHolder.moneyText.setText("敬请期待");
                return;
            }
            viewHolder.container.setEnabled(true);
            // The level is in hundredths of a yuan, so 150 shows as "1.50元" and 5 as "0.05元".
            viewHolder.moneyText.setText(String.format(Locale.getDefault(), "%s元", new DecimalFormat("0.00").format(levelMoney / 100.0)));

            boolean isSelected = item.isSelected();
            // Once a position has been chosen, each item's own flag picks its look.
            if (selectedPosition != -1) {
                viewHolder.container.setBackgroundResource(isSelected ?
                        R.drawable.ares_withdraw_cash_page_item_bg_selected :
                        R.drawable.ares_withdraw_cash_page_item_bg_unselected);
                viewHolder.moneyText.setTextColor(isSelected ? selectedTextColor : normalTextColor);
            } else {
                // With nothing chosen, the flag is forced off so that no stale selection is drawn.
                item.setSelected(false);
                viewHolder.container.setBackgroundResource(R.drawable.ares_withdraw_cash_page_item_bg_unselected);
                viewHolder.moneyText.setTextColor(normalTextColor);
            }
            viewHolder.newTagText.setBackgroundResource(R.drawable.ares_withdraw_cash_page_item_bg_new);
            // A null condition throws NullPointerException at this enum switch. Any value other
            // than the three named cases gets the no-condition tag.
            switch (item.getCondition()) {
                default:
                    setTagText(context.getString(R.string.ares_no_condition_withdraw_tag),
                            viewHolder.newTagText);
                    break;
                case NEW_USER:
                    setTagText(context.getString(R.string.ares_new_user_withdraw_tag),
                            viewHolder.newTagText);
                    break;
                case TASK:
                    setTagText(context.getString(R.string.ares_task_withdraw_tag),
                            viewHolder.newTagText);
                    break;
                case BRISK:
                    setTagText(context.getString(R.string.ares_check_in_withdraw_tag),
                            viewHolder.newTagText);
                    break;
            }
        }
    }

    private static void setTagText(String text, TextView textView) {
        if (PatchProxy.proxy(new Object[]{text, textView}, null, changeQuickRedirect, true, 10045, new Class[]{String.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty text hides the tag with GONE, so it takes no space.
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10046, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // A null or empty list both count as zero items.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10048, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // attachToRoot is false because RecyclerView adds the view itself. The parent only
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ares_item_withdraw_cash_type, parent, false);
        final WithdrawViewHolder viewHolder = new WithdrawViewHolder(itemView);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10027, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The position is read at click time because the holder may have been rebound
                // since creation. It is -1 while an update is pending, and the range check below
                // rejects that.
                int position = viewHolder.getAdapterPosition();
                if (selectedPosition == position) {
                    return;
                }
                // This requires selectedPosition to be 0 or more already, so the first selection
                // has to be set from outside the adapter.
                if (position >= 0 && position < items.size() && selectedPosition >= 0 && selectedPosition < items.size()) {
                    items.get(position).setSelected(true);
                    items.get(selectedPosition).setSelected(false);
                    // A full rebind repaints both the old and the new item from their flags.
                    notifyDataSetChanged();
                    if (listener != null) {
                        int previousPosition = selectedPosition;
                        // The listener runs before selectedPosition is updated, so inside the
                        // callback it still holds the previous index.
                        listener.onItemSelected(position);
                        selectedPosition = position;
                    }
                }
            }
        });
        return viewHolder;
    }

    /**
     * Receives the adapter position of the newly chosen item.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * The three views are looked up once per holder, not on every bind.
     */
    public static final class WithdrawViewHolder extends RecyclerView.ViewHolder {

        TextView moneyText;

        TextView newTagText;

        RelativeLayout container;

        WithdrawViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.ares_rl_sum_container);
            this.moneyText = itemView.findViewById(R.id.are_tv_sum_money);
            this.newTagText = itemView.findViewById(R.id.ares_tv_new);
        }
    }
}
