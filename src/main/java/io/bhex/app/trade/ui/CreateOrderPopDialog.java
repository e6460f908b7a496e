/*
 * Shows a bottom dialog that closes an option position, with one page for a limit-price close and
 * one for a market close. ShowDialog builds the dialog and calls initView, which reads the pair's
 * settings from AppConfigManager, asks for a ticker to fill in the limit price, sets decimal
 * filters on the inputs, and wires each page's button to a chain of checks that ends in
 * createOrder. The side comes from the sign of the held position: a position string starting with
 * "-" is closed with a buy. The views and settings that initView stores in fields are shared with
 * the text watchers, the button handlers and updateTradeAmountOfMoney, so ShowDialog must run
 * before any of them.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.bhex.app.R;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.KlineUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.PointLengthFilter;
import io.bhex.app.view.ShadowDrawable;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.data_manager.RateDataManager;
import io.bhex.sdk.quote.QuoteApi;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;
import io.bhex.sdk.trade.OptionApi;
import io.bhex.sdk.trade.bean.CreateOrderRequest;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import io.bhex.sdk.trade.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one held option position and, once ShowDialog runs, the dialog, its two input pages and
 * the pair settings that the order checks use.
 */
public class CreateOrderPopDialog {
    private Context mContext;
    private OptionHoldOrderResponse.OptionHoldOrderBean mOptionHoldOrderBean;
    private Dialog bottomDialog;
    private View mContentView;
    private OnLoadingObserver mObserver;
    /**
     * Assigned in initView and read later by the text watchers, the button handlers and
     * updateTradeAmountOfMoney; they stay null until initView reaches them.
     */
    private TextView get_option_money, limitedAmountTV, limitedPriceTV, marketAmountTV;
    private CoinPairBean coinPairBean;
    /**
     * Decimal digit count taken from the pair's base precision; it sizes the filter on both amount
     * fields.
     */
    private int digitBase;
    /**
     * Decimal digit count taken from the pair's quote precision; it sizes the price filter and the
     * formatting of the ticker price.
     */
    private int digitAmount;
    /**
     * Latest price from the ticker callback, stored as the server sent it before it is rounded for
     * display.
     */
    private String lastPrice;

    /**
     * Lets the host show and hide a loading state around the order request; createOrder calls
     * showLoading in onBefore and hideLoading in onFinish.
     */
    public interface OnLoadingObserver {
        void showLoading();

        void hideLoading();
    }

    public CreateOrderPopDialog(Context context, OptionHoldOrderResponse.OptionHoldOrderBean optionHoldOrderBean
            , OnLoadingObserver observer) {
        mContext = context;
        mOptionHoldOrderBean = optionHoldOrderBean;
        mObserver = observer;
    }


    /**
     * Returns at once if there is no position or ShowDialog has not inflated the content yet,
     * since every lookup below goes through mContentView.
     */
    private void initView() {
        try {
            if (mOptionHoldOrderBean == null || mContentView == null) {
                return;
            }

            String txt;
            int color;
            // A negative position, such as "-3", gets the buy label and colour because closing it
            // means buying; any other string gets the sell ones.
            if (mOptionHoldOrderBean.position.startsWith("-")) {
                txt = KlineUtils.getOptionBuyOrSellTxt(mContext, true);
                color = KlineUtils.getBuyOrSellColor(mContext, true);
            } else {
                txt = KlineUtils.getOptionBuyOrSellTxt(mContext, false);
                color = KlineUtils.getBuyOrSellColor(mContext, false);
            }

            ((TextView) mContentView.findViewById(R.id.order_buy_type)).setText(txt);
            ((TextView) mContentView.findViewById(R.id.order_buy_type)).setTextColor(color);
            ((TextView) mContentView.findViewById(R.id.order_coin_name)).setText(mOptionHoldOrderBean.symbolName);
            mContentView.findViewById(R.id.order_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bottomDialog is set in ShowDialog before initView runs, so the close button
                    // always has a dialog to dismiss.
                    bottomDialog.dismiss();
                }
            });
            ViewPager viewPager = mContentView.findViewById(R.id.createOrderVp);
            TabLayout tab = mContentView.findViewById(R.id.tabText);
            //获取币对设置
            coinPairBean = AppConfigManager.GetInstance().getSymbolInfoById(mOptionHoldOrderBean.symbolId);

            // Without the pair's settings there are no precisions or minimums to check against, so
            // setup stops here; the dialog is dismissed only if it is already on screen.
            if (coinPairBean == null) {
                ToastUtils.showShort(mContext.getResources().getString(R.string.string_data_exception));
                if (bottomDialog.isShowing()) {
                    bottomDialog.dismiss();
                }
                return;
            }

