// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) renderer: a list's
// scroll listener, under the obfuscated name its callers use: a() when the list nears its end (d()
// items left), b() when it is back at the top, c() when a scroll comes to rest; a horizontal strip
// also hears where it rests or settles.
package com.bytedance.sdk.dp.core.view.rv;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class b extends RecyclerView.OnScrollListener {
    protected void a() {
    }

    protected void b() {
    }

    protected void c() {
    }

    protected int d() {
        return 1;
    }

    /** A horizontal strip comes to rest (idle) or starts settling, at its first visible cell. */
    protected void a(boolean idle, int firstIndex) {
    }

    /** A pull past the end of a horizontal strip (not tracked here). */
    protected void a(int scrolled, boolean release) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            c();
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING && manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            a(newState == RecyclerView.SCROLL_STATE_IDLE, ((LinearLayoutManager) manager).findFirstVisibleItemPosition());
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (dy > 0 && manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - d()) {
            a();
        }
        if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            b();
        }
    }
}
