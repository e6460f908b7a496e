package io.bhex.baselib.network.response;

import io.bhex.baselib.mvp.BaseUI;
import io.bhex.baselib.network.listener.SimpleResponseListener;

/**
 * Wraps a listener so that it is called only while its UI is alive: a reply that arrives after
 * the screen is gone is dropped.
 */
public class UISafeKeeper {

    public static <T> SimpleResponseListener<T> guard(final BaseUI ui, final SimpleResponseListener<T> listener) {
        return new SimpleResponseListener<T>() {
            @Override
            public void onBefore() {
                if (alive()) {
                    listener.onBefore();
                }
            }

            @Override
            public void onSuccess(T response) {
                if (alive()) {
                    listener.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (alive()) {
                    listener.onError(error);
                }
            }

            @Override
            public void onFinish() {
                // Dropped too once the UI is gone, so work left for onFinish, such as dismissing a
                // dialog, does not run. BaseCoreActivity dismisses its own dialog in onDestroy.
                if (alive()) {
                    listener.onFinish();
                }
            }

            private boolean alive() {
                // Checked at each call, not once when wrapped.
                return listener != null && ui != null && ui.isAlive();
            }
        };
    }
}
