package io.bhex.app.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to the wrapped listener, but drops clicks that follow the last passed one
 * within a second (so a double tap does not submit twice).
 */
public class ClickProxy implements View.OnClickListener {

    private static final long MIN_INTERVAL = 1000;

    private final View.OnClickListener origin;
    private boolean clicked;
    private long lastClick;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The flag lets the very first click through even when elapsedRealtime is still under a
        // second after boot. Dropped clicks do not move lastClick.
        if (clicked && now - lastClick < MIN_INTERVAL) {
            return;
        }
        clicked = true;
        lastClick = now;
        if (origin != null) {
            origin.onClick(v);
        }
    }
}
