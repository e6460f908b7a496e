/*
 * Draws a horizontal step slider: a background line with evenly spaced dots, a foreground line and
 * dots up to the current progress, and a large thumb circle at the progress point. Progress is a
 * fraction from 0 to 1 held in mProgress. updateConfig turns it, the view size and the step count
 * into pixel positions, and it runs from both onSizeChanged and onDraw. Touches move the thumb
 * through updateProgress, which clamps the x position, recomputes the fraction, redraws and
 * notifies the progress listener, while the touch listener hears press and release.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import io.bhex.app.R;

public class StepView extends View {
    private static final String TAG = "StepView";

    private int viewHeight;
    private int viewWidth;

    /**
     * Number of dots; at least two keeps the divisor in perStepX nonzero.
     */
    private int mStepNum = 2;
    /**
     * Fraction of the track filled, 0 at startX and 1 at stopX.
     */
    private float mProgress = 0.0f;
    private float perStepX;

    private StepViewProgressListener mProgressListener;
    private StepTouchListener mTouchListener;
    private Paint paint;
    /**
     * startX and stopX are inset by foreBigRadius so the thumb circle fits inside the view at both
     * ends; progressWidth is the thumb's x coordinate, not a length.
     */
    private float startX;
    private float stopX;
    private float progressWidth;
    private float progressViewTotalLength;

    private int centerY;

    private int foreBigCircleColor;
    private int bgLineColor;
    private int foreLineColor;
    private int bgSmallCircleColor;
    private int foreSmallCircleColor;

    private float bgLineHeight;
    private float foreLineHeight;
    private float foreBigRadius;
    private float bgSmallRadius;
    private float foreSmallRadius;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        // Indices are positions within the StepView styleable
        mStepNum = a.getInteger(11, 2);
        mProgress = a.getFloat(10, 0);
        bgSmallRadius = a.getDimension(3, 20);
        foreSmallRadius = a.getDimension(9, 20);
        bgLineHeight = a.getDimension(1, 2);
        foreLineHeight = a.getDimension(7, 2);
        foreBigRadius = a.getDimension(5, 20);
        // Each color falls back to the same divider color when its attribute is absent.
        bgLineColor = a.getColor(0, getResources().getColor(R.color.divider_line_color));
        foreLineColor = a.getColor(6, getResources().getColor(R.color.divider_line_color));
        bgSmallCircleColor = a.getColor(2, getResources().getColor(R.color.divider_line_color));
        foreSmallCircleColor = a.getColor(8, getResources().getColor(R.color.divider_line_color));
        foreBigCircleColor = a.getColor(4, getResources().getColor(R.color.divider_line_color));
        a.recycle();
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();

        // Before layout the size is usually zero, so these positions are recomputed by
        // updateConfig from onSizeChanged and from each onDraw.
        viewHeight = getHeight();
        viewWidth = getWidth();
        startX = foreBigRadius;
        stopX = viewWidth - startX;

        progressViewTotalLength = stopX - startX;

        centerY = viewHeight / 2;
        perStepX = progressViewTotalLength / (mStepNum - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputing here picks up progress or step count changed since the last draw, such as
        // from setStepCount, which does not invalidate.
        updateConfig();
        // Later shapes paint over earlier ones, so the background goes first and the thumb last.
        drawBgLine(canvas);
        drawBgCircle(canvas);
        // At zero progress the fore line would have zero length, so it is skipped; the thumb is
        // still drawn at startX.
        if (mProgress > 0) {
            drawForeLine(canvas);
        }
        drawForeCircle(canvas);

    }

    /**
     * 画背景小圆
     */
    private void drawBgCircle(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(bgSmallCircleColor);
        int i = 0;
        float cx = startX;
        float cy = centerY;
        for (i = 0; i < mStepNum; i++) {
            // Example: width 300, foreBigRadius 20 and three steps give startX 20, stopX 280,
            // perStepX 130, and dots at 20, 150 and 280.
            cx = startX + i * perStepX;
            canvas.drawCircle(cx, cy, bgSmallRadius, paint);
        }
    }

    /**
     * 画背景直线
     */
    private void drawBgLine(Canvas canvas) {
        // The single Paint is shared by all draw helpers, so each one sets the width and color it
        // needs before drawing.
        paint.setStrokeWidth(bgLineHeight);
        paint.setAntiAlias(true);
        paint.setColor(bgLineColor);
        canvas.drawLine(startX, centerY, stopX, centerY, paint);
    }

    /**
     * 画前景小圆
     */
    private void drawForeCircle(Canvas canvas) {
        float cy = centerY;
        int i = 0;
        float cx = startX;
        paint.setAntiAlias(true);
        paint.setColor(foreSmallCircleColor);
        for (i = 0; i < mStepNum; i++) {
            cx = startX + i * perStepX;
            // Only dots at or left of the thumb are recolored, so at progress 0.5 in the example
            // above the dots at 20 and 150 turn foreground.
            if (cx <= progressWidth) {
                canvas.drawCircle(cx, cy, foreSmallRadius, paint);
            }
        }
        // The thumb is layered: a big disc in the background dot color, the big fore-color disc at
        // the same radius over it, then a small fore dot at its center.
        paint.setColor(bgSmallCircleColor);
        canvas.drawCircle(progressWidth, cy, foreBigRadius, paint);

        paint.setColor(foreBigCircleColor);
        canvas.drawCircle(progressWidth, cy, foreBigRadius, paint);

        paint.setColor(foreSmallCircleColor);
        canvas.drawCircle(progressWidth, cy, foreSmallRadius, paint);

    }

    /**
     * 画前景直线 直线进度
     */
    private void drawForeLine(Canvas canvas) {
        paint.setStrokeWidth(foreLineHeight);
        paint.setAntiAlias(true);
        paint.setColor(foreLineColor);
        canvas.drawLine(startX, centerY, progressWidth, centerY, paint);
    }

    /**
     * 视图尺寸发生变化时都会调用
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        updateConfig();
    }

    /**
     * 更新StepView其他配置信息
     */
    private void updateConfig() {
        startX = foreBigRadius;
        stopX = viewWidth - startX;
        centerY = viewHeight / 2;
        progressViewTotalLength = stopX - startX;
        perStepX = progressViewTotalLength / (mStepNum - 1);
        // Maps the fraction to pixels: progress 0.5 with startX 20 and stopX 280 gives 150.
        progressWidth = startX + (stopX - startX) * mProgress;
    }

    /**
     * 改变StepView五个颜色
     */
    public void changeColor(int bgLC, int frLC, int bgSmCC, int fgSmCC, int fgBgCC) {
        bgLineColor = bgLC;
        foreLineColor = frLC;
        bgSmallCircleColor = bgSmCC;
        foreSmallCircleColor = fgSmCC;
        foreBigCircleColor = fgBgCC;
        invalidate();
    }


    /**
     * 点击或滑动时调用 更新进度
     */
    private void updateProgress(float x) {
        // Clamps the touch x to the track: with startX 20 and stopX 280, x 5 becomes 20 and x 300
        // becomes 280, so mProgress stays within 0 to 1.
        progressWidth = x > startX ? (x < stopX ? x : stopX) : startX;
        mProgress = (progressWidth - startX) / progressViewTotalLength;
        // The redraw reruns updateConfig, which rebuilds the same progressWidth from mProgress.
        postInvalidate();
        if (mProgressListener != null) {
            mProgressListener.onStepViewProgress(mProgress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = 0.0f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag while the finger is down;
                // released again on ACTION_UP.
                getParent().requestDisallowInterceptTouchEvent(true);
                x = event.getX();
                if (mTouchListener != null) {
                    mTouchListener.onTouchDown();
                }
                // A tap jumps the thumb to the touched point before any move.
                updateProgress(x);
                break;
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                updateProgress(x);
                break;
            // Release does not change progress; the last DOWN or MOVE position stands.
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mTouchListener != null) {
                    mTouchListener.onTouchUp();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (mTouchListener != null) {
                    mTouchListener.onTouchUp();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 设置Progress
     */
    public void setStepProgress(float progress) {
        // Out-of-range values are clamped rather than rejected; unlike touches, this path does not
        // call the progress listener.
        if (progress > 1) {
            progress = 1;
        }
        if (progress < 0) {
            progress = 0;
        }
        this.mProgress = progress;
        invalidate();
    }

    /**
     * 设置StepView步数
     */
    public void setStepCount(int stepCount) {
        // No invalidate here; the new count takes effect on the next draw.
        this.mStepNum = stepCount;
    }

    /**
     * 设置进度监听回调器
     */
    public void setOnProgressListener(StepViewProgressListener listener) {
        mProgressListener = listener;
    }


    /**
     * 获取progress
     */
    public float getStepProgress() {
        return mProgress;
    }

    /**
     * 设置点击监听
     */
    public void setStepTouchListener(StepTouchListener touchListener) {
        this.mTouchListener = touchListener;
    }

    /**
     * 设置StepView背景颜色
     */
    public void setBgSmallCircleColor(int bglinecolor, int bgsmallcirclecolor) {
        // Sets both the background line and background dot colors, then redraws.
        bgLineColor = bglinecolor;
        bgSmallCircleColor = bgsmallcirclecolor;
        invalidate();
    }

    /**
     * Hears press on ACTION_DOWN and release on ACTION_UP, ACTION_CANCEL or ACTION_OUTSIDE.
     */
    public interface StepTouchListener {
        void onTouchDown();

        void onTouchUp();
    }

    public interface StepViewProgressListener {
        /**
         * Receives the new fraction from 0 to 1 after each touch-driven change.
         */
        void onStepViewProgress(float per);
    }
}
