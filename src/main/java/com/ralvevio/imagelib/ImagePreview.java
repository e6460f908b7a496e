package com.ralvevio.imagelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvevio.imagelib.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a full-screen preview of images (ImagePreviewActivity), set up by chained calls ended
 * with start(). The settings hold until the next preview is set up.
 */
public class ImagePreview {

    /**
     * One shared instance: the activity reads its settings from here while it is open, so setting
     * up another preview changes what an open one does.
     */
    private static final ImagePreview instance = new ImagePreview();

    private Context context;
    List<ImageInfo> imageInfoList = new ArrayList<>();
    int index;
    boolean showDownButton;
    String folderName = "Download";
    float[] scaleLevels = {1, 3, 5};
    int zoomTransitionDuration = 200;
    boolean enableClickClose = true;
    boolean enableDragClose;
    boolean showCloseButton;
    int closeIconResId;
    int downIconResId;
    boolean showIndicator;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** The image shown first. */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        // Copied, so later changes to the caller's list leave the preview's images alone; a null
        // list throws here.
        this.imageInfoList = new ArrayList<>(imageInfoList);
        return this;
    }

    /** A button that saves the image shown into folderName (see setFolderName). */
    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    /** The folder, under the app's pictures, that saved images go to. */
    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    /** The zoom levels a double tap steps through. */
    public ImagePreview setScaleLevel(int min, int medium, int max) {
        // The first double tap goes to medium, not min, because the activity starts each image at
        // the first level. With the defaults {1, 3, 5}, taps give 3, 5, 1, 3.
        this.scaleLevels = new float[]{min, medium, max};
        return this;
    }

    /** How long (ms) a zoom step takes. */
    public ImagePreview setZoomTransitionDuration(int duration) {
        this.zoomTransitionDuration = duration;
        return this;
    }

    /** A tap on the image closes the preview. */
    public ImagePreview setEnableClickClose(boolean enable) {
        this.enableClickClose = enable;
        return this;
    }

    /** Flinging the image down closes the preview. */
    public ImagePreview setEnableDragClose(boolean enable) {
        this.enableDragClose = enable;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        this.showCloseButton = show;
        return this;
    }

    public ImagePreview setCloseIconResId(int resId) {
        this.closeIconResId = resId;
        return this;
    }

    public ImagePreview setDownIconResId(int resId) {
        this.downIconResId = resId;
        return this;
    }

    /** Shows "n/total" over the images. */
    public ImagePreview setShowIndicator(boolean show) {
        this.showIndicator = show;
        return this;
    }

    /** Opens the preview; nothing happens without a context or images. */
    public void start() {
        if (context == null || imageInfoList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // A context that is not an activity has no task to start the activity in, so Android needs
        // NEW_TASK here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Dropped once started so the static instance does not keep it alive. Every preview after
        // this needs setContext again, and start() does nothing without it.
        context = null;
    }
}
