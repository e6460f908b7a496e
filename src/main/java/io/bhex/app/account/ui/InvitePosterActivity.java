package io.bhex.app.account.ui;

import android.text.TextUtils;

import com.bumptech.glide.Glide;

import io.bhex.app.R;
import io.bhex.app.account.presenter.InvitePosterPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.share.ShareUtils;
import io.bhex.sdk.invite.bean.InviteBaseResponse;
import io.bhex.sdk.invite.bean.InviteResponse;

/**
 * The invitation poster: the user's poster from the server with the invite code and link, to
 * share. The invite info it is opened with ("shareInfo") is shown until the poster arrives.
 */
public class InvitePosterActivity extends BaseActivity<InvitePosterPresenter, InvitePosterPresenter.InvitePosterUI>
        implements InvitePosterPresenter.InvitePosterUI {

    /**
     * These three hold whatever the last show() call set. Sharing does nothing while the url is
     * empty.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;

    @Override
    protected InvitePosterPresenter createPresenter() {
        return new InvitePosterPresenter();
    }

    @Override
    protected InvitePosterPresenter.InvitePosterUI getUI() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_poster_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        InviteBaseResponse info = (InviteBaseResponse) getIntent().getSerializableExtra("shareInfo");
        if (info != null) {
            // Only the first poster url is used. It is null when the list is null or empty, and
            // then no image is loaded.
            show(info.getInviteCode(), info.getShareUrl(), info.getShareTitle(), info.getShareContent(),
                    info.getPosterUrls() == null || info.getPosterUrls().isEmpty() ? null : info.getPosterUrls().get(0));
        }
    }

    @Override
    protected void addEvent() {
        super.addEvent();
        viewFinder.find(R.id.btn_share).setOnClickListener(v -> {
            // Tapping share before any url is known does nothing.
            if (!TextUtils.isEmpty(shareUrl)) {
                ShareUtils.shareWeb(this, shareUrl, shareTitle, shareContent);
            }
        });
    }

    @Override
    public void showPoster(InviteResponse poster) {
        // The server's poster replaces every shown field, including the share fields.
        show(poster.getInviteCode(), poster.getShareUrl(), poster.getShareTitle(), poster.getShareContent(),
                poster.getPosterUrl());
    }

    private void show(String code, String url, String title, String content, String posterUrl) {
        shareUrl = url;
        shareTitle = title;
        shareContent = content;
        viewFinder.textView(R.id.invite_code).setText(code);
        viewFinder.textView(R.id.invite_link).setText(url);
        // An empty poster url keeps the image already shown.
        if (!TextUtils.isEmpty(posterUrl)) {
            // The default banner shows while the poster loads.
            Glide.with(this).load(posterUrl).placeholder(R.mipmap.icon_default_banner)
                    .into(viewFinder.imageView(R.id.poster_img));
        }
    }
}
