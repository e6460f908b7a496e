package io.bhex.app.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.bhex.app.R;

@RunWith(RobolectricTestRunner.class)
public class TextStyleUtilsTest {

    /**
     * One view is shared: each setText replaces its text and spans, so spans() reads only the
     * latest call.
     */
    private final TextView view = new TextView(RuntimeEnvironment.getApplication());

    private <T> T[] spans(Class<T> type) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), type);
    }

    @Test
    public void spansGoOnIndexesInRangeAndOnEveryMatchOfARegex() {
        MutilStyleTextUtils text = MutilStyleTextUtils.getInstance("BTC 12.5 ETH 3");
        text.setTextColor(Color.RED, 0, 3);
        text.setTextColor(Color.BLUE, 2, 99);      // out of range: left as it is
        text.setUnderline("\\d+(\\.\\d+)?");       // both numbers
        text.setText(view);
        ForegroundColorSpan[] colors = spans(ForegroundColorSpan.class);
        // The blue span ends at 99, past the 14 characters, so it is dropped whole rather than
        // clipped; only red remains.
        assertEquals(1, colors.length);
        assertEquals(Color.RED, colors[0].getForegroundColor());
        UnderlineSpan[] lines = spans(UnderlineSpan.class);
        assertEquals(2, lines.length);
        // The optional fraction makes "12.5" one match, not "12" and "5", so the two matches are
        // "12.5" and "3".
        assertEquals("12.5", view.getText().subSequence(((Spanned) view.getText()).getSpanStart(lines[0]),
                ((Spanned) view.getText()).getSpanEnd(lines[0])).toString());
    }

    @Test
    public void insertKeepsSpansButInterceptDropsThem() {
        MutilStyleTextUtils text = MutilStyleTextUtils.getInstance("12.5 BTC");
        text.setUnderline(0, 4);
        // "≈ " is two characters, so the underline that started at 0 moves to 2.
        text.setInsert(0, "≈ ");
        text.setInsert(99, "x");                   // out of range: nothing inserted
        text.setText(view);
        assertEquals("≈ 12.5 BTC", view.getText().toString());
        assertEquals(2, ((Spanned) view.getText()).getSpanStart(spans(UnderlineSpan.class)[0]));

        // Cutting 2..6 out of "≈ 12.5 BTC" leaves "12.5"; unlike an insert, the cut keeps no
        // spans.
        text.setIntercept(2, 6);
        text.setText(view);
        assertEquals("12.5", text.getText());
        assertEquals(0, spans(UnderlineSpan.class).length);
    }

    @Test
    public void textColorUtilsColoursTheArgumentWhereThePlaceholderWas() {
        TextColorUtils.setTextViewColor(view, "Fee %s USDT", "0.25", R.color.blue);
        assertEquals("Fee 0.25 USDT", view.getText().toString());
        ForegroundColorSpan span = spans(ForegroundColorSpan.class)[0];
        assertEquals(view.getContext().getColor(R.color.blue), span.getForegroundColor());
        // The placeholder sat at index 4, so the span covers "0.25", from 4 to 8.
        assertEquals(4, ((Spanned) view.getText()).getSpanStart(span));
        assertEquals(8, ((Spanned) view.getText()).getSpanEnd(span));
    }
}
