package io.bhex.app.view.alertview;

/**
 * Called with the AlertView once it has been taken off the screen.
 */
public interface OnDismissListener {
    /**
     * o is the AlertView that was dismissed.
     */
    void onDismiss(Object o);
}
