package io.bhex.baselib.utils;

public class Assert {

    /**
     * Stops the caller with the given message when the condition does not hold.
     */
    public static void judge(boolean condition, String message) {
        if (!condition) {
            // Unchecked, so callers need not declare it.
            throw new IllegalArgumentException(message);
        }
    }
}
