/*
 * Process-wide registry and store for indicator settings. The singleton builds one instance of
 * each of six indicators keyed by name, loads and saves parameter lists as JSON in an MMKV store,
 * and assembles ChartIndicatorSetting entries for the main chart (MA, BOLL) and the sub chart
 * (MACD, KDJ, RSI, WR). init must run with a context before the first getInstance, because the
 * constructor hands the static context to every registered indicator.
 */
package com.ralvevio.kline.indicator;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevio.kline.model.ChartIndicatorSetting;
import com.ralvevio.util.JsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndicatorManager {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile IndicatorManager _instance = null;

    /**
     * Read once, when the singleton is built; an init call after that does not reach the already
     * created indicators.
     */
    private static Context mContext;

    private IndicatorManager() {
        map = new HashMap<>();
        Indicator maIndicator = new MAIndicator(mContext);
        map.put(maIndicator.getIndicatorName(), maIndicator);
        Indicator bollIndicator = new BollIndicator(mContext);
        map.put(bollIndicator.getIndicatorName(), bollIndicator);

        KDJIndicator kdjIndicator =new KDJIndicator(mContext);
        map.put(kdjIndicator.getIndicatorName(),kdjIndicator);

        MACDIndicator macdIndicator = new MACDIndicator(mContext);
        map.put(macdIndicator.getIndicatorName(),macdIndicator);

        RSIIndicator rsiIndicator = new RSIIndicator(mContext);
        map.put(rsiIndicator.getIndicatorName(),rsiIndicator);

        WRIndicator wrIndicator = new WRIndicator(mContext);
        map.put(wrIndicator.getIndicatorName(),wrIndicator);

    }

    /**
     * Instance field initialisers run before the constructor body, so this store is opened under
     * the id kline_set when the singleton is first built.
     */
    private MMKV mmkv = MMKV.mmkvWithID("kline_set");

    /**
     * Keyed by getIndicatorName; when nothing is saved, loadParameterByIndicator takes defaults
     * from here, so the name must be one of the six registered ones.
     */
    private Map<String,Indicator> map;


    public static IndicatorManager getInstance() {
        if (_instance == null) {
            synchronized (IndicatorManager.class) {
                if (_instance == null) {
                    _instance = new IndicatorManager();
                }
            }
        }
        return _instance;
    }

    public static void init(Context context){
        mContext = context;
    }

    /**
     * 加载 当前保存 的指标参数
     * @param indicatorName 指标名字
     */
    public List<IndicatorParameter> loadParameterByIndicator(String indicatorName) {
        //先在本地读取
        String json = mmkv.decodeString(indicatorName);
        // A missing or empty entry falls back to the indicator's defaults, which are built as a
        // new list on each call, so callers may edit them freely.
        if(!TextUtils.isEmpty(json)){
            return JsonUtils.getListFromJson(json,IndicatorParameter.class);
        }else{
            return map.get(indicatorName).defaultParams();
        }
    }

    /**
     * 保存 当前指标参数
     * @param indicatorName 指标名字
     */
    public void saveParameterByIndicator(String indicatorName, List<IndicatorParameter> parameterList){
        // Replaces the whole stored list for this name; later loads read this JSON instead of the
        // defaults.
        String json = JsonUtils.toJson(parameterList);
        mmkv.encode(indicatorName,json);
    }

    /**
     * 加载 当前已经设置的主图指标
     */
    public List<ChartIndicatorSetting> loadMainIndicator(Context context){
        // Builds new indicator objects with the caller's context rather than reusing the
        // registered ones, so introductions and default colours come from that context; the list
        // order is MA, then BOLL.
        List<ChartIndicatorSetting> list = new ArrayList<>();
        list.add(getInstance().getIndicator(context,new MAIndicator(context)));
        list.add(getInstance().getIndicator(context,new BollIndicator(context)));
        return list;
    }

    /**
     * 加载  当前已经设置的 副图指标
     */
    public List<ChartIndicatorSetting> loadSubIndicator(Context context){
        // The returned order is MACD, KDJ, RSI, WR.
        List<ChartIndicatorSetting> list = new ArrayList<>();
        list.add(getInstance().getIndicator(context,new MACDIndicator(context)));
        list.add(getInstance().getIndicator(context,new KDJIndicator(context)));
        list.add(getInstance().getIndicator(context,new RSIIndicator(context)));
        list.add(getInstance().getIndicator(context,new WRIndicator(context)));
        return list;
    }

    /**
     * 通过 Indicator 获取其对应的 实体
     */
    public ChartIndicatorSetting getIndicator(Context context, Indicator indicator){
        ChartIndicatorSetting indicatorSetting = new ChartIndicatorSetting();
        indicatorSetting.indexName = indicator.getIndicatorName();
        indicatorSetting.indexIntroduction = indicator.getIntroduction(context);

        // Goes through getInstance although this is already an instance method; both reach the
        // same singleton.
        List<IndicatorParameter> parameterList = getInstance().loadParameterByIndicator(indicatorSetting.indexName);
        indicatorSetting.indexSetList = parameterList;

        // Lists only checked parameters, each as name-value followed by a space: MACD defaults
        // give "S-12 L-26 M-9 " with a trailing space, and a null or empty list gives an empty
        // string.
        String indexSetValue = "";
        if(parameterList!=null&&parameterList.size()>0){
            for(int i=0;i<parameterList.size();i++){
                IndicatorParameter parameter = parameterList.get(i);
                if(parameter.isChecked){
                    indexSetValue = indexSetValue.concat(parameter.name)
                            .concat("-")
                            .concat(parameter.curValue+"")
                            .concat(" ");
                }
            }
        }
        indicatorSetting.indexSetValue = indexSetValue;

        return indicatorSetting;
    }

    /**
     * 获取所有注册的 指标的map
     */
    public Map<String,Indicator> getMap(){
        // Returns the live map, so changes made by callers affect later default lookups.
        return map;
    }
}
