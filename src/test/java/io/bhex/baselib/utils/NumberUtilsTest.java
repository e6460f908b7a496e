package io.bhex.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {

    @Test
    public void roundingModes() {
        // 2.35 is expected even though the double 2.345 lies just below 2.345.
        assertEquals(2.35, NumberUtils.round(2.345, 2), 0);
        assertEquals("1.23", NumberUtils.roundFormatDown("1.239", 2));
        assertEquals("1.24", NumberUtils.roundFormatUp("1.231", 2));
        assertEquals("", NumberUtils.roundFormatDown("", 2));
        // Rounding 1.25 to one digit with ROUND_UNNECESSARY makes BigDecimal throw
        // ArithmeticException; the method returns "" instead.
        assertEquals("", NumberUtils.roundFormat(1.25, 1, BigDecimal.ROUND_UNNECESSARY));
        // decimalPlaces cuts: 1.239 gives 1.23, not 1.24.
        assertEquals(1.23f, NumberUtils.decimalPlaces(1.239, 2), 0f);
        assertThrows(IllegalArgumentException.class, () -> NumberUtils.round(1, -1));
    }

    @Test
    public void formattingRules() {
        // A positive value gets a "+"; 0.001 at 2 places gives "0", with no sign and no decimals.
        assertEquals("+1.50", NumberUtils.roundFormatS(1.5, 2));
        assertEquals("0", NumberUtils.roundFormatS(0.001, 2));
        assertEquals("1.2000", NumberUtils.roundingString("1.2", 4));
        // roundingString cuts to the places (1.2399 gives 1.23) and pads with zeros (1.2 gives
        // 1.2000).
        assertEquals("1.23", NumberUtils.roundingString("1.2399", 2));
        assertEquals("5.00", NumberUtils.roundingString("5", 2));
        assertEquals("3.14", NumberUtils.decimalPlacesToStr(3.14159, 2));
        assertThrows(IllegalArgumentException.class, () -> NumberUtils.decimalPlacesToStr(1, 0));
    }

    @Test
    public void precisionNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("3 decimals", NumberUtils.calNumerName(context, "0.001"));
        assertEquals("0 decimals", NumberUtils.calNumerName(context, ""));
    }
}
