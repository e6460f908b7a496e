/*
 * Binds each unlock entry of a release plan to one list row. The row shows the entry number
 * through a format string, the date rewritten from a compact yyyyMMdd string to a dotted form, and
 * the amount followed by its token id. It also shows a status label and a row background that
 * depend on both the status and night mode. The base quick adapter calls convert once for each row
 * it binds.
 */
package io.bhex.app.captain.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.captain.bean.ReleasePlanListResponse;

import java.util.List;

public class CaptainReleasePlanListAdapter extends BaseQuickAdapter<ReleasePlanListResponse.UnlockInfoListBean, BaseViewHolder> {
    public CaptainReleasePlanListAdapter(@Nullable List<ReleasePlanListResponse.UnlockInfoListBean> data) {
        super(R.layout.item_caption_release_plan_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleasePlanListResponse.UnlockInfoListBean item) {
        helper.setText(R.id.item_number, mContext.getString(R.string.string_caption_release_plan_number_format, item.getNumber()));
        String date = DateUtils.getNewDateFormat(item.getTime(), "yyyyMMdd", "yyyy.MM.dd");
        helper.setText(R.id.item_date, date);
        helper.setText(R.id.item_amount, item.getReleaseAmount()+" "+ item.getTokenId());
        // Only status 1 counts as unlocked, with a white background. Every other value shows the
        // locking label on a grey fill, or its night variant. Both branches set both text and
        // color, so a recycled row never keeps another row's state.
        if (item.getStatus() == 1){
            helper.setText(R.id.item_status, mContext.getString(R.string.string_captain_release_status_unlocked));
            helper.setBackgroundColor(R.id.first_row, mContext.getResources().getColor(CommonUtil.isBlackMode() ? R.color.white_night : R.color.white));
        }else {
            helper.setText(R.id.item_status, mContext.getString(R.string.string_captain_release_status_locking));
            helper.setBackgroundColor(R.id.first_row, mContext.getResources().getColor(CommonUtil.isBlackMode() ? R.color.bg_release_plan_color_night : R.color.gray_50));
        }
    }
}
