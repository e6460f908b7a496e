package io.bhex.app.otc.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvevio.imagelib.ImagePreview;
import com.ralvevio.imagelib.bean.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.adapter.OtcBankAdapter;
import io.bhex.app.otc.adapter.OtcReceiptChannelAdapter;
import io.bhex.app.otc.presenter.OtcAddReceiptChannelPresenter;
import io.bhex.app.utils.DialogUtils;
import io.bhex.app.utils.FileTools;
import io.bhex.app.view.InputView;
import io.bhex.app.view.PopWindow;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.baselib.network.response.UISafeKeeper;
import io.bhex.baselib.utils.PixelUtils;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.baselib.utils.crop.ImgPickHandler;
import io.bhex.baselib.utils.crop.ImgPickHelper;
import io.bhex.sdk.UrlsConfig;
import io.bhex.sdk.otc.OtcPayChannelApi;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.otc.bean.OtcPayChannelListResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;
import io.bhex.sdk.otc.bean.OtcUploadImgResponse;
import io.bhex.sdk.otc.bean.OtcUserInfo;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The user's payment channels, and a form that adds one: a bank card (holder, card number,
 * bank) or an Alipay or WeChat account (holder, account, optional QR code image from the
 * gallery). Once a channel is added the screen closes. A row's Delete removes its channel, its
 * switch shows or hides it for buyers, and its QR image opens full screen.
 */
