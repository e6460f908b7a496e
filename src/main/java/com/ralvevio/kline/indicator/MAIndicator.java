/*
 * Describes the MA indicator with six hideable parameters M1 to M6, each in its own accessory
 * colour. M1 to M3 default to 5, 10 and 30 and are checked, while M4 to M6 start at 0 and
 * unchecked, so IndicatorManager's summary for the defaults is "M1-5 M2-10 M3-30 ".
 */
package com.ralvevio.kline.indicator;

import android.content.Context;

import com.ralvevio.enums.INDEX_TYPE;
import com.ralvevio.kline.R;

import java.util.ArrayList;
import java.util.List;

public class MAIndicator extends Indicator {


    public MAIndicator(Context context) {
        super(context);
    }

    @Override
    public List<IndicatorParameter> defaultParams() {
        List<IndicatorParameter> list = new ArrayList<>();
        list.add(new IndicatorParameter("M1", 5, true, getColor(R.color.chart_accessory_0),true));
        list.add(new IndicatorParameter("M2", 10, true, getColor(R.color.chart_accessory_1),true));
        list.add(new IndicatorParameter("M3", 30, true, getColor(R.color.chart_accessory_2),true));
        list.add(new IndicatorParameter("M4", 0, false, getColor(R.color.chart_accessory_3),true));
        list.add(new IndicatorParameter("M5", 0, false, getColor(R.color.chart_accessory_4),true));
        list.add(new IndicatorParameter("M6", 0, false, getColor(R.color.chart_accessory_5),true));

        return list;
    }

    @Override
    public String getIntroduction(Context context) {
        return context.getResources().getString(R.string.chart_introduction_ma);
    }

    @Override
    public String getIndicatorName() {
        return INDEX_TYPE.INDEX_MA.mName;
    }

}
