package io.bhex.app.market.presenter;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.data_manager.SymbolDataManager;
import io.bhex.sdk.quote.FavoriteChangeEvent;
import io.bhex.sdk.quote.QuoteApi;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FavoriteListBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;

/**
 * The favourites list: when it is shown, the user's favourites are fetched (a change is posted as
 * a FavoriteChangeEvent); the tickers of the pairs shown are fetched and, while the list is
 * shown, fetched again every few seconds.
 */
public class OptionalMarketPresenter extends BaseFragmentPresenter<OptionalMarketPresenter.OptionalMarketUI> {

    /**
     * Milliseconds from the end of one ticker request to the next refresh.
     */
    private static final long REFRESH_INTERVAL = 3000;

    public interface OptionalMarketUI extends AppUI {

        void showMarket(List<CoinPairBean> list);

        void getCoinPairListData();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean visible;

    /**
     * The timer asks the UI for its current pairs instead of reusing the last list. It does
     * nothing once the list is hidden or the UI is gone.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            OptionalMarketUI ui = getUI();
            if (visible && ui != null && ui.isAlive()) {
                ui.getCoinPairListData();
            }
        }
    };

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        this.visible = visible;
        if (visible) {
            // Showing the list only fetches favourites; ticker polling starts when getRealTimeData
            // is called with pairs.
            getFavorites();
        } else {
            handler.removeCallbacks(refresh);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        visible = false;
        handler.removeCallbacks(refresh);
    }

    /**
     * Keeps the server's favourites of the logged-in user (none when nobody is logged in).
     */
    private void getFavorites() {
        if (!UserInfo.isLogin()) {
            // Logged out: the favourites are cleared, and the event is posted only when
            // setFavoriteSymbols reports a change.
            if (SymbolDataManager.GetInstance().setFavoriteSymbols(null)) {
                EventBus.getDefault().post(new FavoriteChangeEvent());
            }
            return;
        }
        QuoteApi.RequestFavorites(new SimpleResponseListener<FavoriteListBean>() {
            @Override
            public void onSuccess(FavoriteListBean response) {
                super.onSuccess(response);
                // A failed answer leaves the kept favourites as they were.
                if (CodeUtils.isSuccess(response)
                        && SymbolDataManager.GetInstance().setFavoriteSymbols(response.getData())) {
                    EventBus.getDefault().post(new FavoriteChangeEvent());
                }
            }
        });
    }

    /**
     * Fetches the tickers of the pairs, puts each on its pair and shows the pairs.
     */
    public void getRealTimeData(final List<CoinPairBean> coinPairs) {
        // Any scheduled refresh is dropped so only one timer runs. A null or empty list stops
        // polling.
        handler.removeCallbacks(refresh);
        if (coinPairs == null || coinPairs.isEmpty()) {
            return;
        }
        // Copied, so a caller changing its list while the request is out does not change what is
        // updated and shown.
        final List<CoinPairBean> list = new ArrayList<>(coinPairs);
        StringBuilder symbols = new StringBuilder();
        for (CoinPairBean coinPair : list) {
            if (symbols.length() > 0) {
                symbols.append(",");
            }
            symbols.append(coinPair.getSymbolId());
        }
        // The first pair's exchange id is sent for all the symbols.
        QuoteApi.RequestTicker(list.get(0).getExchangeId(), symbols.toString(), new SimpleResponseListener<TickerListBean>() {
            @Override
            public void onSuccess(TickerListBean response) {
                super.onSuccess(response);
                OptionalMarketUI ui = getUI();
                if (ui == null || !ui.isAlive() || !CodeUtils.isSuccess(response)) {
                    return;
                }
                Map<String, TickerBean> tickers = new HashMap<>();
                if (response.getData() != null) {
                    for (TickerBean ticker : response.getData()) {
                        tickers.put(ticker.getS(), ticker);
                    }
                }
                for (CoinPairBean coinPair : list) {
                    TickerBean ticker = tickers.get(coinPair.getSymbolId());
                    // A pair missing from the answer keeps its last ticker.
                    if (ticker != null) {
                        coinPair.setTicker(ticker);
                    }
                }
                ui.showMarket(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Scheduled here rather than in onSuccess, so an answer turned away above still
                // leads to the next refresh.
                handler.removeCallbacks(refresh);
                if (visible) {
                    handler.postDelayed(refresh, REFRESH_INTERVAL);
                }
            }
        });
    }
}
