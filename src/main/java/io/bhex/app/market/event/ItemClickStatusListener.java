package io.bhex.app.market.event;

/**
 * Told when a finger goes down on a market list row (true) and when it is lifted or the touch is
 * cancelled (false), so live updates can wait until the touch is over.
 */
public interface ItemClickStatusListener {

    /**
     * True while a finger is down on a row; false once it is lifted or the touch is cancelled.
     */
    void onItemStatusListener(boolean isTouching);
}
