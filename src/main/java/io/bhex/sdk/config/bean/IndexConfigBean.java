package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * The home page's marketing config. Nothing reads its content yet: its fields come with the
 * screen that shows it.
 */
public class IndexConfigBean extends BaseResponse {
}
