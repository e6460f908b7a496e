/*
 * Lets a signed-in user subscribe whole lots of a staking product. initView reads the product id
 * from the intent, onResume asks the presenter for the product detail, and the presenter interface
 * callbacks showFinanceDetail and updateAssettByToken fill financeBean and available, each then
 * recomputing the purchasable lot count. The fill-all button and the purchase check derive the
 * same three caps from financeBean and available: lots left in the product, lots left in the
 * user's quota, and lots the balance covers. A purchase goes through login and then a chain of
 * checks before the presenter is asked to buy.
 */
package io.bhex.app.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.presenter.StakingPurchasePresenter;
import io.bhex.app.utils.ActivityCache;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.PointLengthFilter;
import io.bhex.app.view.TopBar;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.LoginResultCallback;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.finance.bean.ProductsBean;

public class StakingPurchaseActivity extends BaseActivity<StakingPurchasePresenter, StakingPurchasePresenter.StakingPurchaseUI> implements StakingPurchasePresenter.StakingPurchaseUI, View.OnClickListener {

    private TopBar topBar;
    private EditText purchaseAamountEt;
    private CheckBox agreeCb;
    private View btnClear;
    private View agreeFinance;
    private Button btnPurchase;
    private TextView errorText;
    /**
     * Product detail from the last non-null showFinanceDetail call; null until then, and each
     * click handler and cap calculation checks it before use.
     */
    private ProductsBean financeBean;
    /**
     * Smallest of the three lot caps as truncated ints, recomputed by updateAvailableCont; 0
     * whenever the product or balance is missing.
     */
    private int availableCont;
    /**
     * Balance string for the product's token, set only by updateAssettByToken when the token ids
     * match.
     */
    private String available;
    private String productId;

    private PointLengthFilter amountPointFilter;

    @Override
    protected StakingPurchasePresenter createPresenter() {
        return new StakingPurchasePresenter();
    }

    @Override
    protected StakingPurchasePresenter.StakingPurchaseUI getUI() {
        return StakingPurchaseActivity.this;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staking_purchase_layout;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.agreement_finance).setOnClickListener(this);
        viewFinder.find(R.id.btn_recharge).setOnClickListener(this);
        viewFinder.find(R.id.btn_purchase).setOnClickListener(this);
        viewFinder.find(R.id.input_clear).setOnClickListener(this);
        viewFinder.find(R.id.amount_all).setOnClickListener(this);
        purchaseAamountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the last validation error and ties the purchase button, clear
                // button and hint to whether the field is empty, so purchase can only be pressed
                // with some input.
                errorText.setVisibility(View.GONE);
                if (TextUtils.isEmpty(charSequence)) {
                    btnPurchase.setEnabled(false);
                    btnClear.setVisibility(View.GONE);
                    viewFinder.find(R.id.tv_purchase_amount_hint).setVisibility(View.VISIBLE);
                } else {
                    btnPurchase.setEnabled(true);
                    btnClear.setVisibility(View.VISIBLE);
                    viewFinder.find(R.id.tv_purchase_amount_hint).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);

