package io.bhex.app.kline.presenter;

import android.os.Handler;
import android.os.Looper;

import com.ralvevio.depth.DepthData;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.bhex.app.base.AppUI;
import io.bhex.app.utils.KlineUtils;
import io.bhex.app.view.bean.Book;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.mvp.BasePresenter;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.BaseResponse;
import io.bhex.sdk.account.LoginResultCallback;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.config.ConfigApi;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.data_manager.SymbolDataManager;
import io.bhex.sdk.quote.FavoriteChangeEvent;
import io.bhex.sdk.quote.QuoteApi;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.DepthDataBean;
import io.bhex.sdk.quote.bean.FavoriteListBean;
import io.bhex.sdk.quote.bean.TickerListBean;
import io.bhex.sdk.quote.bean.TickerBean;

/**
 * The k-line screen: the pair's ticker and order book (merged to the chosen price step), fetched
 * again every few seconds while the screen is shown; the favourite switch; the share settings.
 */
public class KlinePresenter extends BasePresenter<KlinePresenter.KlineUI> {

    /** Levels a side that the book and the depth chart show. */
    public static final int BOOK_SIZE = 20;
    /**
     * This is the wait from the end of one depth request to the next refresh.
     */
    private static final long REFRESH_INTERVAL = 3000;

    public interface KlineUI extends AppUI {
        CoinPairBean getCoinPairBean();

        /** The price step the book is merged to, e.g. "0.1". */
        String getMergeDigit();

        void showTicker(TickerBean ticker);

        void showBook(List<Book> asks, List<Book> bids);

        void showDepth(List<DepthData.DepthItem> bids, List<DepthData.DepthItem> asks);

        void showFavorite(boolean favorite);

        void showShareConfig(ShareConfigBean config);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean resumed;
    private final Runnable refresh = this::refresh;

