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
import io.bhex.app.main.MainActivity;
import io.bhex.sdk.account.bean.FindPwdCheckResponse;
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
    }

    public static void goOptionAssetDetail(Context context, OptionAssetListResponse.OptionAssetBean assetBean) {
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

    // --- account security (issue 4) ---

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

    // --- identity verification (KYC) (issue 5) ---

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

    // --- finance and staking (issue 10) ---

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

    // --- margin trading (issue 11) ---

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

    // --- OTC (issue 12) ---

    // --- markets, k-line, trade dialogs (issue 13) ---

    // --- push, version update, skin, sharing, receivers (issue 14) ---
}
