package com.norvolix.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvolix.core.ui.R;
import com.norvolix.ui.AresWithDrawInfoActivity;
import com.ads.sdk.TaskItem;
import com.ads.sdk.AresEventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Card showing progress toward the withdraw-after-tasks goal, with a button that opens the
 * withdraw page.
 */
public final class AresWithdrawProgressView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProgressBar progressBar;
    private TextView detailView;

    public AresWithdrawProgressView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.ares_layout_item_withdraw_mission_completed_detail, this);
        progressBar = findViewById(R.id.ares_checkin_progress);
        detailView = findViewById(R.id.ares_tv_detail);
        TextView withdrawView = findViewById(R.id.ares_iv_withdraw_now);
        this.setOnClickListener(this);
        withdrawView.setOnClickListener(this);
    }

    public void setData(TaskItem data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10170, new Class[]{TaskItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // total is read from getCompletedCount and finished from getPendingCount. finished is
        // capped at total, so the bar never passes its max and the text never shows more done than
        // required.
        int total = data.getCompletedCount();
        int finished = data.getPendingCount();
        finished = Math.min(finished, total);
        String content = "完成" + total + "个任务立即提现，已完成" + finished + "个";
        TextView withdraw = detailView;
        String totalStr = String.valueOf(total);
        String finishedStr = String.valueOf(finished);

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // Two span objects are needed, because setting the same span again moves it rather than
        // adding a second one.
        ForegroundColorSpan totalSpan = new ForegroundColorSpan(Color.parseColor("#FF521E"));
        ForegroundColorSpan finishedSpan = new ForegroundColorSpan(Color.parseColor("#FF521E"));
        // The part strings must rebuild the prefixes of content exactly, or the colored ranges
        // shift. With total 10 and finished 3, the first span covers 2 to 4 ("10", after the
        // two-character lead-in) and the second covers 15 to 16 ("3").
        final String part1 = "完成" + totalStr;
        final String part2 = part1 + "个任务立即提现，已完成";
        final String part3 = part2 + finishedStr;
        builder.setSpan(totalSpan, 2, part1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(finishedSpan, part2.length(), part3.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        withdraw.setText(builder);
        progressBar.setMax(total);
        progressBar.setProgress(finished);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10171, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks on the container also arrive here but do nothing; only the withdraw button opens
        // the page and is tracked.
        if (v.getId() == R.id.ares_iv_withdraw_now) {
            getContext().startActivity(new Intent(getContext(), AresWithDrawInfoActivity.class));
            AresEventTracker.trackWithdrawalIcon();
        }
    }
}
