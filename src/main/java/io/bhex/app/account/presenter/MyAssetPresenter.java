package io.bhex.app.account.presenter;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.data_manager.RateDataManager;
import io.bhex.sdk.data_manager.SymbolDataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.trade.AssetApi;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.CoinplusAssetResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;

//我的资产: loads each account's balances for MyAssetActivity and filters the spot list
public class MyAssetPresenter extends BaseFragmentPresenter<MyAssetPresenter.MyAssetUI> {

    public interface MyAssetUI extends AppUI {

        void showAssetList(List<AssetListResponse.BalanceBean> list);

        void showFuturesAssetList(List<FuturesAssetListResponse.FuturesAssetBean> list);

        void showOptionAssetList(List<OptionAssetListResponse.OptionAssetBean> list);

        void showOptionHoldOrders(List<OptionHoldOrderResponse.OptionHoldOrderBean> list);

        void showCoinPlusLists(List<CoinplusAssetResponse.CoinplusItemBean> list);

        void refreshAssetComplete();

        /** The spot balances have changed: the screen re-applies its filter (search) and totals. */
        void AssetChange();
    }

    /** All spot balances last received; search() shows a filtered copy. */
    private List<AssetListResponse.BalanceBean> tokenList = new ArrayList<>();

    /**
     * Loads the spot balances (one row per token) and the rates that value them, then tells the
     * UI through AssetChange.
     */
    public void getQuoteTokens() {
        // When logged out, nothing is asked and refreshAssetComplete is not called either.
        if (!UserInfo.isLogin()) {
            return;
        }
        AssetApi.RequestAssetList(UISafeKeeper.guard(getUI(), new SimpleResponseListener<AssetListResponse>() {
            @Override
            public void onSuccess(AssetListResponse response) {
                if (!CodeUtils.isSuccess(response, true)) {
                    return;
                }
                // A missing balance list becomes empty, so search() never meets null and shows no
                // rows rather than the old ones.
                tokenList = response.getBalance() == null ? new ArrayList<AssetListResponse.BalanceBean>() : response.getBalance();
                List<String> tokens = new ArrayList<>();
                for (AssetListResponse.BalanceBean bean : tokenList) {
                    tokens.add(bean.getTokenId());
                }
                // Rates for every token held are fetched before AssetChange, so the totals the
                // screen computes can use them.
                RateDataManager.RequestRates(tokens, new Runnable() {
                    @Override
                    public void run() {
                        // This callback is not wrapped by UISafeKeeper, so the screen may be gone
                        // by the time the rates arrive.
                        if (getUI() != null && getUI().isAlive()) {
                            getUI().AssetChange();
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                // This ends the refresh whether or not the answer's code was a success.
                getUI().refreshAssetComplete();
            }
        }));
    }

    /**
     * Shows the spot balances whose token name or id contains key (ignoring case); with
     * hideZero, only those with a total above 0.
     */
    public void search(String key, boolean hideZero) {
        if (getUI() == null) {
            return;
        }
        // A null, empty or all-space key matches every row. Locale.ROOT keeps lowercasing the same
        // under every device locale; the Turkish dotted and dotless i differ otherwise.
        String lowKey = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        List<AssetListResponse.BalanceBean> result = new ArrayList<>();
        for (AssetListResponse.BalanceBean bean : tokenList) {
            if (bean == null) {
                continue;
            }
            if (!TextUtils.isEmpty(lowKey)) {
                String name = bean.getTokenName() == null ? "" : bean.getTokenName().toLowerCase(Locale.ROOT);
                String id = bean.getTokenId() == null ? "" : bean.getTokenId().toLowerCase(Locale.ROOT);
                // This is a substring match on either field: key "us" keeps a token named "USDT".
                if (!name.contains(lowKey) && !id.contains(lowKey)) {
                    continue;
                }
            }
            // Totals that are empty or not a number count as zero, so they are hidden too.
            if (hideZero && !isPositive(bean.getTotal())) {
                continue;
            }
            result.add(bean);
        }
        // Each call builds a new list; tokenList itself is never filtered.
        getUI().showAssetList(result);
    }

    public void getFuturesAssetList() {
        if (!UserInfo.isLogin()) {
            return;
        }
        AssetApi.RequestFuturesAssetList(UISafeKeeper.guard(getUI(), new SimpleResponseListener<FuturesAssetListResponse>() {
            @Override
            public void onSuccess(FuturesAssetListResponse response) {
                if (CodeUtils.isSuccess(response)) {
                    // A missing array is shown as an empty list, so the rows of an earlier answer
                    // are cleared.
                    getUI().showFuturesAssetList(response.array == null
                            ? new ArrayList<FuturesAssetListResponse.FuturesAssetBean>() : response.array);
                }
            }
        }));
    }

    public void getOptionAssetList() {
        if (!UserInfo.isLogin()) {
            return;
        }
        AssetApi.RequestOptionAssetList(UISafeKeeper.guard(getUI(), new SimpleResponseListener<OptionAssetListResponse>() {
            @Override
            public void onSuccess(OptionAssetListResponse response) {
                if (CodeUtils.isSuccess(response)) {
                    // As with futures, a missing array clears the shown list.
                    getUI().showOptionAssetList(response.array == null
                            ? new ArrayList<OptionAssetListResponse.OptionAssetBean>() : response.array);
                }
            }
        }));
    }

    public void getOptionHoldOrderList() {
        if (!UserInfo.isLogin()) {
            return;
        }
        AssetApi.RequestOptionHoldOrders(UISafeKeeper.guard(getUI(), new SimpleResponseListener<OptionHoldOrderResponse>() {
            @Override
            public void onSuccess(OptionHoldOrderResponse response) {
                if (CodeUtils.isSuccess(response)) {
                    // As with futures, a missing array clears the shown list.
                    getUI().showOptionHoldOrders(response.array == null
                            ? new ArrayList<OptionHoldOrderResponse.OptionHoldOrderBean>() : response.array);
                }
            }
        }));
    }

    public void getCoinPlusAssetList() {
        if (!UserInfo.isLogin()) {
            return;
        }
        AssetApi.RequestCoinplusAssetList(UISafeKeeper.guard(getUI(), new SimpleResponseListener<CoinplusAssetResponse>() {
            @Override
            public void onSuccess(CoinplusAssetResponse response) {
                if (CodeUtils.isSuccess(response)) {
                    // As with futures, a missing array clears the shown list.
                    getUI().showCoinPlusLists(response.array == null
                            ? new ArrayList<CoinplusAssetResponse.CoinplusItemBean>() : response.array);
                }
            }
        }));
    }

    /**
     * The option symbol of a held position is not known yet: loads the symbol lists, then opens
     * trading on it (buy mode, switching to the trade tab) through the same sticky event as a
     * tap on a known symbol.
     */
    public void RequestOptionSymbols(final String symbolId) {
        SymbolDataManager.GetInstance().loadSymbols(UISafeKeeper.guard(getUI(), new SimpleResponseListener<NewCoinPairListBean>() {
            @Override
            public void onSuccess(NewCoinPairListBean response) {
                // The lookup runs after the lists load. If the id is still unknown, nothing is
                // posted.
                CoinPairBean coinPairBean = SymbolDataManager.GetInstance().getSymbolInfoById(symbolId);
                if (coinPairBean != null) {
                    coinPairBean.setBuyMode(true);
                    coinPairBean.setNeedSwitchTradeTab(true);
                    // The event is sticky, so a subscriber that registers after this post still
                    // receives the symbol.
                    EventBus.getDefault().postSticky(coinPairBean);
                }
            }
        }));
    }

    private static boolean isPositive(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return false;
        }
        try {
            // "0.00" and "-1" give signum 0 and -1 and are hidden, while "0.0001" is kept.
            // Surrounding spaces are trimmed before parsing.
            return new BigDecimal(amount.trim()).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
