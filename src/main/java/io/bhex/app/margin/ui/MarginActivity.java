/*
 * Screen for taking out a margin loan in one token. Opening loads the token id from the intent.
 * Token configs come through the presenter into updateMarginTokenConfig, which picks a token and
 * calls setSelectToken. That call asks the presenter for the token's funding figures and its
 * interest rate, and the answers arrive in updateMarginAvailable and updateInterestConfig. Those
 * callbacks fill availableAsset and the labels that the quick-amount buttons and submitLoan read.
 * A confirmed loan can hand a trading pair to the main screen through a sticky EventBus post.
 */
package io.bhex.app.margin.ui;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.presenter.MarginPresenter;
import io.bhex.app.utils.CoinUtils;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.DialogUtils;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.PointLengthFilter;
import io.bhex.app.view.ShadowDrawable;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.utils.DebugLog;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.margin.MarginApi;
import io.bhex.sdk.trade.margin.bean.MarginFundingCrossResponse;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;
import io.bhex.sdk.trade.margin.bean.MarginUserInterestResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own presenter UI, so the presenter callbacks below land directly on this instance.
 */
public class MarginActivity extends BaseActivity<MarginPresenter, MarginPresenter.MarginUI> implements MarginPresenter.MarginUI, View.OnClickListener {

    private TopBar topBar;
    private SmartRefreshLayout swipeRefresh;
    private TextView selectTokenname;
    /**
     * Upper-cased ids of borrowable tokens, in the order they were received; rebuilt together with
     * tokenMap on every config update.
     */
    private ArrayList<String> selectTokenList;
    private TextView marginAmountTokenUnit;
    private EditText token_margin_amount_et;
    /**
     * Id of the selected token, upper-cased when chosen from the dialog or config; empty or null
     * means nothing is selected and the amount buttons do nothing.
     */
    private String currentToken;
    /**
     * Read from app config in initView; used only as the second choice when picking a default
     * token after a config load.
     */
    private String unit; //keyS
    private TextView tvAdd;
    private TextView tvTenfold;
    private TextView tvHundredfold;
    /**
     * Keyed by upper-cased token id; the LinkedHashMap keeps the server order, so the selection
     * dialog lists tokens in that order.
     */
    private LinkedHashMap<String, MarginTokenConfigResponse.MarginToken> tokenMap = new LinkedHashMap<>();
    /**
     * Config of currentToken, or null when no token is selected or the selected id has no entry in
     * tokenMap.
     */
    MarginTokenConfigResponse.MarginToken marginToken;
    /**
     * Loanable amount already rounded down to the token's quantity precision, as a string; empty
     * until the first funding response for a matching token arrives.
     */
    private String availableAsset;
    /**
     * Limits how many decimals the amount field accepts; setSelectToken sets it to the token's
     * quantity precision.
     */
    private PointLengthFilter pointFilter;
    /**
     * Amount that the "+" button adds; 0 until the tenfold or hundredfold button has been pressed
     * for the current token.
     */
    private double currentStep = 0;
    /**
     * Gates the "+" button; set by the tenfold and hundredfold buttons and cleared whenever a
     * token is selected.
     */
    private boolean addEnable = false;