public class OtcReceiptChannelActivity extends BaseActivity<OtcAddReceiptChannelPresenter, OtcAddReceiptChannelPresenter.OtcAddReceiptChannelUI>
        implements OtcAddReceiptChannelPresenter.OtcAddReceiptChannelUI, View.OnClickListener {

    /**
     * Tags the storage permission request so that its answer can reopen the gallery.
     */
    private static final int GALLERY_PERMISSION_REQUEST_CODE = 2;

    /**
     * Filled in place by showBankList and never replaced, so the same map handed to the channel
     * adapter holds banks that come later.
     */
    private final HashMap<String, OtcConfigResponse.BankBean> bankMap = new HashMap<>();
    private RecyclerView recyclerView;
    private OtcReceiptChannelAdapter adapter;
    private InputView realNameInput;
    private InputView accountInput;
    private TextView bankTv;
    private TextView qrcodeTv;
    private PopWindow bankPop;
    private RecyclerView bankList;
    private OtcUserInfo otcUserInfo;
    /** 0 bank card, 1 Alipay, 2 WeChat. */
    private int paymentType = 0;
    /**
     * Chosen from the bank popup; it stays set if the type is switched but is sent only for a
     * card.
     */
    private OtcConfigResponse.BankBean bank;
    /**
     * Path of the uploaded QR image, "" until one is uploaded; sent only for Alipay or WeChat.
     */
    private String qrcode = "";

    @Override
    protected OtcAddReceiptChannelPresenter createPresenter() {
        return new OtcAddReceiptChannelPresenter();
    }

    @Override
    protected OtcAddReceiptChannelPresenter.OtcAddReceiptChannelUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_receipt_channel_layout;
    }

    @Override
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = viewFinder.find(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        realNameInput = viewFinder.find(R.id.real_name);
        realNameInput.setInputHint(getString(R.string.string_otc_real_name_hint));
        accountInput = viewFinder.find(R.id.account_no);
        accountInput.setInputHint(getString(R.string.string_otc_account_hint));
        bankTv = viewFinder.textView(R.id.bank);
        qrcodeTv = viewFinder.textView(R.id.qrcode_upload);
        View bankLayout = LayoutInflater.from(this).inflate(R.layout.otc_appeal_type_layout, null, false);
        bankList = bankLayout.findViewById(R.id.recyclerView);
        bankList.setLayoutManager(new LinearLayoutManager(this));
        // The popup is the screen width less 24dp on each side and 200dp high, e.g. 1080 - 2 × 72
        // = 936px wide at 3px per dp.
        bankPop = new PopWindow(this, bankLayout, PixelUtils.getScreenWidth() - 2 * PixelUtils.dp2px(24), PixelUtils.dp2px(200));
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        ((RadioGroup) viewFinder.find(R.id.payment_type)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than card or Alipay is taken as WeChat.
            paymentType = checkedId == R.id.type_bank ? 0 : checkedId == R.id.type_alipay ? 1 : 2;
            // A card needs a bank and no QR code; the other types need the reverse.
            bankTv.setVisibility(paymentType == 0 ? View.VISIBLE : View.GONE);
            qrcodeTv.setVisibility(paymentType == 0 ? View.GONE : View.VISIBLE);
        });
        bankTv.setOnClickListener(this);
        qrcodeTv.setOnClickListener(this);
        viewFinder.find(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The channel list reloads on every resume.
        loadChannels();
    }

    private void loadChannels() {
        OtcPayChannelApi.getPayChannelList(UISafeKeeper.guard(this, new SimpleResponseListener<OtcPayChannelListResponse>() {
            @Override
            public void onSuccess(OtcPayChannelListResponse response) {
                if (CodeUtils.isSuccess(response, true) && response.getArray() != null) {
                    // The adapter is built on the first answer only; later answers replace its
                    // data.
                    if (adapter == null) {
                        // It is given bankMap itself, so banks that come later reach the card rows
                        // after notifyDataSetChanged.
                        adapter = new OtcReceiptChannelAdapter(OtcReceiptChannelActivity.this, response.getArray(), bankMap, (view, object) -> {
                        });
                        adapter.setOnItemChildClickListener(OtcReceiptChannelActivity.this::onChannelClick);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setNewData(response.getArray());
                    }
                }
            }
        }));
    }

    private void onChannelClick(BaseQuickAdapter a, View view, int position) {
        // The channel is taken from the adapter's current data at the clicked position.
        OtcPaymentChannelBean channel = (OtcPaymentChannelBean) a.getData().get(position);
        int id = view.getId();
        if (id == R.id.item_delete) {
            DialogUtils.showDialog(this, "", getString(R.string.string_otc_delete_channel_tips), getString(R.string.string_sure),
                    getString(R.string.string_cancel), true, new DialogUtils.OnButtonEventListener() {
                        @Override
                        public void onConfirm() {
                            // Deletes only after confirmation; on success the toast shows and the
                            // list reloads.
                            OtcPayChannelApi.deletePayChannel(channel.getId(), reload(getString(R.string.string_delete_success)));
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else if (id == R.id.toggleButton) {
            // The channel is sent back unchanged except for visible, which is flipped: 0 becomes
            // "1" and any other value "0"; the list then reloads without a toast.
            OtcPayChannelApi.setReceiptChannel(false, channel, channel.getAccountNo(), channel.getPaymentType(), channel.getId(),
                    channel.getBankName(), channel.getRealName(), channel.getQrcode(), channel.getVisible() == 0 ? "1" : "0", reload(null));
        } else if (id == R.id.qrcode) {
            // the address the row's image is loaded from
            String url = UrlsConfig.API_OTC_URL + String.valueOf(channel.getQrcode()).replaceFirst("^/", "");
            // The url above drops one leading slash of the stored path, e.g. "/qr/1.png" is joined
            // as "qr/1.png".
            ImageInfo image = new ImageInfo();
            image.setOriginUrl(url);
            image.setThumbnailUrl(url);
            // The same address serves as both original and thumbnail, and the preview opens on its
            // only image.
            ImagePreview.getInstance().setContext(this).setIndex(0).setImageInfoList(Collections.singletonList(image)).start();
        }
    }

    /** After a change on the server: the toast (if any) and the list again. */
    private SimpleResponseListener<ResultResponse> reload(String toast) {
        // A null toast reloads silently, and a refused change leaves the list as it was.
        return UISafeKeeper.guard(this, new SimpleResponseListener<ResultResponse>() {
            @Override
            public void onSuccess(ResultResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    if (toast != null) {
                        ToastUtils.showShort(toast);
                    }
                    loadChannels();
                }
            }
        });
    }

    @Override
    public void showOtcUserInfo(OtcUserInfo userInfo) {
        // Kept for the verification check in submit; null until the profile comes.
        otcUserInfo = userInfo;
    }

    /** The banks to pick from; the channels shown name theirs by it. */
    @Override
    public void showBankList(List<OtcConfigResponse.BankBean> list) {
        // Cleared first so that banks no longer listed drop out of the lookup.
        bankMap.clear();
        for (OtcConfigResponse.BankBean bankBean : list) {
            bankMap.put(bankBean.getId(), bankBean);
        }
        // The picker gets its own copy of the list.
        OtcBankAdapter bankAdapter = new OtcBankAdapter(new ArrayList<>(list));
        bankAdapter.setOnItemChildClickListener((a, view, position) -> {
            // A pick closes the popup and becomes the bank sent with a card.
            bankPop.dismiss();
            bank = (OtcConfigResponse.BankBean) a.getData().get(position);
            bankTv.setText(bank.getName());
        });
        bankList.setAdapter(bankAdapter);
        // The channel rows may have been drawn before the banks came, so they are redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bank) {
            bankPop.showAsDropDown(bankTv);
        } else if (id == R.id.qrcode_upload) {
            pickQrcode();
        } else if (id == R.id.btnSubmit) {
            submit();
        }
    }

    /** Holder and account are required, and a bank for a card; the user must be verified. */
    private void submit() {
        String realName = realNameInput.getInputString();
        String account = accountInput.getInputString();
        // The checks run in this order, and only the first failing one is shown.
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShort(getString(R.string.string_otc_real_name_hint));
        } else if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(getString(R.string.string_otc_account_hint));
        } else if (paymentType == 0 && bank == null) {
            ToastUtils.showShort(getString(R.string.string_otc_choose_bank));
        } else if (otcUserInfo != null && !otcUserInfo.isVerifyFlag()) {
            ToastUtils.showShort(getString(R.string.string_auth_id_please));
        } else {
            // The bank id goes only with a card and the QR path only with the other types; empty
            // strings stand in for the rest.
            getPresenter().setReceiptChannel(true, null, account, paymentType, "",
                    paymentType == 0 ? bank.getId() : "", realName, paymentType == 0 ? "" : qrcode, "0");
        }
    }

    private void pickQrcode() {
        // The handler is registered before the gallery opens or permission is asked, so the picked
        // image reaches uploadQrcode; onDestroy unregisters it.
        ImgPickHelper.getInstance().registeHandler(new ImgPickHandler() {
            @Override
            public void onSuccess(Uri uri) {
                uploadQrcode(uri);
            }

            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onCancel() {
            }
        }).needCrop(false);
        // Only storage write permission is asked for; once it is granted,
        // onRequestPermissionsResult opens the gallery.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            ImgPickHelper.getInstance().goGallery(this);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.file_permission_hint), GALLERY_PERMISSION_REQUEST_CODE, perms);
        }
    }

    private void uploadQrcode(Uri uri) {
        // A null uri, or a path with no file behind it, uploads nothing.
        if (uri == null || !FileTools.fileIsExists(uri.getPath())) {
            return;
        }
        getPresenter().uploadImage(uri.getPath(), UISafeKeeper.guard(this, new SimpleResponseListener<OtcUploadImgResponse>() {
            @Override
            public void onSuccess(OtcUploadImgResponse response) {
                if (CodeUtils.isSuccess(response, true)) {
                    // The returned path replaces any earlier upload and is what submit sends.
                    qrcode = response.getUrl();
                    qrcodeTv.setText(getString(R.string.string_upload_success));
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the picker helper.
        ImgPickHelper.getInstance().handleResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the gallery only if every permission asked for is now held.
        if (requestCode == GALLERY_PERMISSION_REQUEST_CODE && EasyPermissions.hasPermissions(this, permissions)) {
            ImgPickHelper.getInstance().goGallery(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the handler so the picker no longer calls into this screen once it is gone.
        ImgPickHelper.getInstance().unregistHandler();
    }
}
