// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: a list's
// row visibility watcher, under the obfuscated name its callers use: a row that comes on screen
// is reported visible, one that leaves it hidden.
package com.bytedance.sdk.dp.core.view.rv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class a {
    public void a(final RecyclerView list, final a_2 listener) {
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                listener.a(true, list.getChildAdapterPosition(view));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                listener.a(false, list.getChildAdapterPosition(view));
            }
        });
    }

    public interface a_2 {
        void a(boolean visible, int position);
    }
}
