package io.bhex.baselib.network.listener;

import io.bhex.baselib.utils.DebugLog;

/**
 * Callbacks of one request, all on the main thread: onBefore before it is sent, then onSuccess
 * with the parsed reply or onError, and always onFinish last. Override what you need.
 */
public class SimpleResponseListener<T> {

    public void onBefore() {
    }

    public void onSuccess(T response) {
    }

    public void onError(Throwable error) {
        // Logs by default; an override that skips super leaves unhandled failures silent.
        DebugLog.e("request failed", error);
    }

    public void onFinish() {
    }
}