            //获取行情
            QuoteApi.RequestTicker(coinPairBean.getExchangeId(), mOptionHoldOrderBean.symbolId, new SimpleResponseListener<TickerListBean>() {
                @Override
                public void onSuccess(TickerListBean bean) {
                    List<TickerBean> tickerBeans = bean.getData();
                    if (tickerBeans != null) {
                        for (TickerBean tickerBean : tickerBeans) {
                            String symbolId = tickerBean.getS();
                            // The response is a list, so only entries whose symbol matches this
                            // position are used; if several match, the last one wins.
                            if (!TextUtils.isEmpty(symbolId) && symbolId.equals(mOptionHoldOrderBean.symbolId)) {
                                lastPrice = tickerBean.getC();
                                limitedPriceTV.setText(NumberUtils.roundFormatDown(lastPrice, digitAmount));
                            }
                        }
                    }
                }
            });

            PointLengthFilter pointAmount = new PointLengthFilter();
            PointLengthFilter pointPrice = new PointLengthFilter();
            //币种精度主要由BasePrecision控制
            digitBase = NumberUtils.calNumerCount(mContext, coinPairBean.getBasePrecision());
            digitAmount = NumberUtils.calNumerCount(mContext, coinPairBean.getQuotePrecision());

            // The price field gets the filter sized by digitAmount and both amount fields get the
            // one sized by digitBase.
            pointAmount.setDecimalLength(digitAmount);
            pointPrice.setDecimalLength(digitBase);

            List<View> viewList = new ArrayList<>();

            //限价平仓
            View limitedClosePostion = LayoutInflater.from(mContext).inflate(R.layout.item_option_create_order_layout, null);
            setShadow(limitedClosePostion.findViewById(R.id.edit_price_rela));
            setShadow(limitedClosePostion.findViewById(R.id.edit_amount_rela));

            ((TextView) limitedClosePostion.findViewById(R.id.edit_price_unit)).setText(mOptionHoldOrderBean.quoteTokenName);

