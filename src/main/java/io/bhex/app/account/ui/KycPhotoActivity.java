package io.bhex.app.account.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.account.presenter.KycPhotoPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.utils.DebugLog;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.baselib.utils.crop.ImgPickHandler;
import io.bhex.baselib.utils.crop.ImgPickHelper;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import io.bhex.sdk.config.bean.KycInfoConfigResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * KYC levels two and three: the identity photos, each picked from the gallery and uploaded at
 * once, then submitted for review. Level two asks for the document's front and the user holding
 * it; level three for one photo. Opened with the level ("kycLevelBean").
 */
public class KycPhotoActivity extends BaseActivity<KycPhotoPresenter, KycPhotoPresenter.KycPhotoUI>
        implements KycPhotoPresenter.KycPhotoUI, View.OnClickListener {

    /**
     * The order fixes the slot indexes: 0 is the front photo and 1 is the holding photo. Both urls
     * and pickImage rely on it.
     */
    private static final int[] SLOT_IMAGES = {R.id.kyc_front_img, R.id.kyc_hold_img};

    private KycLevelBean levelBean;
    private boolean levelThree;
    /**
     * The uploaded photos' urls by slot; a level-three submission has only the first.
     */
    private final String[] urls = new String[2];

    @Override
    protected KycPhotoPresenter createPresenter() {
        return new KycPhotoPresenter();
    }

    @Override
    protected KycPhotoPresenter.KycPhotoUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kyc_photo_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        levelBean = (KycLevelBean) getIntent().getSerializableExtra("kycLevelBean");
        // Only a display level of exactly "3" counts as level three; a missing bean is treated as
        // level two.
        levelThree = levelBean != null && "3".equals(levelBean.getDisplayLevel());
        TopBar topBar = viewFinder.find(R.id.topBar);
        initTopBar(topBar);
        topBar.setTitle(getString(levelThree ? R.string.string_kyc_level_three : R.string.string_kyc_level_two));
        if (levelThree) {
            // With the hold item gone, only slot 0 can be picked at level three.
            viewFinder.find(R.id.kyc_hold_item).setVisibility(View.GONE);
        }
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        for (int id : SLOT_IMAGES) {
            viewFinder.find(id).setOnClickListener(this);
        }
        viewFinder.find(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // Level three checks and submits only slot 0, as a one-element copy; level two needs
            // both slots.
            String[] needed = levelThree ? Arrays.copyOf(urls, 1) : urls;
            for (String url : needed) {
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShort(getString(R.string.string_kyc_upload_photos_please));
                    return;
                }
            }
            // With no level bean, a complete set of photos is not submitted and no message is
            // shown.
            if (levelBean != null) {
                getPresenter().submit(levelBean, Arrays.asList(needed));
            }
        } else {
            // Any clicked view other than submit and the front image picks slot 1.
            pickImage(view.getId() == R.id.kyc_front_img ? 0 : 1);
        }
    }

    private void pickImage(final int slot) {
        // The handler goes on the shared helper before the gallery opens. The helper calls it once
        // onActivityResult hands it the result. A cancel or a failure leaves the slot as it was.
        ImgPickHelper.getInstance().registeHandler(new ImgPickHandler() {
            @Override
            public void onSuccess(Uri uri) {
                getPresenter().uploadImage(slot, new File(uri.getPath()));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String msg) {
            }
        });
        ImgPickHelper.getInstance().needCrop(false).goGallery(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImgPickHelper.getInstance().handleResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the shared helper from holding this screen's handler after the
        // screen is gone.
        ImgPickHelper.getInstance().unregistHandler();
    }

    @Override
    public void showKycSettings(KycInfoConfigResponse.KycSettingsBean settings) {
        // Level three sets only the description. Level two without a Level2Bean keeps the texts
        // from the layout.
        if (levelThree) {
            setText(R.id.kyc_photo_desc, settings.getLevel3Description());
        } else if (settings.getLevel2() != null) {
            KycInfoConfigResponse.KycSettingsBean.Level2Bean level2 = settings.getLevel2();
            setText(R.id.kyc_photo_desc, level2.getExtDescription());
            setText(R.id.kyc_front_title, level2.getFrontTitle());
            setText(R.id.kyc_front_desc, level2.getFrontDescription());
            setText(R.id.kyc_hold_title, level2.getHoldTitle());
            setText(R.id.kyc_hold_desc, level2.getHoldDescription());
        }
    }

    private void setText(int id, String text) {
        TextView view = viewFinder.textView(id);
        view.setText(text);
        // An empty or null text hides its view rather than showing a blank line.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showUploaded(int slot, File image, String url) {
        // The url is stored before decoding, so the slot counts as uploaded even if the preview
        // cannot be read.
        urls[slot] = url;
        try (FileInputStream in = new FileInputStream(image)) {
            viewFinder.imageView(SLOT_IMAGES[slot]).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            DebugLog.e(e);
        }
    }
}
