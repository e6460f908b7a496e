package io.bhex.app.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a number typed into a field to at most decimalLength decimals (0: no point at all).
 */
public class PointLengthFilter implements InputFilter {

    private int decimalLength = 8;

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point < 0) {
            return null;
        }
        if (decimalLength <= 0 || result.length() - point - 1 > decimalLength) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
