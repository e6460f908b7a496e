package io.bhex.sdk.account;

import android.text.TextUtils;

import io.bhex.baselib.network.Utils.Convert;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.data_manager.MMKVManager;

/**
 * Keeps the logged-in user's info (stored, so it outlives the process) and the fingerprint
 * unlock state.
 */
public class UserManager {

    /**
     * Created with the class, so getInstance needs no lock.
     */
    private static final UserManager instance = new UserManager();

    /**
     * Whether the fingerprint has been passed in this process; a new start asks again.
     */
    private volatile boolean fingerAuthStatus;

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * The stored user, or null when nobody is logged in.
     */
    public UserInfoBean getUserInfo() {
        // Parsed again on every call; changes to the returned bean are kept only if passed back to
        // saveUserInfo.
        String json = MMKVManager.getInstance().getUserInfo();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return Convert.fromJson(json, UserInfoBean.class);
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        // Saving null is a logout.
        if (userInfo == null) {
            clearUserInfo();
            return;
        }
        MMKVManager.getInstance().setUserInfo(Convert.toJson(userInfo));
    }

    /**
     * Forgets the logged-in user (logout, or the server lost the session).
     */
    public void clearUserInfo() {
        MMKVManager.getInstance().setUserInfo(null);
        // A later login must pass the fingerprint again.
        fingerAuthStatus = false;
    }

    public boolean isFingerSetOpenStatus() {
        return MMKVManager.getInstance().isFingerSetOpen();
    }

    public void updateFingerSetOpenStatus(boolean open) {
        MMKVManager.getInstance().setFingerSetOpen(open);
    }

    public void updateFingerAuthStatus(boolean passed) {
        fingerAuthStatus = passed;
    }
}
