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

    // --- account security ---
    public static final String API_USER_SEND_VERIFY_CODE = "api/v1/user/send_verify_code";
    public static final String API_LOGIN_SEND_VERIFY_CODE = "api/v1/user/login/send_verify_code";
    public static final String API_SEND_NEW_MOBILE_VERIFY_CODE = "api/v1/user/send_verify_code/new_mobile";
    public static final String API_SEND_NEW_EMAIL_VERIFY_CODE = "api/v1/user/send_verify_code/new_email";
    public static final String API_SET_ANTI_PHISHING_CODE = "api/v1/user/anti_phishing_code/set";
    public static final String API_GA_INFO = "api/v1/user/ga/info";
    public static final String API_CHANGE_GA = "api/v1/user/ga/change";
    public static final String API_CHANGE_MOBILE = "api/v1/user/mobile/change";
    public static final String API_CHANGE_EMAIL = "api/v1/user/email/change";
    public static final String API_FIND_PWD_SEND_VERIFY_CODE = "api/v1/user/find_pwd/send_verify_code";
    public static final String API_FIND_PWD_CHECK = "api/v1/user/find_pwd/check";
    public static final String API_FIND_PWD_RESET = "api/v1/user/find_pwd/reset";
    public static final String API_SCAN_LOGIN_AUTH = "api/v1/user/qrcode_login/auth";
    public static final String API_MOBILE_CODE_LIST = "api/v1/basic/countries";

    // --- identity verification (KYC) ---
    public static final String API_KYC_LEVELS_URL = "api/v1/user/kyc/levels";
    public static final String API_USER_VERIFY_INFO_URL = "api/v1/user/verify_info";
    public static final String API_KYC_BASIC_VERIFY_URL = "api/v1/user/kyc/basic_verify";
    public static final String API_KYC_PHOTO_VERIFY_URL = "api/v1/user/kyc/photo_verify";
    public static final String API_KYC_UPLOAD_IMAGE_URL = "api/v1/user/kyc/upload_image";

    // --- asset screens ---
    public static final String API_FUTURES_ASSET_RECORD = "api/v1/futures/asset/balance_flow";
    public static final String API_OPTION_ASSET_RECORD = "api/v1/option/asset/balance_flow";
    public static final String API_CAPTAIN_UNDERWEIGHT = "api/v1/captain/underweight/apply";
    public static final String API_CAPTAIN_UNDERWEIGHT_RECORDS = "api/v1/captain/underweight/records";

    // --- order screens ---
    public static final String API_ORDER_OPEN_ORDERS = "api/v1/order/open_orders";
    public static final String API_ORDER_HISTORY_ORDERS = "api/v1/order/history_orders";
    public static final String API_ORDER_TRADES = "api/v1/order/trades";
    public static final String API_ORDER_MATCH_INFO = "api/v1/order/match_info";
    public static final String API_ORDER_CANCEL = "api/v1/order/cancel";
    public static final String API_ORDER_CANCEL_ALL = "api/v1/order/batch_cancel";
    public static final String API_PLAN_ORDER_HISTORY_ORDERS = "api/v1/plan_order/history_orders";
    public static final String API_MARGIN_ORDER_OPEN_ORDERS = "api/v1/margin/order/open_orders";
    public static final String API_MARGIN_ORDER_HISTORY_ORDERS = "api/v1/margin/order/history_orders";
    public static final String API_MARGIN_ORDER_TRADES = "api/v1/margin/order/trades";
    public static final String API_MARGIN_ORDER_CANCEL = "api/v1/margin/order/cancel";
    public static final String API_MARGIN_ORDER_CANCEL_ALL = "api/v1/margin/order/batch_cancel";
    public static final String API_FUTURES_ORDER_OPEN_ORDERS = "api/v1/futures/order/open_orders";
    public static final String API_FUTURES_ORDER_HISTORY_ORDERS = "api/v1/futures/order/history_orders";
    public static final String API_FUTURES_ORDER_TRADES = "api/v1/futures/order/trades";
    public static final String API_FUTURES_ORDER_CANCEL = "api/v1/futures/order/cancel";
    public static final String API_FUTURES_POSITIONS = "api/v1/futures/order/positions";
    public static final String API_OPTION_ORDER_OPEN_ORDERS = "api/v1/option/order/open_orders";
    public static final String API_OPTION_ORDER_HISTORY_ORDERS = "api/v1/option/order/history_orders";
    public static final String API_OPTION_ORDER_TRADES = "api/v1/option/order/trades";
    public static final String API_OPTION_ORDER_MATCH_INFO = "api/v1/option/order/match_info";
    public static final String API_OPTION_ORDER_CANCEL = "api/v1/option/order/cancel";
    public static final String API_OPTION_SETTLEMENTS = "api/v1/option/settlements";

    // --- invitations, rewards, announcements ---
    public static final String API_ANNOUNCEMENTS_URL = "api/v1/basic/announcements";

    // --- captain program ---
    public static final String API_CAPTAIN_INFO = "api/v1/captain/info";
    public static final String API_CAPTAIN_APPLY = "api/v1/captain/apply";
    public static final String API_CAPTAIN_APPLY_STATUS = "api/v1/captain/apply_status";
    public static final String API_CAPTAIN_QUIT = "api/v1/captain/quit";
    public static final String API_CAPTAIN_KPI_LIST = "api/v1/captain/kpis";
    public static final String API_CAPTAIN_RELEASE_PLAN = "api/v1/captain/release_plan";
    public static final String API_CAPTAIN_RELEASE_HISTORY = "api/v1/captain/release_history";
    public static final String API_CAPTAIN_PARTNER_REPURCHASE_RECORDS = "api/v1/captain/partner_repurchases";
    public static final String API_CAPTAIN_ACTIVITY_ASSET = "api/v1/captain/activity_asset";
    public static final String API_ASSET_TOKEN_BALANCE = "api/v1/asset/token_balance";

    // --- finance and staking ---
    public static final String API_FINANCE_PRODUCT_LIST = "api/v1/finance/product/list";
    public static final String API_FINANCE_ASSET_DETAIL = "api/v1/finance/asset/detail";
    public static final String API_FINANCE_REDEEM = "api/v1/finance/redeem";
    public static final String API_STAKING_PRODUCT_DETAIL = "api/v1/staking/product/detail";
    public static final String API_STAKING_SUBSCRIBE = "api/v1/staking/product/subscribe";
    public static final String API_STAKING_SUBSCRIBE_RESULT = "api/v1/staking/product/subscribe_result";
    public static final String API_STAKING_ORDER_LIST = "api/v1/staking/order/list";
    public static final String API_STAKING_REPAYMENT_SCHEDULE = "api/v1/staking/order/repayment_schedule";

    // --- margin trading ---
    public static final String API_MARGIN_TOKEN_CONFIG = "mapi/v1/margin/token/config";
    public static final String API_MARGIN_USER_LEVEL_INTEREST = "mapi/v1/margin/interest/user_level";
    public static final String API_MARGIN_FUNDING_CROSS = "mapi/v1/margin/funding/cross";
    public static final String API_MARGIN_ACCOUNT_ASSET = "mapi/v1/margin/asset";
    public static final String API_MARGIN_LOAN = "mapi/v1/margin/loan";
    public static final String API_MARGIN_LOAN_HISTORY = "mapi/v1/margin/loan/history";
    public static final String API_MARGIN_REPAY = "mapi/v1/margin/repay";
    public static final String API_MARGIN_REPAY_ALL = "mapi/v1/margin/repay/all";
    public static final String API_MARGIN_REPAY_HISTORY = "mapi/v1/margin/repay/history";

    // --- OTC ---
    public static final String API_OTC_CONFIG = "api/v1/otc/config";
    public static final String API_OTC_USER_INFO = "api/v1/otc/user/info";
    public static final String API_OTC_SET_NICKNAME = "api/v1/otc/user/set_nickname";
    public static final String API_OTC_PAYMENT_LIST = "api/v1/otc/payment/list";
    public static final String API_OTC_PAYMENT_ADD = "api/v1/otc/payment/add";
    public static final String API_OTC_PAYMENT_UPDATE = "api/v1/otc/payment/update";
    public static final String API_OTC_PAYMENT_DELETE = "api/v1/otc/payment/delete";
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

    // --- markets, k-line, trade dialogs ---
    public static final String API_FAVORITE_CREATE_URL = "api/v1/favorite/create";
    public static final String API_FAVORITE_CANCEL_URL = "api/v1/favorite/cancel";
    public static final String API_QUOTE_DEPTH_URL = "api/v1/quote/depth";
    public static final String API_QUOTE_TRADES_URL = "api/v1/quote/trades";
    public static final String API_FUTURES_INDICES_URL = "api/v1/futures/indices";
    public static final String API_FUTURES_FUNDING_RATES_URL = "api/v1/futures/funding_rates";
    public static final String API_OPTION_CREATE_ORDER_URL = "api/v1/option/order/create";
    /** the quote subscription (a WebSocket): tickers pushed while subscribed */
    public static final String WS_QUOTE_URL = "ws/quote";

    // --- push, version update, skin, sharing, receivers ---
    public static final String API_CHECK_VERSION_UPDATE = "api/v1/basic/check_version";
    public static final String API_ADDRESS_LIST = "api/v1/asset/withdraw/address_list";
    public static final String API_ADDRESS_ADD = "api/v1/asset/withdraw/address/add";
    public static final String API_ADDRESS_DELETE = "api/v1/asset/withdraw/address/delete";
}
