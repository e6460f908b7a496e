/*
 * Keeps the greenRose flag in a static field. The eager singleton reads it once from MMKVManager,
 * and each change is written to both the field and MMKVManager.
 */
package io.bhex.sdk.config;

import io.bhex.sdk.data_manager.MMKVManager;

public class AppSetting {
    private static final AppSetting ourInstance = new AppSetting();
    private static boolean greenRose;

    public static AppSetting getInstance() {
        return ourInstance;
    }

    private AppSetting() {
        init();
    }

    private void init(){
        greenRose = MMKVManager.getInstance().isGreenRose();
    }

    public boolean isGreenRose() {
        return greenRose;
    }

    public void setGreenRose(boolean greenRose) {
        // Setting the in-memory copy first lets isGreenRose report the new value without reading
        // storage again.
        this.greenRose = greenRose;
        MMKVManager.getInstance().setGreenRose(greenRose);
    }
}
