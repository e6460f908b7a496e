package io.bhex.app.trade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bhex.app.trade.ui.OptionCreateOrderTipDialog;
import io.bhex.baselib.core.SPEx;

@RunWith(RobolectricTestRunner.class)
public class OptionTipRuleTest {

    /**
     * 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void tipShowsAgainOnlyAFullDayAfterItWasTicked() {
        // One second past a full day the tip shows again; a minute short of it, it doesn't.
        SPEx.set("checkOptionTipTime", System.currentTimeMillis() - DAY - 1000);
        assertTrue(OptionCreateOrderTipDialog.getOptionTipSPShow());
        SPEx.set("checkOptionTipTime", System.currentTimeMillis() - DAY + 60000);
        assertFalse(OptionCreateOrderTipDialog.getOptionTipSPShow());
        // not ticked: the time of the last tick stays
        OptionCreateOrderTipDialog.setOptionTipSP(false);
        assertFalse(OptionCreateOrderTipDialog.getOptionTipSPShow());
    }
}
