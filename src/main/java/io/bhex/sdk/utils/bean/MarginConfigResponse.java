package io.bhex.sdk.utils.bean;

/**
 * The margin texts from the custom key endpoint (like StakingConfigResponse, no BaseResponse).
 * Nothing reads its content yet: its fields come with the screen that shows it.
 */
public class MarginConfigResponse {
}
