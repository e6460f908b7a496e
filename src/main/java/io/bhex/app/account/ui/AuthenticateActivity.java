/*
 * Collects the basic identity form (nationality, name, document type and number) and submits it
 * through AuthenticatePresenter.requestBasicVerify. The presenter supplies document types through
 * showKycType, which fills mKycTypeList, kycTypeArray and chinaType. The country picker result
 * (request code 20) then sets country and isSelectChina. Together these decide which name fields
 * are shown, what the document-type sheet offers and which checks onClick runs. A document type
 * can only be picked after a country, because the sheet is guarded on country being non-empty.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.bhex.app.R;
import io.bhex.app.account.presenter.AuthenticatePresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.utils.KeyBoardUtil;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.app.view.alertview.AlertView;
import io.bhex.app.view.alertview.OnDismissListener;
import io.bhex.app.view.alertview.OnItemClickListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.bean.MobileCodeListBean;
import io.bhex.sdk.config.bean.KycCardTypeResponse;

import java.util.List;

/**
 * 身份认证页
 */
public class AuthenticateActivity extends BaseActivity<AuthenticatePresenter,
        AuthenticatePresenter.AuthenticateUI> implements AuthenticatePresenter.AuthenticateUI, View.OnClickListener {

    private TextView countryName;
    private EditText lastnameEt;
    private EditText firstnameEt;
    private EditText idEt;
    private TextView idTypeTx;
    private EditText authNameEt;

    /**
     * Short name of the picked country. While it is empty, both the document-type row and submit
     * stop with a toast.
     */
    private String country = "";  // 国家二字码
    /**
     * Key of the chosen document type; -1 means none. Submit rejects -1 only when isSelectChina is
     * false.
     */
    private int idType = -1;      //证件类型
    /**
     * Label of the document type whose key is 1, captured in showKycType. It stays empty until the
     * types arrive.
     */
    private String chinaType = "";

    /**
     * Filled together with kycTypeArray so that kycTypeArray[i] is the label of
     * mKycTypeList.get(i). Both are null until showKycType runs.
     */
    private List<KycCardTypeResponse.IdCardTypeBean> mKycTypeList;
    private String[] kycTypeArray;
    private AlertView kycTypeAction;
    private KycCardTypeResponse.IdCardTypeBean mSelectKycType;
    private static final int REQUEST_CODE_SELECT_IMAGE = 19;

    /**
     * True when the picked country's national code is "86". It switches the form to the
     * single-name layout and limits the sheet to chinaType.
     */
    private boolean isSelectChina = false;     //是否选择中国

    /**
     * Does nothing until showKycType has filled kycTypeArray. The label of the current choice, if
     * there is one, is passed in its own array next to the option list.
     */
    private void showKycTypeSheet() {
        //隐藏键盘
        KeyBoardUtil.closeKeybord(idEt, this);
        if (kycTypeArray != null) {
            AlertView alertView = new AlertView(null, null, getString(R.string.string_cancel),
                    mSelectKycType == null ? null : new String[]{mSelectKycType.getValue()},
                    isSelectChina ? new String[]{chinaType} : kycTypeArray, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position -1 leaves the current choice untouched; any other position indexes
                    // mKycTypeList.
                    if (position == -1) {

                    } else {
                        if (mKycTypeList != null) {
                            KycCardTypeResponse.IdCardTypeBean kycCardTypeBean = mKycTypeList.get(position);
                            // With isSelectChina the sheet lists only chinaType, so the entry is
                            // replaced by the first bean with key 1. This keeps mSelectKycType,
                            // the shown label and idType in step. If no bean has key 1, the
                            // indexed bean is kept.
                            if (isSelectChina) {
                                for (KycCardTypeResponse.IdCardTypeBean bean : mKycTypeList) {
                                    if (bean.getKey() == 1) {
                                        kycCardTypeBean = bean;
                                        break;
                                    }
                                }
                            }
                            mSelectKycType = kycCardTypeBean;
                            idTypeTx.setText(mSelectKycType.getValue());
                            idType = mSelectKycType.getKey();
                        }
                    }
                }
            });
            kycTypeAction = alertView;
            kycTypeAction.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                }
            });
            kycTypeAction.show();
        }

    }

    /**
     * True, used on the isSelectChina path, shows the single name row and the ID-card label. False
     * shows the first and last name rows and the generic document label.
     */
    private void updateKycCountryShowView(boolean isUserName){
        viewFinder.textView(R.id.auth_id).setText(isUserName?getString(R.string.string_id_card_no):getString(R.string.string_valid_document));
        viewFinder.find(R.id.nameLinear).setVisibility(isUserName?View.VISIBLE:View.GONE);
        viewFinder.find(R.id.name2Linear).setVisibility(isUserName?View.GONE:View.VISIBLE);

    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.auth_country_rela).setOnClickListener(this);
        viewFinder.find(R.id.auth_id_rela).setOnClickListener(this);
        viewFinder.find(R.id.btn_nextstep).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTextColor(SkinColorUtil.getDark(this));
        collapsingToolbarLayout.setExpandedTitleColor(SkinColorUtil.getDark(this));
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        countryName = viewFinder.textView(R.id.auth_country);
        idTypeTx = viewFinder.textView(R.id.auth_id_type);
        authNameEt=viewFinder.editText(R.id.auth_name);
        firstnameEt = viewFinder.editText(R.id.auth_et_firstname);
        lastnameEt = viewFinder.editText(R.id.auth_et_lastname);
        idEt = viewFinder.editText(R.id.auth_et_id);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image pick: the returned content Uri is queried for its MediaStore DATA column, and that
        // file path is passed to uploadImg.
        if (requestCode == REQUEST_CODE_SELECT_IMAGE && resultCode == RESULT_OK && data != null ) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver().query(uri, proj, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(proj[0]);
            String path = cursor.getString(columnIndex);
            getPresenter().uploadImg(path);
            cursor.close();
        }else if(requestCode==20 && resultCode==RESULT_OK && data!=null){
            // Result of the country picker, which onClick starts with request code 20 for
            // nationality.
            MobileCodeListBean.MobileCodeBean tmpmobileBean = (MobileCodeListBean.MobileCodeBean) data.getSerializableExtra("mobileCode");
            if (tmpmobileBean != null) {
                // For "86" the document type is fixed without opening the sheet: the label becomes
                // chinaType and idType becomes 1.
                if (tmpmobileBean.getNationalCode().equals("86")) {
                    idTypeTx.setText(chinaType);
                    idType=1;
                    isSelectChina=true;
                } else {
                    // Moving off the "86" path clears the forced type and shows the select prompt.
                    // A type already chosen on a non-"86" country is kept.
                    if (isSelectChina) {
                        country="";
                        idType=-1;
                        idTypeTx.setText(getString(R.string.string_select_please));
                    }
                    isSelectChina=false;
                }
                // Runs before country is set, and country is then always overwritten with the
                // picked short name. The displayed name changes only when the picker returns a
                // non-empty one.
                updateKycCountryShowView(isSelectChina);
                country = tmpmobileBean.getShortName();
                String name = tmpmobileBean.getCountryName();
                if (!TextUtils.isEmpty(name)) {
                    countryName.setText(name);
                }
            }
        }else if(requestCode==100 && resultCode==RESULT_OK){
            // Any OK result for request code 100 closes this page as well.
            finish();
        }
    }

    @Override
    protected AuthenticatePresenter createPresenter() {
        return new AuthenticatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authenticate_layout;
    }

    @Override
    protected AuthenticatePresenter.AuthenticateUI getUI() {
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auth_country_rela:
                IntentUtils.goMobileCodeList(this,20,"nationality");
                break;
            case R.id.auth_id_rela:
                // The type sheet depends on the country choice, so it is blocked until a country
                // is picked.
                if (TextUtils.isEmpty(country)) {
                    ToastUtils.showLong(this, getString(R.string.string_tips_select_country));
                    return;
                }
                showKycTypeSheet();
                break;
            case R.id.btn_nextstep:
                if (TextUtils.isEmpty(country)) {
                    ToastUtils.showLong(this, getString(R.string.string_tips_select_country));
                    return;
                }
                String authName=authNameEt.getText().toString().trim();
                String firstNmae = firstnameEt.getText().toString().trim();
                String lastName = lastnameEt.getText().toString().trim();
                // On the isSelectChina path only the single name is required, and idType is not
                // checked because it was set to 1 when "86" was picked. Otherwise first name, last
                // name and a chosen type are all required, checked in that order, and the first
                // gap stops with its toast.
                if (isSelectChina) {
                    if (TextUtils.isEmpty(authName)) {
                        ToastUtils.showLong(this, getString(R.string.string_input_name));
                        return;
                    }
                }else{
                    if (TextUtils.isEmpty(firstNmae)) {
                        ToastUtils.showLong(this, getString(R.string.string_input_firstname));
                        return;
                    }
                    if (TextUtils.isEmpty(lastName)) {
                        ToastUtils.showLong(this, getString(R.string.string_input_lastname));
                        return;
                    }
                    if (idType == -1) {
                        ToastUtils.showLong(this, getString(R.string.string_tips_select_id_type));
                        return;
                    }
                }
                // The document number is required on both paths and trimmed before the check.
                String kycID = idEt.getText().toString().trim();
                if (TextUtils.isEmpty(kycID)) {
                    ToastUtils.showLong(this, getString(R.string.string_input_valid_document));
                    return;
                }
                // All three name values are sent on either path. Fields hidden by the layout still
                // pass their trimmed text, which may be empty.
                getPresenter().requestBasicVerify(country, authName,firstNmae, lastName, idType, kycID);
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closes the keyboard opened from the ID field before leaving, then the item still
            // reaches super.
            KeyBoardUtil.closeKeybord(viewFinder.editText(R.id.auth_et_id), this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showKycType(List<KycCardTypeResponse.IdCardTypeBean> mKycCardTypes) {
        // A null list is ignored and the previous types are kept. If several types have key 1,
        // chinaType ends up with the label of the last one.
        if (mKycCardTypes != null) {
            mKycTypeList = mKycCardTypes;
            kycTypeArray = new String[mKycCardTypes.size()];
            for (int i = 0; i < mKycCardTypes.size(); i++) {
                KycCardTypeResponse.IdCardTypeBean tmp = mKycCardTypes.get(i);
                if (tmp.getKey() == 1) {
                    chinaType = tmp.getValue();
                }
                kycTypeArray[i] = tmp.getValue();
            }
        }
    }
}
