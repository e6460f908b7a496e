package io.bhex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.MainActivity;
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

    /** The options' delivery history (with the option orders of the order screens). */
    public static void goHistoryOptionDelivery(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "io.bhex.app.account.ui.AllOptionOrdersActivity");
        start(context, intent);
    }

    /** The pair's k-line screen. */
    public static void goKline(Context context, CoinPairBean coinPairBean) {
        Intent intent = new Intent(context, KlineExtActivity.class);
        intent.putExtra(KlineExtActivity.EXTRA_SYMBOLS, coinPairBean);
        start(context, intent);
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

    // --- markets, k-line, trade dialogs (issue 13) ---

    // --- push, version update, skin, sharing, receivers (issue 14) ---
}
