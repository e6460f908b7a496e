/*
 * Tab label that, after the normal text draw, paints an underline below the text and, for type 2
 * tabs, a small filled triangle just after it. Each draw picks its colours from isSelected: the
 * selected colour for underline, triangle and text, or a transparent underline and the normal
 * colour otherwise. KLineTabLayout sets the two colours, the type and the selected state, and this
 * view reads them only in onDraw.
 */
package com.ralvevio.kline.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralvevio.kline.widget.util.PixelUtils;

public class TabTextView extends AppCompatTextView {

    /**
     * Underline paint; its colour becomes transparent when unselected, so the line is drawn but
     * not seen.
     */
    private Paint mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mArrowPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectColor= Color.parseColor("#3375E0");
    private int mNormalColor= Color.parseColor("#919598");
    private Context mContext;
    public int type;
    private CornerPathEffect cornerPathEffect;



    public TabTextView(Context context) {
        this(context, null);
    }

    public TabTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before init because init hands it to mArrowPaint; the 2dp radius rounds the
        // triangle's corners.
        cornerPathEffect= new CornerPathEffect(PixelUtils.dp2px(getContext(),2));

        init(context, attrs);
    }
    private void init(Context context, AttributeSet attrs){
        mContext = context;

        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mSelectColor);
        mPaint.setStrokeWidth(PixelUtils.dp2px(mContext, 1.5F));

        mArrowPaint.setDither(true);
        mArrowPaint.setStyle(Paint.Style.STROKE);
        mArrowPaint.setColor(mSelectColor);
        mArrowPaint.setStrokeCap(Paint.Cap.ROUND);
        mArrowPaint.setDither(true);
        mArrowPaint.setPathEffect(cornerPathEffect);
        mArrowPaint.setStrokeWidth(PixelUtils.dp2px(mContext, 1F));

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Forces 12sp on every draw, overriding any size set from outside.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);//字体大小
        Rect rect=new Rect();


        TextPaint textPaint = getPaint();
        textPaint.getTextBounds(getText().toString(),0,getText().toString().length(),rect);
        // Centres the font's full height vertically, e.g. height 40 with top -11 and bottom 3
        // gives 20 + 7 - 3 = 24.
        int baseLineY = (int) (getMeasuredHeight()/2 + (textPaint.getFontMetrics().bottom-textPaint.getFontMetrics().top)/2 - textPaint.getFontMetrics().bottom) ;  //基线
        int bottomY= getMeasuredHeight()/2 +rect.height()/2 ;

        // When a right drawable exists, 11dp is reserved so text plus drawable stay centred; e.g.
        // width 60, text 30 and no drawable give star 15 and end 45.
        int a=  getCompoundDrawables()[2]!=null?PixelUtils.dp2px(mContext, 11F):0;
        int star = (getMeasuredWidth() - rect.width()  - a) / 2;//起始x坐标
        int end = star + rect.width();//结束x坐标

        if (this.isSelected()) {
            mPaint.setColor(mSelectColor);
            mArrowPaint.setColor(mSelectColor);
            // The text was already drawn by super.onDraw in the old colour, so a change here shows
            // on the following draw.
            this.setTextColor(mSelectColor);

        } else {
            mArrowPaint.setColor(mNormalColor);
            mPaint.setColor(Color.TRANSPARENT);

            this.setTextColor(mNormalColor);//设置未选中的颜色
        }

        // Triangle with its right angle at the lower right, starting 0.5dp left of the text end
        // and 3dp below the baseline, 6dp wide and high; the arrow paint stays in FILL style
        // afterwards.
        if (type==2) {


            Path  path=new Path();
            int arrowX = end - PixelUtils.dp2px(mContext, 0.5F);
            int arrowY = baseLineY + PixelUtils.dp2px(mContext, 3F);

            path.moveTo(arrowX,arrowY);
            path.lineTo(arrowX+ PixelUtils.dp2px(mContext, 6F),arrowY);
            path.lineTo(arrowX+ PixelUtils.dp2px(mContext, 6F),arrowY- PixelUtils.dp2px(mContext, 6F));
            path.close();
            mArrowPaint.setStyle(Paint.Style.FILL);

            canvas.drawPath(path,mArrowPaint);
        }
        // Non-type-2 tabs always draw the line (transparent when unselected), and type 2 tabs only
        // when selected; it sits 5dp below the text's bottom edge.
        if(type!=2||isSelected() ){
            canvas.drawLine(star, bottomY+ PixelUtils.dp2px(mContext, 5F), end, bottomY+ PixelUtils.dp2px(mContext, 5F),mPaint);
        }

        String fdf="type=="+type+"=isSelected="+isSelected();


    }




    public int getSelectColor() {
        return mSelectColor;
    }

    /**
     * New colours take effect only at the next onDraw.
     */
    public void setSelectColor(int selectColor) {
        mSelectColor = selectColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
