package io.bhex.app.kline.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

import io.bhex.app.base.AppUI;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.sdk.quote.QuoteApi;
import io.bhex.sdk.quote.bean.DealPriceBean;
import io.bhex.sdk.quote.bean.DealPriceItem;

/**
 * The latest trades of the pair: fetched when the page is shown and again every few seconds while
 * it stays shown.
 */
public class DealPriceFragmentPresenter extends BaseFragmentPresenter<DealPriceFragmentPresenter.DealPriceUI> {

    private static final long REFRESH_INTERVAL = 3000;

    public interface DealPriceUI extends AppUI {
        String getExchangeId();

        String getSymbols();

        void showLatestDeal(DealPriceBean dealPriceBean);

        void showLatestDeal(List<DealPriceItem> data);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean visible;
    private final Runnable refresh = this::getLatestDeal;

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        this.visible = visible;
        // Any pending run is dropped on every change. Hiding the page stops the polling, and
        // showing it does not start a second timer beside the first.
        handler.removeCallbacks(refresh);
        if (visible) {
            getLatestDeal();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a request still running at destroy time schedules nothing when it
        // finishes.
        visible = false;
        handler.removeCallbacks(refresh);
    }

    private void getLatestDeal() {
        DealPriceUI ui = getUI();
        // With no symbol nothing is fetched and no next run is posted. Polling stays stopped until
        // the page is shown again.
        if (ui == null || TextUtils.isEmpty(ui.getSymbols())) {
            return;
        }
        QuoteApi.RequestDealPrice(ui.getExchangeId(), ui.getSymbols(), new SimpleResponseListener<DealPriceBean>() {
            @Override
            public void onSuccess(DealPriceBean response) {
                super.onSuccess(response);
                DealPriceUI ui = getUI();
                if (ui != null && ui.isAlive() && CodeUtils.isSuccess(response)) {
                    ui.showLatestDeal(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The next fetch is planned only when this one ends, and only while the page is
                // shown. Earlier posts are removed first so one timer remains.
                handler.removeCallbacks(refresh);
                if (visible) {
                    handler.postDelayed(refresh, REFRESH_INTERVAL);
                }
            }
        });
    }
}
