/*
 * Collects an appeal reason and up to six proof images for the OTC order passed in the "order"
 * intent extra, then hands both to the presenter. proofList holds uploaded image URLs ahead of a
 * "+" entry that the grid shows as the add cell. Tapping a cell opens a camera/gallery sheet, and
 * the chosen source is checked for permission. ImgPickHelper then returns a Uri to a handler
 * registered for that pick, and uploadImage sends the file to the presenter and inserts the
 * returned URL into proofList. Submitting needs a non-empty reason and at least one uploaded
 * image.
 */
package io.bhex.app.otc.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.R;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.adapter.OtcUploadImgAdapter;
import io.bhex.app.otc.presenter.OtcUploadProofPresenter;
import io.bhex.app.utils.FileTools;
import io.bhex.app.utils.IntentUtils;
import io.bhex.app.view.TopBar;
import io.bhex.app.view.alertview.AlertView;
import io.bhex.app.view.alertview.OnDismissListener;
import io.bhex.app.view.alertview.OnItemClickListener;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.baselib.utils.crop.ImgPickHandler;
import io.bhex.baselib.utils.crop.ImgPickHelper;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.otc.bean.OtcUploadImgResponse;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class OtcUploadProofActivity extends BaseActivity<OtcUploadProofPresenter, OtcUploadProofPresenter.OtcUploadProofUI>
        implements OtcUploadProofPresenter.OtcUploadProofUI, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private TopBar topBar;
    private EditText appealReason;
    private RecyclerView recyclerView;
    private OtcOrderInfoResponse orderInfo;
    private OtcUploadImgAdapter uploadAdapter;
    /**
     * Upload URLs in upload order, followed by the "+" placeholder; the grid adapter and the
     * submit check both read it.
     */
    private List<String> proofList = new ArrayList<>();

    /**
     * Sheet labels: index 0 is the camera and index 1 is the gallery, matching the positions
     * handled in showSelectPhoto.
     */
    private String[] selectPhotoWayArray;
    private AlertView selectPhotoAlert;
    /**
     * Request codes given to EasyPermissions and matched again in onPermissionsGranted to resume
     * the right picker.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0x00;
    private static final int WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 0x02;

    /**
     * The first call builds the adapter, the 3-column grid and the click listener; later calls
     * only hand the adapter the list again.
     */
    private void showProofImgList(List<String> imgList) {
        if (uploadAdapter != null) {
            uploadAdapter.setNewData(imgList);
        } else {
            uploadAdapter = new OtcUploadImgAdapter(imgList);
            uploadAdapter.setEnableLoadMore(false);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            uploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is not checked, so a tap on any cell with this child id opens
                    // the picker, not only the "+" cell.
                    if (view.getId() == R.id.itemImg) {
                        if (orderInfo != null) {
                            // The size counts "+": six images give a size of 7 and block the
                            // picker, while five images give 6 and allow one more.
                            if (proofList.size() > 6) {
                                ToastUtils.showShort(getString(R.string.string_hint_upload_up_to_six_pictures));
                                return;
                            }

                            showSelectPhoto();
                        }
                    }
                }
            });

            uploadAdapter.isFirstOnly(false);
            recyclerView.setAdapter(uploadAdapter);
        }
    }


    private void showSelectPhoto() {
        // Returns early while a sheet is still showing, so a second tap does not stack another
        // sheet.
        if (selectPhotoAlert != null && selectPhotoAlert.isShowing()) return;

        selectPhotoAlert = new AlertView(null, null, getString(R.string.string_cancel),
                null, selectPhotoWayArray, this, AlertView.Style.ActionSheet,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, int position) {
                        // Position -1 is ignored; 0 picks the camera, and any other position picks
                        // the gallery.
                        if (position == -1) return;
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
        // Registered before the picker opens, so the result routed through onActivityResult
        // reaches uploadImage; cancel and failure do nothing.
        ImgPickHelper.getInstance().registeHandler(new ImgPickHandler() {
            @Override
            public void onSuccess(Uri uri) {
                uploadImage(uri);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
        ImgPickHelper.getInstance().needCrop(false);
        // Without permission, only the request is made, and the picker opens later from
        // onPermissionsGranted using the matching request code.
        if (isCamera) {
            String[] perms = {Manifest.permission.CAMERA};
            if (EasyPermissions.hasPermissions(this, perms)) {
                ImgPickHelper.getInstance().goCamera(this);
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.file_permission_hint),
                        CAMERA_PERMISSION_REQUEST_CODE, perms);
            }
        } else {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                ImgPickHelper.getInstance().goGallery(this);
            } else {
                EasyPermissions.requestPermissions(this, getString(R.string.file_permission_hint),
                        WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE, perms);
            }
        }
    }

    /**
     * A null uri, a path with no existing file or a missing order each end the call without any
     * message.
     */
    private void uploadImage(Uri uri) {
        if (uri == null) {
            return;
        }
        if (FileTools.fileIsExists(uri.getPath())) {
            if (orderInfo != null) {
                final String orderId = orderInfo.getId();

                // The progress dialog is shown in onBefore and dismissed in onFinish; an error
                // shows a long failure toast.
                getPresenter().uploadImage(orderId, uri.getPath(), new SimpleResponseListener<OtcUploadImgResponse>() {
                    @Override
                    public void onBefore() {
                        super.onBefore();
                        getUI().showProgressDialog("", getString(R.string.string_uploading));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showLong(OtcUploadProofActivity.this, getString(R.string.string_upload_failed));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getUI().dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(OtcUploadImgResponse o) {
                        super.onSuccess(o);
                        // Only a response that CodeUtils accepts adds its URL; any other response
                        // changes nothing in the list.
                        if (CodeUtils.isSuccess(o, true)) {
                            final String url = o.getUrl();

                            // Insert before the trailing add-button placeholder
                            if (proofList.size() > 0) {
                                // Example: ["u1", "+"] has size 2, so the new URL goes in at index
                                // 1, giving ["u1", "u2", "+"].
                                proofList.add(proofList.size() - 1, url);
                            } else {
                                proofList.add(url);
                            }

                            // Rebinds the grid so the new image appears ahead of the add cell.
                            showProofImgList(proofList);

                            ToastUtils.showLong(OtcUploadProofActivity.this, getString(R.string.string_upload_success));
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        selectPhotoWayArray = new String[]{getString(R.string.string_take_photo), getString(R.string.string_gallery)};

        final Intent intent = getIntent();
        if (intent != null) {
            // The order may be null, and then the top-bar button, the picker and submit all do
            // nothing.
            orderInfo = (OtcOrderInfoResponse) intent.getSerializableExtra("order");
        }
        topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);
        // The right top-bar button opens the list of proofs already sent for this order.
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo != null) {
                    IntentUtils.goOtcHistoryProof(OtcUploadProofActivity.this, orderInfo);
                }
            }
        });

        appealReason = viewFinder.editText(R.id.appealReason);
        recyclerView = viewFinder.find(R.id.recyclerView);
        // Placeholder item for the add-image cell
        proofList.add("+");
        showProofImgList(proofList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to ImgPickHelper, which decides whether it belongs to a
        // pick and calls the registered handler.
        ImgPickHelper.getInstance().handleResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                final String reason = appealReason.getText().toString();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showShort(getString(R.string.string_input_appeal_reason));
                    return;
                }

                // The "+" placeholder is always the last entry, so fewer than 2 entries means no
                // image has been uploaded. The presenter drops "+" from the list it sends.
                if (proofList.size() < 2) {
                    ToastUtils.showShort(getString(R.string.string_upload_proof_please));
                    return;
                }

                if (orderInfo != null) {
                    // Nothing is sent when the order is missing, even after both checks pass.
                    getPresenter().submitProof(orderInfo, reason, proofList);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the helper drop the handler, which refers to this activity and its list.
        ImgPickHelper.getInstance().unregistHandler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_upload_proof_layout;
    }

    @Override
    protected OtcUploadProofPresenter createPresenter() {
        return new OtcUploadProofPresenter();
    }

    @Override
    protected OtcUploadProofPresenter.OtcUploadProofUI getUI() {
        return this;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Resumes whichever picker asked for the permission that was just granted.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            ImgPickHelper.getInstance().goCamera(this);
        } else if (requestCode == WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE) {
            ImgPickHelper.getInstance().goGallery(this);
        } else {
            // Any other request code only shows a short failure toast.
            Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, OtcUploadProofActivity.this);
    }

}
