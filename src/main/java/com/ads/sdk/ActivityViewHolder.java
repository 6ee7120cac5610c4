package com.ads.sdk;

import android.view.View;

import com.dranetix.av.R;
import com.dranetix.av.ui.view.AvActDescLayout;

import java.util.List;

/**
 * A row of ResultDetailAdapter with a list under its label (the malicious behaviours), one line
 * each; a tap confirms through the row's callback.
 */
public class ActivityViewHolder extends MalwareViewHolder {
    private final AvActDescLayout descLayout;

    public ActivityViewHolder(View itemView) {
        super(itemView);
        descLayout = itemView.findViewById(R.id.av_detail_act_desc);
    }

    @Override
    protected void showValues(List<String> values) {
        descLayout.setActDesc(values);
    }
}