        // Without a productId onResume never loads the detail, leaving financeBean null and the
        // screen on its placeholders.
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("productId");
        }

        topBar.setTitleGravity();
        purchaseAamountEt = viewFinder.find(R.id.purchase_amount_et);
        btnClear = viewFinder.find(R.id.input_clear);
        agreeCb = viewFinder.find(R.id.agreement);
        agreeFinance = viewFinder.find(R.id.agreement_finance);
        btnPurchase = viewFinder.find(R.id.btn_purchase);
        errorText = viewFinder.find(R.id.error_text);

        amountPointFilter = new PointLengthFilter();
        amountPointFilter.setDecimalLength(2);
        purchaseAamountEt.setFilters(new InputFilter[]{amountPointFilter});
        // The array holds this same filter instance, so this later value, not the 2 above, is the
        // one it holds while the user types.
        amountPointFilter.setDecimalLength(0);

        // Placeholder price and hint stay until showFinanceDetail supplies real values.
        viewFinder.textView(R.id.tv_price_value).setText(getString(R.string.string_purchase_price, getString(R.string.string_placeholder), ""));
        viewFinder.textView(R.id.tv_purchase_amount_hint).setText(getString(R.string.string_purchase_input_amount_format, getString(R.string.string_placeholder)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept in the shared finance activity cache for its whole life; onDestroy
        // removes it, so the two calls must stay paired.
        ActivityCache.getInstance().addFinanceActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCache.getInstance().removeFinanceActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the product each time the screen comes back to the front, such as after
        // returning from the deposit screen, so sold and subscribed lots are current.
        if (!TextUtils.isEmpty(productId)) {
            getPresenter().getFinanceDetail(productId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.amount_all: {
                // Fill-all needs both the product and a balance; otherwise the field is cleared.
                if (!TextUtils.isEmpty(available) && financeBean != null) {
                    // total is lots left in the product, upLimitCount the user's remaining quota,
                    // and balanceCount the div of per-lot amount and balance rounded down to whole
                    // lots.
                    double total = NumberUtils.sub(financeBean.getUpLimitLots(), financeBean.getSoldLots());
                    double upLimitCount = NumberUtils.sub(financeBean.getPerUsrUpLots(), financeBean.getUsrSubscribeLots());
                    double money = NumberUtils.div(financeBean.getPerLotAmount(), available);
                    String balanceCount = NumberUtils.roundFormatDown(money, 0);
                    // The branches pick the smallest of the three caps: with total 50,
                    // upLimitCount 10 and balanceCount 30, the first test fails on 10 > 50 and the
                    // second holds on 30 > 10, so 10 is filled in. Ties fall through to a later
                    // branch that yields the same value.
                    if (NumberUtils.sub(balanceCount, upLimitCount + "") > 0 && NumberUtils.sub(upLimitCount, total) > 0) {
                        purchaseAamountEt.setText(NumberUtils.subZeroAndDot(NumberUtils.roundFormatDown(total, 0)));
                    } else if (NumberUtils.sub(balanceCount, upLimitCount + "") > 0) {
                        purchaseAamountEt.setText(NumberUtils.subZeroAndDot(NumberUtils.roundFormatDown(upLimitCount, 0)));
                    } else if (NumberUtils.sub(balanceCount, total + "") > 0) {
                        purchaseAamountEt.setText(NumberUtils.subZeroAndDot(NumberUtils.roundFormatDown(total, 0)));
                    } else {
                        purchaseAamountEt.setText(NumberUtils.subZeroAndDot(NumberUtils.roundFormatDown(balanceCount, 0)));
                    }
                } else {
                    purchaseAamountEt.setText("");
                }
            }
            break;
            case R.id.input_clear: {
                purchaseAamountEt.setText("");
            }
            break;
            case R.id.btn_purchase: {
                // The checks run inside onLoginSucceed, so nothing is validated or bought unless
                // that callback fires.
                UserInfo.LoginAndGoin(this, new LoginResultCallback() {
                    @Override
                    public void onLoginSucceed() {
                        super.onLoginSucceed();
                        if (StakingPurchaseActivity.this.financeBean != null) {
                            //检验是否具备购买资格
                            String enterAmount = purchaseAamountEt.getText().toString().trim();
                            // Checks run in a fixed order and the first failure shows its message
                            // and stops: empty, below the per-user minimum, beyond the balance,
                            // beyond the user's quota, beyond the product's remaining lots, not a
                            // whole number, agreement unticked.
                            if (TextUtils.isEmpty(enterAmount)) {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText(getString(R.string.string_input_please) + getString(R.string.string_subscription_amount));
                                return;
                            }
                            String miniAmount = financeBean.getPerUsrLowLots();
                            if (NumberUtils.sub(enterAmount, miniAmount) < 0) {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText(getString(R.string.string_staking_min_amount_limit, miniAmount));
                                return;
                            }
                            double total = NumberUtils.sub(financeBean.getUpLimitLots(), financeBean.getSoldLots());
                            double upLimitCount = NumberUtils.sub(financeBean.getPerUsrUpLots(), financeBean.getUsrSubscribeLots());
                            // Same three caps as the fill-all button, computed afresh from the
                            // current financeBean and available.
                            double money = NumberUtils.div(financeBean.getPerLotAmount(), available);
                            String balanceCount = NumberUtils.roundFormatDown(money, 0);
                            if (NumberUtils.sub(balanceCount, enterAmount) < 0) {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText(getString(R.string.string_insufficient_balance));
                                return;
                            }

                            // The message shows the quota, lots already taken, and what remains
                            // rounded down to a whole lot.
                            if (NumberUtils.sub(upLimitCount + "", enterAmount) < 0) {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText(getString(R.string.string_staking_user_limit_amount_invalid, financeBean.getPerUsrUpLots(), financeBean.getUsrSubscribeLots(), NumberUtils.subZeroAndDot(NumberUtils.roundFormatDown(upLimitCount, 0))));
                                return;
                            }
                            if (NumberUtils.sub(total + "", enterAmount) < 0) {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText(getString(R.string.string_staking_total_remain_amount_invalid, NumberUtils.subZeroAndDot(NumberUtils.roundFormatDown(total, 0))));
                                return;
                            }

                            // Whole lots only: 2.5 rounds to 3, which differs, so it is rejected,
                            // while 3.0 passes.
                            double setp = Double.parseDouble(enterAmount);
                            double round = Math.round(setp);
                            if (round != setp) {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setError(getString(R.string.string_input_integer));
                                return;
                            }

                            if (!agreeCb.isChecked()) {
                                ToastUtils.showLong(StakingPurchaseActivity.this,getString(R.string.string_read_agree_staking_agreement_please) + getString(R.string.string_staking_purchase_agreement));
                                return;
                            }

                            // Only an amount that passed every check reaches the presenter, still
                            // as the typed string.
                            getPresenter().purchase(StakingPurchaseActivity.this.financeBean, enterAmount);
                        } else {
                            ToastUtils.showLong(StakingPurchaseActivity.this, getString(R.string.string_data_exception));
                        }
                    }
                });
            }
            break;
            case R.id.agreement_finance: {
                // Opens the agreement only when the product carries a protocol URL; otherwise the
                // tap does nothing.
                if (financeBean != null && !TextUtils.isEmpty(financeBean.getProtocolUrl()))
                    WebActivity.runActivity(this, getResources().getString(R.string.string_staking_purchase_agreement), financeBean.getProtocolUrl());
            }
            break;
            case R.id.btn_recharge: {
                UserInfo.LoginAndGoin(this, new LoginResultCallback() {
                    @Override
                    public void onLoginSucceed() {
                        super.onLoginSucceed();
                        if (StakingPurchaseActivity.this.financeBean != null) {
                            // Deposit targets the product's own token, the same token id
                            // updateAssettByToken matches before accepting a balance.
                            IntentUtils.goMyAssetTokenDeposit(financeBean.getTokenId(), StakingPurchaseActivity.this);
                        }
                    }
                });
            }
            break;
            default: {

            }
            break;
        }

    }

    @Override
    public void showFinanceDetail(ProductsBean financeProductInfo) {
        // A null product leaves the previous financeBean and fields as they were, but the cap is
        // still recomputed below.
        if (financeProductInfo != null) {
            financeBean = financeProductInfo;
            viewFinder.textView(R.id.tv_remain_amount_unit).setText(financeProductInfo.getTokenName());
            double total = NumberUtils.sub(financeProductInfo.getUpLimitLots(), financeProductInfo.getSoldLots());
            // Remaining value is per-lot amount times lots left: 100 per lot with 500 offered and
            // 320 sold gives 180 lots, shown as 18000 after roundFormatDown to 8 places and
            // subZeroAndDot.
            double money = NumberUtils.mul(financeProductInfo.getPerLotAmount(), total + "");
            viewFinder.textView(R.id.tv_purchase_amount_hint).setText(getString(R.string.string_purchase_input_amount_format, financeProductInfo.getPerUsrLowLots()));
            viewFinder.textView(R.id.tv_remain_amount_value).setText(NumberUtils.subZeroAndDot(NumberUtils.roundFormatDown(money, 8)));
            viewFinder.textView(R.id.tv_price_value).setText(getString(R.string.string_purchase_price, financeProductInfo.getPerLotAmount(), financeProductInfo.getTokenName()));
        }
        // Called here as well as in updateAssettByToken, since either the product or the balance
        // may arrive second.
        updateAvailableCont();
    }


    /**
     * Same minimum-of-three rule as the fill-all button, but int casts drop fractions; caps of 50,
     * 10 and 30.9 give 10.
     */
    private void updateAvailableCont() {
        if (financeBean != null && !TextUtils.isEmpty(available)) {
            int total = (int) NumberUtils.sub(financeBean.getUpLimitLots(), financeBean.getSoldLots());
            int upLimitCount = (int) NumberUtils.sub(financeBean.getPerUsrUpLots(), financeBean.getUsrSubscribeLots());
            int availCount = (int) NumberUtils.div(financeBean.getPerLotAmount(), available);
            availableCont = total;
            if (availableCont > upLimitCount)
                availableCont = upLimitCount;
            if (availableCont > availCount)
                availableCont = availCount;
            viewFinder.textView(R.id.tv_remain_avail_amount_value).setText("" + availableCont);
        } else {
            // A missing product or balance shows 0 rather than a stale count.
            availableCont = 0;
            viewFinder.textView(R.id.tv_remain_avail_amount_value).setText("" + availableCont);
        }
    }

    @Override
    public void updateAssettByToken(ProductsBean financeBean, String available) {
        // A balance is kept only if the product is already loaded and the token ids match; one
        // that arrives before showFinanceDetail is dropped.
        if (this.financeBean != null && this.financeBean.getTokenId().equals(financeBean.getTokenId())) {
            this.available = available;
            // An empty balance is displayed as 0.00, but the stored field stays empty, so fill-all
            // still clears the input and the cap stays 0.
            viewFinder.textView(R.id.avaliable_amount).setText(new StringBuilder().append(getString(R.string.string_finance_avaliable_amount))
                    .append(" ")
                    .append(NumberUtils.roundFormatDown(TextUtils.isEmpty(available) ? "0.00" : available, 8))
                    .append(" ")
                    .append(financeBean.getTokenName())
                    .toString());
        }
        updateAvailableCont();
    }

}
