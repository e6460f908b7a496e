package io.bhex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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

    /** The KYC levels, from which each level's verification starts. */
    public static void goIdentityAuth(Context context) {
        start(context, new Intent(context, io.bhex.app.account.ui.KycLevelsActivity.class));
    }

    /** Level one: the identity document. */
    public static void goAuthLV1(Context context) {
        start(context, new Intent(context, io.bhex.app.account.ui.AuthenticateActivity.class));
    }

    /** Before level two: confirm the level-one identity, or submit it again. */
    public static void goAuthLV2ComfirmInfo(Context context, io.bhex.sdk.account.bean.kyc.KycLevelBean levelBean) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.KycTwoComfirmInfoActivity.class);
        intent.putExtra("kycLevelBean", levelBean);
        start(context, intent);
    }

    /** Level two's photos; answers RESULT_OK once submitted. */
    public static void goAuthLV2(Activity activity, io.bhex.sdk.account.bean.kyc.KycLevelBean levelBean, int requestCode) {
        Intent intent = new Intent(activity, io.bhex.app.account.ui.KycPhotoActivity.class);
        intent.putExtra("kycLevelBean", levelBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Level three's photo. */
    public static void goAuthLV3(Context context, io.bhex.sdk.account.bean.kyc.KycLevelBean levelBean) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.KycPhotoActivity.class);
        intent.putExtra("kycLevelBean", levelBean);
        start(context, intent);
    }

    /** A level's review: under review, or failed with the reason (verifyStatusTips). */
    public static void goAuthStatus(Context context, io.bhex.sdk.account.bean.kyc.KycLevelBean levelBean,
                                    int verifyStatus, String verifyStatusTips) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.AuthStatusActivity.class);
        intent.putExtra("levelBean", levelBean);
        intent.putExtra("verifyStatus", verifyStatus);
        intent.putExtra("verifyStatusTips", verifyStatusTips);
        start(context, intent);
    }

    // Destinations of the account security screens (issue 4), which the KYC screens call too;
    // empty here until that screens are merged.

    /** The area-code picker; the picked MobileCodeBean comes back under "mobileCode". */
    public static void goMobileCodeList(Activity activity, int requestCode, String type) {
    }

    public static void goBindMobile(Context context) {
    }

    public static void goBindEmail(Context context) {
    }

    // --- asset screens (issue 6) ---

    // --- order screens (issue 7) ---

    // --- invitations, rewards, announcements (issue 8) ---

    /** The user's invitations: code, link, invited friends and rewards. */
    public static void goMyInvitation(Context context) {
        start(context, new Intent(context, io.bhex.app.account.ui.InvitationRewardActivity.class));
    }

    /** The captain's invitation screen. */
    public static void goLeaderInvitation(Context context) {
        start(context, new Intent(context, io.bhex.app.account.ui.InvitationLeaderActivity.class));
    }

    /** The captain's invited team (isInviteList) or repurchase rewards. */
    public static void goLeaderRewardDetail(Context context, boolean isInviteList) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.InvitationLeaderRewardActivity.class);
        intent.putExtra("isInviteList", isInviteList);
        start(context, intent);
    }

    /** The invitation poster of the invite info. */
    public static void goInvitePoster(Context context, io.bhex.sdk.invite.bean.InviteBaseResponse shareInfo) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.InvitePosterActivity.class);
        intent.putExtra("shareInfo", shareInfo);
        start(context, intent);
    }

    // --- captain program (issue 9) ---

    // --- finance and staking (issue 10) ---

    // --- margin trading (issue 11) ---

    // --- OTC (issue 12) ---

    // --- markets, k-line, trade dialogs (issue 13) ---

    // --- push, version update, skin, sharing, receivers (issue 14) ---
}
