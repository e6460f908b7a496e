package io.bhex.app.trade.bean;

import io.bhex.app.view.bean.Book;

/**
 * A row of the order book list: a book row (mType 1) or the latest price row (mType 2, with
 * the price texts).
 */
public class BookListBean {
    public static final int TYPE_BOOK = 1;
    public static final int TYPE_LAST_PRICE = 2;

    /**
     * Set only by the constructors; the adapter picks the provider by it, and 2 goes to
     * LastPriceProvider.
     */
    public int mType;
    private Book book;
    private String lastPrice;
    private String lastPriceLegal;
    private int lastPriceColor;

    /**
     * For a book row the price texts stay null and the colour stays 0.
     */
    public BookListBean(Book book) {
        this.mType = TYPE_BOOK;
        this.book = book;
    }

    /**
     * For this kind getBook() returns null.
     */
    public BookListBean(String lastPrice, String lastPriceLegal, int lastPriceColor) {
        this.mType = TYPE_LAST_PRICE;
        this.lastPrice = lastPrice;
        this.lastPriceLegal = lastPriceLegal;
        this.lastPriceColor = lastPriceColor;
    }

    public Book getBook() {
        return book;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getLastPriceLegal() {
        return lastPriceLegal;
    }

    public int getLastPriceColor() {
        return lastPriceColor;
    }
}
