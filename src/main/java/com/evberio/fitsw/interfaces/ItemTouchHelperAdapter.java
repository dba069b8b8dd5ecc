package com.evberio.fitsw.interfaces;

/**
 * An adapter whose rows can be dragged to another place or swiped away.
 */
public interface ItemTouchHelperAdapter {

    /**
     * @return what the adapter reports of the move (the adapters log it)
     */
    String onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
