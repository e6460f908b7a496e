package io.bhex.app.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit that would leave more than decimalLength digits after the point; with 0 no
 * point can be typed at all.
 */
public class PointLengthFilter implements InputFilter {

    private int decimalLength = 2;

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Checks the text as it would be after the edit: the kept head of dest, the inserted part,
        // then the kept tail.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point < 0) {
            return null;
        }
        // Returning "" drops the edit. With a limit of 2, "1.23" passes and "1.234" (3 digits
        // after the point) is refused.
        if (decimalLength <= 0 || result.length() - point - 1 > decimalLength) {
            return "";
        }
        return null;
    }
}
