package com.ads.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选选项适配器
 */
public class ReportOptionAdapter extends BaseOptionAdapter {

    /**
     * Order sets grid position; codes are the values sent to the server.
     */
    private List<Object> options = new ArrayList<>();
    private ReportOptionViewBinder optionViewBinder;

    public ReportOptionAdapter(Context ctx, ReportOptionAdapter.OptionSelectListener listener) {
        super(ctx);
        options.add(new ReportReason(318, "内容质量差"));
        options.add(new ReportReason(304, "低俗色情"));
        options.add(new ReportReason(316, "标题夸张"));
        options.add(new ReportReason(317, "封面反感"));
        options.add(new ReportReason(302, "广告软文"));
        options.add(new ReportReason(301,
                "内容不实"));
        options.add(new ReportReason(319,
                "播放问题"));
        options.add(new ReportReason(321,
                "抄袭"));
        options.add(new ReportReason(315, "其他问题"));
        setItems(options);
        // The binder is made by createBinders, which the base constructor is expected to call; if
        // it is not yet created, the listener is never set and clicks would throw.
        if (optionViewBinder != null) {
            optionViewBinder.setListener(listener);
        }

    }

    @Override
    protected List<ItemViewBinder> createBinders() {
        List<ItemViewBinder> binders = new ArrayList<>();
        optionViewBinder = new ReportOptionViewBinder();
        binders.add(optionViewBinder);
        return binders;
    }

    public interface OptionSelectListener {

        void onOptionSelected(int position, ReportReason reason, int oldPosition,
                              boolean isSpecificOption);
    }

}
