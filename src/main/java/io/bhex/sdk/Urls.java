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

    // --- markets, k-line, trade dialogs (issue 13) ---
    public static final String API_FAVORITE_CREATE_URL = "api/v1/favorite/create";
    public static final String API_FAVORITE_CANCEL_URL = "api/v1/favorite/cancel";
    public static final String API_QUOTE_DEPTH_URL = "api/v1/quote/depth";
    public static final String API_QUOTE_TRADES_URL = "api/v1/quote/trades";
    public static final String API_FUTURES_INDICES_URL = "api/v1/futures/indices";
    public static final String API_FUTURES_FUNDING_RATES_URL = "api/v1/futures/funding_rates";
    public static final String API_OPTION_CREATE_ORDER_URL = "api/v1/option/order/create";
    /** the quote subscription (a WebSocket): tickers pushed while subscribed */
    public static final String WS_QUOTE_URL = "ws/quote";

    // --- push, version update, skin, sharing, receivers (issue 14) ---
}
