/*
 * Collects and submits an appeal for one OTC order. The order id comes from the launching intent's
 * "orderId" extra. The appeal type is picked from a popup list of five fixed localized reasons,
 * and the reason is typed into a text field. On submit, both inputs are checked before the
 * presenter's orderAppeal is called. The presenter then calls appealSubmitSuccess, which shows a
 * toast and closes the screen.
 */
package io.bhex.app.otc.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.adapter.OtcAppealAdapter;
import io.bhex.app.otc.bean.AppealTypeBean;
import io.bhex.app.otc.presenter.OtcAppealPresenter;
import io.bhex.app.view.PopWindow;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OtcAppealActivity extends BaseActivity<OtcAppealPresenter, OtcAppealPresenter.OtcAppealUI>
    implements OtcAppealPresenter.OtcAppealUI, View.OnClickListener {

    private View appealTypeLayout;
    private EditText appealTypeEt, appealReasonEt;

    private PopWindow popWindowAppealType;
    private RecyclerView recyclerViewType;
    private List<AppealTypeBean> appealData;
    private AppealTypeBean currentAppealType;
    /**
     * Defaults to an empty string. If the intent lacks the extra, getStringExtra returns null and
     * overwrites this default.
     */
    private String orderId = "";

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }

        // The popup content is inflated once and reused. Its width is the screen width minus 24dp
        // on each side. For example, a 1080px screen at density 3 gives 1080 - 2*72 = 936px, and
        // the height is fixed at 200dp.
        appealTypeLayout = LayoutInflater.from(this).inflate(R.layout.otc_appeal_type_layout, null, false);
        recyclerViewType = appealTypeLayout.findViewById(R.id.recyclerView);
        popWindowAppealType = new PopWindow(this, appealTypeLayout, PixelUtils.getScreenWidth() - 2 * PixelUtils.dp2px(24), PixelUtils.dp2px(200));

        appealTypeEt = viewFinder.editText(R.id.appealType);
        appealReasonEt = viewFinder.editText(R.id.appealReason);

        initAppealTypeData();
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        // The appeal-type field works as a button: tapping it opens the type popup instead of
        // taking typed input.
        viewFinder.find(R.id.appealType).setOnClickListener(this);
        viewFinder.find(R.id.btnSubmit).setOnClickListener(this);
    }

    private void initAppealTypeData() {
        // Each bean's type is its index in this array, 0 through 4. The order of these strings
        // therefore fixes which number goes with which theme.
        String[] data = new String[]{getString(R.string.string_otc_appeal_buyer_not_pay), getString(R.string.string_otc_appeal_seller_not_give_b),getString(R.string.string_otc_appeal_shit), getString(R.string.string_otc_appeal_target_not_reply), getString(R.string.string_otc_appeal_other)};
        appealData = new ArrayList<>();

        for (int i = 0; i < data.length; i++) {
            AppealTypeBean item = new AppealTypeBean();
            item.setAppealType(i);
            item.setAppealTheme(data[i]);
            appealData.add(item);
        }
    }

    /**
     * Builds and attaches a new adapter every time the type field is tapped, and does nothing when
     * data is null. Picking a row closes the popup, stores that bean as currentAppealType and
     * shows its theme in the field.
     */
    private void showAppealPoplist(List<AppealTypeBean> data) {
        if (data != null) {
            OtcAppealAdapter adapter = new OtcAppealAdapter(data);
            adapter.isFirstOnly(false);
            recyclerViewType.setLayoutManager(new LinearLayoutManager(this));
            recyclerViewType.setItemAnimator(new DefaultItemAnimator());
            recyclerViewType.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    popWindowAppealType.dismiss();
                    List<AppealTypeBean> items = adapter.getData();
                    currentAppealType = items.get(position);
                    appealTypeEt.setText(currentAppealType.getAppealTheme());
                }
            });

            // Anchored below the type field so the list opens directly under it.
            popWindowAppealType.showAsDropDown(appealTypeEt);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appealType:
                showAppealPoplist(appealData);
                break;
            case R.id.btnSubmit:
                String reason = appealReasonEt.getText().toString();
                // The reason is checked before the type, so with both missing only the reason
                // prompt shows. isEmpty rejects only zero-length text, so a reason of just spaces
                // passes.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showShort(getString(R.string.string_input_appeal_reason));
                    return;
                }
                if (null == currentAppealType) {
                    ToastUtils.showShort(getString(R.string.string_select_appeal_type_please));
                    return;
                }
                // orderId is passed as it stands, which may be empty or null if the extra was
                // absent.
                getPresenter().orderAppeal(orderId, currentAppealType, reason);
                break;
            default:
                break;
        }
    }

    @Override
    protected OtcAppealPresenter createPresenter() {
        return new OtcAppealPresenter();
    }

    @Override
    protected OtcAppealPresenter.OtcAppealUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_appeal_layout;
    }

    @Override
    public void appealSubmitSuccess() {
        ToastUtils.showLong(this, getString(R.string.string_otc_appeal_submited));
        // finish closes the appeal screen after the success toast and returns to the previous one.
        finish();
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }
}
