package io.bhex.app.finance.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.presenter.FinanceListPresenter;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.account.LoginResultCallback;
import io.bhex.sdk.account.UserInfo;
import io.bhex.sdk.finance.bean.FinanceBean;

import java.util.List;

/**
 * The finance products, each with its seven-day annual rate; a tap opens its purchase. The bar's
 * right text opens the user's staking orders.
 */
public class FinanceListActivity extends BaseActivity<FinanceListPresenter, FinanceListPresenter.FinanceListUI> implements FinanceListPresenter.FinanceListUI {

    private ProductAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_list_layout;
    }

    @Override
    protected FinanceListPresenter createPresenter() {
        return new FinanceListPresenter();
    }

    @Override
    protected FinanceListPresenter.FinanceListUI getUI() {
        return this;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        TopBar topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);
        // Opening the orders goes through LoginAndGoin; the order history opens from
        // onLoginSucceed.
        topBar.setRightText(getString(R.string.finance_my_orders));
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo.LoginAndGoin(FinanceListActivity.this, new LoginResultCallback() {
                    @Override
                    public void onLoginSucceed() {
                        super.onLoginSucceed();
                        IntentUtils.goStakingOrderHistory(FinanceListActivity.this);
                    }
                });
            }
        });
        RecyclerView recyclerView = viewFinder.find(R.id.recyclerView);
        // The adapter starts with no data and is filled when showProducts receives the presenter's
        // answer.
        adapter = new ProductAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProducts(List<FinanceBean> products) {
        // setNewData replaces the whole list rather than adding to it.
        adapter.setNewData(products);
    }

    private class ProductAdapter extends BaseQuickAdapter<FinanceBean, BaseViewHolder> {

        ProductAdapter() {
            super(R.layout.item_finance_product_layout, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FinanceBean item) {
            // Shown as "name (token)".
            helper.setText(R.id.item_product_name, item.getProductName() + " (" + item.getToken() + ")");
            // the rate comes as a fraction: 0.05 shows as 5%
            String rate = NumberUtils.subZeroAndDot(NumberUtils.roundFormatDown(NumberUtils.mul(item.getSevenYearRate(), "100"), 2));
            helper.setText(R.id.item_seven_year_rate, getString(R.string.finance_seven_year_rate_format, rate + "%"));
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The purchase screen gets the product id only.
                    IntentUtils.goFinancePurchase(FinanceListActivity.this, item.getId());
                }
            });
        }
    }
}
