package io.bhex.baselib.images;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images from URLs into ImageViews through Glide.
 */
public class CImageLoader {

    private static final CImageLoader INSTANCE = new CImageLoader();

    public static CImageLoader getInstance() {
        return INSTANCE;
    }

    private CImageLoader() {
    }

    public void load(ImageView imageView, String url) {
        // Glide.with(view) ties the request to the view's screen, so it is cancelled when that
        // screen goes away.
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * placeholderRes shows while loading and stays when the load fails.
     */
    public void load(ImageView imageView, String url, int placeholderRes) {
        // The same resource serves as placeholder and as error image, so a failed load looks like
        // one still in progress.
        Glide.with(imageView).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
