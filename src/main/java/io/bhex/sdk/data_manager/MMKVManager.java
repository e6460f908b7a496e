package io.bhex.sdk.data_manager;

import com.tencent.mmkv.MMKV;

/**
 * The SDK's stored settings, in one MMKV file (opened by BhexSdk.init).
 */
public class MMKVManager {

    private static final String MMKV_ID = "bhex_sdk";
    /**
     * These keys name values already on disk, so renaming one loses what was saved under it.
     */
    private static final String KEY_GREEN_ROSE = "green_rose";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_FINGER_SET_OPEN = "finger_set_open";

    private static final MMKVManager instance = new MMKVManager();

    public static MMKVManager getInstance() {
        return instance;
    }

    /**
     * The file is looked up by id on every call, so MMKV has to be initialised before any accessor
     * runs.
     */
    private MMKV mmkv() {
        return MMKV.mmkvWithID(MMKV_ID);
    }

    public boolean isGreenRose() {
        return mmkv().decodeBool(KEY_GREEN_ROSE, false);
    }

    public void setGreenRose(boolean greenRose) {
        mmkv().encode(KEY_GREEN_ROSE, greenRose);
    }

    /**
     * The logged-in user's info as JSON, or null when nobody is logged in.
     */
    public String getUserInfo() {
        return mmkv().decodeString(KEY_USER_INFO, null);
    }

    public void setUserInfo(String userInfoJson) {
        mmkv().encode(KEY_USER_INFO, userInfoJson);
    }

    public boolean isFingerSetOpen() {
        return mmkv().decodeBool(KEY_FINGER_SET_OPEN, false);
    }

    public void setFingerSetOpen(boolean open) {
        mmkv().encode(KEY_FINGER_SET_OPEN, open);
    }
}
