/*
 * Describes the WR indicator with three hideable parameters in separate accessory colours; only
 * WR1 is checked by default, at 14, while WR2 and WR3 start unchecked at 0, so IndicatorManager's
 * default summary is "WR1-14 ".
 */
package com.ralvevio.kline.indicator;

import android.content.Context;

import com.ralvevio.enums.INDEX_TYPE;
import com.ralvevio.kline.R;

import java.util.ArrayList;
import java.util.List;

public class WRIndicator extends Indicator {

    public WRIndicator(Context context) {
        super(context);
    }

    @Override
    public List<IndicatorParameter> defaultParams() {
        List<IndicatorParameter> list = new ArrayList<>();
        list.add(new IndicatorParameter("WR1", 14, true, getColor(R.color.chart_accessory_0),true));
        list.add(new IndicatorParameter("WR2", 0, false, getColor(R.color.chart_accessory_1),true));
        list.add(new IndicatorParameter("WR3", 0, false, getColor(R.color.chart_accessory_2),true));

        return list;
    }

    @Override
    public String getIntroduction(Context context) {
        return context.getResources().getString(R.string.chart_introduction_wr);
    }

    @Override
    public String getIndicatorName() {
        return INDEX_TYPE.INDEX_WR.mName;
    }
}
