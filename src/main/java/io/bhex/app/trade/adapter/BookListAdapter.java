/*
 * Book list that mixes order-book rows and last-price rows by delegating each bean to a registered
 * provider. The bean's mType picks the provider. The click listener given to the constructor is
 * shared by both providers.
 */
package io.bhex.app.trade.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import io.bhex.app.trade.bean.BookListBean;
import io.bhex.app.trade.listener.BookClickListener;

import java.util.List;

public class BookListAdapter extends MultipleItemRvAdapter<BookListBean, BaseViewHolder> {
    private final BookClickListener mClickListener;

    public BookListAdapter(@Nullable List<BookListBean> data, BookClickListener clickListener) {
        super(data);
        mClickListener = clickListener;
        // finishInitialize triggers registerItemProvider, which reads mClickListener, so it must
        // run after the field is assigned.
        finishInitialize();
    }

    @Override
    protected int getViewType(BookListBean entity) {
        // mType 1 and 2 map straight to view types; any other value maps to 0.
        if (entity.mType == 1) {
            return 1;
        } else if (entity.mType == 2) {
            return 2;
        }
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new BookItemProvider(mClickListener));
        mProviderDelegate.registerProvider(new LastPriceProvider(mClickListener));

    }
}
