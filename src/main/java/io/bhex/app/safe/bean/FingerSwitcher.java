package io.bhex.app.safe.bean;

import java.io.Serializable;

/**
 * The answer of a fingerprint check, handed back to the screen that asked for it.
 */
public class FingerSwitcher implements Serializable {

    /**
     * Serializable so the answer can travel between screens as an Intent or Bundle extra.
     */
    private boolean authSuccess;

    public boolean isAuthSuccess() {
        return authSuccess;
    }
}
