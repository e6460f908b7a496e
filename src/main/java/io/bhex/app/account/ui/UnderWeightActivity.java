/*
 * Lets the user request an amount of HBC against an under-weight limit and sends it to the
 * presenter. initView reads an UnderWeightInfoResponse from the intent. If the response is marked
 * bought, only the bought panel shows. Otherwise the limit (total) and the user's available
 * balance (userTotal) are shown along with the input panel. The "all" button and the submit check
 * both cap the amount at the smaller of the available balance and the limit. updateAssetAvail is
 * called from initView and is part of the UI interface, and it keeps mAvailable in step with the
 * label.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import io.bhex.app.R;
import io.bhex.app.account.presenter.UnderWeightPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.NumberUtils;
import io.bhex.app.view.ClickProxy;
import io.bhex.app.view.PointLengthFilter;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.captain.bean.UnderWeightInfoResponse;

public class UnderWeightActivity extends BaseActivity<UnderWeightPresenter, UnderWeightPresenter.UnderWeightUI> implements UnderWeightPresenter.UnderWeightUI, View.OnClickListener {

    private EditText input_edit;
    private PointLengthFilter pointFilter; // 控制小数位
    private TopBar topBar;
    private UnderWeightInfoResponse mUnderWeightInfo;
    private Button btnDoUnderWeight;
    /**
     * Last balance passed to updateAssetAvail, kept unrounded. It stays null when the bought panel
     * shows or no info arrived. In that case "all" clears the input and submit uses a cap of 0.
     */
    private String mAvailable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_under_weight_layout;
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.asset_all).setOnClickListener(this);
        viewFinder.find(R.id.input_clear).setOnClickListener(this);
        viewFinder.find(R.id.btn_go_back).setOnClickListener(this);
        btnDoUnderWeight.setOnClickListener(new ClickProxy(this));
        input_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence c, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence c, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input hides the clear icon and disables the submit button. Any text
                // enables it, so the numeric checks happen on click.
                if (TextUtils.isEmpty(editable.toString())) {
                    UnderWeightActivity.this.viewFinder.find(R.id.input_clear).setVisibility(View.GONE);
                    btnDoUnderWeight.setEnabled(false);
                } else {
                    UnderWeightActivity.this.viewFinder.find(R.id.input_clear).setVisibility(View.VISIBLE);
                    btnDoUnderWeight.setEnabled(true);
                }
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        pointFilter = new PointLengthFilter();
        topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftImg(CommonUtil.isBlackMode() ? R.mipmap.icon_back_white : R.mipmap.icon_back);
        topBar.setTitleGravity();
        viewFinder.textView(R.id.token_unit).setText("HBC");
        // Shown with a placeholder amount until updateAssetAvail supplies the real balance.
        viewFinder.textView(R.id.tv_available).setText(getString(R.string.string_underweight_available, getString(R.string.string_placeholder), getTokenId()));
        input_edit = viewFinder.find(R.id.input_edit);
        btnDoUnderWeight = viewFinder.find(R.id.do_under_weight);

        input_edit.setFilters(new InputFilter[]{pointFilter});

        Intent intent = getIntent();
        // The info extra may be absent. Then mUnderWeightInfo stays null and neither panel's
        // visibility is changed here.
        if (intent != null) {
            mUnderWeightInfo = (UnderWeightInfoResponse) intent.getSerializableExtra("underWeightInfo");
        }
        if (mUnderWeightInfo != null) {
            if (mUnderWeightInfo.isIsBuy()) {
                viewFinder.find(R.id.bought_rl).setVisibility(View.VISIBLE);
                viewFinder.find(R.id.do_under_weight_ll).setVisibility(View.GONE);
                btnDoUnderWeight.setVisibility(View.GONE);
            } else {
                viewFinder.textView(R.id.under_weight_limit_value).setText(mUnderWeightInfo.getTotal());
                viewFinder.find(R.id.bought_rl).setVisibility(View.GONE);
                viewFinder.find(R.id.do_under_weight_ll).setVisibility(View.VISIBLE);
                updateAssetAvail(mUnderWeightInfo.getUserTotal());
                btnDoUnderWeight.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.asset_all:
                // Without a balance or info there is no cap to fill in, so the input is cleared
                // instead.
                if (TextUtils.isEmpty(mAvailable) || mUnderWeightInfo == null) {
                    input_edit.setText("");
                    return;
                }
                String available = mAvailable;
                // Caps the value at the limit, then rounds down to 8 decimals so the filled value
                // never exceeds either bound. For example, available 50.123456789 with limit 100
                // fills 50.12345678, and available 150 with limit 100 fills 100.
                if (NumberUtils.sub(mAvailable, mUnderWeightInfo.getTotal()) > 0) {
                    available = mUnderWeightInfo.getTotal();
                }
                String smartValue = NumberUtils.roundFormatDown(available, 8);
                input_edit.setText(smartValue);
                break;
            case R.id.input_clear:
                input_edit.setText("");
                viewFinder.find(R.id.input_clear).setVisibility(View.GONE);
                break;
            case R.id.btn_go_back:
                finish();
                break;
            case R.id.do_under_weight:
                String amount = input_edit.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showShort(getString(R.string.string_under_weight_input_amount));
                    return;
                }
                // Rejects zero and negatives. For example, 0.000 minus 0 is 0, which fails this
                // check.
                if (NumberUtils.sub(amount, "0") <= 0) {
                    ToastUtils.showShort(getString(R.string.string_under_weight_input_amount));
                    return;
                }

                // The cap is min(available, limit), computed as in asset_all but without rounding.
                // With no balance or info it stays 0, so any positive amount is refused.
                String compareAvail = "0";
                if (!TextUtils.isEmpty(mAvailable) && mUnderWeightInfo != null) {
                    compareAvail = mAvailable;
                    if (NumberUtils.sub(compareAvail, mUnderWeightInfo.getTotal()) > 0) {
                        compareAvail = mUnderWeightInfo.getTotal();
                    }
                }
                // Example: with cap 100 and amount 120 the difference is -20. A tip then shows the
                // cap rounded down to 8 decimals, and nothing is sent.
                if (NumberUtils.sub(compareAvail, amount) < 0) {
                    ToastUtils.showShort(getString(R.string.string_under_weight_amount_not_be_greater_tips,
                            NumberUtils.roundFormatDown(compareAvail, 8), getTokenId()));
                    return;
                }

                // Only amounts greater than 0 and no larger than the cap reach the presenter.
                getPresenter().doUnderWeight(amount);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void updateAssetAvail(String availableBalance) {
        // The raw string is kept for comparisons; only the label uses the value rounded down to 8
        // decimals.
        this.mAvailable = availableBalance;
        String smartValue = NumberUtils.roundFormatDown(availableBalance, 8);
        viewFinder.textView(R.id.tv_available).setText(getString(R.string.string_underweight_available, smartValue, getTokenId()));
    }

    @Override
    protected UnderWeightPresenter.UnderWeightUI getUI() {
        return this;
    }

    @Override
    protected UnderWeightPresenter createPresenter() {
        return new UnderWeightPresenter();
    }

    @Override
    public String getTokenId() {
        // Fixed token used in the available label and the over-limit tip. initView sets the unit
        // label to the same text separately.
        return "HBC";
    }
}
