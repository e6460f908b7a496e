/*
 * Draws a two-sided depth chart in a custom View. The left list of DepthData items and the right
 * list are each drawn as a stepped line with a gradient-filled area: the left series fills the
 * left half of the plot and the right series follows it, with an optional grid, x and y axis
 * labels, and a long-press crosshair that shows the item under the finger. Public setters and add
 * methods change the DepthData held in depthData and call updateView, which recomputes the
 * pixels-per-unit scale and each item's pixel range before posting a redraw. Every onDraw first
 * runs init, which rereads the view size, plot area, grid spacing, decimal digits and scale and
 * repeats that computation. handleData writes xStart and xEnd into the items themselves, and both
 * the line drawing and the crosshair hit-test in calCurrentItem read those shared values.
 */
package com.ralvevio.depth;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import com.ralvevio.kline.R;
import com.ralvevio.kline.utils.MiscUtil;

import java.util.List;

public class DepthView extends View {
    private Context mContext;

    private float marginLeft;
    private float marginTop;
    private float marginRight;
    private float marginBottom;
    /**
     * Width of the empty gap centered on the middle of the plot; the crosshair ignores touches
     * inside it and the ratio values sit on either side of it.
     */
    private float marginMiddle;

    private float fontSize;
    private int fontColor;
    private int fontColorOfFinger;
    private int decimalDigitsX;
    private int decimalDigitsY;

    private int bgGridLineColor;
    /**
     * Number of vertical grid cells; it also sets how many x-axis labels drawXText places on each
     * half. Both grid counts are overwritten by the XML attributes in initView.
     */
    private int bgGridColumnNum = 2;
    private int bgGridRowNum = 2;

    private int lineColorLeft;
    private int lineColorRight;
    private int bgGradientStartColorLeft;
    private int bgGradientEndColorLeft;
    private int bgGradientStartColorRight;
    private int bgGradientEndColorRight;
    private int crossLineColor;
    private boolean isNeedGrid;
    private boolean isNeedCrossLine;
    private boolean isShowXMiddleTxt; //x轴是否显示中间文字
    private float canvasScale;  //要展示出来的图表内容，当前设置的最大值最大能达到的位置比例

    /**
     * Finger x in view pixels, updated only while a long press is active, so the crosshair stays
     * where the press was last tracked.
     */
    private float touchX;
    /**
     * Set once a move arrives at least 300 ms after the down event, and cleared on up;
     * drawFingerCross draws nothing while it is false.
     */
    private boolean mIsLongPressed = false;
    private boolean isBeyondBoundary = false;

    private float viewHeight;
    private float viewWidth;

    /**
     * Holds both item lists, their maximum y, the scale and the decimal digits; setData replaces
     * the instance, and the other setters modify it in place.
     */
    private DepthData depthData;
    /**
     * Package-private x range of each side, reset and refilled by calPerXYPixel and read by
     * handleData to place the first item of each side.
     */
    float leftXMax = 0;
    float leftXMin = Float.MAX_VALUE;//要小于最大值，不能为0
    float rightXMax = 0;
    float rightXMin = Float.MAX_VALUE;

    //绘制区域的高、宽、横纵向间距、左右点的个数，当前的缩放值
    private Path leftPaths, rightPaths;
    /**
     * Plot area size, which is the view size minus the margins, set in init.
     */
    private float vHeight;
    private float vWidth;
    private float longitudeSpacing;
    private float latitudeSpacing;
    private float perXPiexl; //x轴每单位数值对应的像素
    private float perYPiexl;
    /**
     * Item counts per side; updateConfig derives rightCount from mTotalCount minus leftCount,
     * while init takes it from the right list when that list is non-empty.
     */
    private int leftCount, rightCount;

    /**
     * 按下的点的坐标
     */
    private float lastX = 0f;
    /**
     * Down-event position and time used by the long-press check; dispatchTouchEvent also
     * overwrites lastX and lastY with raw screen coordinates on every move.
     */
    private float lastY = 0F;
    private long lastTime = 0L;
    long lastRefreshTime = System.currentTimeMillis(); //上次刷新的时间

    /**
     * Canvas of the most recent onDraw, kept so the up handler in onTouchEvent can pass it to
     * drawFingerCross.
     */
    private Canvas canvas;
    private final String TAG = "DepthView";
    private GestureDetectorCompat gestureDetectorCompat;//手势识别器

    /**
     * Fixed total from which updateConfig derives rightCount.
     */
    private int mTotalCount = 100;

    /**
     * Every constructor stores the context and runs initView, which reads the styled attributes
     * and creates depthData, the paths and the gesture detector; this one passes null attributes,
     * so all defaults apply.
     */
    public DepthView(Context context) {
        super(context);
        mContext = context;
        initView(context, null);
    }

