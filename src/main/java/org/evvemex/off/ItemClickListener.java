package org.evvemex.off;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click callbacks for a whole holder or for a position.
 */
public interface ItemClickListener {
    void onHolderClick(RecyclerView.ViewHolder baseViewHolder);
    void onPositionClick(int position);
}
