/*
 * Orders token items by their first-letter string for the indexed list. Items whose first letter
 * is "@" sort before everything, items whose first letter is "#" sort after everything, and all
 * other items compare lexicographically.
 */
package io.bhex.app.view.index;

import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<QuoteTokensBean.TokenItem> {

    @Override
    public int compare(QuoteTokensBean.TokenItem fStr, QuoteTokensBean.TokenItem sStr) {
        if (fStr.getFirstLetter().equals(sStr.getFirstLetter())) {
            return 0;
        } else if (fStr.getFirstLetter().equals("@") || sStr.getFirstLetter().equals("#")) {
            return -1;
        } else if (fStr.getFirstLetter().equals("#") || sStr.getFirstLetter().equals("@")) {
            return 1;
        } else {
            return fStr.getFirstLetter().compareTo(sStr.getFirstLetter());
        }
    }
}
