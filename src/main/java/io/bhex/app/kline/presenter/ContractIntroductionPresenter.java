package io.bhex.app.kline.presenter;

import android.text.TextUtils;

import io.bhex.app.base.AppUI;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.sdk.quote.QuoteApi;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;
import io.bhex.sdk.trade.bean.FuturesFundingRatesResponse;
import io.bhex.sdk.trade.bean.IndicesBean;

/**
 * The contract introduction of the k-line screen's futures pair: when the page is shown, the
 * index of the underlying, the funding rates and the pair's ticker are fetched.
 */
public class ContractIntroductionPresenter extends BaseFragmentPresenter<ContractIntroductionPresenter.ContractIntroductionUI> {

    public interface ContractIntroductionUI extends AppUI {
        void showFundingRates(FuturesFundingRatesResponse fundingRates);

        void showIndices(CoinPairBean coinPairBean, IndicesBean indicesBean);

        void showTickerInfo(TickerBean tickerBean);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // The pair is read from the host each time the page turns visible, so showing it again
        // fetches again. Any other host loads nothing.
        if (visible && getActivity() instanceof KlineExtActivity) {
            load(((KlineExtActivity) getActivity()).getCoinPairBean());
        }
    }

    private void load(final CoinPairBean coinPair) {
        // A pair without baseTokenFutures, such as a spot pair, loads nothing.
        if (coinPair == null || coinPair.baseTokenFutures == null) {
            return;
        }
        QuoteApi.RequestIndices(coinPair.getSymbolId(), new SimpleResponseListener<IndicesBean>() {
            @Override
            public void onSuccess(IndicesBean response) {
                super.onSuccess(response);
                ContractIntroductionUI ui = getUI();
                // An index answer with an empty index counts as no answer, so the funding rates
                // are not fetched either.
                if (ui != null && ui.isAlive() && response != null && !TextUtils.isEmpty(response.getIndex())) {
                    ui.showIndices(coinPair, response);
                    // the rates are shown for the pair that showIndices set
                    loadFundingRates();
                }
            }
        });
        QuoteApi.RequestTicker(coinPair.getExchangeId(), coinPair.getSymbolId(), new SimpleResponseListener<TickerListBean>() {
            @Override
            public void onSuccess(TickerListBean response) {
                super.onSuccess(response);
                ContractIntroductionUI ui = getUI();
                // Only the first ticker of the list is shown. An empty or missing list leaves the
                // previous ticker on screen.
                if (ui != null && ui.isAlive() && CodeUtils.isSuccess(response)
                        && response.getData() != null && !response.getData().isEmpty()) {
                    ui.showTickerInfo(response.getData().get(0));
                }
            }
        });
    }

    private void loadFundingRates() {
        QuoteApi.RequestFundingRates(new SimpleResponseListener<FuturesFundingRatesResponse>() {
            @Override
            public void onSuccess(FuturesFundingRatesResponse response) {
                super.onSuccess(response);
                ContractIntroductionUI ui = getUI();
                if (ui != null && ui.isAlive() && CodeUtils.isSuccess(response)) {
                    ui.showFundingRates(response);
                }
            }
        });
    }
}
