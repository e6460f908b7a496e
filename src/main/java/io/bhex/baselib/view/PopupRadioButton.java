/*
 * A skinnable radio button that hides the radio circle, sizes its top compound drawable from the
 * measured height, and can draw an extra popup drawable over it. The popup drawable, its initial
 * visibility and the icon size fraction come from XML attributes. showPopup and hidePopup toggle
 * the popup and redraw. Both drawables' bounds are recomputed after each measure, so the popup is
 * placed relative to the icon.
 */
package io.bhex.baselib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import io.bhex.baselib.R;
import io.bhex.baselib.utils.PixelUtils;

import skin.support.widget.SkinCompatRadioButton;

public class PopupRadioButton extends SkinCompatRadioButton {

    private Drawable popupRes;

    /**
     * Used only as a show/hide flag for the popup drawable; it does not change the view's own
     * visibility.
     */
    private int popupVisibility = View.GONE;

    /**
     * Fraction of the measured height used for the top icon's size.
     */
    private float aspectRatio = 0.5f;

    public PopupRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PopupRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PopupRadioButton(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // A transparent button drawable removes the radio circle while the button stays checkable.
        setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.PopupRadioButton);
            boolean popupVisible = a
                    .getBoolean(R.styleable.PopupRadioButton_showPopup, false);
            popupRes = a.getDrawable(R.styleable.PopupRadioButton_popupSrc);
            // With a base of 1, a value of "50%" reads as 0.5.
            aspectRatio = a.getFraction(R.styleable.PopupRadioButton_aspectRatio, 1, 100, 0.5f);

            if (popupVisible) {
                popupVisibility = View.VISIBLE;
            } else {
                popupVisibility = View.GONE;
            }

            a.recycle();
        }
    }

    public void showPopup() {
        popupVisibility = View.VISIBLE;
        invalidate();
    }

    public void hidePopup() {
        popupVisibility = View.GONE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (popupVisibility == View.VISIBLE && popupRes != null) {
            // Drawn after super.onDraw so it sits above the text and icon; its bounds come from
            // adjustDrawBounds.
            popupRes.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bounds depend on the measured size, so they are refreshed after every measure.
        adjustDrawBounds();
    }

    private void adjustDrawBounds() {
        int height = getMeasuredHeight();
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawable = drawables[1]; //top
        if (drawable != null) {
            int newh;
            int neww;
            // Height-to-width ratio, read only for bitmap and state-list drawables; other drawable
            // types are treated as square.
            float imwh = 1.0f;
            if (drawable instanceof BitmapDrawable || drawable instanceof StateListDrawable) {
                imwh = drawable.getIntrinsicHeight() * 1.0f / drawable.getIntrinsicWidth();
            }

            // With height 100 and aspectRatio 0.5, a 20x40 icon (ratio 2) gets newh 25 and drawh
            // 50, giving bounds 0,0,25,50. A 40x20 icon (ratio 0.5) gets newh 50, drawh 25 and y
            // 12, giving bounds 0,12,50,37, centred vertically in a 50-pixel square.
            if (imwh > 1) {
                newh = (int) (aspectRatio * height / imwh);
                neww = (int) (newh * imwh);
            } else {
                newh = (int) (aspectRatio * height);
                neww = newh;
            }

            int drawh = (int) (newh * imwh);
            int y = (neww - drawh) / 2;

            drawable.setBounds(0, y, 0 + newh, drawh + y);
            // setCompoundDrawables keeps each drawable's own bounds, so passing the drawables back
            // makes the TextView use the new ones.
            setCompoundDrawables(drawables[0], drawables[1], drawables[2],
                    drawables[3]);
        }

        if (popupRes != null) {
            // compoundH holds the measured width; half of it is the horizontal centre.
            float compoundH = getMeasuredWidth();

            // The popup is a 30dp square unless it is a bitmap or state-list drawable, in which
            // case its intrinsic size is used.
            int popupw = PixelUtils.dp2px(30);
            int popuph = PixelUtils.dp2px(30);
            if (popupRes instanceof BitmapDrawable || popupRes instanceof StateListDrawable) {
                popupw = popupRes.getIntrinsicWidth();
                popuph = popupRes.getIntrinsicHeight();
            }

            Rect drawBound = drawable != null ? drawable.getBounds() : new Rect();
            int offsetX = drawBound.width() / 2;

            // The left edge lands half the icon's width right of centre, which is the icon's right
            // edge when the icon is centred. The popup's vertical centre sits on the icon's top
            // edge plus the top padding. With no top icon, the popup starts at the centre line.
            int x = (int) (compoundH / 2 + offsetX);
            int y = drawBound.top + getPaddingTop() + popuph / 2;
            popupRes.setBounds(x, y - popuph, x + popupw, y);
        }
    }
}
