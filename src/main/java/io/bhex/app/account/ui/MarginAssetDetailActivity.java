/*
 * Shows one margin-account token's balances (available, frozen, loaned and an approximate
 * legal-currency value) above a list of its current loans awaiting repayment. The token arrives as
 * a serialized bean in the launching intent, and initView paints it at once. After that, onResume
 * and pull-to-refresh ask the presenter for fresh data, which comes back through showAsset and
 * showCurrentLoanRecords. Buttons lead to transfer, borrowing, loan history or the main screen's
 * trade tab, and a child click in a loan row opens repayment for that record. assetItemBean is the
 * state every handler reads, and showAsset replaces it.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.bhex.app.R;
import io.bhex.app.account.presenter.MarginAssetDetailPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.adapter.MarginCurrentLoanRecordAdapter;
import io.bhex.app.utils.CoinUtils;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.NetWorkStatus;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.DebugLog;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.data_manager.RateDataManager;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.FeeBeanResponse;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import io.bhex.sdk.trade.margin.bean.QueryLoanRecordResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own presenter UI, so the presenter's callbacks write straight into the views that
 * initView looks up.
 */
public class MarginAssetDetailActivity extends BaseActivity<MarginAssetDetailPresenter, MarginAssetDetailPresenter.AssetDetailUI>
        implements MarginAssetDetailPresenter.AssetDetailUI, View.OnClickListener {

    private RecyclerView recyclerView;
    private TopBar topBar;
    private RelativeLayout rootView;
    private LayoutInflater layoutInflater;

    private TextView assetAvailable;
    private TextView assetFrozen;
    private TextView tokenAboutCurreny;
    private TextView tokenAboutCurrenyTitle;
    private TextView tvLoanedValue;
    private SmartRefreshLayout swipeRefresh;

    /**
     * Comes from the intent extra "margin_asset" and is replaced by each non-null showAsset
     * result; its token id keys every presenter request and navigation.
     */
    private MarginAccountAssetResponse.DataBean assetItemBean;
    private String currentToken = "";
    private String selectChainType = "";
    /**
     * Read once from app config in initView and used as the rate symbol when showAsset converts
     * the refreshed USDT value.
     */
    private String assetUnit = "";
    /**
     * Decimal places for the balance texts; it is set to 8 only when the intent carries a bean,
     * otherwise it stays 0.
     */
    private int digit;
    private FeeBeanResponse currentTokenFee;
    private MarginCurrentLoanRecordAdapter adapter;
    private View emptyView;
    /**
     * Backing list for both the adapter and the row-click lookup; it is null until the first
     * showCurrentLoanRecords.
     */
    private List<QueryLoanRecordResponse.DataBean> mCurrentRecords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_margin_asset_detail;
    }

    @Override
    protected MarginAssetDetailPresenter createPresenter() {
        return new MarginAssetDetailPresenter();
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.loan).setOnClickListener(this);
        viewFinder.find(R.id.transfer).setOnClickListener(this);
        viewFinder.find(R.id.goTrade).setOnClickListener(this);
        viewFinder.find(R.id.ll_history).setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh re-fetches only the asset, not the loan records, and the spinner
                // is closed after 1000 ms whether or not the request has finished.
                getPresenter().getAsset(assetItemBean.getTokenId());
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);
        rootView = viewFinder.find(R.id.rootView);
        layoutInflater = LayoutInflater.from(this);
        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        assetUnit = AppConfigManager.GetInstance().getAppJsonData("keyS");

        if (intent != null) {
            assetItemBean = (MarginAccountAssetResponse.DataBean) intent.getSerializableExtra("margin_asset");
            if (assetItemBean != null) {
                digit = 8;
                topBar.setTitle(assetItemBean.getTokenName());

                assetAvailable = viewFinder.find(R.id.tv_available_value);
                assetFrozen = viewFinder.find(R.id.tv_frozen_value);
                tokenAboutCurrenyTitle = viewFinder.find(R.id.tv_asset_about_title);
                tokenAboutCurreny = viewFinder.find(R.id.tv_asset_about_value);
                tvLoanedValue = viewFinder.find(R.id.tv_loaned_value);

                assetAvailable.setText(NumberUtils.roundFormatDown(assetItemBean.getFree(), digit));
                assetFrozen.setText(NumberUtils.roundFormatDown(assetItemBean.getLocked(), digit));
                tokenAboutCurrenyTitle.setText(getString(R.string.string_abount_curreny, RateDataManager.CurRateCode()));
                String moneySymbol = AppConfigManager.GetInstance().getAppJsonData("keyB");
                // This first paint converts the bean's BTC value using the "keyB" config symbol,
                // while showAsset later converts the USDT value using assetUnit; 4 is the display
                // precision passed in both places.
                tokenAboutCurreny.setText("≈" + RateDataManager.getShowLegalMoney(RateDataManager.CurRatePrice(moneySymbol, assetItemBean.getBtcValue()), 4));
                tvLoanedValue.setText(NumberUtils.roundFormatDown(assetItemBean.getLoanAmount(), digit));
            }
        }


        // The trade button is hidden when app config has no symbol for this token.
        if (AppConfigManager.GetInstance().getSymbolByToken(assetItemBean.getTokenId()) == null) {
            viewFinder.find(R.id.goTrade).setVisibility(View.GONE);
        }


        recyclerView = viewFinder.find(R.id.recyclerView);

        // The view is inflated against swipeRefresh only to get layout params (not attached), then
        // fixed at 200dp tall.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, swipeRefresh, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = PixelUtils.dp2px(200);
        emptyView.setLayoutParams(layoutParams);

        // The list is swapped in later through setNewData when records arrive.
        adapter = new MarginCurrentLoanRecordAdapter(this, mCurrentRecords);
        adapter.isFirstOnly(false);
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in mCurrentRecords rather than in the adapter's data,
                // so the two must hold the same list, which showCurrentLoanRecords keeps true.
                QueryLoanRecordResponse.DataBean dataBean = mCurrentRecords.get(position);
                IntentUtils.goMarginRepay(MarginAssetDetailActivity.this, dataBean);

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.transfer:
                if (assetItemBean != null) {
                    IntentUtils.goAssetTransfer(MarginAssetDetailActivity.this,
                            assetItemBean.getTokenId(),
                            ACCOUNT_TYPE.ASSET_MARGIN.getType());
                }

                break;
            case R.id.loan:
                if (assetItemBean != null) {
                    IntentUtils.goMargin(MarginAssetDetailActivity.this,
                            assetItemBean.getTokenId());
                }

                break;
            case R.id.goTrade:
                goTrade();
                break;
            case R.id.ll_history:
                // History is opened with an empty string instead of the current token id.
                IntentUtils.goMarginLoanHistory(MarginAssetDetailActivity.this, "");
                break;
        }
    }

    /**
     * Picks a margin pair in falling priority: the config pair whose id is the token id joined
     * with the "keyS" value, then CoinUtils' margin trade coin, then config's margin pair for the
     * token, and finally the default margin pair. A candidate counts only if it is non-null and
     * has a non-empty symbol id. The chosen pair is flagged to switch the trade tab and posted as
     * a sticky event, so the main screen can still receive it after starting; this screen then
     * finishes. If even the default is missing, only a debug log is written and the user stays
     * here.
     */
    private void goTrade() {
        if (assetItemBean == null) {
            return;
        }
        String symbolId = AppConfigManager.GetInstance().getAppJsonData("keyS");
        CoinPairBean coinPairBean = AppConfigManager.GetInstance().getMarginSymbolInfoById(assetItemBean.getTokenId() + symbolId);

        if (coinPairBean == null || TextUtils.isEmpty(coinPairBean.getSymbolId())) {
            coinPairBean = CoinUtils.getMarginTradeCoin();
        }

        if (coinPairBean == null || TextUtils.isEmpty(coinPairBean.getSymbolId())) {
            coinPairBean = AppConfigManager.GetInstance().getMarginSymbolByToken(assetItemBean.getTokenId());
        }

        if (coinPairBean == null || TextUtils.isEmpty(coinPairBean.getSymbolId())) {
            CoinPairBean defaultPairBean = AppConfigManager.GetInstance().getDefaultMarginCoinPair();
            if (defaultPairBean == null || TextUtils.isEmpty(defaultPairBean.getSymbolId())) {
                DebugLog.e("not default trade symbol");

            } else {
                defaultPairBean.setNeedSwitchTradeTab(true);
                EventBus.getDefault().postSticky(defaultPairBean);
                IntentUtils.goMain(this);
                finish();
            }

            return;
        }

        coinPairBean.setNeedSwitchTradeTab(true);
        EventBus.getDefault().postSticky(coinPairBean);
        IntentUtils.goMain(this);
        finish();
    }

    @Override
    protected MarginAssetDetailPresenter.AssetDetailUI getUI() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (assetItemBean == null) {
            return;
        }

        // When offline, a toast is shown and both requests are skipped, so the figures from the
        // intent or the last fetch stay on screen.
        if (!NetWorkStatus.isConnected(this)) {
            ToastUtils.showShort(this, getResources().getString(R.string.hint_network_not_connect));
            return;
        }

        // The asset is fetched only for a logged-in user, but loan records are requested in either
        // case.
        if (UserInfo.isLogin()) {
            getPresenter().getAsset(assetItemBean.getTokenId());
        }

        getPresenter().queryToRepayRecord(assetItemBean.getTokenId());
    }

    @Override
    public void showAsset(MarginAccountAssetResponse.DataBean assetItemBean) {
        // A null result is ignored, which keeps the previous figures.
        if (assetItemBean != null) {
            // Keeping the fresh bean means later refreshes and button handlers use its data.
            this.assetItemBean = assetItemBean;
            assetAvailable.setText(NumberUtils.roundFormatDown(assetItemBean.getFree(), digit));
            assetFrozen.setText(NumberUtils.roundFormatDown(assetItemBean.getLocked(), digit));
            tokenAboutCurrenyTitle.setText(getString(R.string.string_abount_curreny, RateDataManager.CurRateCode()));
            tokenAboutCurreny.setText("≈" + RateDataManager.getShowLegalMoney(RateDataManager.CurRatePrice(assetUnit, assetItemBean.getUsdtValue()), 4));
            tvLoanedValue.setText(NumberUtils.roundFormatDown(assetItemBean.getLoanAmount(), digit));
        }

    }

    @Override
    public void showCurrentLoanRecords(List<QueryLoanRecordResponse.DataBean> loanRecordResponse) {
        // Pointing the field and the adapter at the same list keeps the row-click lookup in step
        // with what is displayed.
        mCurrentRecords = loanRecordResponse;
        adapter.setNewData(mCurrentRecords);
    }
}
