package io.bhex.baselib.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The base Application: the library's code reaches the running application and the main
 * thread's handler through it.
 */
public class CApplication extends Application {

    private static CApplication instance;
    private static Handler mainHandler;

    public static CApplication getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance() and getMainHandler() return null, e.g. inside a
        // ContentProvider's onCreate.
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
