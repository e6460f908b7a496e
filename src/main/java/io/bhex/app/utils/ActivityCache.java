package io.bhex.app.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The finance screens that are open (purchase, result, order detail, redemption), so that leaving
 * the finance flow can close them all at once.
 */
public class ActivityCache {

    private static final ActivityCache INSTANCE = new ActivityCache();

    private final List<Activity> financeActivities = new ArrayList<>();

    public static ActivityCache getInstance() {
        return INSTANCE;
    }

    public void addFinanceActivity(Activity activity) {
        // Screens have to remove themselves when they close, or the list keeps holding them.
        financeActivities.add(activity);
    }

    public void removeFinanceActivity(Activity activity) {
        financeActivities.remove(activity);
    }

    /**
     * Finishes every finance screen still open.
     */
    public void finishFinanceActivity() {
        // Iterates over a copy, since a closing screen may remove itself from the list while this
        // loop runs.
        for (Activity activity : new ArrayList<>(financeActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
