package io.bhex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.bhex.app.main.MainActivity;
import io.bhex.app.otc.ui.OtcAppealActivity;
import io.bhex.app.otc.ui.OtcBuySellPayActivity;
import io.bhex.app.otc.ui.OtcHistoryProofActivity;
import io.bhex.app.otc.ui.OtcMsgActivity;
import io.bhex.app.otc.ui.OtcNickNameSetActivity;
import io.bhex.app.otc.ui.OtcReceiptChannelActivity;
import io.bhex.app.otc.ui.OtcUploadProofActivity;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;

/**
 * Where the screens lead: each member opens its destination.
 */
public class IntentUtils {

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Back to the main screen, over which nothing else stays open. */
    public static void goMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    /**
     * Two-step verification; its answer (a TwoVerifyBean under "twoVerify") comes back to the
     * caller's onActivityResult with requestCode. The verification screen joins the program with
     * the account security screens.
     */
    public static void goTwoVerify(Activity activity, int requestCode, String from, String requestId, String type,
                                   boolean bindGA, boolean bindMobile, boolean bindEmail, boolean isMobileLogin) {
    }

    /** The symbol search screen (to add favourites). */
    public static void goSearch(Activity activity) {
    }

    /** The options' delivery history. */
    public static void goHistoryOptionDelivery(Context context) {
    }

    /** The pair's k-line screen. */
    public static void goKline(Context context, CoinPairBean coinPairBean) {
    }

    /** Moving assets between accounts. */
    public static void goAssetTransfer(Context context) {
    }

    public static void goAssetTransfer(Context context, String tokenId, int accountType) {
    }

    /** The finance products. */
    public static void goFinanceList(Context context) {
    }

    /** A spot token's detail. */
    public static void goAssetDetail(Context context, AssetListResponse.BalanceBean balanceBean) {
    }

    public static void goFuturesAssetDetail(Context context, FuturesAssetListResponse.FuturesAssetBean assetBean) {
    }

    public static void goOptionAssetDetail(Context context, OptionAssetListResponse.OptionAssetBean assetBean) {
    }

    /** Sharing an option position's profit. */
    public static void goShareProfit(Context context, OptionHoldOrderResponse.OptionHoldOrderBean holdOrderBean, Object extra) {
    }

    public static void goFinancePurchase(Context context, String productId) {
    }

    public static void goFinanceRedemption(Context context, String productId) {
    }

    // --- account security (issue 4) ---

    // --- identity verification (KYC) (issue 5) ---

    // --- asset screens (issue 6) ---

    // --- order screens (issue 7) ---

    // --- invitations, rewards, announcements (issue 8) ---

    // --- captain program (issue 9) ---

    // --- finance and staking (issue 10) ---

    // --- margin trading (issue 11) ---

    // --- OTC (issue 12) ---

    /** Setting the OTC nickname. */
    public static void goSetOtcNickName(Context context) {
        start(context, new Intent(context, OtcNickNameSetActivity.class));
    }

    /** The user's payment channels, where one is added. */
    public static void goPayChannelList(Context context) {
        start(context, new Intent(context, OtcReceiptChannelActivity.class));
    }

    /** An order of the user's (isBuy: the user buys), with what its status allows. */
    public static void goOtcBuySellPay(Context context, boolean isBuy, String orderId) {
        Intent intent = new Intent(context, OtcBuySellPayActivity.class);
        intent.putExtra("isBuy", isBuy);
        intent.putExtra("orderId", orderId);
        start(context, intent);
    }

    /** The chat of an order. */
    public static void goOtcMsg(Context context, String orderId) {
        start(context, new Intent(context, OtcMsgActivity.class).putExtra("orderId", orderId));
    }

    /** Appealing an order to customer service. */
    public static void goOtcAppeal(Context context, String orderId) {
        start(context, new Intent(context, OtcAppealActivity.class).putExtra("orderId", orderId));
    }

    /** Giving proof in an order's appeal. */
    public static void goOtcUploadProof(Context context, OtcOrderInfoResponse order) {
        start(context, new Intent(context, OtcUploadProofActivity.class).putExtra("order", order));
    }

    /** The proof given so far in an order's appeal. */
    public static void goOtcHistoryProof(Context context, OtcOrderInfoResponse order) {
        start(context, new Intent(context, OtcHistoryProofActivity.class).putExtra("order", order));
    }

    /** Publishing an ad, or editing one taken offline: the publishing screen is not in this repository. */
    public static void goOtcPublishAds(Context context) {
    }

    public static void goOtcPublishAds(Context context, OtcAdsListResponse.AdBean ad) {
    }

    /** The fund password (set or change): a destination of the account security screens (issue 4). */
    public static void goFinancePasswd(Context context, boolean isBindTradePwd) {
    }

    /** Binding a mobile: a destination of the account security screens (issue 4). */
    public static void goBindMobile(Context context) {
    }

    /** Identity verification: a destination of the KYC screens (issue 5). */
    public static void goIdentityAuth(Context context) {
    }

    // --- markets, k-line, trade dialogs (issue 13) ---

    // --- push, version update, skin, sharing, receivers (issue 14) ---
}
