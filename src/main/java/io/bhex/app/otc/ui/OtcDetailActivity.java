/*
 * Runs the OTC order screen for a single advert, which arrives as the "item" extra. The screen
 * shows the advert, lets the user type either a token quantity or a fiat total, and submits an
 * order through OtcDetailPresenter. The presenter calls back into the activity: showOtcDetail
 * supplies a fresh price and starts the order timer, showOtcUserInfo decides whether the fund
 * password is needed, and updateAssettByToken supplies the available balance. Two text watchers
 * keep the quantity and total fields linked, and shared flags stop each one from re-triggering the
 * other. createOrder runs its checks in a fixed order and stops at the first one that fails.
 */
package io.bhex.app.otc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.presenter.OtcDetailPresenter;
import io.bhex.app.utils.KlineUtils;
import io.bhex.app.view.ClickProxy;
import io.bhex.app.view.InputView;
import io.bhex.app.view.PointLengthFilter;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.NumberUtils;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.otc.OtcConstant;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcCreateOrderRequestBean;
import io.bhex.sdk.otc.bean.OtcItemSimpleResponse;
import io.bhex.sdk.otc.bean.OtcListResponse;
import io.bhex.sdk.otc.bean.OtcUserInfo;

import java.util.List;

/**
 * OTC 详情
 */
public class OtcDetailActivity extends BaseActivity<OtcDetailPresenter, OtcDetailPresenter.OtcDetailUI> implements OtcDetailPresenter.OtcDetailUI, View.OnClickListener {
    /**
     * The advert passed in through the intent. showOtcDetail updates its price and remaining
     * quantity in place, and createOrder takes the item, token and currency ids from it.
     */
    private OtcListResponse.OtcItemBean itemBean;
    private OtcConfigResponse configBean;
    /**
     * The latest detail returned by the presenter. Until it arrives, neither watcher computes the
     * other field, and the shortcut for remaining quantity does nothing.
     */
    private OtcItemSimpleResponse currentOtcItemSimple;
    private OtcUserInfo currentOtcUserInfo;
    private OtcListResponse.OtcItemBean.TokenConfigBean currentTokenConfig;
    private InputView inputBuySellNum;
    private InputView inputTotalPrice;
    private InputView inputFundPwd;
    private TopBar topBar;
    private Button btnCreateOrder;

    /**
     * Decimal places allowed for the token quantity. It defaults to 8 and is replaced by the token
     * config scale in showDetailInfo. It caps input through numPointFilter and sets the rounding
     * of computed quantities and of the balance shortcut.
     */
    private int baseDigit = 8;
    private PointLengthFilter numPointFilter;
    private PointLengthFilter pricePointFilter;
    private boolean isBuy;
    private boolean isChangingOfAmount = false;//是否正在编辑数量
    private boolean isChangingOfPrice = false;//是否正在编辑总价
    /**
     * True when the user last edited the quantity field, false when they last edited the total.
     * createOrder sends this as flag "quantity" or "amount".
     */
    private boolean isFlagQuantity = true;//优先标志
    /**
     * Set each time a fresh detail arrives. createOrder compares it with the time of the click to
     * reject orders built on a stale price.
     */
    private long startTime;//创建订单的开始时间
    private long endTime;//创建订单的结束时间
    private int currencyDigit = 4;//法币金额精度
    private boolean isTrade = true;//为 true 时无需输入资金密码

    /**
     * Raw available balance from updateAssettByToken. It stays empty until a balance for the
     * matching token arrives, and while it is empty, clicks on the available amount are ignored.
     */
    private String currentFree = "";//记录当前币种可用余额

    @Override
    protected OtcDetailPresenter createPresenter() {
        return new OtcDetailPresenter();
    }

