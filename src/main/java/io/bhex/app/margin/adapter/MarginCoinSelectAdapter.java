package io.bhex.app.margin.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.util.List;

/**
 * The borrowable tokens of the coin list dialog; the selected one is marked.
 */
public class MarginCoinSelectAdapter extends BaseQuickAdapter<MarginTokenConfigResponse.MarginToken, BaseViewHolder> {

    private final Context mContext;

    public MarginCoinSelectAdapter(Context context, List<MarginTokenConfigResponse.MarginToken> data) {
        super(R.layout.item_margin_coin_select_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarginTokenConfigResponse.MarginToken item) {
        helper.setText(R.id.item_coin_name, item.getTokenId());
        // The selected token is blue; the rest take the skin's dark text colour.
        helper.setTextColor(R.id.item_coin_name, item.isSelected() ? mContext.getResources().getColor(R.color.blue) : SkinColorUtil.getDark(mContext));
        // The others get empty text, so a reused row loses a stale check mark.
        helper.setText(R.id.item_coin_selected, item.isSelected() ? "\u2713" : "");
    }
}
