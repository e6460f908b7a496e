package io.bhex.sdk;

/**
 * Paths of the exchange's server, relative to UrlsConfig.getBaseUrl(); HttpUtils puts the base
 * address in front of them.
 */
public class Urls {

    // basic config
    public static final String API_BASIC_CONFIG_URL = "api/v1/basic/config";
    public static final String API_BASIC_FUNCTIONS_CONFIG_URL = "api/v1/basic/functions";
    public static final String API_BASIC_CUSTOM_KV_URL = "api/v1/basic/custom_kv";
    public static final String API_BASIC_ID_CARD_TYPE_URL = "api/v1/basic/id_card_types";
    public static final String API_INDEX_CONFIG_URL = "api/v1/basic/index_config";
    public static final String API_INDEX_MODULES_URL = "api/v1/basic/index_modules";
    public static final String API_COMMON_LANGUAGE_LIST_URL = "api/v1/basic/languages";
    public static final String API_SHARE_CONFIG_URL = "api/v1/basic/share_config";
    public static final String API_TOKEN_BRIEF_INTRODUCTION_URL = "api/v1/basic/token_info";
    public static final String API_PUSH_TOKEN_URL = "api/v1/basic/push_token";

    // login and user
    public static final String API_USER_LOGIN_VERIFY_URL = "api/v1/user/login_verify";
    public static final String API_USER_LOGIN_URL = "api/v1/user/login";
    public static final String API_USER_INFO_URL = "api/v1/user/info";
    public static final String API_USER_LOGOUT_URL = "api/v1/user/logout";
    public static final String API_QUICK_LOGIN_SEND_SMS_URL = "api/v1/user/quick_login/send_sms";
    public static final String API_QUICK_AUTH_CREATE_URL = "api/v1/user/quick_login/create";
    public static final String API_QUICK_AUTH_CONFIRM_URL = "api/v1/user/quick_login/confirm";

    // invitation
    public static final String API_INVITATION_SHARE_POSTER = "api/v1/invite/share_poster";
    public static final String API_INVITATION_SHARE_POSTER_NEW = "api/v1/invite/share_info";
    public static final String API_INVITATION_INFO = "api/v1/invite/info";
    public static final String API_INVITATION_RELATION_LIST = "api/v1/invite/relations";
    public static final String API_INVITATION_REWARD_LIST = "api/v1/invite/rewards";
    public static final String API_INVITATION_LEADER_INFO = "api/v1/invite/leader_info";

    // captain
    public static final String API_CAPTAIN_REPURCHASE_LIST = "api/v1/captain/repurchases";

    // assets
    public static final String API_ASSET_TOTAL = "api/v1/asset/total";
    public static final String API_ASSET_LIST = "api/v1/asset/balances";
    public static final String API_FUTURES_ASSET_LIST = "api/v1/futures/asset/balances";
    public static final String API_OPTION_ASSET_LIST = "api/v1/option/asset/balances";
    public static final String API_OPTION_HOLD_ORDERS = "api/v1/option/positions";
    public static final String API_FINANCE_ASSET_LIST = "api/v1/finance/asset/list";
    public static final String API_QUOTE_RATES = "api/v1/quote/rates";

    // web pages (relative too: the page opener puts the base address in front)
    public static final String H5_URL_FINANCE_SERVICE = "h5/finance/service";
    public static final String H5_URL_OPTION_SERVICE = "h5/option/service";

    // quote
    public static final String API_QUOTE_SYMBOLS_URL = "api/v1/quote/symbols";
    public static final String API_QUOTE_TICKER_URL = "api/v1/quote/ticker";
    public static final String API_FAVORITE_LIST_URL = "api/v1/favorite/list";

    // --- account security (issue 4) ---

    // --- identity verification (KYC) (issue 5) ---

    // --- asset screens (issue 6) ---

    // --- order screens (issue 7) ---

    // --- invitations, rewards, announcements (issue 8) ---

    // --- captain program (issue 9) ---

    // --- finance and staking (issue 10) ---

    // --- margin trading (issue 11) ---

    // --- OTC (issue 12) ---
    public static final String API_OTC_CONFIG = "api/v1/otc/config";
    public static final String API_OTC_USER_INFO = "api/v1/otc/user/info";
    public static final String API_OTC_SET_NICKNAME = "api/v1/otc/user/set_nickname";
    public static final String API_OTC_PAYMENT_LIST = "api/v1/otc/payment/list";
    public static final String API_OTC_PAYMENT_ADD = "api/v1/otc/payment/add";
    public static final String API_OTC_PAYMENT_UPDATE = "api/v1/otc/payment/update";
    public static final String API_OTC_ADS_LIST = "api/v1/otc/ads/list";
    public static final String API_OTC_ADS_CANCEL = "api/v1/otc/ads/cancel";
    public static final String API_OTC_ITEM_INFO = "api/v1/otc/item/info";
    public static final String API_OTC_ORDER_CREATE = "api/v1/otc/order/create";
    public static final String API_OTC_ORDER_LIST = "api/v1/otc/order/list";
    public static final String API_OTC_ORDER_INFO = "api/v1/otc/order/info";
    public static final String API_OTC_ORDER_PAY = "api/v1/otc/order/pay";
    public static final String API_OTC_ORDER_FINISH = "api/v1/otc/order/finish";
    public static final String API_OTC_ORDER_CANCEL = "api/v1/otc/order/cancel";
    public static final String API_OTC_ORDER_APPEAL = "api/v1/otc/order/appeal";
    public static final String API_OTC_PROOF_LIST = "api/v1/otc/order/proofs";
    public static final String API_OTC_PROOF_SUBMIT = "api/v1/otc/order/submit_proof";
    public static final String API_OTC_MESSAGE_LIST = "api/v1/otc/message/list";
    public static final String API_OTC_MESSAGE_SEND = "api/v1/otc/message/send";
    public static final String API_OTC_UPLOAD_IMAGE = "api/v1/otc/upload_image";

    // --- markets, k-line, trade dialogs (issue 13) ---

    // --- push, version update, skin, sharing, receivers (issue 14) ---
}
