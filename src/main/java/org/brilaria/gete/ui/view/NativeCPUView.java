package org.brilaria.gete.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.IBasicCPUData;

/**
 * The card of one Baidu content item in the lock screen feed: it holds the item it shows and hands
 * a tap to the given click listener.
 */
public class NativeCPUView extends FrameLayout {
    private IBasicCPUData data;

    public NativeCPUView(Context context) {
        super(context);
    }

    public void bind(IBasicCPUData data, OnClickListener clickListener) {
        this.data = data;
        setOnClickListener(clickListener);
    }
}
