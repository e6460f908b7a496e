package io.bhex.app.trade.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.trade.bean.BookListBean;
import io.bhex.app.trade.listener.BookClickListener;
import io.bhex.app.view.bean.Book;

/**
 * The latest price row of the order book list (view type 2); a tap hands the price on.
 */
public class LastPriceProvider extends BaseItemProvider<BookListBean, BaseViewHolder> {
    private final BookClickListener mClickListener;

    public LastPriceProvider(BookClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public int viewType() {
        // Must equal BookListBean.TYPE_LAST_PRICE (2) so that rows of that type are bound here.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.merge_trade_latest_price_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, BookListBean data, int position) {
        helper.setText(R.id.averagePrice, data.getLastPrice());
        helper.setTextColor(R.id.averagePrice, data.getLastPriceColor());
        helper.setText(R.id.price2, data.getLastPriceLegal());
    }

    @Override
    public void onClick(BaseViewHolder helper, BookListBean data, int position) {
        if (mClickListener != null) {
            // The Book carries only the price; the listener gets isBid false and empty volume and
            // total.
            Book book = new Book();
            book.setPrice(data.getLastPrice());
            mClickListener.onItemClick(helper.getView(R.id.averagePrice), book, false, data.getLastPrice(), "", "");
        }
    }
}
