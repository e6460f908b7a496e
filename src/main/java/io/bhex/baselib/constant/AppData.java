package io.bhex.baselib.constant;

/**
 * App-wide state and constants shared between the library and the screens.
 */
public class AppData {

    /**
     * True while the home screen is locked behind the fingerprint/gesture check.
     */
    public static boolean HOME_LOCKED = false;

    /**
     * True while the home (main) screen is in front.
     */
    public static boolean isHome = false;

    /**
     * Fixed codes here. The flags above are plain statics, shared without locking and reset when
     * the process restarts.
     */
    public static class Config {
        /**
         * Product type of a current (flexible) staking product.
         */
        public static final int STAKING_PRODUCE_CURRENT = 2;
    }
}
