/*
 * Draws payment-proof image messages in the order chat under view type 102, reusing the
 * image-message layout. Binding marks the sender with a colored initial, placed by comparing the
 * sender's id to the order's counterparty. It then loads the image from a URL built from the
 * message path under the OTC API base. A tap rebuilds that URL and hands it to showPicBrowser for
 * full-screen viewing. The order and listener come in through the constructor and stay fixed for
 * the provider's life.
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

public class OtcProofImageProvider extends BaseItemProvider<OtcMessageResponse.MessageBean, BaseViewHolder> {

    /**
     * Supplies the counterparty id and the two nicknames used when binding.
     */
    private OtcOrderInfoResponse mOrderInfo;
    private OtcMsgItemClickListener mItemClickListener;
    /**
     * Read once from the order and compared with each message's sender to choose the avatar side.
     */
    private String targetAccountId;

    public OtcProofImageProvider(OtcOrderInfoResponse orderInfoResponse, OtcMsgItemClickListener itemClickListener){
        mOrderInfo = orderInfoResponse;
        mItemClickListener = itemClickListener;
        targetAccountId = orderInfoResponse.getTargetAccountId();
    }


    @Override
    public int viewType() {
        // The hosting multi-type adapter must assign this code to proof messages; it differs from
        // the 0, 1 and 2 used by the system, text and image providers.
        return 102;
    }

    @Override
    public int layout() {
        // Same layout as ordinary image messages, so both use the avatar, image and time views.
        return R.layout.item_otc_msg_image_layout;
    }

    /**
     * 显示图片浏览页面
     */
    private void showPicBrowser(Context context, int index, List<String> urls) {
        // A null list, or an index at or beyond its size, ends the call with no preview.
        if (null == urls) return;
        if (index >= urls.size()) return;
        ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
        // Origin and thumbnail are set to the same URL for every entry.
        for (String url : urls) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(url);
            imageInfo.setThumbnailUrl(url);
            imageInfoList.add(imageInfo);
        }
        // Configures the shared preview instance again on each call, then opens it at the given
        // index.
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
            // The color slot is the account id's last digit, e.g. "700913" gives 3.
            long order = Long.valueOf(accountId) % 10;
            GradientDrawable gradientDrawable = (GradientDrawable) ((TextView) helper.getView(R.id.avator)).getBackground();
            gradientDrawable.setColor(NickNameColorUtils.getNickNameBgColor((int) order));
        }
        // Both anchors are assigned on each bind, since the holder might last have shown a message
        // from the opposite side.
        ConstraintLayout.LayoutParams pl = (ConstraintLayout.LayoutParams) tvAvator.getLayoutParams();
        String nickname = "";
        // A null accountId is placed as the local user.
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
            // Shows the nickname's first letter in upper case, e.g. "dave" gives "D".
            helper.setText(R.id.avator, nickname.substring(0,1).toUpperCase());
        }
        ImageView imgView = helper.getView(R.id.image);
        String strImg = item.getMessage();
        if(!TextUtils.isEmpty(strImg)){
            // Only one leading slash is dropped, so "/proof/p.jpg" becomes "proof/p.jpg", and then
            // the base URL is prepended.
            if(strImg.startsWith("/")){
                strImg = strImg.replaceFirst("/", "");
            }
        }
        strImg = UrlsConfig.API_OTC_URL + strImg;
        // Glide keeps all variants on disk for later binds.
        Glide.with(mContext)
                .load(strImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgView);
        helper.setText(R.id.positionValue, DateUtils.getSimpleTimeFormat(item.getCreateDate()));
    }

    @Override
    public void onClick(BaseViewHolder helper, OtcMessageResponse.MessageBean item, int position) {
        super.onClick(helper, item, position);
        // The list holds exactly one URL, so index 0 always passes the guards in showPicBrowser.
        List<String> data = new ArrayList<>();
        String strImg = item.getMessage();
        if(!TextUtils.isEmpty(strImg)){
            if(strImg.startsWith("/")){
                strImg = strImg.replaceFirst("/", "");
            }
        }
        strImg = UrlsConfig.API_OTC_URL + strImg;
        data.add(strImg);
        showPicBrowser(mContext, 0, data);
    }

}
