/*
 * Text view whose constructors pass straight to AppCompatTextView. Its drawing is left to the
 * superclass after it inspects the right-hand compound drawable.
 */
package com.ralvevio.kline.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableTextView extends AppCompatTextView {
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is
        // the right drawable, null when none is set.
        Drawable rightDrawable = getCompoundDrawables()[2];
        if (rightDrawable != null) {

            float textWitdh = getPaint().measureText(getText().toString());
            //得到drawablePadding
            int drawablePadding = getCompoundDrawablePadding();

            //得到drawableWitdh
            int drawableWitdh = rightDrawable.getIntrinsicWidth();

        }

        // Text and compound drawables are all drawn by the superclass here, whatever the check
        // above finds.
        super.onDraw(canvas);
    }
}
