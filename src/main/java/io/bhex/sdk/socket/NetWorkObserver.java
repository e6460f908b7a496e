package io.bhex.sdk.socket;

/**
 * Receives the messages of a subscription on the main thread: each decoded message, or an
 * error text when the connection fails.
 */
public abstract class NetWorkObserver<T> {

    public abstract void onShowUI(T response);

    /**
     * The observer gets only text here, never the exception itself.
     */
    public abstract void onError(String error);
}
