package org.evvemex.off;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TapHolder extends BaseViewHolder {


    public TapHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // When a patch is installed, it handles the click and the listener below is
                // skipped.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12577,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // A tap here reports position -1 rather than an adapter position, so the listener
                // can tell it apart from a row.
                if (clickListener != null) {
                    clickListener.onPositionClick(-1);
                }
            }
        });
    }

}
