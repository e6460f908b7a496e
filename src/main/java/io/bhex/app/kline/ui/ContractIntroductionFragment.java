/*
 * Fills the contract-details page of a futures market as a presenter-driven UI. The presenter
 * calls showIndices, showFundingRates and showTickerInfo, and each fills labelled value fields
 * through viewFinder. showIndices has to arrive first: it stores the CoinPairBean that
 * showFundingRates needs to match a rate, and it sets quoteToken, the unit later appended to the
 * ticker turnover. When the fragment is built with a WrapContentHeightViewPager, its inflated view
 * is registered with that pager for position 2.
 */
package io.bhex.app.kline.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.bhex.app.R;
import io.bhex.app.base.BaseFragment;
import io.bhex.app.kline.presenter.ContractIntroductionPresenter;
import io.bhex.app.utils.DateUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.WrapContentHeightViewPager;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;
import io.bhex.sdk.quote.bean.RiskLimitBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.trade.bean.FuturesFundingRate;
import io.bhex.sdk.trade.bean.FuturesFundingRatesResponse;
import io.bhex.sdk.trade.bean.IndicesBean;

import java.util.List;

/**
 * 合约交易介绍页面
 */

public class ContractIntroductionFragment extends BaseFragment<ContractIntroductionPresenter, ContractIntroductionPresenter.ContractIntroductionUI>
        implements ContractIntroductionPresenter.ContractIntroductionUI {

    /**
     * Used when the framework recreates the fragment. vp stays null then, so createView skips the
     * page registration.
     */
    public ContractIntroductionFragment() {
    }

    @SuppressLint("ValidFragment")
    public ContractIntroductionFragment(WrapContentHeightViewPager vp) {
        this.vp = vp;
    }


    private WrapContentHeightViewPager vp;
    private CoinPairBean mCoinPairBean;
    /**
     * Starts empty and is replaced only by a non-empty quote name, so a later empty name keeps the
     * previous unit.
     */
    private String quoteToken = "";

    @Override
    protected View createView(LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contract_brief_introduction_layout, null, false);
        if (vp != null) {
            vp.setObjectForPosition(view, 2);
        }
        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected ContractIntroductionPresenter createPresenter() {
        return new ContractIntroductionPresenter();
    }

    @Override
    protected ContractIntroductionPresenter.ContractIntroductionUI getUI() {
        return this;
    }

    @Override
    public void showFundingRates(FuturesFundingRatesResponse fundingRates) {
        // Does nothing until showIndices has stored a coin pair that has a symbol id.
        if (fundingRates != null && mCoinPairBean != null) {
            String symbolId = mCoinPairBean.getSymbolId();
            if (!TextUtils.isEmpty(symbolId)) {
                List<FuturesFundingRate> futuresFundingRates = fundingRates.getArray();
                if (futuresFundingRates != null) {
                    // The loop does not stop at the first match. Every entry whose token id equals
                    // the symbol id overwrites the fields, so the last match is what shows.
                    for (FuturesFundingRate rate : futuresFundingRates) {
                        if (rate.getTokenId().equals(symbolId)) {
                            if (rate != null) {
                                String fundingRate = rate.getFundingRate();
                                String currentRate = "";
                                // Rates arrive as fractions: 0.0005 is multiplied by 100 to 0.05,
                                // rounded to four decimals, and % is appended. A zero or positive
                                // funding rate shows green and a negative one red.
                                currentRate = NumberUtils.roundFormat(NumberUtils.mul("100", fundingRate), 4) + "%";
                                viewFinder.textView(R.id.value4).setText(currentRate);
                                if (NumberUtils.sub(fundingRate, "0") >= 0) {
                                    viewFinder.textView(R.id.value4).setTextColor(SkinColorUtil.getGreen(getActivity()));
                                } else {
                                    viewFinder.textView(R.id.value4).setTextColor(SkinColorUtil.getRed(getActivity()));
                                }
                                String settleRate = "";
                                settleRate = NumberUtils.roundFormat(NumberUtils.mul("100", rate.getSettleRate()), 4) + "%";
                                viewFinder.textView(R.id.value2).setText(settleRate);
                                if (NumberUtils.sub(fundingRate, "0") >= 0) {
                                    viewFinder.textView(R.id.value2).setTextColor(SkinColorUtil.getGreen(getActivity()));
                                } else {
                                    viewFinder.textView(R.id.value2).setTextColor(SkinColorUtil.getRed(getActivity()));
                                }

                                // value3 shows this rate's last settlement time, formatted by
                                // DateUtils.
                                viewFinder.textView(R.id.value3).setText(DateUtils.getSimpleTimeFormat(rate.getLastSettleTime()));
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void showIndices(CoinPairBean coinPairBean, IndicesBean indicesBean) {
        mCoinPairBean = coinPairBean;
        setIndex(mCoinPairBean, indicesBean);
    }


    private void setIndex(CoinPairBean coinPairBean, IndicesBean indicesBean) {
        if (coinPairBean != null) {
            FuturensBaseToken baseTokenFutures = coinPairBean.baseTokenFutures;
            if (baseTokenFutures != null) {
                if (!TextUtils.isEmpty(coinPairBean.getQuoteTokenName())) {
                    quoteToken = coinPairBean.getQuoteTokenName();
                }
                // The number of decimals comes from AppConfigManager, keyed by the symbol id
                // joined to the quote token name. The index is rounded down to that many places.
                String currentIndex = NumberUtils.roundFormatDown(indicesBean.getIndex(), AppConfigManager.GetInstance()
                        .getTokenDigitBySymbolIdAndTokenId(coinPairBean.getSymbolId() + quoteToken));
                viewFinder.textView(R.id.value1).setText(currentIndex + " " + quoteToken);

                // Only the first risk-limit tier is shown. Its initial and maintenance margins are
                // multiplied by 100, rounded to two places and given %, so 0.01 displays as 1 with
                // two decimals.
                List<RiskLimitBean> riskLimitBeans = baseTokenFutures.getRiskLimits();
                if (riskLimitBeans != null && riskLimitBeans.size() > 0) {
                    RiskLimitBean riskLimitBean = riskLimitBeans.get(0);
                    if (riskLimitBean != null) {
                        String init = NumberUtils.roundFormat(NumberUtils.mul(riskLimitBean.getInitialMargin(), "100"), 2) + "%";
                        viewFinder.textView(R.id.value5).setText(init);
                        String maintai = NumberUtils.roundFormat(NumberUtils.mul(riskLimitBean.getMaintainMargin(), "100"), 2) + "%";
                        viewFinder.textView(R.id.value6).setText(maintai);
                    }
                }
                viewFinder.textView(R.id.value9).setText(coinPairBean.getMinPricePrecision() + " " + baseTokenFutures.getDisplayTokenId());
                viewFinder.textView(R.id.value12).setText(coinPairBean.getMinTradeQuantity() + " " + getResources().getString(R.string.string_futures_unit));
            }
        }
    }

    /**
     * Turnover qv is rounded up to two decimals and shown with the quote unit, which is still
     * empty if setIndex has not run yet. Volume v is shown as received, with the futures unit
     * string.
     */
    @Override
    public void showTickerInfo(TickerBean tickerBean) {
        String amount = NumberUtils.roundFormatUp(tickerBean.getQv(), 2);
        viewFinder.textView(R.id.value7).setText(amount + " " + quoteToken);
        viewFinder.textView(R.id.value8).setText(tickerBean.getV() + " " + getResources().getString(R.string.string_futures_unit));
    }

}
