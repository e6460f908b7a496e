/*
 * An order-book column of BookView rows with a latest-price row between them. init builds 32 rows,
 * 16 on each side of the price row, and keeps all of them in bookViewList; the first askBookSize
 * entries serve asks and the last bidBookSize entries serve bids. setBidAskSize hides the unused
 * rows and moves the price row below the ask rows, and onMeasure spreads the available height
 * evenly over the rows. Row clicks and price taps are forwarded to a single
 * OnBookListViewClikcLintener.
 */
package io.bhex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.bhex.app.R;
import io.bhex.app.view.bean.Book;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookListView extends LinearLayout implements BookView.OnClickListener {
    LayoutInflater inflater;
    private OnBookListViewClikcLintener mListener;
    /**
     * Rows per side. Both are 16 when init builds the list, and setBidAskSize later changes how
     * many of those rows are shown and filled.
     */
    private int bidBookSize = 16;
    private int askBookSize = 16;

    private View latestPriceLayout;
    private TextView priceTx, priceTx2;

    private List<BookView> bookViewList = new ArrayList<>();

    private final DisplayMetrics mDisplayMetrices = getResources().getDisplayMetrics();
    /**
     * Fallback sizes in px: 250dp of width when the width spec is UNSPECIFIED, and 21dp per row
     * when computing the content height.
     */
    private int mDefaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            250f, mDisplayMetrices);
    private int mDefaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            21f, mDisplayMetrices);

    public BookListView(Context context) {
        this(context, null);
    }

    public BookListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    private void changeLayout(int bidBook, int askBook) {
        // Once the price row is removed, the remaining children are the book rows, so inserting it
        // at askBook places it right after the first askBook rows; askBook 0 puts it at the top.
        if (bidBook == 0) {
            removeView(latestPriceLayout);
            addView(latestPriceLayout, askBook);
        } else if (askBook == 0) {
            removeView(latestPriceLayout);
            addView(latestPriceLayout, 0);
        } else {
            removeView(latestPriceLayout);
            addView(latestPriceLayout, askBook);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        getHeight();
        inflater = LayoutInflater.from(context);
        latestPriceLayout = inflater.inflate(R.layout.merge_trade_latest_price_layout, null);
        priceTx = latestPriceLayout.findViewById(R.id.averagePrice);
        priceTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A price tap reports a new Book that carries only the displayed price text, with
                // isAsk set to true.
                if (mListener != null) {
                    Book book = new Book();
                    book.setPrice(priceTx.getText().toString());
                    mListener.onClick(book, true);
                }
            }
        });
        priceTx2 = latestPriceLayout.findViewById(R.id.price2);

        // Placeholder row sizes; updateBookViewWH replaces them on every measure.
        int minHeight = 75;

        for (int i = 0; i < bidBookSize; i++) {
            BookView bookView = new BookView(context);
            bookView.setPaddingTop(2f);
            bookView.setPaddingBottom(2f);
            bookView.setViewWH(300, minHeight);
            bookView.setOnClickLintener(this);
            addView(bookView);
            bookViewList.add(bookView);
        }

        // The price row sits between the two blocks but is not in bookViewList, so list index 16
        // is child index 17.
        addView(latestPriceLayout);

        for (int i = 0; i < askBookSize; i++) {
            BookView bookView = new BookView(context);
            bookView.setPaddingTop(2f);
            bookView.setPaddingBottom(2f);
            bookView.setViewWH(300, minHeight);
            bookView.setOnClickLintener(this);
            addView(bookView);
            bookViewList.add(bookView);
        }

    }

    public int getAskSize() {
        return askBookSize;
    }

    public int getBidSize() {
        return bidBookSize;
    }

    @Override
    public void onClick(Book data, boolean isAsk) {
        if (mListener != null) {
            mListener.onClick(data, isAsk);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so that the price row has a measured height for the
        // arithmetic below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int width, height;

        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width = mDefaultWidth;
        }

        // At density 2, 21dp is 42 px, so 32 rows give 1344 px; with an 80 px price row the
        // content height is 1424 px.
        int contentHeight = mDefaultHeight * (bidBookSize + askBookSize)
                + latestPriceLayout.getMeasuredHeight();
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            height = Math.min(contentHeight, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = contentHeight;
        }

        updateBookViewWH(width, height);
        setMeasuredDimension(width, height);
    }

    private void updateBookViewWH(int w, int h) {
        // Splits the height left after the price row equally and rounds down: h 1000 with an 80 px
        // price row and 32 rows gives 920 / 32 = 28 px. Hidden rows are resized too.
        int minHeight = (h - latestPriceLayout.getMeasuredHeight()) / (bidBookSize + askBookSize);
        for (BookView bookView : bookViewList) {
            bookView.setViewWH(w, minHeight);

        }
    }


    public interface OnBookListViewClikcLintener {
        void onClick(Book data, boolean isAsk);
    }

    public void resetBookList(boolean clear) {
        // Clears every row, hidden ones included; clear also blanks both price texts.
        if (bookViewList != null) {

            for (BookView bookView : bookViewList) {
                clearRow(bookView);
            }
            if (clear) {
                priceTx.setText("");
                priceTx2.setText("");
            }
        }

    }

    public void setBidAskSize(int bidSize, int askSize) {
        // changeLayout receives the new sizes before the fields change.
        changeLayout(bidSize, askSize);
        bidBookSize = bidSize;
        askBookSize = askSize;
        for (int i = 0; i < bookViewList.size(); i++) {
            // Keeps the first askSize rows and the last bidSize rows: with 5 and 5 over 32 rows,
            // indices 0–4 and 27–31 stay visible and 5–26 are GONE. Only the 32 rows built in init
            // exist.
            boolean used = i < askBookSize || i >= bookViewList.size() - bidBookSize;
            bookViewList.get(i).setVisibility(used ? VISIBLE : GONE);
        }
    }

    public void setOnItemLintener(OnBookListViewClikcLintener mListener) {
        this.mListener = mListener;
    }

    public void updateAskBookList(List<Book> bookList) {
        if (bookList != null) {

            // subList and reverse work on the caller's list, changing its order in place. After
            // reversing, the entries fill the last rows of the ask block, so the first entry sits
            // next to the price. Ask rows above them are reset to placeholders.
            if (bookList.size() > askBookSize) bookList = bookList.subList(0, askBookSize);
            Collections.reverse(bookList);
            // askBookSize 5 with entries [a, b, c]: the list is reversed to [c, b, a], offset is
            // 2, rows 0 and 1 are cleared, and rows 2–4 get c, b, a.
            int offset = askBookSize - bookList.size();
            for (int i = 0; i < askBookSize; i++) {
                BookView view = bookViewList.get(i);
                if (i >= offset) {

                    Book book = bookList.get(i - offset);
                    view.setBook(book);
                } else {
                    clearRow(view);
                }
            }
        }
    }

    /**
     * Overwrites the row's Book with placeholders and rebinds it.
     */
    private void clearRow(BookView bookView) {
        // Rows that were never given a Book are left unchanged.
        Book book = bookView.getBook();
        if (book != null) {
            book.setPrice("--");
            book.setVolume("--");
            book.setCumulativeVolume("--");
            book.setOriginalVolume("");
            book.setOriginalCumulativeVolume("");
            book.setProgress(0);
            bookView.setBook(book);
        }
    }

    public void updateBidBookList(List<Book> bookList) {
        if (bookList != null) {
            // Here subList only narrows the view, and the caller's list is not reordered.
            if (bookList.size() > bidBookSize) bookList = bookList.subList(0, bidBookSize);

            // Bid rows are the last bidBookSize entries, rows 27–31 for 32 rows and 5 bids.
            // Entries fill in order from row 27, next to the price, so with 3 entries rows 30 and
            // 31 are cleared.
            int offset = bookViewList.size() - bidBookSize;

            for (int i = offset; i < bookViewList.size(); i++) {
                if (bookList.size() + offset > i) {

                    Book book = bookList.get(i - offset);
                    BookView view = bookViewList.get(i);
                    view.setBook(book);
                } else {
                    clearRow(bookViewList.get(i));
                }
            }
        }

    }

    /**
     * The color applies only to the first price text.
     */
    public void updateLatestPrice(String priceStr1, String priceStr2, int color) {
        priceTx.setText(priceStr1);
        priceTx.setTextColor(color);
        priceTx2.setText(priceStr2);
    }


}
