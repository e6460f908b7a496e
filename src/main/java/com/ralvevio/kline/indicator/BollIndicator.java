/*
 * Describes the BOLL indicator for the settings screens: its name, an introduction string
 * resource, and default parameters N=20 and P=2, both checked and in the default border colour.
 */
package com.ralvevio.kline.indicator;

import android.content.Context;

import com.ralvevio.enums.INDEX_TYPE;
import com.ralvevio.kline.R;

import java.util.ArrayList;
import java.util.List;

public class BollIndicator extends Indicator {


    public BollIndicator(Context context) {
        super(context);
    }

    @Override
    public List<IndicatorParameter> defaultParams() {
        List<IndicatorParameter> list = new ArrayList<>();
        list.add(new IndicatorParameter("N", 20, true, getColor(R.color.chart_default_border)));
        list.add(new IndicatorParameter("P", 2, true, getColor(R.color.chart_default_border)));
        return list;
    }

    @Override
    public String getIntroduction(Context context) {
        return context.getResources().getString(R.string.chart_introduction_boll);
    }

    @Override
    public String getIndicatorName() {
        return INDEX_TYPE.INDEX_BOLL.mName;
    }
}