    @Override
    protected OtcDetailPresenter.OtcDetailUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_detail_layout;
    }

    @Override
    protected boolean shouldShowTopBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Attaches the listeners. It reads inputBuySellNum and inputTotalPrice, so it depends on
     * initView having already found those fields.
     */
    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.btnCreateOrder).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        }));
        viewFinder.find(R.id.surplus_quantity).setOnClickListener(this);
        viewFinder.find(R.id.avaliable_amount).setOnClickListener(this);
        inputBuySellNum.addTextWatch(numTextWatcher);
        inputTotalPrice.addTextWatch(priceTextWatcher);
    }

    /**
     * Finds the views, installs decimal-length filters on both amount fields, and then reads the
     * advert and config from the intent. With no intent, itemBean stays null and the request and
     * order steps that check for it are skipped.
     */
    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);

        inputBuySellNum = viewFinder.find(R.id.buySellNum);
        inputBuySellNum.setPaddingRight(PixelUtils.dp2px(40));
        inputBuySellNum.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);

        inputTotalPrice = viewFinder.find(R.id.totalPrice);
        inputTotalPrice.setPaddingRight(PixelUtils.dp2px(40));
        inputTotalPrice.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);

        inputFundPwd = viewFinder.find(R.id.fundPwd);
        btnCreateOrder = viewFinder.find(R.id.btnCreateOrder);
        numPointFilter = new PointLengthFilter();
        // Each field gets its own filter so the two precisions can differ. The quantity field uses
        // baseDigit and the total field uses currencyDigit, both set later in showDetailInfo.
        inputBuySellNum.getEditText().setFilters(new InputFilter[]{numPointFilter});

        pricePointFilter = new PointLengthFilter();
        inputTotalPrice.getEditText().setFilters(new InputFilter[]{pricePointFilter});

        Intent intent = getIntent();
        if (intent != null) {
            itemBean = (OtcListResponse.OtcItemBean) intent.getSerializableExtra("item");
            configBean = (OtcConfigResponse) intent.getSerializableExtra("config");
            showDetailInfo(itemBean);
        }
    }

    /**
     * Fills the static parts of the screen from the advert and fixes the decimal precisions. isBuy
     * is decided here, so this must run before any order is created.
     */
    private void showDetailInfo(OtcListResponse.OtcItemBean itemBean) {
        OtcListResponse.OtcItemBean.TokenConfigBean tokenConfigBean = itemBean.getTokenConfig();
        if (tokenConfigBean != null) {
            this.currentTokenConfig = tokenConfigBean;
            baseDigit = currentTokenConfig.getScale();
            numPointFilter.setDecimalLength(baseDigit);
        }
        OtcListResponse.OtcItemBean.CurrencyConfigBean currencyConfigBean = itemBean.getCurrencyConfig();
        if (currencyConfigBean != null) {
            currencyDigit = currencyConfigBean.getAmountScale();
        }
        // This runs even when the currency config is missing, so the total field is then capped at
        // the default of 4 places.
        pricePointFilter.setDecimalLength(currencyDigit);

        viewFinder.textView(R.id.user_name).setText(itemBean.getNickName());
        viewFinder.textView(R.id.turnoverRate).setText("（" + itemBean.getRecentOrderNum() + "/" + itemBean.getRecentExecuteRate() + "%）");
        viewFinder.textView(R.id.price).setText(itemBean.getPrice());
        viewFinder.textView(R.id.limit_price).setText(itemBean.getMinAmount() + " - " + itemBean.getMaxAmount() + " " + itemBean.getCurrencyId());
        viewFinder.textView(R.id.surplus_quantity).setText(itemBean.getLastQuantity() + " " + itemBean.getTokenName());
        viewFinder.textView(R.id.buySellNumUnit).setText(itemBean.getTokenName());
        viewFinder.textView(R.id.totalPriceUnit).setText(itemBean.getCurrencyId());

        // Payment codes map to badges as follows: 0 is UnionPay, 1 is Alipay and 2 is WeChat. If
        // the list is null, the badges keep their layout visibility.
        List<Integer> payType = itemBean.getPayments();
        if (payType != null) {
            viewFinder.find(R.id.support_pay_unionpay).setVisibility(payType.contains(0) ? View.VISIBLE : View.GONE);
            viewFinder.find(R.id.support_pay_alipay).setVisibility(payType.contains(1) ? View.VISIBLE : View.GONE);
            viewFinder.find(R.id.support_pay_wechat).setVisibility(payType.contains(2) ? View.VISIBLE : View.GONE);
        }

        // Side 0 is a buy advert, so the user is selling to it (isBuy = false). Any other side is
        // treated as a sell advert that the user buys from.
        if (itemBean.getSide() == 0) {//买单
            this.isBuy = false;
            topBar.setTitle(getString(R.string.string_otc_sell) + " " + itemBean.getTokenName());
            inputBuySellNum.setInputHint(getString(R.string.string_amount));
            viewFinder.textView(R.id.title_user_info).setText(getString(R.string.string_otc_buyer));
        } else {//卖单
            this.isBuy = true;
            topBar.setTitle(getString(R.string.string_otc_buy) + " " + itemBean.getTokenName());
            inputBuySellNum.setInputHint(getString(R.string.string_amount));
            viewFinder.textView(R.id.title_user_info).setText(getString(R.string.string_otc_seller));
        }

        String remark = itemBean.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            viewFinder.find(R.id.remark_title).setVisibility(View.VISIBLE);
            viewFinder.find(R.id.remark).setVisibility(View.VISIBLE);

            viewFinder.textView(R.id.remark).setText(remark);
        }
    }

    /**
     * When the user types a quantity, this fills the total. If the quantity is empty or no detail
     * has loaded yet, the total is cleared.
     */
    private TextWatcher numTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // If the price watcher is the one writing this field, return at once so the two
            // watchers do not bounce updates back and forth.
            if (isChangingOfPrice) return;
            isChangingOfAmount = true;
            String quantity = s.toString();
            if (!TextUtils.isEmpty(quantity) && currentOtcItemSimple != null) {
                // The total is quantity × current detail price, cut to currencyDigit places. For
                // example, quantity 2 at price 6.5 gives 13 before formatting.
                double totalValue = NumberUtils.mul(quantity, currentOtcItemSimple.getPrice());
                String totalPrice = NumberUtils.roundFormatDown(totalValue, currencyDigit);
                inputTotalPrice.setInputString(totalPrice);
            } else {
                inputTotalPrice.setInputString("");
            }
            // This is only reached for a user edit, because the guard above returns when the price
            // watcher wrote the field.
            isFlagQuantity = true;
            isChangingOfAmount = false;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The counterpart of numTextWatcher. When the total changes, it rewrites the quantity field to
     * baseDigit places, or clears it when the total is empty or no detail has loaded.
     */
    private TextWatcher priceTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skips the update when numTextWatcher caused this change, which also leaves
            // isFlagQuantity true in that case.
            if (isChangingOfAmount) return;
            isChangingOfPrice = true;
            String totalPrice = s.toString();
            if (!TextUtils.isEmpty(totalPrice) && currentOtcItemSimple != null) {
                double quantityValue = NumberUtils.div(currentOtcItemSimple.getPrice(), totalPrice);
                String quantity = NumberUtils.roundFormatDown(quantityValue, baseDigit);
                inputBuySellNum.setInputString(quantity);
            } else {
                inputBuySellNum.setInputString("");
            }
            // Marks the total as the value the user entered, so createOrder sends flag "amount".
            isFlagQuantity = false;
            isChangingOfPrice = false;

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Reloads the detail on every resume, which also restarts the timer used by createOrder.
     */
    @Override
    protected void onResume() {
        super.onResume();

        requestOtcDetail();
    }

    @Override
    public void showIsShowRiskTips(boolean isShow) {
        // The risk tip is shown only when the presenter asks for it and the token id is in the
        // risk list. If the token id is empty, the tip keeps its layout visibility.
        if (itemBean != null) {
            String tokenId = itemBean.getTokenId();
            if (!TextUtils.isEmpty(tokenId)) {//判断是否风险币种
                viewFinder.find(R.id.tip_risk).setVisibility(isShow && KlineUtils.isRiskTokenId(tokenId) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void needRefreshOtcDetail() {
        requestOtcDetail();
    }

    /**
     * 获取 otc 详情
     */
    private void requestOtcDetail() {
        // Always asks for the price detail. The balance is fetched only for side 0 adverts, where
        // the user sells the token and needs to see how much they hold.
        if (itemBean != null) {
            getPresenter().getOtcDetail(itemBean);
            if (this.itemBean.getSide() == 0) {
                getPresenter().getAvaliableAsset(itemBean);
            }
        }
    }

    @Override
    public void showOtcDetail(OtcItemSimpleResponse data) {
        // Restarts the order timer. Because the timer starts when a price arrives, a later timeout
        // in createOrder means this price has gone stale.
        startTime = System.currentTimeMillis();
        currentOtcItemSimple = data;
        if (itemBean != null) {
            // Copies the fresh values into itemBean so that any later reads of the advert see the
            // same price and remaining quantity as the screen.
            itemBean.setPrice(currentOtcItemSimple.getPrice());
            itemBean.setLastQuantity(currentOtcItemSimple.getLastQuantity());
            viewFinder.textView(R.id.price).setText(data.getPrice());
            viewFinder.textView(R.id.surplus_quantity).setText(data.getLastQuantity() + " " + itemBean.getTokenName());
        }
    }

    @Override
    public void showOtcUserInfo(OtcUserInfo otcUserInfo) {
        this.currentOtcUserInfo = otcUserInfo;
        // A trade flag of 1 means no fund password is needed. In that case the password row is
        // hidden and createOrder skips the password check.
        this.isTrade = currentOtcUserInfo.getTradeFlag() == 1;
        viewFinder.find(R.id.fundPwdRela).setVisibility(isTrade ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateAssettByToken(OtcListResponse.OtcItemBean itemBean, String free) {
        // Ignores a balance that belongs to a different token than the one shown.
        if (this.itemBean != null && !this.itemBean.getTokenId().equals(itemBean.getTokenId())) return;

        this.currentFree = free;
        viewFinder.find(R.id.divider).setVisibility(View.VISIBLE);
        viewFinder.find(R.id.avaliable_amount).setVisibility(View.VISIBLE);
        // The displayed balance is always formatted to 8 places. The amount written into the input
        // by onClick uses baseDigit instead.
        viewFinder.textView(R.id.avaliable_amount).setText(getString(R.string.string_finance_avaliable_amount) + ": " + NumberUtils.roundFormatDown(free, 8) + " " + itemBean.getTokenName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the remaining quantity fills the quantity field with the whole remaining
            // amount. The quantity watcher then computes the total from it.
            case R.id.surplus_quantity:
                if (currentOtcItemSimple != null) {
                    inputBuySellNum.setInputString(currentOtcItemSimple.getLastQuantity());
                }
                break;
            case R.id.avaliable_amount:
                // Tapping the available balance fills the quantity field with the whole balance,
                // cut to the token precision.
                if (!TextUtils.isEmpty(currentFree)) {
                    inputBuySellNum.setInputString(NumberUtils.roundFormatDown(currentFree, baseDigit));
                }
                break;
        }
    }

    /**
     * 下单
     */
    private void createOrder() {
        // Checks the inputs in order: quantity present, quantity within the token's min and max
        // quote, total present, total within the advert's min and max amount, fund password if
        // required, and finally price freshness. The order is submitted only if every check
        // passes.
        String quantity = inputBuySellNum.getInputString();
        String amount = inputTotalPrice.getInputString();
        String tradePwd = inputFundPwd.getInputString();

        if (TextUtils.isEmpty(quantity)) {
            ToastUtils.showLong(OtcDetailActivity.this, getString(R.string.string_input_please) + getString(isBuy ? R.string.string_otc_buy : R.string.string_otc_sell) + getString(R.string.string_amount));
            return;
        }

        if (currentTokenConfig != null) {
            String minQuote = currentTokenConfig.getMinQuote();
            String maxQuote = currentTokenConfig.getMaxQuote();
            // The bounds are inclusive. A quantity exactly equal to minQuote or maxQuote passes,
            // because only a negative or positive difference is rejected.
            if (NumberUtils.sub(quantity, minQuote) < 0 || NumberUtils.sub(quantity, maxQuote) > 0) {
                ToastUtils.showLong(OtcDetailActivity.this, getString(R.string.string_format_input_otc_quote, minQuote, maxQuote));
                return;
            }
        }

        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showLong(OtcDetailActivity.this, getString(R.string.string_input_please) + getString(R.string.string_hint_total_price));
            return;
        }

        // The total is checked against the advert's own fiat limits, which are the same range
        // shown under limit_price.
        if (itemBean != null) {
            String minAmount = itemBean.getMinAmount();
            if (NumberUtils.sub(amount, minAmount) < 0) {
                ToastUtils.showLong(OtcDetailActivity.this, getString(R.string.string_otc_create_order_not_be_less_tips) + minAmount + itemBean.getCurrencyId());
                return;
            }

            String maxAmount = itemBean.getMaxAmount();
            if (NumberUtils.sub(amount, maxAmount) > 0) {
                ToastUtils.showLong(OtcDetailActivity.this, getString(R.string.string_otc_create_order_not_be_greater_tips) + maxAmount + itemBean.getCurrencyId());
                return;
            }
        }

        // The password is required only when showOtcUserInfo has set isTrade to false. isTrade
        // defaults to true, so the check is skipped until user info arrives.
        if (!isTrade && TextUtils.isEmpty(tradePwd)) {
            ToastUtils.showLong(OtcDetailActivity.this, getString(R.string.string_input_please) + getString(R.string.string_finance_passwd));
            return;
        }

        endTime = System.currentTimeMillis();
        // If more time than the allowed timeout has passed since the last price, the inputs are
        // cleared and the price is requested again. The user must then enter the amounts again
        // against the new price.
        if (endTime - startTime > OtcConstant.OTC_CREATE_ORDER_DEFAULT_TIMEOUT) {//超过指定的时间 需要 清空输入框的值 并且重新获取一次 otc价格
            clearInputData();
            requestOtcDetail();
            ToastUtils.showLong(OtcDetailActivity.this, getString(R.string.string_otc_create_order_timeout_tips));
            return;
        }

        OtcCreateOrderRequestBean requestBean = new OtcCreateOrderRequestBean();
        requestBean.itemId = itemBean.getId();
        requestBean.tokenId = itemBean.getTokenId();
        requestBean.currencyId = itemBean.getCurrencyId();
        // The request side is the reverse of the advert side. For example, a buy advert (side 0)
        // sets isBuy to false, and the order goes out with side 1.
        requestBean.side = isBuy ? 0 : 1;
        requestBean.price = currentOtcItemSimple.getPrice();
        requestBean.quantity = quantity;
        requestBean.amount = amount;
        requestBean.curPrice = currentOtcItemSimple.getCurPrice();
        requestBean.tradePwd = tradePwd;
        // Tells the request which of the two linked values the user entered directly.
        requestBean.flag = isFlagQuantity ? "quantity" : "amount";

        getPresenter().createOtcOrder(isBuy, requestBean);
    }

    /**
     * Clearing both fields fires the watchers, and each watcher empties the other field when its
     * own input is empty.
     */
    private void clearInputData() {
        inputBuySellNum.setInputString("");
        inputTotalPrice.setInputString("");
    }
}