    @Override
    public void onUIReady(BaseCoreActivity activity, KlineUI ui) {
        super.onUIReady(activity, ui);
        ConfigApi.getShareConfig(new SimpleResponseListener<ShareConfigBean>() {
            @Override
            public void onSuccess(ShareConfigBean response) {
                super.onSuccess(response);
                KlineUI ui = getUI();
                if (ui != null && ui.isAlive() && CodeUtils.isSuccess(response)) {
                    ui.showShareConfig(response);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        KlineUtils.clearFavoriteRecord();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        handler.removeCallbacks(refresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;
        handler.removeCallbacks(refresh);
    }

    /**
     * Fetches the ticker and the book of the pair shown now (another pair may have been picked).
     */
    public void refresh() {
        // refresh() is also called directly, on resume and on a step change, so a pending timed
        // run is dropped to avoid a second loop.
        handler.removeCallbacks(refresh);
        KlineUI ui = getUI();
        if (ui == null || ui.getCoinPairBean() == null) {
            return;
        }
        final CoinPairBean pair = ui.getCoinPairBean();
        // A logged-out user always sees the pair as not a favourite.
        ui.showFavorite(UserInfo.isLogin() && KlineUtils.isFavorite(pair));
        QuoteApi.RequestTicker(pair.getExchangeId(), pair.getSymbolId(), new SimpleResponseListener<TickerListBean>() {
            @Override
            public void onSuccess(TickerListBean response) {
                super.onSuccess(response);
                KlineUI ui = getUI();
                if (ui != null && ui.isAlive() && CodeUtils.isSuccess(response) && response.getData() != null) {
                    for (TickerBean ticker : response.getData()) {
                        // The list may hold other symbols, and another pair may have been picked
                        // while the request ran. The pair is compared by reference with the one
                        // that was asked for.
                        if (pair.getSymbolId().equals(ticker.getS()) && pair == ui.getCoinPairBean()) {
                            ui.showTicker(ticker);
                        }
                    }
                }
            }
        });
        // Five times the rows are requested, so that after merging to a coarser step there are
        // still enough levels to fill BOOK_SIZE rows.
        QuoteApi.RequestDepth(pair.getExchangeId(), pair.getSymbolId(), BOOK_SIZE * 5, new SimpleResponseListener<DepthDataBean>() {
            @Override
            public void onSuccess(DepthDataBean response) {
                super.onSuccess(response);
                KlineUI ui = getUI();
                // A book that arrives for a pair no longer shown is dropped.
                if (ui != null && ui.isAlive() && CodeUtils.isSuccess(response) && pair == ui.getCoinPairBean()) {
                    showBook(ui, pair, response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The depth request, not the ticker request, drives the timer. After onPause
                // nothing is posted.
                handler.removeCallbacks(refresh);
                if (resumed) {
                    handler.postDelayed(refresh, REFRESH_INTERVAL);
                }
            }
        });
    }

    private void showBook(KlineUI ui, CoinPairBean pair, DepthDataBean depth) {
        // The digits are looked up by the symbol id with the base token id appended.
        int amountDigits = AppConfigManager.GetInstance().getTokenDigitBySymbolIdAndTokenId(pair.getSymbolId() + pair.getBaseTokenId());
        String step = ui.getMergeDigit();
        List<Book> bids = mergeBook(depth.bids, step, true, BOOK_SIZE, amountDigits);
        List<Book> asks = mergeBook(depth.asks, step, false, BOOK_SIZE, amountDigits);
        // This needs both sides at once, since both are scaled against the deeper side's total.
        fillProgress(asks, bids);
        ui.showBook(asks, bids);
        List<DepthData.DepthItem> bidItems = depthItems(bids);
        // Bids come best (highest) first, so they are reversed. The chart then gets bids and asks
        // both from low to high price.
        java.util.Collections.reverse(bidItems);
        ui.showDepth(bidItems, depthItems(asks));
    }

    /**
     * Merges order book levels ([price, quantity], best price first) to the price step: a bid's
     * price is rounded down to a multiple of the step and an ask's up, so a merged level never
     * looks better than its orders; levels that meet sum their quantities. The first limit merged
     * levels are kept, each with its cumulative quantity from the best price on; quantities are
     * cut (not rounded) to amountDigits places.
     */
    public static List<Book> mergeBook(List<List<String>> levels, String step, boolean isBid, int limit, int amountDigits) {
        BigDecimal stepValue = new BigDecimal(step);
        // The scale is the step's significant decimal places: "0.10" gives 1, "0.5" gives 1, and
        // "10" gives 0 (never negative).
        int scale = Math.max(0, stepValue.stripTrailingZeros().scale());
        Map<BigDecimal, BigDecimal> merged = new LinkedHashMap<>();
        if (levels != null) {
            for (List<String> level : levels) {
                // Example with step 0.1: a bid at 123.47 becomes 1234.7, floored to 1234, giving
                // 123.4; an ask becomes 123.5. The product is an exact multiple of the step, so
                // UNNECESSARY never throws.
                BigDecimal price = new BigDecimal(level.get(0))
                        .divide(stepValue, 0, isBid ? RoundingMode.FLOOR : RoundingMode.CEILING)
                        .multiply(stepValue).setScale(scale, RoundingMode.UNNECESSARY);
                // Levels come best first, so the first level that would open merged level limit +
                // 1 ends the loop. Every later level lies at least that far out.
                if (!merged.containsKey(price) && merged.size() == limit) {
                    break;
                }
                BigDecimal quantity = new BigDecimal(level.get(1));
                BigDecimal before = merged.get(price);
                // Levels that round to the same price add their quantities together.
                merged.put(price, before == null ? quantity : before.add(quantity));
            }
        }
        List<Book> books = new ArrayList<>();
        BigDecimal cumulative = BigDecimal.ZERO;
        for (Map.Entry<BigDecimal, BigDecimal> entry : merged.entrySet()) {
            cumulative = cumulative.add(entry.getValue());
            Book book = new Book();
            book.setBid(isBid);
            book.setPrice(entry.getKey().toPlainString());
            book.setOriginalVolume(entry.getValue().stripTrailingZeros().toPlainString());
            // The quantity is cut, e.g. 1.23456 at 3 digits shows as 1.234. The original values
            // keep full precision for the bars and the depth chart.
            book.setVolume(entry.getValue().setScale(amountDigits, RoundingMode.DOWN).toPlainString());
            book.setOriginalCumulativeVolume(cumulative.stripTrailingZeros().toPlainString());
            book.setCumulativeVolume(cumulative.setScale(amountDigits, RoundingMode.DOWN).toPlainString());
            books.add(book);
        }
        return books;
    }

    /**
     * Each row's bar: its cumulative quantity in percent of the largest cumulative quantity of both
     * sides (the deeper side's last row is 100).
     */
    public static void fillProgress(List<Book> asks, List<Book> bids) {
        // The maximum stays 0 when both sides are empty or hold only zero quantities. Progress is
        // then 0, avoiding a division by zero.
        BigDecimal max = BigDecimal.ZERO;
        for (List<Book> side : java.util.Arrays.asList(asks, bids)) {
            if (!side.isEmpty()) {
                max = max.max(new BigDecimal(side.get(side.size() - 1).getOriginalCumulativeVolume()));
            }
        }
        for (List<Book> side : java.util.Arrays.asList(asks, bids)) {
            for (Book book : side) {
                // Example: a cumulative 37.5 against a maximum of 150 gives 3750 / 150 = 25.
                book.setProgress(max.signum() == 0 ? 0 : new BigDecimal(book.getOriginalCumulativeVolume())
                        .multiply(BigDecimal.valueOf(100)).divide(max, 0, RoundingMode.DOWN).intValue());
            }
        }
    }

    private static List<DepthData.DepthItem> depthItems(List<Book> books) {
        List<DepthData.DepthItem> items = new ArrayList<>();
        for (Book book : books) {
            DepthData.DepthItem item = new DepthData.DepthItem();
            // Parsing to float can lose digits; these values only place points on the chart.
            item.setxData(Float.parseFloat(book.getPrice()));
            item.setyData(Float.parseFloat(book.getOriginalCumulativeVolume()));
            items.add(item);
        }
        return items;
    }

    /**
     * Adds the pair to the favourites, or removes it when it is one (after a login if needed);
     * then the favourites are fetched again and a FavoriteChangeEvent posted.
     */
    public void switchFavorite() {
        final KlineUI ui = getUI();
        if (ui == null || ui.getCoinPairBean() == null) {
            return;
        }
        UserInfo.LoginAndGoin(getActivity(), new LoginResultCallback() {
            @Override
            public void onLoginSucceed() {
                super.onLoginSucceed();
                // The pair is read when the login succeeds, so it is the pair shown at that
                // moment.
                CoinPairBean pair = ui.getCoinPairBean();
                SimpleResponseListener<BaseResponse> listener = new SimpleResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        super.onSuccess(response);
                        // Favourites are fetched again only after a successful switch. A failed
                        // switch leaves the label as it was.
                        if (CodeUtils.isSuccess(response, true)) {
                            reloadFavorites();
                        }
                    }
                };
                if (KlineUtils.isFavorite(pair)) {
                    QuoteApi.CancelFavorite(pair.getExchangeId(), pair.getSymbolId(), listener);
                } else {
                    QuoteApi.AddFavorite(pair.getExchangeId(), pair.getSymbolId(), listener);
                }
            }
        });
    }

    private void reloadFavorites() {
        QuoteApi.RequestFavorites(new SimpleResponseListener<FavoriteListBean>() {
            @Override
            public void onSuccess(FavoriteListBean response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response)) {
                    SymbolDataManager.GetInstance().setFavoriteSymbols(response.getData());
                    // The new list is stored before the event is posted, so screens reacting to
                    // the event read the updated favourites.
                    KlineUtils.clearFavoriteRecord();
                    EventBus.getDefault().post(new FavoriteChangeEvent());
                    KlineUI ui = getUI();
                    if (ui != null && ui.isAlive() && ui.getCoinPairBean() != null) {
                        ui.showFavorite(KlineUtils.isFavorite(ui.getCoinPairBean()));
                    }
                }
            }
        });
    }
}
