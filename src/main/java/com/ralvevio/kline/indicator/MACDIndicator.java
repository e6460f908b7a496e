/*
 * Supplies the MACD indicator's name, its introduction string resource and default parameters
 * S=12, L=26 and M=9, all checked and in the default border colour; IndicatorManager registers it
 * and uses these when nothing is saved.
 */
package com.ralvevio.kline.indicator;

import android.content.Context;

import com.ralvevio.enums.INDEX_TYPE;
import com.ralvevio.kline.R;

import java.util.ArrayList;
import java.util.List;

public class MACDIndicator extends Indicator {

    public MACDIndicator(Context context) {
        super(context);
    }

    @Override
    public List<IndicatorParameter> defaultParams() {
        List<IndicatorParameter> list = new ArrayList<>();
        list.add(new IndicatorParameter("S", 12, true, getColor(R.color.chart_default_border)));
        list.add(new IndicatorParameter("L", 26, true, getColor(R.color.chart_default_border)));
        list.add(new IndicatorParameter("M", 9, true, getColor(R.color.chart_default_border)));
        return list;
    }

    @Override
    public String getIntroduction(Context context) {
        return context.getResources().getString(R.string.chart_introduction_macd);
    }

    @Override
    public String getIndicatorName() {
        return INDEX_TYPE.INDEX_MACD.mName;
    }
}
