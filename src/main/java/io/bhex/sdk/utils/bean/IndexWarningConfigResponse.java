package io.bhex.sdk.utils.bean;

/**
 * The home page warning from the custom key endpoint (like StakingConfigResponse, no
 * BaseResponse). Nothing reads its content yet: its fields come with the screen that shows it.
 */
public class IndexWarningConfigResponse {
}
