package io.bhex.baselib.network.exception;

/**
 * A request that got no usable answer: code is the HTTP status, or -1 when there was no answer
 * (I/O failure, bad URL). showMessage is what can be shown to the user.
 */
public class NetException extends Exception {

    public static final int NO_RESPONSE = -1;

    private final int code;
    private final String showMessage;

    public NetException(int code, String showMessage) {
        this(code, showMessage, null);
    }

    public NetException(int code, String showMessage, Throwable cause) {
        // The message reads "code:showMessage", e.g. "404:Not Found" or "-1:timeout".
        super(code + ":" + showMessage, cause);
        this.code = code;
        // May be the text "null" when the failure had no message.
        this.showMessage = showMessage;
    }

    public int getCode() {
        return code;
    }

    public String getShowMessage() {
        return showMessage;
    }
}
