package io.bhex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.bhex.app.captain.ui.CaptainAssetDetailActivity;
import io.bhex.app.captain.ui.CaptainExitResultActivity;
import io.bhex.app.captain.ui.CaptainKpiHistoryActivity;
import io.bhex.app.captain.ui.CaptainReleasePlanActivity;
import io.bhex.app.account.ui.AntiPhishingCodeActivity;
import io.bhex.app.account.ui.ChangeEmailActivity;
import io.bhex.app.account.ui.ChangeGAActivity;
import io.bhex.app.account.ui.ChangeMobileActivity;
import io.bhex.app.account.ui.MobileCodeListActivity;
import io.bhex.app.account.ui.ResetPasswdActivity;
import io.bhex.app.account.ui.TwoVerificaionActivity;
import io.bhex.app.account.ui.OptionOrderDetailActivity;
import io.bhex.app.account.ui.OrderDetailActivity;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.MainActivity;
import io.bhex.sdk.account.bean.FindPwdCheckResponse;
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
import io.bhex.sdk.trade.bean.OrderBean;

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
     * caller's onActivityResult with requestCode.
     */
    public static void goTwoVerify(Activity activity, int requestCode, String from, String requestId, String type,
                                   boolean bindGA, boolean bindMobile, boolean bindEmail, boolean isMobileLogin) {
        Intent intent = new Intent(activity, TwoVerificaionActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("requestId", requestId);
        intent.putExtra("type", type);
        intent.putExtra("bindGA", bindGA);
        intent.putExtra("bindMobile", bindMobile);
        intent.putExtra("bindEmail", bindEmail);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The symbol search screen (to add favourites). */
    public static void goSearch(Activity activity) {
    }

    /** The options' delivery history: the option orders on their fifth tab. */
    public static void goHistoryOptionDelivery(Context context) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.AllOptionOrdersActivity.class);
        intent.putExtra(io.bhex.app.account.ui.AllOptionOrdersActivity.EXTRA_TAB, 4);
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
        // the purchase, result, detail and redemption screens close: the list takes their place
        ActivityCache.getInstance().finishFinanceActivity();
        Intent intent = new Intent(context, io.bhex.app.finance.ui.FinanceListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    /** A spot token's detail. */
    public static void goAssetDetail(Context context, AssetListResponse.BalanceBean balanceBean) {
    }

    public static void goFuturesAssetDetail(Context context, FuturesAssetListResponse.FuturesAssetBean assetBean) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.FuturesAssetDetailActivity.class);
        intent.putExtra("asset", assetBean);
        start(context, intent);
    }

    public static void goOptionAssetDetail(Context context, OptionAssetListResponse.OptionAssetBean assetBean) {
        Intent intent = new Intent(context, io.bhex.app.account.ui.OptionAssetDetailActivity.class);
        intent.putExtra("asset", assetBean);
        start(context, intent);
    }

    /** Sharing an option position's profit. */
    public static void goShareProfit(Context context, OptionHoldOrderResponse.OptionHoldOrderBean holdOrderBean, Object extra) {
    }

    public static void goFinancePurchase(Context context, String productId) {
        Intent intent = new Intent(context, io.bhex.app.finance.ui.StakingPurchaseActivity.class);
        intent.putExtra("productId", productId);
        start(context, intent);
    }

    public static void goFinanceRedemption(Context context, String productId) {
        Intent intent = new Intent(context, io.bhex.app.finance.ui.FinanceRedemptionActivity.class);
        intent.putExtra("productId", productId);
        start(context, intent);
    }

    // --- account security ---

    /** Sets the anti-phishing code, or resets the one already set. */
    public static void goSetAntiPhishingCode(Context context, boolean hasSetAntiPhishingCode) {
        Intent intent = new Intent(context, AntiPhishingCodeActivity.class);
        intent.putExtra("hasSetAntiPhishingCode", hasSetAntiPhishingCode);
        start(context, intent);
    }

    /** A bound second factor ("ga", "mobile" or "email") of the account: the screen that changes it. */
    public static void goBindInfo(Context context, String type, String account) {
        Class<?> screen = "ga".equals(type) ? ChangeGAActivity.class
                : "mobile".equals(type) ? ChangeMobileActivity.class : ChangeEmailActivity.class;
        start(context, new Intent(context, screen));
    }

    /**
     * The area-code (or, with from "nationality", country) picker; the pick (a
     * MobileCodeListBean.MobileCodeBean under "mobileCode") comes back with requestCode.
     */
    public static void goMobileCodeList(Activity activity, int requestCode, String from) {
        Intent intent = new Intent(activity, MobileCodeListActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The new password of a forgotten one, for the request id its check gave. */
    public static void goFindPasswd(Context context, boolean isEmail, String account, String verifyCode, String requestId) {
        Intent intent = new Intent(context, ResetPasswdActivity.class);
        intent.putExtra("isEmail", isEmail);
        intent.putExtra("account", account);
        intent.putExtra("orderId", requestId);
        start(context, intent);
    }

    /** The second factor of a forgotten password, before the new one. */
    public static void goFindPwdTwoVerify(Activity activity, int requestCode, boolean isEmail, String account,
                                          String verifyCode, FindPwdCheckResponse checkResponse) {
    }

    /** Binding Google Authenticator for the first time. */
    public static void goBindGAHelp(Context context) {
    }

    /** Binding an email to an account that has none. */
    public static void goBindEmail(Context context) {
    }

    /** Binding a mobile to an account that has none. */
    public static void goBindMobile(Context context) {
    }

    /** Changing the login password. */
    public static void goUpdatePasswd(Context context) {
    }

    /** Setting a login password (an account without one). */
    public static void goSetPwd(Context context) {
    }

    /** Setting (or, isBind, changing) the fund password. */
    public static void goFinancePasswd(Context context, boolean isBind) {
    }

    /** The fingerprint check; its answer (a FingerSwitcher under "fingerauth") comes back with requestCode. */
    public static void openFinger(Activity activity, int requestCode, String from) {
    }

    // --- identity verification (KYC) ---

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

    // --- asset screens ---

    // --- order screens ---

    /** A spot order's detail and fills. */
    public static void goOrderDetail(Context context, OrderBean order) {
        start(context, new Intent(context, OrderDetailActivity.class).putExtra("order", order));
    }

    /** A margin order's detail and fills (the spot detail screen finds margin orders too). */
    public static void goMarginOrderDetail(Context context, OrderBean order) {
        goOrderDetail(context, order);
    }

    public static void goOptionOrderDetail(Context context, OrderBean order) {
        start(context, new Intent(context, OptionOrderDetailActivity.class).putExtra("order", order));
    }

    // --- invitations, rewards, announcements ---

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

    // --- captain program ---

    /** Opens the screen cls. */
    public static void goTargetClass(Context context, Class<? extends Activity> cls) {
        start(context, new Intent(context, cls));
    }

    /** Opens the screen cls with one text extra. */
    public static void goTargetClass(Context context, Class<? extends Activity> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    /** The release plan of one repurchase reward. */
    public static void goCaptainReleasePlan(Context context, String rewardId) {
        Intent intent = new Intent(context, CaptainReleasePlanActivity.class);
        intent.putExtra("rewardId", rewardId);
        start(context, intent);
    }

    /** The captain's KPI history. */
    public static void goCaptainKpiHistory(Context context) {
        start(context, new Intent(context, CaptainKpiHistoryActivity.class));
    }

    /** Where the captain's request to leave the program stands. */
    public static void goCaptainExitResultActivity(Context context) {
        start(context, new Intent(context, CaptainExitResultActivity.class));
    }

    /** The activity account: its unlock and reward records. */
    public static void goActivityAsset(Context context) {
        start(context, new Intent(context, CaptainAssetDetailActivity.class));
    }

    /** Spot trading of the token. */
    public static void goBBTrade(Context context, String tokenId) {
    }

    // --- finance and staking ---

    /** The result of a staking purchase: its order and repayment schedule. */
    public static void goStakingPurchaseResult(Context context, String productId, String transferId) {
        Intent intent = new Intent(context, io.bhex.app.finance.ui.StakingPurchaseResultActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("transferId", transferId);
        start(context, intent);
    }

    public static void goStakingOrderHistory(Context context) {
        start(context, new Intent(context, io.bhex.app.finance.ui.StakingOrderHistoryActivity.class));
    }

    public static void goStakingOrderDetail(Context context, io.bhex.sdk.finance.bean.StakingOrderListResponse.ArrayBean order) {
        Intent intent = new Intent(context, io.bhex.app.finance.ui.StakingOrderDetailActivity.class);
        intent.putExtra("order", order);
        start(context, intent);
    }

    /** Depositing a token (the deposit screen is not in this repository). */
    public static void goMyAssetTokenDeposit(String tokenId, Context context) {
    }

    // --- margin trading ---

    /** Borrowing; token is the one to select first when it can be borrowed. */
    public static void goMargin(Context context, String token) {
        Intent intent = new Intent(context, io.bhex.app.margin.ui.MarginActivity.class);
        intent.putExtra("token", token);
        start(context, intent);
    }

    /** The loans, of one token or ("") of all. */
    public static void goMarginLoanHistory(Context context, String token) {
        Intent intent = new Intent(context, io.bhex.app.margin.ui.MarginLoanHistoryActivity.class);
        intent.putExtra("token", token);
        start(context, intent);
    }

    public static void goMarginLoanRecordDetail(Context context, io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse.DataBean loanRecord) {
        Intent intent = new Intent(context, io.bhex.app.margin.ui.LoanRecordDetailActivity.class);
        intent.putExtra("loanRecord", loanRecord);
        start(context, intent);
    }

    public static void goMarginRepay(Context context, io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse.DataBean loanRecord) {
        Intent intent = new Intent(context, io.bhex.app.margin.ui.MarginRepayActivity.class);
        intent.putExtra("loanRecord", loanRecord);
        start(context, intent);
    }

    public static void goMarginRepayHistory(Context context) {
        start(context, new Intent(context, io.bhex.app.margin.ui.MarginRepayHistoryActivity.class));
    }

    public static void goMarginRepayRecordDetail(Context context, io.bhex.sdk.trade.margin.bean.QueryRepayRecordResponse.DataBean repayRecord) {
        Intent intent = new Intent(context, io.bhex.app.margin.ui.MarginRepayDetailActivity.class);
        intent.putExtra("repayRecord", repayRecord);
        start(context, intent);
    }

    // --- OTC ---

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

    // --- markets, k-line, trade dialogs ---

    // --- push, version update, skin, sharing, receivers ---
}
