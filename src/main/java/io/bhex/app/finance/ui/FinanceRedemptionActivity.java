/*
 * Redemption screen for one finance product, where the user enters an amount and submits it to the
 * presenter. initView reads "productId" from the intent, and every onResume asks the presenter for
 * that product's asset detail. The presenter answers through showAsset, which stores the product
 * and wallet used by later clicks and adjusts the input's decimal limit and balance label. The
 * "all" and redeem buttons only act inside a login-success callback, and redeem validates the
 * amount before calling the presenter. The activity is registered in ActivityCache from onCreate
 * until onDestroy.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.presenter.FinanceRedemptionPresenter;
import io.bhex.app.utils.ActivityCache;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.PointLengthFilter;
import io.bhex.app.view.TopBar;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.Urls;
import io.bhex.sdk.account.LoginResultCallback;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.finance.bean.FinanceAssetDetailResponse;
import io.bhex.sdk.finance.bean.FinanceBean;
import io.bhex.sdk.finance.bean.WalletBean;

import java.math.BigDecimal;

public class FinanceRedemptionActivity extends BaseActivity<FinanceRedemptionPresenter, FinanceRedemptionPresenter.FinanceRedemptionUI>
        implements FinanceRedemptionPresenter.FinanceRedemptionUI, View.OnClickListener {
    private String productId;
    private TopBar topBar;
    private TextInputLayout amountTextInputLayout;
    private TextInputEditText amountTextInputEt;
    private Button btnRedeem;
    private PointLengthFilter amountPointFilter;
    private View btnClear;

    /**
     * Product rules (minimum amount, trade scale, token), set by showAsset; redeem shows a
     * data-exception toast while this is still null.
     */
    private FinanceBean financeBean;
    /**
     * Wallet from the same asset response; supplies the available balance for the "all" button and
     * the balance label.
     */
    private WalletBean currentWallet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_redemption_layout;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected FinanceRedemptionPresenter createPresenter() {
        return new FinanceRedemptionPresenter();
    }

    @Override
    protected FinanceRedemptionPresenter.FinanceRedemptionUI getUI() {
        return this;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.btn_all).setOnClickListener(this);
        viewFinder.find(R.id.btn_redeem).setOnClickListener(this);
        viewFinder.find(R.id.input_clear).setOnClickListener(this);
        // Uses fields assigned in initView, so initView must have run before addEvent or these
        // views are null.
        amountTextInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the redeem button disabled and the clear icon hidden whenever the field is
                // empty, including after input_clear sets "".
                if(TextUtils.isEmpty(charSequence)) {
                    btnRedeem.setEnabled(false);
                    btnClear.setVisibility(View.GONE);
                } else {
                    btnRedeem.setEnabled(true);
                    btnClear.setVisibility(View.VISIBLE);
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
        setTopBar(topBar);
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("productId");
        }
        amountTextInputLayout = viewFinder.find(R.id.purchase_amount_il);
        amountTextInputEt = viewFinder.find(R.id.purchase_amount_iet);
        btnClear = viewFinder.find(R.id.input_clear);
        btnRedeem = viewFinder.find(R.id.btn_redeem);

        amountPointFilter = new PointLengthFilter();
        // Default of 2 decimals applies only until showAsset replaces it with the scale derived
        // from the product's tradeScale.
        amountPointFilter.setDecimalLength(2);
        amountTextInputEt.setFilters(new InputFilter[]{amountPointFilter});
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_clear:
                amountTextInputEt.setText("");
                break;
            case R.id.agreement_finance:  //服务协议
                WebActivity.runActivity(this, "", Urls.H5_URL_FINANCE_SERVICE);
                break;
            case R.id.btn_all:
                // The fill happens inside onLoginSucceed, so it runs only once the login callback
                // reports success, and does nothing until showAsset has supplied a wallet.
                UserInfo.LoginAndGoin(this, new LoginResultCallback() {
                    @Override
                    public void onLoginSucceed() {
                        super.onLoginSucceed();
                        if (currentWallet != null) {
                            amountTextInputEt.setText(currentWallet.getAvailable());
                        }
                    }
                });
                break;
            case R.id.btn_redeem:
                UserInfo.LoginAndGoin(this, new LoginResultCallback() {
                    @Override
                    public void onLoginSucceed() {
                        super.onLoginSucceed();
                        if(financeBean != null) {
                            // Reads the field when the callback fires, not when the button was
                            // pressed.
                            String amount = amountTextInputEt.getText().toString().trim();
                            if (TextUtils.isEmpty(amount)) {
                                amountTextInputLayout.setError(getString(R.string.string_input_please) + getString(R.string.string_finance_redemption_amount));
                                return;
                            }

                            String redeemMinAmount = financeBean.getRedeemMinAmount();
                            // Rejects amounts below the product minimum, e.g. amount "5" with
                            // minimum "10" gives -5 and shows the minimum-amount error.
                            double subValue = NumberUtils.sub(amount, redeemMinAmount);
                            if(subValue < 0) {
                                amountTextInputLayout.setError(getString(R.string.string_finance_no_less_min_redeem_trade_amount_format, redeemMinAmount, financeBean.getToken()));
                                return;
                            }
                            String tradeScale = financeBean.getTradeScale();
                            // The amount must be an exact multiple of tradeScale, e.g. 1.5 with
                            // scale 0.1 leaves 0 and passes, while 1.55 leaves 0.05 and is
                            // rejected. compareTo is used because it ignores BigDecimal scale, so
                            // a remainder of 0.0 still counts as zero.
                            BigDecimal remainder = new BigDecimal(amount).remainder(new BigDecimal(tradeScale));
                            if(remainder.compareTo(BigDecimal.ZERO) != 0) {
                                amountTextInputLayout.setError(getString(R.string.string_finance_input_trade_amount_must_integer_multiple_format, tradeScale));
                                return;
                            }

                            // Reached only after all three checks pass; errors set earlier stay on
                            // the layout, since nothing here clears them.
                            getPresenter().redeem(financeBean, amount);
                        } else {
                            ToastUtils.showLong(FinanceRedemptionActivity.this, getString(R.string.string_data_exception));
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Refetches on every resume, so the product rules and balance are reloaded each time the
        // screen returns to the foreground; with no productId nothing is requested.
        if (!TextUtils.isEmpty(productId)) {
            getPresenter().getAsset(productId);
        }
    }

    private FinanceAssetDetailResponse currentFinanceAsset;

    @Override
    public void showAsset(FinanceAssetDetailResponse financeAssetDetailResponse) {
        // A null response leaves the previously stored product, wallet and labels unchanged.
        if (financeAssetDetailResponse != null) {
            this.currentFinanceAsset = financeAssetDetailResponse;
            financeBean = financeAssetDetailResponse.getProduct();
            currentWallet = financeAssetDetailResponse.getWallet();
            if (financeBean != null) {
                // The tradeScale decides both how many decimals may be typed and the precision of
                // the shown balance.
                int scale = NumberUtils.calNumerCount(this, financeBean.getTradeScale());
                amountPointFilter.setDecimalLength(scale);

                viewFinder.textView(R.id.redeem_amount_title).setText(getString(R.string.string_finance_redemption_amount) + "(" + financeBean.getToken() + ")");

                if (currentWallet != null) {
                    // The balance is formatted with roundFormatDown at the same scale the input
                    // accepts, followed by the token name.
                    viewFinder.textView(R.id.surplusAmount).
                            setText(getString(R.string.string_finance_can_redeem_amount) + " " + NumberUtils.roundFormatDown(currentWallet.getAvailable(), scale) + " " +financeBean.getToken());
                }
            }
        }
    }
}
