package com.ralvevio.depth;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DepthData {

    //深度图价格(x轴)小数点精度
    private int decimalDigitsX = 2;

    /**
     * 设置深度图价格(x轴)的小数点精度
     *
     * @param decimalDigitsX 需要的精度
     */
    public void setDecimalDigitsX(int decimalDigitsX) {
        this.decimalDigitsX = decimalDigitsX;
    }

    /**
     * 获取深度图(x轴)的小数点精度
     */
    public int getDecimalDigitsX() {
        return decimalDigitsX;
    }

    //深度图量(y轴)小数点精度
    private int decimalDigitsY = 2;

    /**
     * 设置深度图量(y轴)的小数点精度
     *
     * @param decimalDigitsY 需要的精度
     */
    public void setDecimalDigitsY(int decimalDigitsY) {
        this.decimalDigitsY = decimalDigitsY;
    }

    /**
     * 获取深度图(y轴)的小数点精度
     */
    public int getDecimalDigitsY() {
        return decimalDigitsY;
    }

    /**
     * Starts at 0, so with no data or only non-positive y values it stays 0.
     */
    private float maxHeight = 0;

    /**
     * 设置量的最大值
     *
     * @param maxHeightList 所有数据的y(量)最大值
     */
    public void setMaxHeight(float maxHeightList) {
        this.maxHeight = maxHeightList;
    }

    /**
     * 获取数据中量的最大值
     */
    public float getMaxHeight() {
        return maxHeight;
    }


    /**
     * Defaults to 1, which leaves the x axis unscaled until a scale is set.
     */
    private float scale = 1;

    /**
     * 获取x方向上的缩放比例
     */
    public float getScale() {
        return scale;
    }

    /**
     * 设置x方向上的缩放比例
     */
    public void setScale(float scalePx) {
        this.scale = scalePx;
    }


    private List<DepthItem> datasOfLeft = new ArrayList<>();
    private List<DepthItem> datasOfRight = new ArrayList<>();

    /**
     * 添加新的数据(左侧)
     * 这是只添加数据，不重置
     */
    public void addLeftItem(DepthItem dataItem) {
        // maxHeight only grows: an item with y 5 after a maximum of 8 leaves it at 8.
        if (dataItem.getyData() > maxHeight) {
            this.maxHeight = dataItem.getyData();
        }
        datasOfLeft.add(dataItem);
    }

    /**
     * 添加新的数据列表(左侧)
     * 这是只添加的数据列表，不重置
     */
    public void addLeftItemList(List<DepthItem> dataList) {
        // Every item's y is checked before adding, so maxHeight covers the whole list; a null list
        // throws before anything changes.
        for (DepthItem item : dataList) {
            if (item.getyData() > maxHeight) {
                this.maxHeight = item.getyData();
            }
        }
        datasOfLeft.addAll(dataList);
    }

    /**
     * 添加新的数据(右侧)
     * 这是只添加的数据，不重置
     */
    public void addRightItem(DepthItem dataItem) {
        if (dataItem.getyData() > maxHeight) {
            this.maxHeight = dataItem.getyData();
        }
        datasOfRight.add(dataItem);
    }

    /**
     * 添加新的数据列表(右侧)
     * 这是只添加的数据列表，不重置
     */
    public void addRightItemList(List<DepthItem> dataList) {
        for (DepthItem item : dataList) {
            if (item.getyData() > maxHeight) {
                this.maxHeight = item.getyData();
            }
        }
        datasOfRight.addAll(dataList);
    }

    /**
     * 设置数据源（左侧）
     */
    public void setLeftDatas(List<DepthItem> leftDatas) {
        // maxHeight is taken again from the right side and the new left data, so replacing the
        // data with smaller amounts lowers it.
        if (datasOfLeft != leftDatas && !datasOfLeft.isEmpty()) {
            datasOfLeft.clear();
        }
        // The passed list itself is kept, not copied, so later changes by the caller show up here;
        // the clear above empties the previous list object, which a caller may still hold.
        this.datasOfLeft = leftDatas;
        maxHeight = 0;
        for (DepthItem item : datasOfRight) {
            maxHeight = Math.max(maxHeight, item.getyData());
        }
        for (DepthItem item : leftDatas) {
            if (item.getyData() > maxHeight) {
                this.maxHeight = item.getyData();
            }
        }
    }

    /**
     * 获取数据（左侧）
     */
    public List<DepthItem> getLeftDatas() {
        return datasOfLeft;
    }

    /**
     * 设置数据源（右侧）
     */
    public void setRightDatas(List<DepthItem> rightDatas) {
        if (datasOfRight != rightDatas && !datasOfRight.isEmpty()) {
            datasOfRight.clear();
        }
        this.datasOfRight = rightDatas;
        maxHeight = 0;
        for (DepthItem item : datasOfLeft) {
            maxHeight = Math.max(maxHeight, item.getyData());
        }
        for (DepthItem item : rightDatas) {
            if (item.getyData() > maxHeight) {
                this.maxHeight = item.getyData();
            }
        }
    }

    /**
     * 获取数据（右侧）
     */
    public List<DepthItem> getRightDatas() {
        return datasOfRight;
    }


    /**
     * One point of the depth chart; x is the price and y the amount, with the x start and end kept
     * alongside it.
     */
    public static class DepthItem implements Comparable<DepthItem> {
        private float xEnd;
        private float xData;
        private float yData;
        private float xStart;

        public float getxData() {
            return xData;
        }

        public float getxEnd() {
            return xEnd;
        }

        public float getxStart() {
            return xStart;
        }

        public float getyData() {
            return yData;
        }

        public void setxData(float xData) {
            this.xData = xData;
        }

        public void setxEnd(float xEnd) {
            this.xEnd = xEnd;
        }

        public void setxStart(float xStart) {
            this.xStart = xStart;
        }

        public void setyData(float yData) {
            this.yData = yData;
        }

        @Override
        public int compareTo(DepthItem depthItem) {
            // Equal x values return 0, so ties order symmetrically;
            // every comparison also writes an error-level log line.
            if (getxData() >= depthItem.getxData()) {
                Log.e("DEPTHDATA:", getxData() + " 大于 " + depthItem.getxData());
            } else {
                Log.e("DEPTHDATA:", getxData() + " 小于 " + depthItem.getxData());
            }
            return Float.compare(getxData(), depthItem.getxData());
        }
    }

}
