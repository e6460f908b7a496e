/*
 * Supplies the KDJ indicator's name, its introduction string resource and default parameters N=14,
 * M1=1 and M2=3, all checked and in the default border colour; IndicatorManager registers it and
 * falls back to these defaults when nothing is saved.
 */
package com.ralvevio.kline.indicator;

import android.content.Context;

import com.ralvevio.enums.INDEX_TYPE;
import com.ralvevio.kline.R;

import java.util.ArrayList;
import java.util.List;

public class KDJIndicator extends Indicator {

    public KDJIndicator(Context context) {
        super(context);
    }

    @Override
    public List<IndicatorParameter> defaultParams() {
        List<IndicatorParameter> list = new ArrayList<>();
        list.add(new IndicatorParameter("N", 14, true, getColor(R.color.chart_default_border)));
        list.add(new IndicatorParameter("M1", 1, true, getColor(R.color.chart_default_border)));
        list.add(new IndicatorParameter("M2", 3, true, getColor(R.color.chart_default_border)));
        return list;
    }

    @Override
    public String getIntroduction(Context context) {
        return context.getResources().getString(R.string.chart_introduction_kdj);
    }

    @Override
    public String getIndicatorName() {
        return INDEX_TYPE.INDEX_KDJ.mName;
    }
}
