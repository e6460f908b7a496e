/*
 * Substitutes args into template and colors the substituted text with a color resource before
 * setting it on a TextView.
 */
package io.bhex.app.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextColorUtils {

    public static void setTextViewColor(TextView textView, String template, String args, int color) {
        Context context = textView.getContext();
        String res = template.replace("%s", args);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(res);
        ForegroundColorSpan FGCS1 = new ForegroundColorSpan(context.getResources().getColor(color));
        // The span starts where the first "%s" sat in the template and spans args.length()
        // characters. replace substitutes every "%s", but only the first one is colored. If the
        // template has no "%s", start is -1 and setSpan throws.
        int start = template.indexOf("%s");
        spannableString.setSpan(FGCS1, start, start + args.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

}
