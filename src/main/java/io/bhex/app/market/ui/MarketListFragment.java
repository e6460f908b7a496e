package io.bhex.app.market.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.base.BaseFragment;
import io.bhex.app.market.adapter.MarketListMultiAdapter;
import io.bhex.app.market.event.ItemClickStatusListener;
import io.bhex.baselib.mvp.BaseFragmentPresenter;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One market tab's list of pairs. Its page owner hands it the pairs with showMarket; until then
 * it shows the pairs of its "tabToken" argument. A list that arrives while a row is touched is
 * shown when the touch ends.
 */
public class MarketListFragment extends BaseFragment<BaseFragmentPresenter<AppUI>, AppUI> implements ItemClickStatusListener {

    private RecyclerView recyclerView;
    private MarketListMultiAdapter adapter;
    /**
     * The latest list handed in. It outlives the view, so a new view shows it rather than the
     * argument.
     */
    private List<CoinPairBean> mData;
    private boolean isTouching;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_list_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The argument's pairs are used only when no list has arrived yet.
        if (mData == null) {
            Bundle bundle = getArguments();
            QuoteTokensBean.TokenItem tabToken = bundle == null ? null : (QuoteTokensBean.TokenItem) bundle.getSerializable("tabToken");
            mData = tabToken == null ? new ArrayList<CoinPairBean>() : new ArrayList<>(tabToken.getCoinPairMap().values());
        }
        recyclerView = viewFinder.find(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets a copy, so a later list never changes what it holds.
        adapter = new MarketListMultiAdapter(getActivity(), new ArrayList<>(mData), false, "", this);
        adapter.isFirstOnly(false);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, recyclerView, false));
        recyclerView.setAdapter(adapter);
    }

    public void showMarket(List<CoinPairBean> list) {
        // A null list shows as empty. The list is kept even while a row is touched and shown when
        // the touch ends.
        mData = list == null ? new ArrayList<CoinPairBean>() : list;
        if (adapter != null && !isTouching) {
            adapter.setNewData(new ArrayList<>(mData));
        }
    }

    /**
     * When the touch ends, the latest list is shown a little later, after the tap is handled.
     */
    @Override
    public void onItemStatusListener(boolean isTouching) {
        this.isTouching = isTouching;
        if (!isTouching && recyclerView != null) {
            // 200 ms later; a touch that starts before then cancels it.
            recyclerView.postDelayed(redraw, 200);
        } else if (recyclerView != null) {
            // A new touch drops a pending redraw, so the rows do not change under the finger.
            recyclerView.removeCallbacks(redraw);
        }
    }

    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            // Checked again, since a touch may have begun after the redraw was posted.
            if (adapter != null && !isTouching) {
                adapter.setNewData(new ArrayList<>(mData));
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending redraw goes with the view; mData stays for the next view.
        recyclerView.removeCallbacks(redraw);
        adapter = null;
    }

    @Override
    protected BaseFragmentPresenter<AppUI> createPresenter() {
        return null;
    }

    @Override
    protected AppUI getUI() {
        return this;
    }
}