    public DepthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    public DepthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }

    /**
     * The four-argument View constructor exists only from API 21, which the annotation marks;
     * older platforms must use the other constructors.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DepthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView(context, attrs);
    }

    /**
     * 根据获取的x像素值，计算当前位置的item
     *
     * @param isLeft
     * @param touchX
     * @return
     */
    private DepthData.DepthItem calCurrentItem(boolean isLeft, float touchX) {

        // Linear scan of one side for the item whose pixel range [xStart, xEnd) contains touchX,
        // using ranges from handleData. Because the range is half-open, an item with xStart equal
        // to xEnd, such as a left first item lying at leftXMin, never matches, and a touchX past
        // the last xEnd returns null.
        if (isLeft) {
            //左侧区域
            List<DepthData.DepthItem> data = depthData.getLeftDatas();
            for (DepthData.DepthItem leftDatum : data) {
                //当前范围
                float xStart = leftDatum.getxStart();
                float xEnd = leftDatum.getxEnd();
                if (xStart <= touchX && touchX < xEnd) {
                    return leftDatum;
                }
            }

        } else {
            //右侧区域
            List<DepthData.DepthItem> data = depthData.getRightDatas();
            for (DepthData.DepthItem rightDatum : data) {
                float xStart = rightDatum.getxStart();
                float xEnd = rightDatum.getxEnd();
                if (xStart <= touchX && touchX < xEnd) {
                    return rightDatum;
                }
            }
        }

        return null;
    }

    /**
     * 计算x、y轴的比例
     */
    private void calPerXYPixel() {
        // The fields persist between calls, so they are reset before scanning; max starts at 0, so
        // negative x values leave the max at 0.
        leftXMax = 0;
        leftXMin = Float.MAX_VALUE;
        rightXMax = 0;
        rightXMin = Float.MAX_VALUE;

        List<DepthData.DepthItem> leftDatas = depthData.getLeftDatas();
        //最大、最小值
        for (DepthData.DepthItem leftData : leftDatas) {
            float xData = leftData.getxData();
            leftXMax = (xData > leftXMax ? xData : leftXMax);
            leftXMin = (xData < leftXMin ? xData : leftXMin);
        }

        List<DepthData.DepthItem> rightDatas = depthData.getRightDatas();
        //最大、最小值
        for (DepthData.DepthItem rightData : rightDatas) {
            float xData = rightData.getxData();
            rightXMax = (xData > rightXMax ? xData : rightXMax);
            rightXMin = (xData < rightXMin ? xData : rightXMin);
        }

        float scoopWidth = vWidth;

        //两侧数据的总跨度，不大于0时按1处理
        float allValue = (leftXMax >= rightXMax ? leftXMax : rightXMax) - (leftXMin <= rightXMin ? leftXMin : rightXMin);
        // Example: left x 90 to 100 and right x 101 to 110 give a span of 110 - 90 = 20; with
        // vWidth 1000 and two or more items on each side, perXPiexl is 1000 / 20 = 50 pixels per
        // unit. With fewer than two on either side only half the width is used, giving 25. With
        // both lists empty the span is 0 - Float.MAX_VALUE, which is negative, so 1 is used.
        if (leftDatas.size() >= 2 && rightDatas.size() >= 2) {
            float perValue = allValue > 0 ? allValue : 1;
            perXPiexl = scoopWidth / perValue;
        } else { //处理有一方数据不足的情况
            float perValue = allValue > 0 ? allValue : 1;
            perXPiexl = (vWidth / 2) / perValue;
        }
    }

    /**
     * Writes the left side's last x value right-aligned against the middle gap and the right
     * side's first x value left-aligned after it, near the top of the plot; when both sides have
     * data it adds a bracket centered on the middle, labelled with a ratio built from the last x
     * of each side.
     */
    private void drawBuyAndSellRatio(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setTextSize(fontSize);
        paint.setColor(fontColor);

        //最后点买入量  最后点卖出量
        List<DepthData.DepthItem> lefts = depthData.getLeftDatas();
        List<DepthData.DepthItem> rights = depthData.getRightDatas();

        String leftLastStr = "";

        //最后的数值
        if (!lefts.isEmpty()) {
            DepthData.DepthItem leftItem = lefts.get(lefts.size() - 1);
            //左侧
            float xxx = leftItem.getxData();
            leftLastStr = MiscUtil.roundFormat(xxx, decimalDigitsX);
            float textWidth = paint.measureText(leftLastStr);

            // The text ends marginMiddle / 2 left of the plot's center line, mirroring rightTxtX,
            // so the two values frame the gap.
            float leftTxtX = marginLeft + vWidth / 2 - textWidth - marginMiddle / 2;
            float leftTxtY = marginTop + fontSize + 5;
            drawText(canvas, leftLastStr, leftTxtX, leftTxtY, paint);

        }

        //右侧
        if (!rights.isEmpty()) {
            //右侧
            DepthData.DepthItem rightItem = rights.get(0);
            float xxx = rightItem.getxData();
            float rightTxtX = marginLeft + vWidth / 2 + marginMiddle / 2;
            float rightTxtY = marginTop + fontSize + 5;
            String s = MiscUtil.roundFormat(xxx, decimalDigitsX);
            drawText(canvas, s, rightTxtX, rightTxtY, paint);
        }

        if (!lefts.isEmpty() && !rights.isEmpty()) {
            //买卖比率
            float buy = lefts.get(lefts.size() - 1).getxData();
            float sell = rights.get(rights.size() - 1).getxData();

            float buyratio = (sell - buy) / ((buy + sell) / 2);
            String buyRatioStr = MiscUtil.roundFormat(buyratio / 1000, 2) + "‰";
            float textWidth = paint.measureText(buyRatioStr);

            // The bracket spans the text width plus 10 pixels on each side, has 10-pixel ticks at
            // both ends, and its text sits 5 pixels above the bracket line.
            float midX = marginLeft + vWidth / 2;
            float startX = midX - (textWidth + 20) / 2;
            float endX = midX + (textWidth + 20) / 2;
            float sY = marginTop + 100;

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fontColor);
            //从X轴中间绘制
            canvas.drawLine(startX, sY, endX, sY, paint);
            canvas.drawLine(startX, sY - 10, startX, sY, paint);
            canvas.drawLine(endX, sY - 10, endX, sY, paint);
            paint.setColor(fontColor);
            canvas.drawText(buyRatioStr, midX - textWidth / 2, sY - 5, paint);
        }

    }

    /**
     * Draws the long-press crosshair: a vertical line at touchX, a horizontal line at the height
     * of the item under the finger, a ring and dot in that side's line color, and two black label
     * boxes, one for the x value under the baseline and one for the y value at the edge away from
     * the finger.
     */
    private void drawFingerCross(Canvas canvas) {
        if (mIsLongPressed && isNeedCrossLine) {
            // Touches outside the plot's horizontal bounds draw nothing.
            if (touchX < marginLeft || touchX > viewWidth - marginRight) {
                return;
            }

            Paint crossPaint = new Paint();
            crossPaint.setStyle(Paint.Style.STROKE);
            crossPaint.setColor(crossLineColor);
            crossPaint.setStrokeWidth(2);
            // 抗锯齿
            crossPaint.setAntiAlias(true);
            // 防抖动
            crossPaint.setDither(false);
            // 设置绘制字体大小
            crossPaint.setTextSize(fontSize);

            //确认当前手指位置是哪一个区间
            //如果是中间区域 则直接无视
            float lineLeftStartX = vWidth / 2 - marginMiddle / 2 + marginLeft; //界限
            // Example: marginLeft 10, vWidth 1000 and marginMiddle 20 give a dead zone from 500 to
            // 520, so touchX 510 returns early, 480 counts as left and 530 as right.
            float lineRightStartX = vWidth / 2 + marginMiddle / 2 + marginLeft; //界限

            if (touchX > lineLeftStartX && touchX < lineRightStartX) {
                return;
            }

            //1.判断当前x轴上的值在哪一个里面
            int realPosition = 0; //-1 左侧 0 中间 1 右侧
            // A touch exactly on either boundary passes the strict check above and is assigned to
            // that side here.
            if (touchX <= lineLeftStartX) {
                realPosition = -1;
            } else if (touchX >= lineRightStartX) {
                realPosition = 1;
            }

            //当前索引
            DepthData.DepthItem currenttItem = null;
            float currenttItemStartX;
            float currentItemY;
            //根据索引获取元素
            switch (realPosition) {
                case -1://左侧
                    currenttItem = calCurrentItem(true, touchX);
                    break;
                case 0:

                    break;
                case 1://右侧
                    currenttItem = calCurrentItem(false, touchX);
                    break;
            }

            // The crosshair follows the finger's x rather than the item's, so the vertical line
            // moves smoothly within one step.
            currenttItemStartX = touchX;

            if (currenttItem != null) {
                // The item's y maps to the same height as in drawLeftLines and drawRightLines: y /
                // maxHeight of the plot height, times canvasScale, measured up from the baseline.
                // Example: y 400, maxHeight 800, vHeight 600 and scale 0.8 give 0.5 × 600 × 0.8 =
                // 240 pixels above the baseline.
                currentItemY = (float) ((currenttItem.getyData() / depthData.getMaxHeight()) * vHeight * canvasScale);

                //得到当前点的坐标
                currentItemY = viewHeight - marginBottom - currentItemY;

                Path path = new Path();
                //十字参考线
                canvas.drawLine(currenttItemStartX, marginTop, currenttItemStartX, viewHeight - marginBottom, crossPaint);
                // The horizontal line spans the whole plot width at the item's height.
                canvas.drawLine(marginLeft, currentItemY, viewWidth - marginRight, currentItemY, crossPaint);

                //圆点
                if (realPosition == -1) {
                    // The marker takes the color of the side the finger is on. The paint is still
                    // STROKE here, so drawCircle gives a ring and the thicker drawPoint marks its
                    // center.
                    crossPaint.setColor(lineColorLeft);
                } else {
                    crossPaint.setColor(lineColorRight);
                }
                crossPaint.setStrokeWidth(3);
                //绘制一个圆
                int radius = 20;
                canvas.drawCircle(currenttItemStartX, currentItemY, radius, crossPaint);
                crossPaint.setStrokeWidth(8);
                canvas.drawPoint(currenttItemStartX, currentItemY, crossPaint);

                //绘制文字
                String xText = MiscUtil.roundFormat(currenttItem.getxData(), decimalDigitsX);
                float xTextWidth = crossPaint.measureText(xText);

                // From here the paint fills, so each label is drawn as a solid black box first and
                // then as text in fontColorOfFinger over it.
                crossPaint.setStyle(Paint.Style.FILL);
                float textHeight = fontSize + 2;
                crossPaint.setTextSize(textHeight);
                crossPaint.setColor(Color.BLACK);
                // The x label is centered on the finger, then moved to start no earlier than
                // marginLeft and to end no later than viewWidth - marginRight. Example: width 60,
                // touchX 20 and marginLeft 10 give a centered start of -10, which becomes 10.
                float xStart = currenttItemStartX - xTextWidth / 2;
                xStart = xStart > marginLeft ? xStart : marginLeft;
                xStart = ((currenttItemStartX - xTextWidth / 2) > viewWidth - marginRight - xTextWidth ? viewWidth - marginRight - xTextWidth
                        : xStart);

                // The box's right edge is clamped in the same way: no farther right than viewWidth
                // - marginRight and at least one text width past marginLeft.
                float rectEndX = (currenttItemStartX + xTextWidth / 2) < viewWidth - marginRight ?
                        (currenttItemStartX + xTextWidth / 2) : viewWidth - marginRight;

                rectEndX = (currenttItemStartX + xTextWidth / 2) < (marginLeft + xTextWidth) ? (marginLeft + xTextWidth) : rectEndX;

                // The box sits just below the plot's baseline in the bottom margin; it is
                // textHeight + 5 pixels tall, padded 5 pixels on the left and 10 on the right.
                canvas.drawRect(xStart - 5, viewHeight - marginBottom, rectEndX + 10, viewHeight - marginBottom + textHeight + 5, crossPaint);

                //绘制十字线上的坐标
                xStart = xStart < marginLeft ? marginLeft : xStart;
                xStart = (xStart > viewWidth - marginRight - xTextWidth ? viewWidth - marginRight - xTextWidth
                        : xStart);

                crossPaint.setColor(fontColorOfFinger);
                canvas.drawText(xText, xStart, viewHeight - marginBottom + textHeight, crossPaint);

                //Y轴自适应文字
                String yText = MiscUtil.roundFormat(currenttItem.getyData(), decimalDigitsY);
                // Width is measured at the enlarged textHeight size set just above.
                float yTextWidth = crossPaint.measureText(yText);
                crossPaint.setStyle(Paint.Style.FILL);
                crossPaint.setTextSize(textHeight);
                crossPaint.setColor(Color.BLACK);

                float yRectStartX = marginLeft;
                float yRectEndX = viewWidth - marginRight;
                float yRectStartY = currentItemY - textHeight / 2;
                float yRectEndY = currentItemY + textHeight / 2;
                //文字开始坐标
                float textStartX = yRectStartX;
                float textStartY = currentItemY + textHeight / 2;

                // The y label goes to the edge opposite the finger: the left edge when the finger
                // is right of center, and the right edge otherwise.
                if (touchX > vWidth / 2 + marginLeft) {
                    //在x轴中间靠右
                    yRectStartX = marginLeft;
                    yRectEndX = marginLeft + yTextWidth;
                } else {
                    //在x轴中间靠左
                    yRectStartX = viewWidth - marginRight - yTextWidth;
                    yRectEndX = viewWidth - marginRight;
                    textStartX = viewWidth - marginRight - yTextWidth;
                }

                //垂直方向处理
                if (currentItemY < marginTop + textHeight / 2) {
                    //在最上面
                    yRectStartY = marginTop;
                    yRectEndY = marginTop + textHeight;
                }
                // The box is centered on the horizontal line, moved down to start at marginTop
                // when the line is within half a text height of the top, and moved up to end at
                // the baseline when it would cross it.
                if (yRectStartY > viewHeight - marginBottom - textHeight) {
                    yRectStartY = viewHeight - marginBottom - textHeight;
                    yRectEndY = viewHeight - marginBottom;
                }

                int rectExpanSize = 5;
                canvas.drawRect(yRectStartX - rectExpanSize, yRectStartY, yRectEndX + rectExpanSize, yRectEndY + rectExpanSize,
                        crossPaint);

                // The text baseline is clamped to the same band, from marginTop + textHeight down
                // to the plot's bottom.
                textStartY = textStartY < marginTop + textHeight ? marginTop + textHeight : textStartY;
                textStartY = textStartY > viewHeight - marginBottom ? viewHeight - marginBottom : textStartY;
                crossPaint.setColor(fontColorOfFinger);
                canvas.drawText(yText, textStartX, textStartY, crossPaint);
            } else {
                //没数据
                Log.e(TAG, "x：" + touchX + "  marginLeft:" + marginLeft + " marginRight:" + marginRight);
            }

        }

    }

    /**
     * Draws bgGridRowNum + 1 horizontal lines latitudeSpacing apart, so the top and bottom borders
     * of the plot are included.
     */
    private void drawLatitudeLines(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(bgGridLineColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        for (int i = 0; i < bgGridRowNum + 1; i++) {
            float sx = marginLeft;
            float sy = marginTop + latitudeSpacing * i;

            float ex = this.viewWidth - marginRight;
            float ey = marginTop + latitudeSpacing * i;

            canvas.drawLine(sx, sy, ex, ey, paint);
        }
    }

    /**
     * Builds the left stepped outline and fill. Each item is a horizontal segment from xStart to
     * xEnd at its scaled height, joined to the previous step by a vertical riser at the previous
     * item's xEnd. Solid lines draw the outline while leftPaths collects the same vertices,
     * starting and ending on the baseline, and the path is filled at the end.
     */
    private void drawLeftLines(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        //折线颜色
        paint.setAntiAlias(true);
        paint.setColor(lineColorLeft);

        // The fill starts at the bottom-left corner of the plot, so the area begins at marginLeft
        // even when the first step begins farther right.
        leftPaths.moveTo(marginLeft, viewHeight - marginBottom);

        float maxHeight = depthData.getMaxHeight();
        // This local shadows the field and is recomputed from the current size.
        float vHeight = viewHeight - marginTop - marginBottom;

        float nowHeight;
        float nowY;
        //左侧
        List<DepthData.DepthItem> lefts = depthData.getLeftDatas();
        float lastEnd = 0;
        for (int i = 0; i < lefts.size(); i++) {
            DepthData.DepthItem leftItem = lefts.get(i);
            if (leftItem == null) {
                continue;
            }

            float xStart = leftItem.getxStart();
            if (i == 0) { //第一个点
                // Height is y / maxHeight of the plot height times canvasScale, so the largest
                // item reaches canvasScale of the height and the space above it stays free.
                nowHeight = (float) ((leftItem.getyData() / maxHeight) * vHeight * canvasScale);
                nowY = viewHeight - marginBottom - nowHeight;
                canvas.drawLine(xStart, nowY, leftItem.getxEnd(), nowY, paint);

                leftPaths.lineTo(xStart, nowY);
                leftPaths.lineTo(leftItem.getxEnd(), nowY);

            } else { //其他点
                // The riser uses the previous item's height and xEnd; handleData made that xEnd
                // equal to this item's xStart.
                DepthData.DepthItem nowItem = lefts.get(i - 1);

                float lastHeight = (float) ((nowItem.getyData() / maxHeight) * vHeight * canvasScale);
                float lastY = viewHeight - marginBottom - lastHeight;
                nowHeight = (float) ((leftItem.getyData() / maxHeight) * vHeight * canvasScale);
                nowY = viewHeight - marginBottom - nowHeight;
                canvas.drawLine(nowItem.getxEnd(), lastY, nowItem.getxEnd(), nowY, paint);
                canvas.drawLine(xStart, nowY, leftItem.getxEnd(), nowY, paint);

                leftPaths.lineTo(nowItem.getxEnd(), lastY);
                leftPaths.lineTo(xStart, nowY);
                // Only the last item adds its own right end to the path; each earlier right end
                // enters as the start of the next riser.
                if (i == lefts.size() - 1) {
                    leftPaths.lineTo(leftItem.getxEnd(), nowY);
                }
            }
            lastEnd = leftItem.getxEnd();
        }
        // Closes the shape down to the baseline under the last step's end.
        leftPaths.lineTo(lastEnd, viewHeight - marginBottom);
        leftPaths.close();
        // The shader is set only after every solid line has been drawn, so the outline keeps
        // lineColorLeft and only the path uses the vertical gradient; the paint's default FILL
        // style makes drawPath fill the area.
        paint.setShader(new LinearGradient(marginLeft, vHeight, marginLeft, (1 - canvasScale) * vHeight,
                bgGradientStartColorLeft, bgGradientEndColorLeft, Shader.TileMode.MIRROR));
        canvas.drawPath(leftPaths, paint);
    }

    /**
     * Draws bgGridColumnNum + 1 vertical lines longitudeSpacing apart, including the left and
     * right borders of the plot.
     */
    private void drawLongitudeLines(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(bgGridLineColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        for (int i = 0; i < bgGridColumnNum + 1; i++) {
            float sx = marginLeft + longitudeSpacing * i;
            float sy = marginTop;

            float ex = marginLeft + longitudeSpacing * i;
            float ey = this.viewHeight - marginBottom;

            canvas.drawLine(sx, sy, ex, ey, paint);
        }
    }

    /**
     * Draws the same stepped outline and fill as drawLeftLines for the right list, except that the
     * path begins on the baseline under the first item's xStart and is not closed explicitly;
     * filling closes it back to that start.
     */
    private void drawRightLines(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        //折线颜色
        paint.setAntiAlias(true);
        paint.setColor(lineColorRight);

        float maxHeight = depthData.getMaxHeight();
        float vHeight = viewHeight - marginTop - marginBottom;

        //右侧
        float nowHeight;
        float nowY;
        float lastEnd = 0;
        List<DepthData.DepthItem> rights = depthData.getRightDatas();
        for (int i = 0; i < rights.size(); i++) {
            DepthData.DepthItem rightItem = rights.get(i);
            if (rightItem == null) {
                continue;
            }
            float xStart = rightItem.getxStart();
            if (i == 0) {
                nowHeight = (float) ((rightItem.getyData() / maxHeight) * vHeight * canvasScale);
                nowY = viewHeight - marginBottom - nowHeight;
                canvas.drawLine(xStart, nowY, rightItem.getxEnd(), nowY, paint);

                rightPaths.moveTo(xStart, viewHeight - marginBottom);
                rightPaths.lineTo(xStart, nowY);
                rightPaths.lineTo(rightItem.getxEnd(), nowY);
            } else {
                //前一个点的状态
                DepthData.DepthItem nowItem = rights.get(i - 1);
                float lastHeight = (float) ((nowItem.getyData() / maxHeight) * vHeight * canvasScale);
                float lastY = viewHeight - marginBottom - lastHeight;
                nowHeight = (float) ((rightItem.getyData() / maxHeight) * vHeight * canvasScale);
                nowY = viewHeight - marginBottom - nowHeight;
                canvas.drawLine(nowItem.getxEnd(), lastY, nowItem.getxEnd(), nowY, paint);
                canvas.drawLine(xStart, nowY, rightItem.getxEnd(), nowY, paint);

                rightPaths.lineTo(nowItem.getxEnd(), lastY);
                rightPaths.lineTo(xStart, nowY);

                if (i == rights.size() - 1) {
                    rightPaths.lineTo(rightItem.getxEnd(), nowY);
                }
            }
            lastEnd = rightItem.getxEnd();
        }
        rightPaths.lineTo(lastEnd, viewHeight - marginBottom);
        // The gradient runs from the plot's baseline up to the top of the scaled range, marginTop
        // + (1 - canvasScale) × height.
        paint.setShader(new LinearGradient(viewWidth - marginRight, viewHeight - marginBottom, viewWidth - marginRight
                , marginTop + (1 - canvasScale) * vHeight, bgGradientStartColorRight,
                bgGradientEndColorRight, Shader.TileMode.MIRROR));
        canvas.drawPath(rightPaths, paint);
    }

    /**
     * Writes x labels under the plot; each half gets evenly spaced values from that side's own
     * minimum to its maximum.
     */
    private void drawXText(Canvas canvas) {
        Paint paint = new Paint();
        //文字
        paint.setTextSize(fontSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(fontColor);

        String str;
        List<DepthData.DepthItem> lefts = depthData.getLeftDatas();
        // These locals shadow the fields and are computed again here; an empty list makes the
        // minimum 0.
        float leftXMax = 0, leftXMin = MiscUtil.roundFormatFloat(Float.MAX_VALUE, decimalDigitsX);

        if (lefts == null || lefts.size() < 1) {
            leftXMin = 0;
        }
        for (DepthData.DepthItem leftData : lefts) {
            float xxx = leftData.getxData();
            leftXMax = xxx > leftXMax ? xxx : leftXMax;
            leftXMin = xxx < leftXMin ? xxx : leftXMin;

        }

        List<DepthData.DepthItem> rights = depthData.getRightDatas();
        float rightXMax = 0, rightXMin = MiscUtil.roundFormatFloat(Float.MAX_VALUE, decimalDigitsX);
        if (rights == null || rights.size() < 1) {
            rightXMin = 0;
        }
        for (DepthData.DepthItem leftData : rights) {
            float xxx = leftData.getxData();
            rightXMax = xxx > rightXMax ? xxx : rightXMax;
            rightXMin = xxx < rightXMin ? xxx : rightXMin;

        }

        //均分x轴，每侧两端的点为数据中的最小、最大值
        int perCount = bgGridColumnNum % 2 == 0 ? bgGridColumnNum + 2 : bgGridColumnNum + 3;

        //左侧
        float perLeftValue = (leftXMax - leftXMin) / (perCount / 2 - 1);
        float startX, startY;
        // The value step is the side's range divided by the number of labels per half minus one.
        float perRightValue = (rightXMax - rightXMin) / (perCount / 2 - 1);

        // Example: with 2 columns, perCount is 4, giving two labels per half and perLength vWidth
        // / 2, so the left labels fall at marginLeft and at the center. With 3 columns, perCount
        // is 6, giving three labels per half, perLength vWidth / 4 and a value step of range / 2.
        float perLength = vWidth / (perCount - 2);
        // Labels sit one font size below the plot's bottom, in the bottom margin.
        startY = vHeight + marginTop + fontSize;

        float strLen;
        for (int i = 0; i < perCount / 2; i++) {
            str = MiscUtil.roundFormat(leftXMin + perLeftValue * i, decimalDigitsX);
            strLen = paint.measureText(str);

            // The first label is left-aligned 8 pixels after its tick, the last is right-aligned 8
            // pixels before its tick, and the rest are centered on their ticks.
            if (i == 0) {
                startX = marginLeft + 8;
            } else if (i == perCount / 2 - 1) {
                startX = marginLeft + perLength * i - strLen - 8;
            } else {
                startX = marginLeft + perLength * i - strLen / 2;
            }

            // With isShowXMiddleTxt false, the left half's last label, the one at the center, is
            // skipped; the perCount / 2 > 1 check keeps a lone label.
            if (isShowXMiddleTxt || !(i == perCount / 2 - 1 && perCount / 2 > 1)) {
                drawText(canvas, str, startX, startY, paint);
            }
        }

        //右侧
        for (int i = 0; i < perCount / 2; i++) {
            str = MiscUtil.roundFormat(rightXMin + perRightValue * i, decimalDigitsX);
            strLen = paint.measureText(str);
            if (i == 0) {
                startX = marginLeft + vWidth / 2 + 8;
            } else if (i == perCount / 2 - 1) {
                startX = marginLeft + vWidth / 2 + perLength * i - strLen - 8;
            } else {
                startX = marginLeft + vWidth / 2 + perLength * i - strLen / 2;
            }
            // With isShowXMiddleTxt false, the right half's first label, the one just after the
            // center, is skipped.
            if (isShowXMiddleTxt || !(i == 0 && perCount / 2 > 1)) {
                drawText(canvas, str, startX, startY, paint);
            }
        }
    }

    /**
     * Writes bgGridRowNum + 1 y labels at the left edge, one per horizontal grid line, from 0 at
     * the baseline up to the value at the top of the plot.
     */
    private void drawYText(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        //文字
        paint.setTextSize(fontSize);
        paint.setColor(fontColor);

        //获取Y轴最大值的值
        int perCount = bgGridRowNum + 1;

        // The top of the plot stands for maxHeight / canvasScale, since maxHeight is drawn at
        // canvasScale of the height. Example: maxHeight 800, scale 0.8 and 2 rows give labels 0,
        // 500 and 1000.
        float maxYValue = (float) (depthData.getMaxHeight() / canvasScale);
        float perValue = maxYValue / (perCount - 1);
        String str;

        float startX, startY;
        startX = marginLeft + 8;

        // This equals latitudeSpacing, so each label lines up with a grid line.
        float perLength = vHeight / (perCount - 1);
        float strLen;
        for (int i = 0; i < perCount; i++) {
            str = MiscUtil.roundFormat(perValue * i, decimalDigitsY);
            strLen = paint.measureText(str);
            // The top label's baseline sits one font size below marginTop so the label stays
            // inside the plot; the others sit 6 pixels above their line.
            if (i == perCount - 1) {
                startY = marginTop + fontSize + 2;
            } else {
                startY = vHeight + marginTop - perLength * i - 6;
            }
            drawText(canvas, str, startX, startY, paint);
        }
    }

    /**
     * Gives each item a pixel range on the x axis: an item spans from the previous item's end to
     * the position of its own value, so consecutive ranges touch. Example: marginLeft 10,
     * perXPiexl 50 and left x 90, 95, 100 with leftXMin 90 give [10,10], [10,260] and [260,510]; a
     * right list starting at 101 then starts at 10 + (101 - 90) × 50 = 560.
     */
    private void handleData() {
        //左侧数据

        //x轴 的比例
        List<DepthData.DepthItem> lefts = depthData.getLeftDatas();
        // Items are changed in place, and their ranges depend on leftXMin, rightXMin and
        // perXPiexl, so calPerXYPixel must run first.
        float lastEndX = marginLeft; //记录上一次结束的x值
        //以最小值为基准进行运算
        for (int i = 0; i < lefts.size(); i++) {
            DepthData.DepthItem leftItem = lefts.get(i);
            if (i == 0) { //第一个点
                // The first item is measured from leftXMin, so when the list's first value is also
                // its minimum, that item has zero width.
                float xxX = (float) (((leftItem.getxData() - leftXMin) * perXPiexl) + marginLeft);
                leftItem.setxStart(marginLeft);
                leftItem.setxEnd(xxX);
                lastEndX = xxX;
            } else {
                //其他点位
                //和前一个点比较
                DepthData.DepthItem tempItem = lefts.get(i - 1);
                float tempStartX = lastEndX;
                // Each later item advances from the previous end by its difference from the
                // previous x value.
                float xxX = (float) (((leftItem.getxData() - tempItem.getxData()) * perXPiexl) + tempStartX);
                leftItem.setxStart(tempStartX);
                leftItem.setxEnd(xxX);
                lastEndX = xxX;
            }
        }

        //右侧数据
        List<DepthData.DepthItem> rights = depthData.getRightDatas();
        // The right side starts at the distance of rightXMin from leftXMin, which keeps the value
        // gap between the two sides; with no left data it starts at marginLeft.
        lastEndX = marginLeft + (lefts.isEmpty() ? 0 : (rightXMin - leftXMin) * perXPiexl);

        for (int i = 0; i < rights.size(); i++) {
            DepthData.DepthItem rightItem = rights.get(i);
            if (i == 0) {
                float xxX = (float) (((rightItem.getxData() - rightXMin) * perXPiexl) + lastEndX);
                rightItem.setxStart(lastEndX);
                rightItem.setxEnd(xxX);
                lastEndX = xxX;
            } else {
                //其他点位
                DepthData.DepthItem tempItem = rights.get(i - 1);
                float tempStartX = lastEndX;
                float xxX = (float) (((rightItem.getxData() - tempItem.getxData()) * perXPiexl) + tempStartX);
                rightItem.setxStart(tempStartX);
                rightItem.setxEnd(xxX);
                lastEndX = xxX;
            }
        }
    }

    /**
     * Runs at the start of every onDraw: it rereads the view size, recomputes everything that
     * depends on it, and then calls calPerXYPixel and handleData in that order, since handleData
     * uses the scale and minimums the first one sets.
     */
    private void init() {
        // The paths are reset so each frame builds them from scratch instead of appending to the
        // previous frame's shape.
        leftPaths.reset();
        rightPaths.reset();

        viewHeight = getHeight(); //view的高
        viewWidth = getWidth(); //view的宽

        //图表的区域，对应的高宽坐标
        vHeight = viewHeight - marginTop - marginBottom;
        vWidth = viewWidth - marginLeft - marginRight;

        // 横向网格线间距：view高度-上下margin/格子数
        latitudeSpacing = (viewHeight - marginTop - marginBottom) / bgGridRowNum;
        // 纵向网格线间距：view宽度-两边margin/格子数
        longitudeSpacing = (viewWidth - marginLeft - marginRight) / bgGridColumnNum;

        // The digits used for drawing come from depthData, replacing the values read from XML in
        // initView, so setDecimalDigits takes effect on the next draw.
        decimalDigitsX = depthData.getDecimalDigitsX();
        decimalDigitsY = depthData.getDecimalDigitsY();

        if (!depthData.getLeftDatas().isEmpty()) {
            leftCount = depthData.getLeftDatas().size();
        }
        if (!depthData.getRightDatas().isEmpty()) {
            rightCount = depthData.getRightDatas().size();
        }

        // canvasScale mirrors the scale in depthData, so setScale is the way to change it after
        // construction.
        canvasScale = depthData.getScale();

        //计算x、y轴的比例
        calPerXYPixel();

        //处理点的坐标位置数据
        handleData();

    }

    /**
     * Reads the styled attributes, each falling back to the default given in its call, then
     * creates depthData with the XML scale, the two paths and the gesture detector. This must run
     * before any setter or draw, because they all use depthData.
     */
    private void initView(Context context, AttributeSet attrs) {
        //attrs.xml中的declare-styleable的name
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DepthView);
        //如果在属性设置中没有找到对应的属性，则使用默认值
        marginLeft = ta.getDimension(R.styleable.DepthView_marginLeft, 10);
        marginTop = ta.getDimension(R.styleable.DepthView_marginTop, 10);
        marginRight = ta.getDimension(R.styleable.DepthView_marginRight, 10);
        marginBottom = ta.getDimension(R.styleable.DepthView_marginBottom, 10);
        marginMiddle = ta.getDimension(R.styleable.DepthView_marginMiddle, 10);

        //字体
        fontSize = ta.getDimension(R.styleable.DepthView_fontSize, 10);
        fontColor = ta.getColor(R.styleable.DepthView_fontColor, context.getResources().getColor(R.color.white));
        fontColorOfFinger = ta.getColor(R.styleable.DepthView_fontColorOfFinger, context.getResources().getColor(R.color.white));

        //缩放值
        canvasScale = ta.getFloat(R.styleable.DepthView_scale, 1);

        bgGridLineColor = ta.getColor(R.styleable.DepthView_bgGridLineColor, context.getResources().getColor(R.color.color_2c2c34));
        lineColorLeft = ta.getColor(R.styleable.DepthView_lineColor, context.getResources().getColor(R.color.color_528bf4));
        bgGradientStartColorLeft = ta.getColor(R.styleable.DepthView_gradientStartColor, context.getResources().getColor(R.color.color_000000));
        bgGradientEndColorLeft = ta.getColor(R.styleable.DepthView_gradientEndColor, context.getResources().getColor(R.color.color_568eff));

        crossLineColor = ta.getColor(R.styleable.DepthView_crossLineColor, context.getResources().getColor(R.color.color_568eff));

        lineColorRight = ta.getColor(R.styleable.DepthView_line2Color, context.getResources().getColor(R.color.color_528bf4));
        bgGradientStartColorRight = ta.getColor(R.styleable.DepthView_gradient2StartColor, context.getResources().getColor(R.color.color_000000));
        bgGradientEndColorRight = ta.getColor(R.styleable.DepthView_gradient2EndColor, context.getResources().getColor(R.color.color_568eff));
        isNeedGrid = ta.getBoolean(R.styleable.DepthView_isNeedGrid, false);
        isNeedCrossLine = ta.getBoolean(R.styleable.DepthView_isNeedCrossLine, false);

        bgGridRowNum = ta.getInteger(R.styleable.DepthView_bgGridRowNum, 2);
        bgGridColumnNum = ta.getInteger(R.styleable.DepthView_bgGridColumnNum, 2);

        isShowXMiddleTxt = ta.getBoolean(R.styleable.DepthView_isShowXMiddleTxt, true);

        decimalDigitsX = ta.getInteger(R.styleable.DepthView_decimalDigitsX, 2);
        decimalDigitsY = ta.getInteger(R.styleable.DepthView_decimalDigitsY, 2);

        // The TypedArray goes back to the system once read, so no attribute can be read after
        // this.
        ta.recycle();//注意回收

        // Lets onDraw run for this View; the software layer type means the view renders through a
        // software bitmap rather than hardware acceleration.
        setWillNotDraw(false);
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        depthData = new DepthData();

        //初始化缩放值
        depthData.setScale(canvasScale);

        //实例化路径
        leftPaths = new Path();
        rightPaths = new Path();


        // The detector is fed every event from onTouchEvent and reports single taps through
        // DepthViewGestureViewListener.
        gestureDetectorCompat = new GestureDetectorCompat(getContext(), new DepthViewGestureViewListener());
    }

    /**
     * 是否在x轴有效范围内
     *
     * @param touchX 横坐标
     * @return true:横坐标在x轴坐标外
     * false：横坐标在x轴坐标内
     */
    private boolean isBeyondXBoundary(float touchX) {
        // Also sets isBeyondBoundary as a side effect; only the down and up events reset it.
        if (touchX < marginLeft || touchX > (viewWidth - marginRight)) {
            isBeyondBoundary = true;
            return true;
        }
        return false;
    }

    /**
     * The result depends only on elapsed time: it is true once thisTime - lastTime reaches
     * longPressTime milliseconds, however far the finger moved.
     */
    private boolean isLongPressed(float lastX, float lastY, float thisX,
                                  float thisY, long lastTime, long thisTime,
                                  long longPressTime) {
        float offsetX = Math.abs(thisX - lastX);
        float offsetY = Math.abs(thisY - lastY);
        long intervalTime = thisTime - lastTime;
        return intervalTime >= longPressTime;
    }

    /**
     * Recomputes the scale and the item ranges from depthData using the vWidth of the last init,
     * without rereading the view size.
     */
    private void updateConfig() {
        canvasScale = depthData.getScale();
        leftCount = depthData.getLeftDatas().size();
        rightCount = mTotalCount - leftCount;
        calPerXYPixel();
        handleData();
    }

    /**
     * Runs after each change to depthData; postInvalidate queues onDraw, where init recomputes
     * everything again at the current size.
     */
    private void updateView() {
        long currentTime = System.currentTimeMillis();   //更新时间

        updateConfig();

        postInvalidate();       //刷新View

        lastRefreshTime = currentTime;  //记录上次更新时间

    }

    /**
     * Each add or set method changes depthData and then recomputes and redraws, so adding items
     * one at a time repeats that work for every item, while the list variants do it once.
     */
    public void addLeftData(DepthData.DepthItem item) {
        depthData.addLeftItem(item);
        updateView();
    }

    public void addLeftDataList(List<DepthData.DepthItem> items) {
        depthData.addLeftItemList(items);
        updateView();
    }

    public void addRightData(DepthData.DepthItem item) {
        depthData.addRightItem(item);
        updateView();
    }

    public void addRightDataList(List<DepthData.DepthItem> items) {
        depthData.addRightItemList(items);
        updateView();
    }

    /**
     * Controls whether the parent may intercept the gesture; the event always continues to the
     * normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        int dealtX = 0;
        int dealtY = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Parent interception is blocked on down, so the moves that decide a long press
                // reach this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            // On each move, interception is blocked only while a long press is active, so a plain
            // swipe can still be taken by a scrolling parent.
            case MotionEvent.ACTION_MOVE:
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                String xx = "dealtX:=" + dealtX;
                String yy = "dealtY:=" + dealtY;
                // 长按时禁止父布局拦截事件
                if (mIsLongPressed) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Releases the parent once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shared helper used by the axis labels and the ratio values.
     */
    public void drawText(Canvas canvas, String str, float startX, float startY, Paint paint) {
        canvas.drawText(str, startX, startY, paint);
    }

    /**
     * Returns the scale as of the last init or updateConfig; setScale stores it in depthData
     * first.
     */
    public float getScale() {
        return canvasScale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //赋值偶一个画布
        this.canvas = canvas;

        //初始化数据
        init();

        // init has just recomputed the sizes and item ranges that every step below depends on. The
        // grid is drawn first so the lines and fills cover it, and the crosshair last so it sits
        // on top.
        if (isNeedGrid) {
            //绘制经线
            drawLongitudeLines(canvas);

            //绘制纬线
            drawLatitudeLines(canvas);
        }

        //绘制左侧
        drawLeftLines(canvas);

        //绘制右侧
        drawRightLines(canvas);

        //绘制x轴文字
        drawXText(canvas);

        //绘制y轴文字
        drawYText(canvas);

        //绘制一个十字
        if (isNeedCrossLine) {
            drawFingerCross(canvas);
        }
    }

    /**
     * Stores the new size and recomputes before redrawing; the drawing itself rereads the size in
     * init.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;

        updateView();
    }

    /**
     * Returns true for every event so this view keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Records where and when the press began, and clears the boundary flag for the new
            // gesture.
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                lastTime = System.currentTimeMillis();
                isBeyondBoundary = false;
                break;
            // Clears the long-press flag, so the next onDraw draws no crosshair.
            case MotionEvent.ACTION_UP:
                mIsLongPressed = false;
                isBeyondBoundary = false;
                drawFingerCross(canvas);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                long currentTime = System.currentTimeMillis();
                // Once the flag is set it is not checked again until the up event.
                if (!mIsLongPressed) {   //检测长按
                    mIsLongPressed = isLongPressed(lastX, lastY, moveX, moveY, lastTime,
                            currentTime, 300);
                }
                // Before the long press starts, touchX keeps its previous value.
                touchX = mIsLongPressed ? moveX : touchX;

                // Redraws only while touchX is inside the plot's horizontal bounds.
                if (!isBeyondXBoundary(touchX)) {
                    //重新绘制，调用onDraw()方法
                    postInvalidate();
                }
                break;

        }

        //让手势识别器工作起来
        gestureDetectorCompat.onTouchEvent(event);

        return true;
    }

    /**
     * 设置折线颜色
     *
     * @param color1 左侧数据折线颜色
     * @param color2 右侧数据折线颜色
     */
    public void setBrokenLineColor(int color1, int color2) {
        // Color setters only store the value; it appears on the next redraw.
        lineColorLeft = color1;
        lineColorRight = color2;
    }

    public void setBuySellGradColor(int leftColor1, int leftColor2, int rightColor1, int rightColor2) {
        //买渐变色
        bgGradientStartColorLeft = leftColor1;
        bgGradientEndColorLeft = leftColor2;

        //卖渐变色
        bgGradientStartColorRight = rightColor1;
        bgGradientEndColorRight = rightColor2;
    }

    /**
     * 设置买入、卖出的折线颜色
     *
     * @param leftColor  买入默认颜色
     * @param rightColor 卖出默认颜色颜色
     */
    public void setBuySellLineColor(int leftColor, int rightColor) {
        lineColorLeft = leftColor;
        lineColorRight = rightColor;
    }

    public void setCrossLineColor(int color) {
        crossLineColor = color;
    }

    /**
     * Replaces depthData with a new instance that holds both lists, carries over the old decimal
     * digits and takes the current canvasScale, then recomputes and redraws.
     */
    public void setData(List<DepthData.DepthItem> leftDatas, List<DepthData.DepthItem> rightDatas) {
        Log.e("Depth-Data", "当前时间》》》 start");
        int digitX = depthData.getDecimalDigitsX(), digitY = depthData.getDecimalDigitsY();
        depthData = new DepthData();
        depthData.setScale(canvasScale);
        depthData.setDecimalDigitsX(digitX);
        depthData.setDecimalDigitsY(digitY);
        depthData.setLeftDatas(leftDatas);
        depthData.setRightDatas(rightDatas);
        updateView();

        Log.e("Depth-Data", "当前时间》》》 end");
    }

    /**
     * @param digitX 设置x轴小数位数
     * @param digitY 设置y轴小数位数
     */
    public void setDecimalDigits(int digitX, int digitY) {
        depthData.setMaxHeight(0);
        // Does not redraw; init copies the digits on the next onDraw.
        depthData.setDecimalDigitsX(digitX);
        depthData.setDecimalDigitsY(digitY);
    }

    /**
     * 设置手指移动时，指向坐标颜色
     *
     * @param fingerColor 文字颜色
     */
    public void setFingerFontColorLineColor(int fingerColor) {
        fontColorOfFinger = fingerColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * 设置渐变色
     *
     * @param leftColor1  左侧数据背景渐变颜色
     * @param leftColor2  左侧数据背景渐变颜色
     * @param rightColor1 右侧数据背景渐变颜色
     * @param rightColor2 右侧数据背景渐变颜色
     */
    public void setGradientColor(int leftColor1, int leftColor2, int rightColor1, int rightColor2) {
        bgGradientStartColorLeft = leftColor1;
        bgGradientEndColorLeft = leftColor2;
        bgGradientStartColorRight = rightColor1;
        bgGradientEndColorRight = rightColor2;
    }

    public void setGridLineColor(int color) {
        bgGridLineColor = color;
    }

    //重新设置
    public void setLeftData(List<DepthData.DepthItem> items) {
        // Replaces only the left list in the current depthData, then recomputes and redraws.
        depthData.setLeftDatas(items);
        updateView();
    }

    /**
     * Registers this class's own OnClickListener, not View.OnClickListener; it receives single
     * taps.
     */
    public void setOnClickLintener(OnClickListener onClickLintener) {
        this.mClickLintener = onClickLintener;
    }

    public void setRightData(List<DepthData.DepthItem> items) {
        depthData.setRightDatas(items);
        updateView();
    }

    /**
     * The scale goes into depthData and reaches canvasScale in updateConfig; a value below 1
     * leaves room above the largest item.
     */
    public void setScale(float scale) {
        depthData.setScale(scale);
        updateView();
    }

    /**
     * Receives events from gestureDetectorCompat and handles only single-tap-up.
     */
    class DepthViewGestureViewListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * 单击抬起时调用
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            //调用点击回调接口；
            if (mClickLintener != null) {
                mClickLintener.onClick(DepthView.this);
            }
            // Returns true whether or not a listener is set.
            return true;
        }
    }

    /**
     * 对外暴露点击接口
     */
    private OnClickListener mClickLintener;

    /**
     * Callback for a single tap on the chart, which passes the view itself.
     */
    public interface OnClickListener {
        void onClick(View view);
    }
}
