/*
 * Renders order-book rows (view type 1) inside the multi-type book list. Each bind pushes the
 * row's Book into a BookView, colours the row by side, and installs a fresh click handler. That
 * handler converts the clicked entry into price, volume and cumulative-volume strings before
 * calling the shared BookClickListener.
 */
package io.bhex.app.trade.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.trade.bean.BookListBean;
import io.bhex.app.trade.listener.BookClickListener;
import io.bhex.app.view.BookView;
import io.bhex.app.view.bean.Book;

public class BookItemProvider extends BaseItemProvider<BookListBean, BaseViewHolder> {
    /**
     * May be null; clicks are then handled by the view but reported nowhere.
     */
    private final BookClickListener mClickListener;

    public BookItemProvider(BookClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public int viewType() {
        // Must match the value BookListAdapter.getViewType returns for beans with mType 1.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_book_layout;
    }

    @Override
    public void convert(final BaseViewHolder helper, final BookListBean data, int position) {
        // Bid rows get the green pressed style, all other rows the red one.
        helper.setBackgroundRes(R.id.itemView, data.getBook().isBid() ? R.drawable.book_item_press_green_style : R.drawable.book_item_press_red_style);
        BookView bookView = helper.getView(R.id.bookView);
        bookView.setBook(data.getBook());
        // A new listener replaces the old one on every bind, so a recycled row never reports the
        // book it showed before.
        bookView.setOnClickLintener(new BookView.OnClickListener() {
            @Override
            public void onClick(Book item, boolean isBid) {
                // Strings default to empty so a null item still reaches the listener with empty
                // values instead of failing.
                String price = "";
                String volume = "";
                String total = "";
                if (item != null) {
                    price = item.getPrice();
                    volume = item.getOriginalVolume();
                    total = item.getOriginalCumulativeVolume();
                }
                if (mClickListener != null) {
                    mClickListener.onItemClick(helper.getView(R.id.bookView), item, isBid, price, volume, total);
                }
            }
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, BookListBean data, int position) {
        super.onClick(helper, data, position);
    }
}
