/*
 * Renders a grid of proof images for upload. A "+" entry draws the local add icon. Every other
 * non-empty entry is treated as a server path, turned into a full URL under the OTC API base and
 * loaded with Glide. In both cases the image view is a child click target.
 */
package io.bhex.app.otc.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.bhex.app.R;
import io.bhex.sdk.UrlsConfig;

import java.util.List;

/**
 * 上传凭证图片adapter
 */
public class OtcUploadImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OtcUploadImgAdapter(List<String> datas) {
        super(R.layout.item_otc_upload_proof_layout, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView imgView = holder.getView(R.id.itemImg);
        if(!TextUtils.isEmpty(item)) {
            // "+" is a placeholder slot, not a path.
            if(item.equals("+")){
                imgView.setImageResource(R.mipmap.icon_add_proof);
            }else{
                // Only the first slash is removed, so "/proof/a.jpg" becomes "proof/a.jpg" before
                // the OTC base URL is prefixed.
                if(item.startsWith("/")) {
                    item = item.replaceFirst("/", "");
                }
                item = UrlsConfig.API_OTC_URL + item;
                // Fetched files are kept in the disk cache but bypass the memory cache.
                Glide.with(mContext)
                        .load(item)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .into(imgView);
            }
        }
        // An empty entry skips both branches, so no image is set, but the click target is still
        // registered.
        holder.addOnClickListener(R.id.itemImg);
    }
}
