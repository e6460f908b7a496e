/*
 * Shows the user's favorite coin pairs as a live market list. getCoinPairListData reads the
 * favorites on a computation thread, keeps them in defaultList, and passes them to the presenter
 * for real-time quotes. Lists arrive through showMarket and are drawn sorted by whichever of the
 * three header buttons is active. While a row is touched or the list scrolls, redraws are held
 * back, and delayed Handler messages release them. The fragment is registered with EventBus only
 * while it is visible and selected, so a FavoriteChangeEvent reloads the list. sortType is shared
 * by sort() and showMarket, so live updates keep the order the user chose.
 */
package io.bhex.app.market.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.bhex.app.R;
import io.bhex.app.base.BaseFragment;
import io.bhex.app.market.adapter.MarketListMultiAdapter;
import io.bhex.app.market.event.ItemClickStatusListener;
import io.bhex.app.market.presenter.OptionalMarketPresenter;
import io.bhex.app.trade.sort.CoinPairComparator;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.view.ShadowDrawable;
import io.bhex.baselib.utils.DebugLog;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.sdk.data_manager.AppConfigManager;
import io.bhex.sdk.quote.FavoriteChangeEvent;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OptionalMarketFragment extends BaseFragment<OptionalMarketPresenter, OptionalMarketPresenter.OptionalMarketUI>
        implements View.OnClickListener, OptionalMarketPresenter.OptionalMarketUI, ItemClickStatusListener, SwipeRefreshLayout.OnRefreshListener {
    public static final int TYPE_BB = 0;
    public static final int TYPE_OPTION = 1;
    public static final int TYPE_FUTURES = 2;
    public static final int TYPE_LEVER = 3;
    public static final int TYPE_CONTRACT = 4;

    private static final String TGA = "MarketListFragment";

    private String tabName = "";
    /**
     * The latest list passed to showMarket. Sorting reorders this list in place.
     */
    private List<CoinPairBean> mData;
    /**
     * Favorites in their stored order. This list is shown when no sort is active.
     */
    private List<CoinPairBean> defaultList = new ArrayList<>();
    private MarketListMultiAdapter adapter;
    private MarketFragment.HomeMarktControl mHomeControl;

    /**
     * Set only by onVisibleChanged. When false, loading and redrawing are skipped.
     */
    private boolean isVisible;
    private boolean isScrolling;//RecycleView是否处于滑动状态

    private View emptyView;
    private RecyclerView recyclerView;
    private View btnAddFavorite;
    private SwipeRefreshLayout swipeRefresh;

    private View headerView;
    private View sortVolView;
    private View sortPriceView;
    private View sortChangeView;
    private TextView sortVolTv;
    private TextView sortPriceTv;
    private TextView sortChangeTv;

    private View sortLayoutView;
    private Map<Integer, SortBtn> sortViews = new HashMap<>();
    /**
     * -1 means no sort. Otherwise it holds the comparator code 0 to 5 chosen in sort().
     */
    private int sortType = -1;
    private long lastTime = 0;

    private static final int TOUCH_DOWN_NOTIFY = 1;
    private static final int TOUCH_UP_OR_CANCEL_NOTIFY = 2;
    private static final int GET_FAVORITE_DATA_DELAY = 3;
    /**
     * Set by a touch-down on a row. While true, showMarket stores new data but does not redraw.
     */
    private boolean isTouching = false;

    /**
     * Both touch messages clear isTouching and redraw the last stored mData. Even a long press
     * therefore blocks redraws for about one second at most after touch-down.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TOUCH_DOWN_NOTIFY:
                    isTouching = false;
                    showMarket(mData);
                    break;
                case TOUCH_UP_OR_CANCEL_NOTIFY:
                    isTouching = false;
                    showMarket(mData);
                    break;
                // This case reloads favorites but is not sent anywhere in the code shown.
                case GET_FAVORITE_DATA_DELAY:
                    getCoinPairListData();
                    break;
            }
        }
    };

    /**
     * Status 0 gets the neutral icon and dark text. Status 1 gets the down icon and status 2 the
     * up icon. In day mode a selected button's text turns white, on the blue fill that setShadow
     * gives it.
     */
    private void changeBtnTxtAndIcon(SortBtn sortBtn) {
        int sortStatus = sortBtn.getSortStatus();
        if (sortStatus == 0) {
            sortBtn.getBtnTxV().setTextColor(getResources().getColor(CommonUtil.isBlackMode() ? R.color.dark_night : R.color.dark));
            sortBtn.getBtnIcon().setImageResource(R.mipmap.icon_sort);
        } else {
            sortBtn.getBtnTxV().setTextColor(getResources().getColor(CommonUtil.isBlackMode() ? R.color.dark_night : R.color.white));
            sortBtn.getBtnIcon().setImageResource(sortBtn.getSortStatus() == 1 ? R.mipmap.icon_sort_checked_down : R.mipmap.icon_sort_checked_up);
        }
    }

    /**
     * The clicked button cycles through 0, then 1 (descending), then 2 (ascending), then back to
     * 0. Every other button is reset to 0, so at most one sort is active. For example, tapping
     * price twice moves it 0 to 1 to 2.
     */
    private void changeSortBtnStatus(int viewId) {
        for (Integer key : sortViews.keySet()) {
            SortBtn sortBtn = sortViews.get(key);
            int sortStatus = sortBtn.getSortStatus();
            if (sortBtn.getViewId() == viewId) {
                if (sortStatus == 2) {
                    sortBtn.setSortStatus(0);
                } else {
                    sortBtn.setSortStatus(++sortStatus);
                }
            } else {
                sortBtn.setSortStatus(0);
            }

            setShadow(sortBtn);
            changeBtnTxtAndIcon(sortBtn);
        }
    }

    private List<CoinPairBean> getFavorites() {
        return AppConfigManager.GetInstance().getFavoriteSymbols();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the base fragment attaches the returned view.
        return inflater.inflate(R.layout.fragment_optional_market_list_layout, null, false);
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        headerView.findViewById(R.id.radio_sort_vol).setOnClickListener(this);
        headerView.findViewById(R.id.radio_sort_price).setOnClickListener(this);
        headerView.findViewById(R.id.radio_sort_change).setOnClickListener(this);
        viewFinder.find(R.id.btnAddFavorite).setOnClickListener(this);

        // Scrolling sets isScrolling, which makes showMarket skip redraws. A redraw message is
        // queued 1000 ms after scrolling starts and 200 ms after it stops. An early message still
        // draws nothing while isScrolling is true.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //空闲状态
                    isScrolling = false;
                    mHandler.sendEmptyMessageDelayed(TOUCH_UP_OR_CANCEL_NOTIFY, 200);
                } else {
                    //滚动状态
                    isScrolling = true;
                    mHandler.sendEmptyMessageDelayed(TOUCH_DOWN_NOTIFY, 1000);//滑动中，延时刷新
                }
            }
        });
    }

    /**
     * Runs on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FavoriteChangeEvent event) {
        getCoinPairListData();
    }

    public void getCoinPairListData() {
        // Hidden fragments do not load. onVisibleChanged calls this method again when the fragment
        // becomes visible and selected.
        if (!isVisible) return;

        // 距离上次请求时间过短，舍弃本次请求
        if (System.currentTimeMillis() - lastTime < 200) {
            return;
        }

        // The favorites are read off the main thread, and the result is delivered back on it.
        // Errors are dropped without any UI change.
        Observable.create((ObservableEmitter<List<CoinPairBean>> emitter) ->
                emitter.onNext(getFavorites()))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CoinPairBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<CoinPairBean> coinPairBeans) {
                        // defaultList is refreshed before quotes are requested, so turning a sort
                        // off shows the new favorites. A non-empty list goes to the presenter. An
                        // empty list goes straight to showMarket(null), which shows the
                        // add-favorite button.
                        defaultList.clear();
                        defaultList.addAll(coinPairBeans);
                        if (coinPairBeans != null && coinPairBeans.size() > 0) {
                            getPresenter().getRealTimeData(coinPairBeans);
                        } else {
                            showMarket(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();

        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        recyclerView = viewFinder.find(R.id.recyclerView);
        btnAddFavorite = viewFinder.find(R.id.btnAddFavorite);

        LayoutInflater mInflater = LayoutInflater.from(getActivity());

        // The sort header is a view inside the fragment layout. The later findViewById lookups
        // search only within it.
        headerView = viewFinder.find(R.id.sortLayoutView);

        mData = new ArrayList<>();
        // The adapter starts with the empty mData. Later lists replace its data through
        // setNewData.
        adapter = new MarketListMultiAdapter(getActivity(), mData, false, "", this);
        adapter.isFirstOnly(false);

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);

        // Pull-to-refresh is disabled, and onRefresh only stops the spinner.
        swipeRefresh.setEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        sortLayoutView = headerView.findViewById(R.id.sortLayoutView);
        sortVolView = headerView.findViewById(R.id.radio_sort_vol);
        sortPriceView = headerView.findViewById(R.id.radio_sort_price);
        sortChangeView = headerView.findViewById(R.id.radio_sort_change);

        //init SortBtn
        SortBtn sortBtnVol = new SortBtn();
        sortBtnVol.setViewId(R.id.radio_sort_vol);
        sortBtnVol.setSortStatus(0);
        sortBtnVol.setBtnIcon((ImageView) headerView.findViewById(R.id.sort_vol_icon));
        sortVolTv = headerView.findViewById(R.id.sort_vol);
        sortBtnVol.setBtnTxV(sortVolTv);

        SortBtn sortBtnPrice = new SortBtn();
        sortBtnPrice.setViewId(R.id.radio_sort_price);
        sortBtnPrice.setSortStatus(0);
        sortBtnPrice.setBtnIcon((ImageView) headerView.findViewById(R.id.sort_price_icon));
        sortPriceTv = headerView.findViewById(R.id.sort_price);
        sortBtnPrice.setBtnTxV(sortPriceTv);

        SortBtn sortBtnChange = new SortBtn();
        sortBtnChange.setViewId(R.id.radio_sort_change);
        sortBtnChange.setSortStatus(0);
        sortBtnChange.setBtnIcon((ImageView) headerView.findViewById(R.id.sort_change_icon));
        sortChangeTv = headerView.findViewById(R.id.sort_change);
        sortBtnChange.setBtnTxV(sortChangeTv);

        // The buttons are keyed by the same view ids that onClick and sort receive, so a click
        // finds its button directly.
        sortViews.put(R.id.radio_sort_vol, sortBtnVol);
        sortViews.put(R.id.radio_sort_price, sortBtnPrice);
        sortViews.put(R.id.radio_sort_change, sortBtnChange);

        for (Integer key : sortViews.keySet()) {
            setShadow(sortViews.get(key));
        }

    }

    /**
     * A home control, if set, decides. Otherwise the "isSelect" argument decides, with a default
     * of true. With neither, the fragment counts as selected.
     */
    public boolean isSelected() {
        if (null != mHomeControl) {
            return mHomeControl.IsSelected();
        }

        Bundle bundle = getArguments();
        if (null!=bundle) {
            return bundle.getBoolean("isSelect", true);
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_sort_vol:
                sort(R.id.radio_sort_vol);
                break;
            case R.id.radio_sort_price:
                sort(R.id.radio_sort_price);
                break;
            case R.id.radio_sort_change:
                sort(R.id.radio_sort_change);
                break;
            case R.id.btnAddFavorite:
                IntentUtils.goSearch(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * A selected button (status other than 0) gets a blue fill and blue10 shadow. Otherwise day or
     * night colors are used, with 3 dp corners and a 1 dp offset.
     */
    private void setShadow(SortBtn sortBtn) {
        View sortView = headerView.findViewById(sortBtn.getViewId());
        ShadowDrawable.setShadowDrawable(sortView,
                sortBtn.getSortStatus() != 0 ? getResources().getColor(R.color.blue) : (CommonUtil.isBlackMode() ? getResources().getColor(R.color.white_night) : getResources().getColor(R.color.white)),
                PixelUtils.dp2px(3),
                sortBtn.getSortStatus() != 0 ? getResources().getColor(R.color.blue10) : (CommonUtil.isBlackMode() ? getResources().getColor(R.color.dark10_night) : getResources().getColor(R.color.dark10)),
                PixelUtils.dp2px(3),
                1, PixelUtils.dp2px(1));
    }

    private void sort(int btnViewId) {
        changeSortBtnStatus(btnViewId);
        // Button states change even when there is no data, so the header still responds before the
        // first load.
        if (mData == null) return;

        SortBtn sortBtn = sortViews.get(btnViewId);

        switch (btnViewId) {
            //vol
            case R.id.radio_sort_vol:
                // Codes pair up by column: volume uses 5 for descending and 4 for ascending, price
                // 3 and 2, change 1 and 0. For example, tapping change once gives status 1 and
                // sortType 1.
                this.sortType = sortBtn.getSortStatus() == 0 ? -1 : (sortBtn.getSortStatus() == 1 ? 5 : 4);
                break;
            //price
            case R.id.radio_sort_price:
                this.sortType = sortBtn.getSortStatus() == 0 ? -1 : (sortBtn.getSortStatus() == 1 ? 3 : 2);
                break;
            //change
            case R.id.radio_sort_change:
                this.sortType = sortBtn.getSortStatus() == 0 ? -1 : (sortBtn.getSortStatus() == 1 ? 1 : 0);
                break;
        }

        sortByComparator(mData, sortType);
    }

    private void sortByComparator(List<CoinPairBean> data, int sortType) {
        // Turning off a sort shows defaultList, the favorites in stored order, not the last quote
        // list.
        if (sortType == -1) {
            adapter.setNewData(defaultList);
            return;
        }

        if (data != null && data.size() > 0) {
            // CoinPairComparator reorders the caller's list in place, which here is mData.
            Collections.sort(data, new CoinPairComparator(sortType));
        }
        adapter.setNewData(data);
    }

    @Override
    public void onItemStatusListener(boolean isTouching) {
        if (isTouching) {
            this.isTouching = true;
            mHandler.sendEmptyMessageDelayed(TOUCH_DOWN_NOTIFY, 1000);
        } else {
            mHandler.sendEmptyMessageDelayed(TOUCH_UP_OR_CANCEL_NOTIFY, 200);
        }
    }

    @Override
    public void onRefresh() {
        setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After resume, shadows are redrawn for the current night mode, and all three labels are
        // reset to the unselected text color.
        for (Integer key : sortViews.keySet()) {
            setShadow(sortViews.get(key));
        }

        sortVolTv.setTextColor(ContextCompat.getColor(getActivity(), CommonUtil.isBlackMode() ? R.color.dark_night : R.color.dark));
        sortPriceTv.setTextColor(ContextCompat.getColor(getActivity(), CommonUtil.isBlackMode() ? R.color.dark_night : R.color.dark));
        sortChangeTv.setTextColor(ContextCompat.getColor(getActivity(), CommonUtil.isBlackMode() ? R.color.dark_night : R.color.dark));
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        this.isVisible = isVisible;
        DebugLog.e("MARKET-Update", isVisible ? "visible   " : "invisible  " + this.hashCode());

        // 仅在可见且被选中时注册Event
        if (isVisible && isSelected()) {
            EventBus.getDefault().register(this);
            getCoinPairListData();
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Once a home control is set, it takes priority over the fragment arguments in isSelected.
     */
    public void setHomeControl(MarketFragment.HomeMarktControl mHomeControl) {
        this.mHomeControl = mHomeControl;
    }

    public void setRefreshing(boolean isRefresh) {
        // The change is posted to the view's queue, so it runs on the UI thread even when called
        // from elsewhere.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(isRefresh);
            }
        });
    }

    @Override
    public void showMarket(List<CoinPairBean> list) {
        if (!isVisible) return;
        // The add-favorite button is shown only when the list is null or empty, and this is
        // updated even when the redraw below is skipped.
        if (null != btnAddFavorite) {
            if (null != list && list.size() > 0) {
                btnAddFavorite.setVisibility(View.GONE);
            } else {
                btnAddFavorite.setVisibility(View.VISIBLE);
            }
        }

        // The list is stored before the touch and scroll checks, so the delayed Handler redraw
        // uses the newest data.
        mData = list;

        if (adapter == null) return;
        if ((isTouching) || (isScrolling)) return;
        sortByComparator(mData, sortType);
    }

    @Override
    protected OptionalMarketPresenter createPresenter() {
        return new OptionalMarketPresenter();
    }

    @Override
    protected OptionalMarketPresenter.OptionalMarketUI getUI() {
        return this;
    }

    /**
     * Links one header button's view id to its icon, its label and its sort status.
     */
    public class SortBtn {
        private int viewId;
        private int sortStatus;// 0: 未选中  1:降序  2:升序
        private ImageView btnIcon;
        private TextView btnTxV;

        public ImageView getBtnIcon() {
            return btnIcon;
        }

        public TextView getBtnTxV() {
            return btnTxV;
        }

        public int getSortStatus() {
            return sortStatus;
        }

        public int getViewId() {
            return viewId;
        }

        public void setBtnIcon(ImageView btnIcon) {
            this.btnIcon = btnIcon;
        }

        public void setBtnTxV(TextView btnTxV) {
            this.btnTxV = btnTxV;
        }

        public void setSortStatus(int sortStatus) {
            this.sortStatus = sortStatus;
        }

        public void setViewId(int viewId) {
            this.viewId = viewId;
        }
    }
}
