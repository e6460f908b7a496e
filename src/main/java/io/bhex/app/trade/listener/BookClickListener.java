package io.bhex.app.trade.listener;

import android.view.View;

import io.bhex.app.view.bean.Book;

/**
 * A tap on an order book row (or its latest price): the row's price, volume and cumulative
 * volume as texts, "" where there is none.
 */
public interface BookClickListener {
    /**
     * LastPriceProvider passes isBid false with empty volume and total.
     */
    void onItemClick(View view, Book book, boolean isBid, String price, String volume, String total);
}
