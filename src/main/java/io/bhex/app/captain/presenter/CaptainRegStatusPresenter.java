/*
 * Shows the outcome of a captain application by switching between a success layout and a fail
 * layout found in the activity. The screen stores the status with initStatus, and the layouts are
 * redrawn from it on each resume, so initStatus has to run before the first onResume.
 */
package io.bhex.app.captain.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.base.AppUI;
import io.bhex.app.captain.enums.CAPTAIN_BUSI_TYPE;
import io.bhex.baselib.mvp.BasePresenter;

public class CaptainRegStatusPresenter extends BasePresenter<CaptainRegStatusPresenter.CaptainRegStatusUI> {

    public interface CaptainRegStatusUI extends AppUI {


    }

    /**
     * Set by initStatus and null until then; with null, no branch below matches and both layouts
     * stay hidden.
     */
    private String mStatus;

    public void initStatus(String status){
        this.mStatus = status;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusLayout(mStatus);
    }

    public void updateStatusLayout(String status) {
        RelativeLayout successLayout = getActivity().findViewById(R.id.layout_success);
        RelativeLayout failLayout = getActivity().findViewById(R.id.layout_fail);
        // Both layouts are hidden first, so a status that matches none of the three constants
        // shows nothing.
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        TextView tvApproveTitle = failLayout.findViewById(R.id.tv_approve_title);
        TextView tvApproveInfo = failLayout.findViewById(R.id.tv_approve_info);
        if (CAPTAIN_BUSI_TYPE.拒绝申请.value.equals(status)) {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            tvApproveTitle.setText(getString(R.string.caption_register_fail));
            tvApproveInfo.setText(getString(R.string.caption_register_fail_info));
        } else if (CAPTAIN_BUSI_TYPE.审核中.value.equals(status)) {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            tvApproveTitle.setText(getString(R.string.caption_register_approving));
            tvApproveInfo.setText(getString(R.string.caption_register_approving_info));
        } else if (CAPTAIN_BUSI_TYPE.审核通过.value.equals(status)) {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
        }
    }

}
