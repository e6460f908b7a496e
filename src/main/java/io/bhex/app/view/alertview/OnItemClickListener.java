package io.bhex.app.view.alertview;

/**
 * A click on an AlertView item: position is the item's index, -1 for the cancel button.
 */
public interface OnItemClickListener {
    /**
     * o is the AlertView, already dismissed when this is called.
     */
    void onItemClick(Object o, int position);
}
