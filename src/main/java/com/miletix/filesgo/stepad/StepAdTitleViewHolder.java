package com.miletix.filesgo.stepad;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ads.sdk.RemovableViewHolder;
import com.miletix.filesgo.R;

/**
 * Header row of the step-ad list; its title text is set only when showTitle is true.
 */
public class StepAdTitleViewHolder extends RemovableViewHolder {

    public StepAdTitleViewHolder(Context context, View itemView, boolean showTitle) {
        super(itemView);
        // When false, the title keeps whatever text the layout defines.
        if (showTitle) {
            TextView title = (TextView) itemView.findViewById(R.id.text_rubbish_size);
            title.setText("桌面广告拦截记录");
        }
    }
}
