package io.bhex.app.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.view.ViewCompat;

import io.bhex.app.utils.SkinColorUtil;
import io.bhex.baselib.utils.PixelUtils;

/**
 * A rounded rectangle in a background colour with a soft shadow under it, used as a view's
 * background.
 */
public class ShadowDrawable extends Drawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;
    private final RectF rect = new RectF();

    /**
     * Private: use the static setters, which also switch the view to a software layer.
     */
    private ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // The shadow paint must fill the shape too, because a shadow layer is drawn only under
        // what the paint draws. The bg pass then covers that fill.
        shadowPaint.setColor(bgColor);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        bgPaint.setColor(bgColor);
    }

    /**
     * Sets the view's background to a shape of bgColor with corners of shapeRadius px and a
     * shadow of shadowColor blurred by shadowRadius px, moved by offsetX/offsetY px.
     */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(bgColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        // A shadow layer is drawn only in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * Like the full form, on the skin's white background.
     */
    public static void setShadowDrawable(View view, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        setShadowDrawable(view, SkinColorUtil.getWhite(view.getContext()), shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
    }

    /**
     * The usual card look: white, 2dp corners, a light 2dp shadow 1dp below.
     */
    public static void setShadow(View view) {
        setShadowDrawable(view, PixelUtils.dp2px(2), SkinColorUtil.getDark10(view.getContext()), PixelUtils.dp2px(2), 0, PixelUtils.dp2px(1));
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets the shape by the blur radius and shifts it against the offset, so the moved and
        // blurred shadow still fits the bounds. With bounds 0..100, radius 4 and offsetY 2, the
        // shape spans 2..94 and its shadow reaches 0..100.
        rect.set(left + shadowRadius - offsetX, top + shadowRadius - offsetY,
                right - shadowRadius - offsetX, bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // Shadow pass first, then the plain shape on top, so only the shadow's blurred rim shows.
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because the rounded corners and the shadow leave partly transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
