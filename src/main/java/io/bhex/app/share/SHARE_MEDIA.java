package io.bhex.app.share;

/**
 * Where a share goes: the app (by its package) that the share intent is handed to when it is
 * installed.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    /**
     * Both values point at the same package, so both hand the share to the same app.
     */
    WEIXIN_CIRCLE("com.tencent.mm");

    final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }
}