    @Override
    protected void addEvent() {
        super.addEvent();
        // Pull-to-refresh reloads the token configs, which leads through updateMarginTokenConfig
        // and setSelectToken to fresh funding and interest requests.
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getMarginTokenConfig();
                // Closes the spinner after a fixed delay, whether or not the request has answered
                // by then.
                refreshLayout.finishRefresh(1000);
            }
        });
        viewFinder.find(R.id.select_token_rela).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectToken();
            }
        });

        viewFinder.find(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLoan();
            }
        });

        // Sets the step to 100 times the minimum quantity and pre-fills the field with that step,
        // capped at availableAsset; e.g. min "0.01" gives step 1.0, and available "0.5" fills
        // "0.5".
        viewFinder.find(R.id.tv_hundredfold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentToken)) {
                    return;
                }
                if (marginToken == null) {
                    return;
                }
                // Ignores the tap when marginToken still belongs to an earlier selection.
                if (!marginToken.getTokenId().equalsIgnoreCase(currentToken)) {
                    return;
                }

                addEnable = true;

                // The step stays at the unrounded product, while the field shows it rounded down
                // to the quantity precision (8 if no token config).
                currentStep = NumberUtils.mul(marginToken.getMinQuantity(), "100");

                if (!TextUtils.isEmpty(availableAsset)) {
                    // A positive difference means the step exceeds what can be borrowed, so the
                    // field takes the full available amount instead.
                    if (NumberUtils.sub("" + currentStep, availableAsset) > 0) {
                        token_margin_amount_et.setText(NumberUtils.roundFormatDown(availableAsset, marginToken != null ? marginToken.getQuantityPrecision() : 8));
                    } else {
                        token_margin_amount_et.setText(NumberUtils.roundFormatDown(currentStep, marginToken != null ? marginToken.getQuantityPrecision() : 8));
                    }
                } else {
                    // With no funding data yet, the field is cleared rather than filled with an
                    // amount that cannot be checked.
                    token_margin_amount_et.setText("");
                }

                // Switches "+" to its active look; setSelectToken restores the inactive look.
                tvAdd.setBackgroundResource(R.drawable.bg_corner_blue10);
                tvAdd.setTextColor(getResources().getColor(R.color.blue));
                tvAdd.setText("+" + currentStep);
            }
        });

        // Same as the hundredfold button but with 10 times the minimum; e.g. min "0.01" gives step
        // 0.1, and available "0.05" fills "0.05".
        viewFinder.find(R.id.tv_tenfold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentToken)) {
                    return;
                }
                if (marginToken == null) {
                    return;
                }
                if (!marginToken.getTokenId().equalsIgnoreCase(currentToken)) {
                    return;
                }

                addEnable = true;

                currentStep = NumberUtils.mul(marginToken.getMinQuantity(), "10");
                tvAdd.setBackgroundResource(R.drawable.bg_corner_blue10);
                tvAdd.setTextColor(getResources().getColor(R.color.blue));
                tvAdd.setText("+" + currentStep);

                if (!TextUtils.isEmpty(availableAsset)) {
                    if (NumberUtils.sub("" + currentStep, availableAsset) > 0) {
                        token_margin_amount_et.setText(NumberUtils.roundFormatDown(availableAsset, marginToken != null ? marginToken.getQuantityPrecision() : 8));
                    } else {
                        token_margin_amount_et.setText(NumberUtils.roundFormatDown(currentStep, marginToken != null ? marginToken.getQuantityPrecision() : 8));
                    }

                } else {
                    token_margin_amount_et.setText("");
                }
            }
        });

        // Adds currentStep to the field's value and caps the sum at availableAsset; e.g. field
        // "0.3" and step 0.1 give 0.4, but available "0.35" gives "0.35".
        viewFinder.find(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a tenfold or hundredfold tap has set a non-zero step for the
                // current token.
                if (!addEnable) {
                    return;
                }
                if (TextUtils.isEmpty(currentToken)) {
                    return;
                }
                if (marginToken == null) {
                    return;
                }

                if (!TextUtils.isEmpty(availableAsset)) {
                    String currentAmount = token_margin_amount_et.getText().toString();
                    if (TextUtils.isEmpty(currentAmount)) {
                        // An empty field counts as zero, so the first tap enters just the step.
                        currentAmount = "0";
                    }
                    double newAmount = NumberUtils.add(currentAmount, "" + currentStep);
                    if (NumberUtils.sub(newAmount + "", availableAsset) > 0) {
                        token_margin_amount_et.setText(NumberUtils.roundFormatDown(availableAsset, marginToken != null ? marginToken.getQuantityPrecision() : 8));
                    } else {
                        token_margin_amount_et.setText(NumberUtils.roundFormatDown(newAmount, marginToken != null ? marginToken.getQuantityPrecision() : 8));
                    }
                } else {
                    token_margin_amount_et.setText("");
                }
            }
        });
        // Fills the field with the whole loanable amount, already rounded down when it was stored.
        viewFinder.find(R.id.tv_all).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(currentToken)) {
                    return;
                }
                if (marginToken == null) {
                    return;
                }
                if (!TextUtils.isEmpty(availableAsset)) {
                    token_margin_amount_et.setText(NumberUtils.roundFormatDown(availableAsset, marginToken != null ? marginToken.getQuantityPrecision() : 8));
                } else {
                    token_margin_amount_et.setText("");
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The config value is kept as read, without any case change, and compared against the
        // upper-cased token list later.
        unit = AppConfigManager.GetInstance().getAppJsonData("keyS");
        pointFilter = new PointLengthFilter();
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        selectTokenList = new ArrayList<>();
        ShadowDrawable.setShadow(viewFinder.find(R.id.margin_amount_rela));
        topBar = viewFinder.find(R.id.topBar);
        topBar.getDivider().setVisibility(View.GONE);
        topBar.setRightImg(R.mipmap.icon_record);
        Intent intent = getIntent();
        if (intent != null) {
            // Initial preference for the token; updateMarginTokenConfig keeps it only if it is
            // among the borrowable ids.
            currentToken = intent.getStringExtra("token");
        }
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.goMarginLoanHistory(MarginActivity.this, "");
            }
        });

        selectTokenname = viewFinder.find(R.id.item_asset_coin_name);
        marginAmountTokenUnit = viewFinder.find(R.id.token_margin_amount_unit);
        token_margin_amount_et = viewFinder.find(R.id.token_margin_amount_et);

        // Replaces any other input filters on the field with the decimal-length filter alone.
        token_margin_amount_et.setFilters(new InputFilter[]{pointFilter});

        tvAdd = viewFinder.find(R.id.tv_add);

        tvTenfold = viewFinder.find(R.id.tv_tenfold);

        tvHundredfold = viewFinder.find(R.id.tv_hundredfold);
    }

    /**
     * Picks a margin trading pair for the borrowed token and opens the main screen on it. The
     * order is: the token paired with the config value, then the app's current margin trade coin,
     * then any margin pair for the token, and finally the default margin pair. Nothing happens if
     * no token is selected or none of these has a symbol id.
     */
    private void goTrade() {
        if (!TextUtils.isEmpty(currentToken)) {
            // Builds the lookup id by joining the token id and the "keyS" config value directly.
            CoinPairBean coinPairBean = AppConfigManager.GetInstance().getMarginSymbolInfoById(currentToken + AppConfigManager.GetInstance().getAppJsonData("keyS"));
            if (coinPairBean == null || TextUtils.isEmpty(coinPairBean.getSymbolId())) {
                coinPairBean = CoinUtils.getMarginTradeCoin();
            }
            if (coinPairBean == null || TextUtils.isEmpty(coinPairBean.getSymbolId())) {
                coinPairBean = AppConfigManager.GetInstance().getMarginSymbolByToken(currentToken);
            }
            if (coinPairBean != null && !TextUtils.isEmpty(coinPairBean.getSymbolId())) {
                coinPairBean.setNeedSwitchTradeTab(true);
                // A sticky post stays cached, so a subscriber on the main screen that registers
                // after this call still receives the pair; the flag asks it to switch to the trade
                // tab.
                EventBus.getDefault().postSticky(coinPairBean);
                IntentUtils.goMain(MarginActivity.this);
                finish();
            } else {
                CoinPairBean defaultCoin = AppConfigManager.GetInstance().getDefaultMarginCoinPair();
                if (defaultCoin != null && !TextUtils.isEmpty(defaultCoin.getSymbolId())) {
                    defaultCoin.setNeedSwitchTradeTab(true);
                    EventBus.getDefault().postSticky(defaultCoin);
                    IntentUtils.goMain(MarginActivity.this);
                    finish();
                } else {
                    // No pair was found, so the screen stays open and the case is only logged.
                    DebugLog.e("not default trade symbol");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Makes token the current selection and resets the amount helpers. An empty id shows
     * placeholders everywhere. A non-empty id shows its display name and, when tokenMap has its
     * config, its precision, leverage, minimum hint and quick-step labels. In both non-empty cases
     * it then requests funding and interest data, whose answers arrive in updateMarginAvailable
     * and updateInterestConfig.
     */
    private void setSelectToken(String token) {
        currentToken = token;
        // A step chosen for the previous token must not carry over, because the minimum quantities
        // differ.
        currentStep = 0;
        addEnable = false;

        tvAdd.setBackgroundResource(R.drawable.bg_corner_dark5);
        tvAdd.setTextColor(getResources().getColor(CommonUtil.isBlackMode() ? R.color.third_text_color_night : R.color.third_text_color));
        tvAdd.setText("+");

        if (TextUtils.isEmpty(currentToken)) {
            marginToken = null;
            selectTokenname.setText(getString(R.string.string_placeholder));
            marginAmountTokenUnit.setText(getString(R.string.string_placeholder));
            viewFinder.textView(R.id.loan_amount_value).setText(getString(R.string.string_placeholder));
            viewFinder.textView(R.id.daily_interest_value).setText(getString(R.string.string_placeholder));
            viewFinder.textView(R.id.margin_loan_available_value).setText(getString(R.string.string_placeholder));
            viewFinder.textView(R.id.asset_available).setText(getString(R.string.string_margin_available) + " " + getString(R.string.string_placeholder));
            viewFinder.textView(R.id.leverage_tv).setText(getString(R.string.string_placeholder));
        } else {
            QuoteTokensBean.TokenItem tokenItem = AppConfigManager.GetInstance().getToken(currentToken);
            // Falls back to the raw id when the token is unknown to the app config or has no name.
            String tokenName = tokenItem == null ? "" : tokenItem.getTokenName();
            selectTokenname.setText(TextUtils.isEmpty(tokenName) ? currentToken : tokenName);
            marginAmountTokenUnit.setText(TextUtils.isEmpty(tokenName) ? currentToken : tokenName);
            // May be null if the id is not a key of tokenMap; the labels and filter then keep
            // their previous values.
            marginToken = tokenMap.get(currentToken);
            if (marginToken != null) {
                pointFilter.setDecimalLength(marginToken.getQuantityPrecision());
                viewFinder.textView(R.id.leverage_tv).setText(getString(R.string.string_margin_lever_format, "" + marginToken.getLeverage()));
                // Clears any amount typed for the previous token, since it may exceed the new
                // precision or limits.
                token_margin_amount_et.setText("");
                token_margin_amount_et.setHint(getString(R.string.string_min_loan_hint, marginToken.getMinQuantity()));
                // Labels show the computed steps, e.g. a minimum of "0.01" shows 0.1 and 1.0.
                tvTenfold.setText("" + NumberUtils.mul(marginToken.getMinQuantity(), "10"));
                tvHundredfold.setText("" + NumberUtils.mul(marginToken.getMinQuantity(), "100"));
            }
            // Both requests run even when marginToken is null; updateMarginAvailable then ignores
            // the answer because it needs marginToken.
            getPresenter().getMarginFundingCross(currentToken);
            getPresenter().getMarginInterestConfig(currentToken);
        }
    }

    private void showSelectToken() {
        // Marks exactly the entry matching currentToken (case-insensitive) as selected before the
        // dialog shows the list.
        List<MarginTokenConfigResponse.MarginToken> list = new ArrayList<>(tokenMap.values());
        for (MarginTokenConfigResponse.MarginToken token : list) {
            if (!TextUtils.isEmpty(currentToken) && token.getTokenId().equalsIgnoreCase(currentToken)) {
                token.setSelected(true);
            } else {
                token.setSelected(false);
            }
        }
        LoanCoinListDialog dialog = new LoanCoinListDialog(this, list, new LoanCoinListDialog.OnDialogObserver() {
            @Override
            public void onDismiss() {


            }

            @Override
            public void onSelectToken(MarginTokenConfigResponse.MarginToken token) {
                // Upper-casing matches the keys of tokenMap, so setSelectToken finds the config.
                String selectToken = token.getTokenId().toUpperCase();
                setSelectToken(selectToken);
            }
        });
        dialog.ShowDialog();
    }

    /**
     * Checks run in this order: token chosen, amount entered and positive, loanable amount known
     * and not exceeded, maximum known and not exceeded, minimum reached. The first failure shows a
     * toast and stops; only input that passes all checks is sent as the loan request.
     */
    private void submitLoan() {
        // Also rejects the placeholder text in case it was ever stored as the token.
        if (TextUtils.isEmpty(currentToken) || currentToken.equalsIgnoreCase(getString(R.string.string_placeholder))) {
            ToastUtils.showShort(getString(R.string.string_select_loan_token));
            return;
        }
        String amount = token_margin_amount_et.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShort(getString(R.string.string_asset_loan_input_amount));
            return;
        }
        // Rejects zero and negative amounts, e.g. "0" or "0.000".
        if (NumberUtils.sub(amount, "0") <= 0) {
            ToastUtils.showShort(getString(R.string.string_asset_loan_input_amount));
            return;
        }
        // Without funding data the limit is reported as 0 rather than letting the request through.
        if (TextUtils.isEmpty(availableAsset)) {
            ToastUtils.showLong(this, getString(R.string.string_margin_qty_not_be_greater_tips, "0", currentToken));
            return;
        }
        if (NumberUtils.sub(amount, availableAsset) > 0) {
            ToastUtils.showLong(this, getString(R.string.string_margin_qty_not_be_greater_tips, availableAsset, currentToken));
            return;
        }

        // This line reads marginToken without a null check, so the branches above must already
        // have ruled out a missing config.
        if (TextUtils.isEmpty(marginToken.getMaxQuantity())) {
            ToastUtils.showLong(this, getString(R.string.string_max_loan_qty_pertime, "0", currentToken));
            return;
        }

        if (NumberUtils.sub(amount, marginToken.getMaxQuantity()) > 0) {
            ToastUtils.showLong(this, getString(R.string.string_max_loan_qty_pertime, marginToken.getMaxQuantity(), currentToken));
            return;
        }

        // The minimum check uses the baselib NumberUtils, while the other comparisons use the
        // app's NumberUtils.
        if (io.bhex.baselib.utils.NumberUtils.sub(amount, marginToken.getMinQuantity()) < 0) {
            ToastUtils.showLong(this, getString(R.string.string_margin_qty_not_be_less_tips, marginToken.getMinQuantity(), currentToken));
            return;
        }

        // The amount is sent exactly as typed and trimmed, not rounded again.
        MarginApi.createLoanOrder(currentToken, amount, new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // The progress dialog shown here is closed in onFinish.
                getUI().showProgressDialog("", "");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtils.showShort(MarginActivity.this, getResources().getString(R.string.server_error));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getUI().dismissProgressDialog();
            }

            @Override
            public void onSuccess(ResultResponse baseResponse) {
                super.onSuccess(baseResponse);
                // A failed business code is left to CodeUtils (its second argument is true); only
                // success shows the dialog.
                if (CodeUtils.isSuccess(baseResponse, true)) {
                    DialogUtils.showLoanSucceedDialog(MarginActivity.this, true, new DialogUtils.OnButtonEventListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onConfirm() {
                            // Confirm opens trading for the borrowed token; goTrade may already
                            // call finish, so finish can run twice here.
                            goTrade();
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected MarginPresenter createPresenter() {
        return new MarginPresenter();
    }

    @Override
    protected MarginPresenter.MarginUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_margin_laon_layout;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows loanable and borrowed amounts for the selected token, rounded down to its precision.
     * The reply is dropped if it is for another token (for example an earlier selection) or if
     * marginToken is null, so only a matching reply sets availableAsset.
     */
    @Override
    public void updateMarginAvailable(MarginFundingCrossResponse.DataBean marginFundingCross) {
        this.marginFundingCross = marginFundingCross;
        if (marginFundingCross != null) {
            if (!TextUtils.isEmpty(currentToken) && marginToken != null && marginFundingCross.getTokenId().equalsIgnoreCase(currentToken)) {
                // Rounding down keeps the stored limit at or below the server value, e.g. 1.23456
                // at precision 4 becomes "1.2345".
                String avaiAmount = NumberUtils.roundFormatDown(marginFundingCross.getLoanable(), marginToken.getQuantityPrecision());
                availableAsset = avaiAmount;
                String lentAmount = NumberUtils.roundFormatDown(marginFundingCross.getBorrowed(), marginToken.getQuantityPrecision());
                viewFinder.textView(R.id.asset_available).setText(getString(R.string.string_margin_available) + " " + avaiAmount + currentToken);
                viewFinder.textView(R.id.margin_loan_available_value).setText(avaiAmount + currentToken);
                viewFinder.textView(R.id.loan_amount_value).setText(lentAmount + currentToken);
            }
        }
    }

    /**
     * Holds the last funding reply, including replies that were dropped for the displayed figures.
     */
    private MarginFundingCrossResponse.DataBean marginFundingCross;

    /**
     * Rebuilds tokenMap and selectTokenList from the configs whose isCanBorrow() is true, then
     * picks the token to show. The choice is currentToken if it is borrowable, otherwise the
     * config value in unit, otherwise the first borrowable token. A null list, or one with no
     * borrowable token, clears the selection.
     */
    @Override
    public void updateMarginTokenConfig(List<MarginTokenConfigResponse.MarginToken> list) {
        if (list != null) {
            tokenMap.clear();
            selectTokenList.clear();
            for (MarginTokenConfigResponse.MarginToken token : list) {
                if (token.isCanBorrow()) {
                    // Ids are upper-cased as keys, so later lookups must use upper case.
                    tokenMap.put(token.getTokenId().toUpperCase(), token);
                    selectTokenList.add(token.getTokenId().toUpperCase());
                }

            }
            if (selectTokenList.size() > 0) {
                // contains is case-sensitive, so a lower-case token from the intent is not matched
                // here and falls through to the next choices.
                if (!TextUtils.isEmpty(currentToken) && selectTokenList.contains(currentToken)) {
                    setSelectToken(currentToken);
                } else if (selectTokenList.contains(unit)) {
                    currentToken = unit;
                    setSelectToken(currentToken);
                } else {
                    setSelectToken(selectTokenList.get(0));
                }
            } else {
                // An empty list of borrowable tokens still resets the screen to placeholders
                // instead of leaving the old token's data.
                setSelectToken("");
            }
        } else {
            setSelectToken("");
        }
    }

    /**
     * Turns the per-period interest into a daily percentage for the current token, and ignores
     * replies for any other token. Example: interest "0.0001" with period 3600 gives
     * 0.0001*86400/3600 = 0.0024, rounded up to "0.002400", shown as about 0.24%.
     */
    @Override
    public void updateInterestConfig(MarginUserInterestResponse marginInterestConfig) {
        if (marginInterestConfig != null) {
            if (marginInterestConfig.getTokenId().equalsIgnoreCase(currentToken)) {

                // Multiplies by 24*3600 and divides by the period. A period of 0 makes the double
                // division infinite or NaN instead of throwing.
                double interest = Double.parseDouble(marginInterestConfig.getInterest()) * 24 * 3600 / marginInterestConfig.getInterestPeriod();
                // Rounds up at six decimals, so a tiny non-zero rate never shows as zero.
                String dailyInterest = NumberUtils.roundFormatUp(interest, 6);

                String showValue = NumberUtils.mul(dailyInterest, "100") + "%";//天利率

                viewFinder.textView(R.id.daily_interest_value).setText(showValue);
            }
        }
    }
}
