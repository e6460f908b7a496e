/*
 * Applies a font to a skin-aware text view based on two XML attributes, typeface family and
 * weight. All three constructors funnel into the three-argument one, which reads the attributes
 * once and picks one of four TypefaceUtils setters.
 */
package io.bhex.app.skin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import io.bhex.baselib.R;
import io.bhex.baselib.utils.TypefaceUtils;

import skin.support.widget.SkinCompatTextView;

/**
 * Text view whose font is fixed at construction from the cTypeface and cFontWeight attributes.
 */
public class CustomTextView extends SkinCompatTextView {

  public static final int TYPEFACE_NOTO = 1;
  public static final int TYPEFACE_LATO = 2;

  public static final int NORMAL = 1;
  public static final int MEDIUM = 2;
  public static final int BOLD = 3;

  private int typeface;
  private int fontWeight;
  private Context mContext;

  public CustomTextView(Context context) {
    this(context, null);
  }

  public CustomTextView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    initAttrs(attrs);
  }

  private void initAttrs(AttributeSet attrs) {
    // Both attributes fall back to 1 when unset, so a plain view gets TYPEFACE_NOTO with NORMAL
    // weight.
    TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
    typeface = typedArray.getColor(R.styleable.CustomTextView_cTypeface, 1);
    fontWeight = typedArray.getColor(R.styleable.CustomTextView_cFontWeight, 1);
    // Noto only distinguishes MEDIUM, so BOLD and NORMAL both get the normal Noto face here.
    if (typeface == TYPEFACE_NOTO) {
      if (fontWeight == MEDIUM) {
        TypefaceUtils.setTextMediumNotoTypeface(this);
      } else {
        TypefaceUtils.setTextNormalNotoTypeface(this);
      }

    } else {
      if (fontWeight == BOLD) {
        TypefaceUtils.setTextWeightTypeface(this);
      } else {
        TypefaceUtils.setTextTypeface(this);
      }
    }
  }



  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }
}
