package com.cynorix.clean.files.ui.listitem;

/**
 * A node in the junk list tree that can recompute its selection state.
 */
public interface ListGroupItem {

    void refreshSortState();

    /**
     * Null marks a top-level group.
     */
    ListGroupItem getParent();

}
