package com.ralvevio.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ralvevio.kline.indicator.IndicatorManager;
import com.ralvevio.kline.indicator.IndicatorParameter;
import com.ralvevio.kline.model.ChartIndicatorSetting;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndicatorManagerTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // MMKV is started before IndicatorManager.init. The saved parameters outlive newInstance,
        // so they are kept outside the singleton.
        MMKV.initialize(context);
        IndicatorManager.init(context);
        // Each test starts with no instance, so getInstance builds a fresh one.
        newInstance();
    }

    /** Drops the singleton, as a new start of the program does. */
    private static void newInstance() throws Exception {
        // The field is looked up by name, so renaming "_instance" makes this throw
        // NoSuchFieldException.
        Field instance = IndicatorManager.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        // The target is null because the field is static.
        instance.set(null, null);
    }

    /**
     * Each setting becomes "name:value|", for example "MA:M1-5 M2-10 M3-30 |".
     */
    private static String labels(List<ChartIndicatorSetting> settings) {
        StringBuilder sb = new StringBuilder();
        for (ChartIndicatorSetting s : settings) {
            sb.append(s.indexName).append(':').append(s.indexSetValue).append('|');
        }
        return sb.toString();
    }

    @Test
    public void eachIndicatorShowsItsCheckedDefaults() {
        IndicatorManager manager = IndicatorManager.getInstance();
        assertEquals("MA:M1-5 M2-10 M3-30 |BOLL:N-20 P-2 |",
                labels(manager.loadMainIndicator(context)));
        assertEquals("MACD:S-12 L-26 M-9 |KDJ:N-14 M1-1 M2-3 |RSI:RSI1-14 |WR:WR1-14 |",
                labels(manager.loadSubIndicator(context)));
        // Two main indicators plus four sub indicators make 6 entries.
        assertEquals(6, manager.getMap().size());
        assertFalse(manager.loadMainIndicator(context).get(0).indexIntroduction.isEmpty());
    }

    @Test
    public void changedParameterIsKeptAcrossANewInstance() throws Exception {
        List<IndicatorParameter> ma = IndicatorManager.getInstance().loadParameterByIndicator("MA");
        // Entry 3 is a fourth MA line that is unchecked by default. Checking it with 60 adds
        // "M4-60 " to the label.
        ma.get(0).curValue = 7;
        ma.get(3).isChecked = true;
        ma.get(3).curValue = 60;
        IndicatorManager.getInstance().saveParameterByIndicator("MA", ma);

        newInstance();
        IndicatorManager manager = IndicatorManager.getInstance();
        List<IndicatorParameter> loaded = manager.loadParameterByIndicator("MA");
        assertEquals(7, loaded.get(0).curValue);
        // Only curValue changes. The default stays 5.
        assertEquals(5, loaded.get(0).defaultValue);
        assertEquals("M1-7 M2-10 M3-30 M4-60 ",
                manager.loadMainIndicator(context).get(0).indexSetValue);
        // other indicators keep their defaults
        assertEquals("N-20 P-2 ", manager.loadMainIndicator(context).get(1).indexSetValue);
    }
}
