package io.bhex.app.gesture.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.bhex.app.R;

/**
 * A 3x3 grid of dots to draw a pattern on. A finger passing over a dot adds it (once); when the
 * finger lifts, the listener gets the dots in order as digits 1-9 (row by row), e.g. "1235".
 */
public class GestureLockView extends View {

    public interface OnGestureListener {
        void onGesture(String pattern);
    }

    private final List<Integer> path = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnGestureListener listener;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    public void clear() {
        path.clear();
        invalidate();
    }

    private float centerX(int dot) {
        // The column is dot % 3 and the row is dot / 3. For example, dot 5 on a 300 px wide view
        // is column 2, with its centre at (2 + 0.5) * 300 / 3 = 250.
        return (dot % 3 + 0.5f) * getWidth() / 3;
    }

    private float centerY(int dot) {
        return (dot / 3 + 0.5f) * getHeight() / 3;
    }

    private float radius() {
        // The hit circle is a ninth of the shorter side, e.g. 30 px on a 270 x 270 view. Dots are
        // drawn at half that radius.
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    /**
     * The dot whose circle holds (x, y), or -1.
     */
    private int dotAt(float x, float y) {
        for (int dot = 0; dot < 9; dot++) {
            if (Math.hypot(x - centerX(dot), y - centerY(dot)) <= radius()) {
                return dot;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new touch drops the earlier path even if clear() was never called.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.clear();
        }
        int dot = dotAt(event.getX(), event.getY());
        // This runs on every move event, so a dot already in the path is skipped. A pattern
        // therefore has no repeats and at most 9 digits.
        if (dot >= 0 && !path.contains(dot)) {
            path.add(dot);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && !path.isEmpty() && listener != null) {
            StringBuilder pattern = new StringBuilder();
            for (int d : path) {
                // Indices 0-8 become single digits 1-9, so the pattern's length equals its dot
                // count.
                pattern.append(d + 1);
            }
            listener.onGesture(pattern.toString());
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(ContextCompat.getColor(getContext(), R.color.blue));
        for (int i = 1; i < path.size(); i++) {
            int a = path.get(i - 1);
            int b = path.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), paint);
        }
        for (int dot = 0; dot < 9; dot++) {
            paint.setColor(ContextCompat.getColor(getContext(), path.contains(dot) ? R.color.blue : R.color.grey));
            canvas.drawCircle(centerX(dot), centerY(dot), radius() / 2, paint);
        }
    }
}
