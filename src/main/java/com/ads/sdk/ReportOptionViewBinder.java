package com.ads.sdk;

import android.view.View;
import android.widget.RadioButton;

/**
 * 短视频举报列表选项
 */
public class ReportOptionViewBinder extends
        ItemViewBinder {

    private ReportOptionAdapter.OptionSelectListener listener;
    /**
     * -1 means no choice yet; it is passed as oldPosition, and no holder exists at that position.
     */
    private int selectedIndex = -1;

    ReportOptionViewBinder() {
    }

    public void setListener(ReportOptionAdapter.OptionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getLayoutId() {
        return com.bytedance.sdk.dp.R.layout.ttdp_item_report_list;
    }

    @Override
    public boolean accepts(Object item, int position) {
        return item instanceof ReportReason;
    }

    @Override
    public void bindView(final BinderViewHolder holder,  final Object item,  final int position) {
        if (holder == null || !(item instanceof ReportReason)) {
            return;
        }
        final ReportReason reason = (ReportReason) item;
        holder.setText(com.bytedance.sdk.dp.R.id.ttdp_item_radio_btn, reason.getLabel());
        holder.setOnClickListener(com.bytedance.sdk.dp.R.id.ttdp_item_radio_btn,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 选中"抄袭"时需要填写原创链接
                        boolean sf = reason.getCode() == 321;
                        // The listener must be set before any click, or this throws.
                        listener.onOptionSelected(position, reason,
                                selectedIndex, sf);
                        // Kept for the next click, so the fragment can uncheck that row.
                        selectedIndex = position;
                        RadioButton radioBtn = (RadioButton) holder
                                .getView(com.bytedance.sdk.dp.R.id.ttdp_item_radio_btn);
                        radioBtn.setChecked(true);
                    }
                });
    }
}
