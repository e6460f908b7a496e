/*
 * Mutable setting for one indicator line or period: name, current and default integer values,
 * whether it is checked, its border colour, and whether it may be hidden. Both constructors start
 * curValue at defaultValue; the four-argument one leaves isCanHide false.
 */
package com.ralvevio.kline.indicator;

public class IndicatorParameter {

    public String name;

    public boolean isChecked;

    public int borderColor;//border的颜色

    public int curValue;//当前值

    public int defaultValue;//默认值

    public boolean isCanHide;

    public IndicatorParameter(String name, int defaultValue,boolean isChecked, int borderColor){
        this.name  = name;
        this.defaultValue = defaultValue;
        this.curValue = defaultValue;
        this.isChecked  = isChecked;
        this.borderColor= borderColor;
    }

    public IndicatorParameter(String name, int defaultValue,boolean isChecked, int borderColor,boolean isCanHide){
        this.name  = name;
        this.defaultValue = defaultValue;
        this.curValue = defaultValue;
        this.isChecked  = isChecked;
        this.borderColor= borderColor;
        this.isCanHide = isCanHide;
    }
}
