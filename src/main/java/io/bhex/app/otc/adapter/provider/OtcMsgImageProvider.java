/*
 * Draws a chat message whose body is an image path, under view type 2 of the order-chat list.
 * convert colors and places a letter avatar by comparing the sender with the order's counterparty,
 * builds the full image URL under the OTC API base, loads it with Glide and prints the time.
 * onClick rebuilds the same URL and opens it alone in a full-screen preview through
 * showPicBrowser. The order info given at construction fixes who counts as the counterparty, and
 * which nicknames are shown, for the life of the provider.
 */
package io.bhex.app.otc.adapter.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvevio.imagelib.ImagePreview;
import com.ralvevio.imagelib.bean.ImageInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import io.bhex.app.R;
import io.bhex.app.otc.listener.OtcMsgItemClickListener;
import io.bhex.app.otc.utils.NickNameColorUtils;
import io.bhex.app.utils.DateUtils;
import io.bhex.sdk.UrlsConfig;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class OtcMsgImageProvider extends BaseItemProvider<OtcMessageResponse.MessageBean, BaseViewHolder> {

    /**
     * Order whose counterparty id and both nicknames decide the avatar's side and letter.
     */
    private OtcOrderInfoResponse mOrderInfo;
    private OtcMsgItemClickListener mItemClickListener;
    /**
     * Counterparty account id, copied from the order once at construction; messages whose sender
     * equals it are drawn on the start side.
     */
    private String targetAccountId;

    public OtcMsgImageProvider(OtcOrderInfoResponse orderInfoResponse, OtcMsgItemClickListener itemClickListener){
        mOrderInfo = orderInfoResponse;
        mItemClickListener = itemClickListener;
        targetAccountId = orderInfoResponse.getTargetAccountId();
    }

    @Override
    public int viewType() {
        // Must match the type the multi-type chat adapter gives image messages; the system, text
        // and proof providers use 0, 1 and 102.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_msg_image_layout;
    }

    /**
     * 显示图片浏览页面
     */
    private void showPicBrowser(Context context, int index, List<String> urls) {
        // Returns without opening anything when urls is null or index is past the end; e.g. index
        // 0 on an empty list returns.
        if (null == urls) return;
        if (index >= urls.size()) return;
        ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
        // Each URL serves as both the original and the thumbnail.
        for (String url : urls) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(url);
            imageInfo.setThumbnailUrl(url);
            imageInfoList.add(imageInfo);
        }
        // The preview is a shared instance, so its context, index and list are set again before
        // every start.
        ImagePreview.getInstance().setContext(context)
                .setIndex(index)
                .setImageInfoList(imageInfoList)
                .setShowDownButton(true)
                .setFolderName("BhexImage")              //设置文件夹名称
                .setScaleLevel(1, 3, 5)                                    //缩放的级别
                .setZoomTransitionDuration(300)                            //设置缩放动画的时间
                .setEnableClickClose(true)                                 //是否开启点击图片关闭
                .setEnableDragClose(true)                                  //是否开启下拉关闭
                .setShowCloseButton(true)                                  //显示关闭按钮
                .setCloseIconResId(R.drawable.ic_action_close) //设置关闭按钮的图标
                .setShowDownButton(true)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true)                //设置是否显示序号指示器
                .start();
    }

    @Override
    public void convert(BaseViewHolder helper, OtcMessageResponse.MessageBean item, int position) {
        TextView tvAvator = helper.getView(R.id.avator);
        String accountId = item.getAccountId();
        if (!TextUtils.isEmpty(accountId)) {
            // The last decimal digit picks one of ten background colors, e.g. account "10025"
            // gives 5.
            long order = Long.valueOf(accountId) % 10;
            GradientDrawable gradientDrawable = (GradientDrawable) ((TextView) helper.getView(R.id.avator)).getBackground();
            gradientDrawable.setColor(NickNameColorUtils.getNickNameBgColor((int) order));
        }
        // Both constraints are set on every bind because a recycled holder may still carry the
        // other side's layout from a previous message.
        ConstraintLayout.LayoutParams pl = (ConstraintLayout.LayoutParams) tvAvator.getLayoutParams();
        String nickname = "";
        // A null accountId is treated as the local user's message.
        if (accountId != null && accountId.equals(targetAccountId)) {
            pl.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            pl.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            nickname = mOrderInfo.getTargetNickName();
        } else {
            pl.startToStart = ConstraintLayout.LayoutParams.UNSET;
            pl.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            nickname = mOrderInfo.getNickName();
        }
        tvAvator.setLayoutParams(pl);
        if (!TextUtils.isEmpty(nickname)) {
            // Shows only the first character, upper-cased, e.g. "bob" gives "B"; an empty nickname
            // leaves the avatar text as it was.
            helper.setText(R.id.avator, nickname.substring(0,1).toUpperCase());
        }
        ImageView imgView = helper.getView(R.id.image);
        String strImg = item.getMessage();
        if(!TextUtils.isEmpty(strImg)){
            // Removes just the first slash, so "/chat/x.png" becomes "chat/x.png" before the base
            // URL is added; an empty message yields the bare base URL.
            if(strImg.startsWith("/")){
                strImg = strImg.replaceFirst("/", "");
            }
        }
        strImg = UrlsConfig.API_OTC_URL + strImg;
        // Unlike the upload grid, the memory cache stays in use here.
        Glide.with(mContext)
                .load(strImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);
        helper.setText(R.id.positionValue, DateUtils.getSimpleTimeFormat(item.getCreateDate()));
    }

    @Override
    public void onClick(BaseViewHolder helper, OtcMessageResponse.MessageBean item, int position) {
        // Builds the URL the same way as convert, so the preview shows the file the row displays.
        super.onClick(helper, item, position);
        List<String> data = new ArrayList<>();
        String strImg = item.getMessage();
        if(!TextUtils.isEmpty(strImg)){
            if(strImg.startsWith("/")){
                strImg = strImg.replaceFirst("/", "");
            }
        }
        strImg = UrlsConfig.API_OTC_URL + strImg;
        data.add(strImg);
        // A single-item list at index 0 passes both guards in showPicBrowser.
        showPicBrowser(mContext, 0, data);
    }

}
