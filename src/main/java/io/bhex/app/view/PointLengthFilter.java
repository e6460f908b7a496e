package io.bhex.app.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that keeps at most decimalLength digits after the decimal point (none and no
 * point at all when it is 0).
 */
public class PointLengthFilter implements InputFilter {
    private int decimalLength = 8;

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = Math.max(0, decimalLength);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point < 0) {
            return null;
        }
        if (decimalLength == 0 || result.length() - point - 1 > decimalLength) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