            limitedAmountTV = limitedClosePostion.findViewById(R.id.edit_amount);
            // Fills in the whole available position as a positive number, for example "-3" becomes
            // "3.0". The text is set before the watcher is added, so the update does not run while
            // the price field and money view are still null.
            limitedAmountTV.setText(String.valueOf(Math.abs(Double.valueOf(mOptionHoldOrderBean.availPosition))));
            limitedAmountTV.setFilters(new InputFilter[]{pointPrice});
            // Any change to the amount recomputes the estimated money after the edit is applied.
            limitedAmountTV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateTradeAmountOfMoney();
                }
            });

            limitedPriceTV = limitedClosePostion.findViewById(R.id.edit_price);
            limitedPriceTV.setFilters(new InputFilter[]{pointAmount});
            // The price watcher recomputes in onTextChanged rather than afterTextChanged; both
            // paths read the current text of both fields.
            limitedPriceTV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateTradeAmountOfMoney();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            get_option_money = limitedClosePostion.findViewById(R.id.get_option_money);
            ((TextView) limitedClosePostion.findViewById(R.id.btn_create_order)).setText(R.string.string_option_limited_close);
            limitedClosePostion.findViewById(R.id.btn_create_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in a fixed order and the first failure shows its prompt and
                    // stops: price present and positive, amount present and positive, amount
                    // within the position, then the pair's minimum price, quantity and money.
                    String priceStr = limitedPriceTV.getText().toString().trim();
                    if (TextUtils.isEmpty(priceStr)) {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.string_prompt_input_price));
                        return;
                    }
                    // A value that is not a number is read as zero here, so it gets the same
                    // prompt as a non-positive value.
                    if ((parseOrZero(priceStr) <= 0)) {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.string_prompt_input_price));
                        return;
                    }

                    String amountStr = limitedAmountTV.getText().toString().trim();
                    if (TextUtils.isEmpty(amountStr)) {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.string_prompt_input_amount));
                        return;
                    }
                    if ((parseOrZero(amountStr) <= 0)) {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.string_prompt_input_amount));
                        return;
                    }

                    // The position can be negative, so the limit is its absolute value: with
                    // availPosition "-3", an amount of 5 is rejected and 3 passes.
                    if (Double.valueOf(amountStr) > Math.abs(Double.valueOf(mOptionHoldOrderBean.availPosition))) {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.string_option_over_amount));
                        return;
                    }

                    // Only a non-null coinPairBean reaches the order call; each minimum is checked
                    // only when the pair defines it.
                    if (coinPairBean != null) {
                        String minAmount = coinPairBean.getMinTradeQuantity();//交易数量最小值
                        String minMoney = coinPairBean.getMinTradeAmount();//交易额最小值
                        String minPrice = coinPairBean.getMinPricePrecision();//价格最小值

                        //判断最小值
                        if (!TextUtils.isEmpty(minPrice) && NumberUtils.sub(priceStr, minPrice) < 0) {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.string_min_trade_price, minPrice)
                                    + coinPairBean.getQuoteTokenName());
                            return;
                        }

                        if (!TextUtils.isEmpty(minAmount) && NumberUtils.sub(amountStr, minAmount) < 0) {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.string_min_trade_quantity, minAmount)
                                + mContext.getString(R.string.string_option_unit));
                            return;
                        }


                        // Money is price times amount: price 0.5 and amount 4 give 2, so a minimum
                        // of 5 would reject this order and show the minimum with the quote token
                        // name.
                        if (!TextUtils.isEmpty(minMoney) && NumberUtils.sub(String.valueOf(NumberUtils.mul(priceStr, amountStr)), minMoney) < 0) {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.string_min_trade_amount, minMoney)
                                    + coinPairBean.getQuoteTokenName());
                            return;
                        }


                        // Same sign rule as the header label, so the order side always matches the
                        // label the user saw.
                        boolean isBuy = mOptionHoldOrderBean.position.startsWith("-");
                        createOrder(isBuy, true, coinPairBean.getExchangeId(), coinPairBean.getSymbolId(), priceStr, amountStr);
                    }
                }
            });
            viewList.add(limitedClosePostion);

            //市价平仓
            View marketClosePostion = LayoutInflater.from(mContext).inflate(R.layout.item_option_create_order_layout, null);
            ((TextView) marketClosePostion.findViewById(R.id.edit_price_unit)).setText(mOptionHoldOrderBean.quoteTokenName);
            // The market page reuses the limit layout but hides the price input and shows the
            // market price view in its place.
            marketClosePostion.findViewById(R.id.edit_price_rela).setVisibility(View.GONE);
            marketClosePostion.findViewById(R.id.priceMarket).setVisibility(View.VISIBLE);
            setShadow(marketClosePostion.findViewById(R.id.priceMarket));
            setShadow(marketClosePostion.findViewById(R.id.edit_amount_rela));

            marketAmountTV = marketClosePostion.findViewById(R.id.edit_amount);
            marketAmountTV.setText(String.valueOf(Math.abs(Double.valueOf(mOptionHoldOrderBean.availPosition))));
            // This amount field has no watcher, so the money estimate is tied to the limit page's
            // fields only.
            marketAmountTV.setFilters(new InputFilter[]{pointPrice});

            ((TextView) marketClosePostion.findViewById(R.id.btn_create_order)).setText(R.string.string_option_market_close);
            marketClosePostion.findViewById(R.id.btn_create_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same amount checks as the limit page; price, minimum price and minimum money
                    // are not checked because there is no price here.
                    String amountStr = marketAmountTV.getText().toString().trim();
                    if (TextUtils.isEmpty(amountStr)) {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.string_prompt_input_amount));
                        return;
                    }
                    if ((parseOrZero(amountStr) <= 0)) {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.string_prompt_input_amount));
                        return;
                    }

                    if (Double.valueOf(amountStr) > Math.abs(Double.valueOf(mOptionHoldOrderBean.availPosition))) {
                        ToastUtils.showShort(mContext, mContext.getString(R.string.string_option_over_amount));
                        return;
                    }

                    if (coinPairBean != null) {
                        String minAmount = coinPairBean.getMinTradeQuantity();//交易数量最小值
                        if (!TextUtils.isEmpty(minAmount) && NumberUtils.sub(amountStr, minAmount) < 0) {
                            ToastUtils.showShort(mContext, mContext.getString(R.string.string_min_trade_quantity, minAmount)
                                    + mContext.getString(R.string.string_option_unit));
                            return;
                        }

                        boolean isBuy = mOptionHoldOrderBean.position.startsWith("-");
                        // A market close sends an empty price string with the limited-price flag
                        // off.
                        createOrder(isBuy, false, coinPairBean.getExchangeId(), coinPairBean.getSymbolId(), "", amountStr);
                    }
                }
            });
            viewList.add(marketClosePostion);

            // setupWithViewPager creates one tab per page, so getTabAt(0) and getTabAt(1) depend
            // on viewList holding the limit page first and the market page second.
            viewPager.setAdapter(new MultiplePagerAdapter(viewList));
            tab.setupWithViewPager(viewPager);
            tab.getTabAt(0).setText(mContext.getString(R.string.string_limited_price));
            tab.getTabAt(1).setText(mContext.getString(R.string.string_market_price));
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
            tab.setTabGravity(TabLayout.GRAVITY_CENTER);
            // Sets the tab indicator to 40 on each side through CommonUtil's helper once the tabs
            // exist.
            CommonUtil.setUpIndicatorWidthByReflex2(tab, 40, 40);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Returns the parsed double, or 0 when the text is not a number, for example "abc" gives 0 and
     * "1e2" gives 100. Only NumberFormatException is caught, and callers pass trimmed view text,
     * which is not null.
     */
    private double parseOrZero(String value) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Draws the same small shadow behind each input box, using a 2 dp radius, a 2 dp offset and
     * the skin's dark tint.
     */
    private void setShadow(View view) {
        ShadowDrawable.setShadowDrawable(view, PixelUtils.dp2px(2), SkinColorUtil.getDark10(mContext), PixelUtils.dp2px(2), 0, PixelUtils.dp2px(1));
    }

    /**
     * Serves a fixed list of views built in advance; each page object is the view itself, which is
     * why isViewFromObject compares by identity.
     */
    public class MultiplePagerAdapter extends PagerAdapter {
        private List<View> mViewList = new ArrayList<>();

        public MultiplePagerAdapter(List<View> views) {
            mViewList = views;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Nullable
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A position past the end of the list gives null instead of an index error.
            View view = position < mViewList.size() ? mViewList.get(position) : null;
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page from the container but keeps it in the list, so the same view is
            // added back when the page returns.
            container.removeView((View) object);
        }
    }


    /**
     * Shows price times amount in the quote token, or the placeholder if either field is empty.
     * The price is trimmed but the amount is not, so NumberUtils.mul gets the amount as typed.
     */
    private void updateTradeAmountOfMoney() {
        String amountOfCoin = limitedAmountTV.getText().toString();
        String price = limitedPriceTV.getText().toString().trim();
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(amountOfCoin)) {
            get_option_money.setText(mContext.getString(R.string.string_placeholder));
            return;
        }

        // For price 0.5 and amount 4 this gives 2, shown with the quote token name, for example
        // "2.0 USDT" if that is the token's name.
        String moneyStr = String.valueOf(NumberUtils.mul(price, amountOfCoin));

        RateDataManager.getShowLegalMoney(RateDataManager.CurRatePrice(mOptionHoldOrderBean.quoteTokenId, moneyStr), 4);
        get_option_money.setText(moneyStr + " " + mOptionHoldOrderBean.quoteTokenName);
    }


    /**
     * Each call builds a new dialog and content view and replaces the old fields, so the views set
     * up in initView always belong to the latest dialog.
     */
    public void ShowDialog() {
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        mContentView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_content_circle, null);
        bottomDialog.setContentView(mContentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContentView
                .getLayoutParams();
        // Stretches the content to the full screen width so the sheet fills the bottom edge.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mContentView.setLayoutParams(layoutParams);

        // initView needs mContentView and bottomDialog, so it runs after both are set and before
        // the dialog is shown.
        initView();

        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Sends the order with the side and price type chosen by the caller; price is empty for a
     * market close.
     */
    private void createOrder(boolean isBuyMode, boolean isLimitedPrice, String exchangeId, String symbolId, String price, String amount) {
        CreateOrderRequest requestBean = new CreateOrderRequest();
        requestBean.exchangeId = exchangeId;
        requestBean.symbol = symbolId;

        requestBean.isBuyMode = isBuyMode;
        requestBean.isLimitedPrice = isLimitedPrice;

        requestBean.price = price;
        requestBean.amount = amount;

        OptionApi.RequestOptionCreateOrder(requestBean, new SimpleResponseListener<OrderBean>() {
            @Override
            public void onSuccess(OrderBean bean) {
                super.onSuccess(bean);

                //创建订单成功，关闭弹窗
                if (CodeUtils.isSuccess(bean, true)) {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.string_create_order_success));
                    bottomDialog.dismiss();
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mObserver != null) {
                    mObserver.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a network or parse error the dialog stays open so the user can try again;
                // onFinish still hides the loading state.
                ToastUtils.showShort(mContext, mContext.getString(R.string.string_create_order_failed));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (mObserver != null) {
                    mObserver.hideLoading();
                }
            }
        });
    }

}
