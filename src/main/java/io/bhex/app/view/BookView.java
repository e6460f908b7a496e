package io.bhex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.bean.Book;

/**
 * One order book row drawn in code: the price (green for a bid, red for an ask) on the left, the
 * volume on the right, over a bar as long as the row's progress, from the right edge.
 */
public class BookView extends View {

    public interface OnClickListener {
        void onClick(Book data, boolean isBid);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint();
    private Book book;
    private OnClickListener listener;
    private float paddingTop;
    private float paddingBottom;
    private int viewWidth;
    private int viewHeight;

    public BookView(Context context) {
        this(context, null);
    }

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        // Wires the framework click to this row's own listener. Clicks before setBook do nothing.
        setOnClickListener(v -> {
            if (listener != null && book != null) {
                listener.onClick(book, book.isBid());
            }
        });
    }

    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * The size the row asks for when measured.
     */
    public void setViewWH(int width, int height) {
        // Relayout only when the size changes, since rows are updated often.
        if (width != viewWidth || height != viewHeight) {
            viewWidth = width;
            viewHeight = height;
            requestLayout();
        }
    }

    public void setOnClickLintener(OnClickListener listener) {
        this.listener = listener;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // viewWidth and viewHeight are 0 until setViewWH. resolveSize still lets the parent's
        // exact or at-most limits win.
        setMeasuredDimension(resolveSize(viewWidth, widthMeasureSpec), resolveSize(viewHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (book == null) {
            return;
        }
        int color = book.isBid() ? SkinColorUtil.getGreen(getContext()) : SkinColorUtil.getRed(getContext());
        int width = getWidth();
        int height = getHeight();
        barPaint.setColor(color);
        // Must follow setColor, which resets the alpha to the colour's own.
        barPaint.setAlpha(30);
        // Progress is clamped to 0..100 and grows from the right. With width 300 and progress 40,
        // the bar spans x 180 to 300.
        canvas.drawRect(width - width * Math.max(0, Math.min(100, book.getProgress())) / 100f, paddingTop,
                width, height - paddingBottom, barPaint);
        // ascent is negative, so this centres the text's height vertically in the row.
        float baseline = (height - textPaint.descent() - textPaint.ascent()) / 2;
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(String.valueOf(book.getPrice()), 0, baseline, textPaint);
        textPaint.setColor(SkinColorUtil.getDark(getContext()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(String.valueOf(book.getVolume()), width, baseline, textPaint);
    }
}
