/*
 * Runs the chat screen for a single order, where one button either sends typed text or opens a
 * photo picker. Typing switches `isSendMsg` and the button icon. Clicking sends the text through
 * the presenter, or walks through picking an image, checking permissions, uploading it and sending
 * the returned URL as an image message. The presenter calls back into `showOrderInfo` and
 * `showMessageList`, which share `currentOrderInfo`. The message adapter is built on the first
 * list callback with whatever order info is set at that moment, so that order of callbacks
 * matters.
 */
package io.bhex.app.otc.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.adapter.OtcMsgAdapter;
import io.bhex.app.otc.listener.OtcMsgItemClickListener;
import io.bhex.app.otc.presenter.OtcMsgPresenter;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.DialogUtils;
import io.bhex.app.utils.FileTools;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.view.TopBar;
import io.bhex.app.view.alertview.AlertView;
import io.bhex.app.view.alertview.OnDismissListener;
import io.bhex.app.view.alertview.OnItemClickListener;
import io.bhex.baselib.core.SPEx;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.baselib.utils.crop.ImgPickHandler;
import io.bhex.baselib.utils.crop.ImgPickHelper;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.otc.bean.OtcUploadImgResponse;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class OtcMsgActivity extends BaseActivity<OtcMsgPresenter, OtcMsgPresenter.OtcMsgUI> implements OtcMsgPresenter.OtcMsgUI, View.OnClickListener, TextWatcher, EasyPermissions.PermissionCallbacks {

    /**
     * Request codes that `onPermissionsGranted` uses to decide whether to open the camera or the
     * gallery after the user grants permission.
     */
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0;

    /**
     * Message types passed to `sendMessage`: typed text uses 1 and an uploaded image URL uses 2.
     */
    private static final int MESSAGE_TYPE_TXT = 1;
    private static final int MESSAGE_TYPE_IMG = 2;

    private RecyclerView recyclerView;
    private ImageView btnSend;
    private TopBar topBar;
    private EditText msgInput;
    private SmartRefreshLayout swipeRefresh;

    private String[] selectPhotoWayArray;
    private AlertView selectPhotoAlert;

    private OtcOrderInfoResponse currentOrderInfo;

    private OtcMsgAdapter adapter;

    /**
     * True while the input holds text. It decides whether the shared button sends the text or
     * opens the photo sheet.
     */
    private boolean isSendMsg = false;

    /**
     * Scrolls only when there are at least two items; with 5 items it scrolls to position 4, and
     * with one item it leaves the list where it is.
     */
    private void scrollBottom() {
        if (adapter != null && adapter.getItemCount() > 1) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }

    }

    /**
     * Empty content shows no dialog at all. Confirming hands the shown content to
     * `CommonUtil.copyText`, and cancelling does nothing.
     */
    private void showCallDialog(final String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        DialogUtils.showDialogOneBtn(this, "", content, getString(R.string.string_sure), true, new DialogUtils.OnButtonEventListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                CommonUtil.copyText(OtcMsgActivity.this, content);
            }
        });
    }

    private void showSelectPhoto() {
        // Returns early so a second tap cannot stack another sheet over one that is already
        // showing.
        if (selectPhotoAlert != null && selectPhotoAlert.isShowing()) {
            return;
        }
        selectPhotoAlert = new AlertView(null, null, getString(R.string.string_cancel),
                null, selectPhotoWayArray, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // -1: 取消按钮
                if (position == -1) {
                    return;
                }
                // Positions index into `selectPhotoWayArray`, built in `initView`: 0 is the
                // take-photo entry and goes to the camera, and any other non-negative position
                // goes to the gallery.
                if (position == 0) {
                    startSelectImage(true);
                } else {
                    startSelectImage(false);
                }
            }
        });
        selectPhotoAlert.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
            }
        });
        selectPhotoAlert.show();
    }


    private void startSelectImage(boolean isCamera) {
        // The handler is registered on the shared `ImgPickHelper` before the picker starts, so the
        // result forwarded from `onActivityResult` reaches `uploadImage`. Failure and cancel are
        // ignored.
        ImgPickHelper.getInstance().registeHandler(new ImgPickHandler() {
            @Override
            public void onSuccess(Uri uri) {
                uploadImage(uri);
            }

            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onCancel() {
            }
        });
        ImgPickHelper.getInstance().needCrop(false); // 不需要裁剪

        if (isCamera) {
            //申请相机权限
            String[] perms = {Manifest.permission.CAMERA};
            // Without the permission, this call only asks for it. The camera is opened later from
            // `onPermissionsGranted` when code 0 comes back, and a denial leaves the user with
            // nothing opened.
            if (!EasyPermissions.hasPermissions(this, perms)) {
                EasyPermissions.requestPermissions(this, getString(R.string.file_permission_hint), CAMERA_PERMISSION_REQUEST_CODE, perms);
            } else {
                ImgPickHelper.getInstance().goCamera(this);
            }
        } else {
            //申请文件读写权限
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Same flow as the camera branch, but with request code 2, which resumes into the
            // gallery.
            if (!EasyPermissions.hasPermissions(this, perms)) {
                EasyPermissions.requestPermissions(this, getString(R.string.file_permission_hint), WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE, perms);
            } else {
                ImgPickHelper.getInstance().goGallery(this);
            }
        }
    }

    /**
     * A null URI is ignored. The upload happens only if a file exists at `uri.getPath()`;
     * otherwise the method returns silently with no message.
     */
    private void uploadImage(Uri uri) {
        if (uri == null) {
            return;
        }
        String uriPath = uri.getPath();
        if (FileTools.fileIsExists(uriPath)) {
            getPresenter().uploadImage(uri.getPath(), new SimpleResponseListener<OtcUploadImgResponse>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    // The progress dialog shown here is dismissed in `onFinish`.
                    getUI().showProgressDialog("", getString(R.string.string_uploading));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    getUI().dismissProgressDialog();
                }

                @Override
                public void onSuccess(OtcUploadImgResponse response) {
                    super.onSuccess(response);
                    // Only a response that `CodeUtils.isSuccess` accepts sends its URL as an image
                    // message. Errors are dropped without feedback.
                    if (CodeUtils.isSuccess(response, true)) {
                        String url = response.getUrl();
                        getPresenter().sendMessage(url, MESSAGE_TYPE_IMG);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        // The attachments view is the same view that `initView` stores as `btnSend`, so one click
        // handler serves both sending and attaching.
        viewFinder.find(R.id.attachments).setOnClickListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty input shows the attachment icon and puts a click into photo-picking mode. Any
        // text shows the send icon and puts a click into send mode.
        if (TextUtils.isEmpty(s.toString())) {
            isSendMsg = false;
            btnSend.setImageResource(R.drawable.btn_attachment);
        } else {
            isSendMsg = true;
            btnSend.setImageResource(R.drawable.btn_send);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void initView() {
        super.initView();
        topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);
        topBar.setRightImg(R.mipmap.icon_call);
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the order from the presenter rather than from `currentOrderInfo`, so the
                // check works before `showOrderInfo` has run.
                OtcOrderInfoResponse otcOrderInfoResponse = getPresenter().getOrderInfo();
                if (otcOrderInfoResponse != null) {
                    int status = otcOrderInfoResponse.getStatus();
                    // For status 20 or 30, a non-empty appeal countdown greater than zero, for
                    // example "120", only shows a toast. A value of "0", or an empty one, opens
                    // the contact dialog instead. Status 10 always toasts, and other statuses do
                    // nothing.
                    if (status == 20 || status == 30) {
                        String seconds = otcOrderInfoResponse.getAppealLastSeconds();
                        if (!TextUtils.isEmpty(seconds)) {
                            if (Long.valueOf(seconds) > 0) {
                                ToastUtils.showShort(getString(R.string.string_tip_pay_completed_view_contact));
                            } else {
                                showCallDialog(otcOrderInfoResponse.getTargetConnectInfomation());
                            }
                        } else {
                            showCallDialog(otcOrderInfoResponse.getTargetConnectInfomation());
                        }
                    } else if (status == 10) {
                        ToastUtils.showShort(getString(R.string.string_tip_pay_completed_view_contact));
                    }
                }
            }
        });
        btnSend = viewFinder.find(R.id.attachments);
        msgInput = viewFinder.find(R.id.msgInput);
        msgInput.addTextChangedListener(this);
        // The order of this array must stay in step with the position handling in
        // `showSelectPhoto`: index 0 is the camera and index 1 is the gallery.
        selectPhotoWayArray = new String[]{getString(R.string.string_take_photo), getString(R.string.string_gallery)};

        swipeRefresh = viewFinder.find(R.id.swipeRefresh);
        recyclerView = viewFinder.find(R.id.recyclerView);
    }

    @Override
    protected OtcMsgPresenter.OtcMsgUI getUI() {
        return this;
    }

    @Override
    protected OtcMsgPresenter createPresenter() {
        return new OtcMsgPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_message_layout;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result so `ImgPickHelper` can pass a picked image to the handler
        // registered in `startSelectImage`.
        ImgPickHelper.getInstance().handleResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.attachments) {
            if (isSendMsg) {
                // Re-reads the input at click time, so text cleared after the flag was set still
                // gets the empty-input toast instead of being sent.
                String msg = msgInput.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(getString(R.string.string_input_msg));
                } else {
                    getPresenter().sendMessage(msg, MESSAGE_TYPE_TXT);
                }
            } else {
                showSelectPhoto();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the handler from the shared `ImgPickHelper` so a late result is not delivered to
        // this destroyed activity.
        ImgPickHelper.getInstance().unregistHandler();
    }


    /**
     * A denial is ignored, so the photo action simply stops.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes the action whose permission was just granted. A request code other than 0 or 2
        // only shows a toast.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            ImgPickHelper.getInstance().goCamera(this);
        } else if (requestCode == WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE) {
            ImgPickHelper.getInstance().goGallery(this);
        } else {
            Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the raw result to EasyPermissions, which then calls `onPermissionsGranted` or
        // `onPermissionsDenied` on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void sendMsgSuccess() {
        // Clearing the input also fires `afterTextChanged`, which switches the button back to
        // attachment mode.
        msgInput.setText("");
    }

    @Override
    public void showMessageList(List<OtcMessageResponse.MessageBean> beans) {
        // Saves the id of the last bean under the current order's id. This is skipped when the
        // list is empty or order info has not yet arrived.
        if (null != beans && !beans.isEmpty() && currentOrderInfo != null) {
            String lastId = beans.get(beans.size() - 1).getId();
            //本地存储消息ID
            SPEx.setMsgId(currentOrderInfo.getId(), lastId);
        }
        // The adapter is created only once and keeps the `currentOrderInfo` it received at
        // creation. Later calls only replace its data with `setNewData`.
        if (adapter == null) {
            adapter = new OtcMsgAdapter(this, currentOrderInfo, beans, new OtcMsgItemClickListener() {
                @Override
                public void uploadProof(View v, OtcOrderInfoResponse infoResponse) {

                }
            });
            adapter.isFirstOnly(false);
            adapter.setEnableLoadMore(false);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The proof child opens the proof upload screen for the presenter's order. A
                    // tap on the content child hands that text to `copyText`.
                    if (view.getId() == R.id.uploadProof) {
                        adapter.getData();
                       IntentUtils.goOtcUploadProof(OtcMsgActivity.this, getPresenter().getOrderInfo());
                    } else if (view.getId() == R.id.content) {
                        TextView textView = view.findViewById(R.id.content);
                        String text = textView.getText().toString();
                        CommonUtil.copyText(OtcMsgActivity.this, text);
                    }
                }
            });
        } else {
            adapter.setNewData(beans);
        }
        scrollBottom();
    }

    @Override
    public void showOrderInfo(OtcOrderInfoResponse response) {
        // A null response changes nothing. The title takes the form
        // nickname(recentOrderNum/rate%）, for example "name(12/98%）".
        if (response != null) {
            currentOrderInfo = response;
            topBar.setTitle(currentOrderInfo.getTargetNickName() + "(" + currentOrderInfo.getRecentOrderNum() + "/" + currentOrderInfo.getRecentExecuteRate() + "%）");
            if (currentOrderInfo != null) {
                int status = currentOrderInfo.getStatus();
                // Status 40 or 50 disables both the button and the input, and any other status
                // enables them again.
                if (status == 40 || status == 50) {
                    btnSend.setEnabled(false);
                    msgInput.setEnabled(false);
                } else {
                    btnSend.setEnabled(true);
                    msgInput.setEnabled(true);
                }
            }
        }
    }

}
