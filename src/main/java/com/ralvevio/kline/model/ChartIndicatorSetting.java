/*
 * Holds four public fields for one indicator setting: two text fields, a list of
 * IndicatorParameter entries and a value string.
 */
package com.ralvevio.kline.model;

import com.ralvevio.kline.indicator.IndicatorParameter;

import java.util.List;

public class ChartIndicatorSetting {
    public String indexName;
    public String indexIntroduction;
    public List<IndicatorParameter> indexSetList;
    public String indexSetValue;
}
