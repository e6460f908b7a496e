package io.bhex.app.share;

/**
 * Where a share goes: a WeChat chat or the WeChat moments.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
