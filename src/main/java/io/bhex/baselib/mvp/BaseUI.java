package io.bhex.baselib.mvp;

/**
 * What every screen offers its presenter.
 */
public interface BaseUI {

    /** False once the screen is finishing or destroyed: answers to it are dropped then. */
    boolean isAlive();

    /**
     * Same as the two-argument form with an empty title and message.
     */
    void showProgressDialog();

    void showProgressDialog(String title, String message);

    void dismissProgressDialog();
}
