/*
 * Base for chart indicator descriptions: subclasses supply a name and a default parameter list,
 * may override the introduction text, and resolve colour resources through the context given at
 * construction.
 */
package com.ralvevio.kline.indicator;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.List;

public abstract class Indicator {

    protected Context context;

    public Indicator(Context context){
        this.context = context;
    }

    public abstract List<IndicatorParameter> defaultParams();

    /**
     * Indicators that do not override this have an empty introduction.
     */
    public String getIntroduction(Context context){
        return "";
    }

    public int getColor(@ColorRes int color){
        return ContextCompat.getColor(context,color);
    }

    public abstract String getIndicatorName();
}
