/*
 * Shows each token name in a one-text-view row and answers index-bar queries about its data.
 * getPositionForCategory linearly scans for the first row whose upper-cased first letter matches a
 * character code. isCategory uses that scan to tell whether a row starts its letter group, which
 * relies on rows already being sorted by first letter.
 */
package io.bhex.app.view.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.List;

public class RecyclerIndexAdapter extends BaseQuickAdapter<QuoteTokensBean.TokenItem, BaseViewHolder> {

    public RecyclerIndexAdapter(List<QuoteTokensBean.TokenItem> data) {
        super(R.layout.item_textview_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuoteTokensBean.TokenItem item) {
        helper.setText(R.id.item_tv, item.getTokenName());
    }

    /**
     * 根据分组的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForCategory(int category) {
        for (int i = 0; i < getItemCount(); i++) {
            // The stored letter is upper-cased before it is compared, so category is matched
            // against uppercase codes such as 'A' (65).
            String catalog = getItem(i).getFirstLetter().toUpperCase();
            char firstChar = catalog.charAt(0);
            if (firstChar == category) {
                return i;
            }
        }
        // -1 means that no row starts with that letter.
        return -1;
    }

    /**
     * 判断某个位置的item是否是分组的首位，用来更新右侧字母对应的位置的索引
     */
    public boolean isCategory(int position) {
        // Any exception, such as charAt failing on an empty first letter, is logged and then
        // treated as not a group start.
        try {
            List<QuoteTokensBean.TokenItem> data = getData();
            if (data != null && position < data.size()) {
                int firstPosition = getPositionForCategory(getItem(position).getFirstLetter().charAt(0));
                return position == firstPosition;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
