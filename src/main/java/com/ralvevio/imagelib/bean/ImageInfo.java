package com.ralvevio.imagelib.bean;

import java.io.Serializable;

/**
 * One image of a preview: its full-size address and a smaller one to show while it loads.
 */
public class ImageInfo implements Serializable {

    /**
     * Loaded into the preview and also what the save button downloads.
     */
    private String originUrl;
    /**
     * Only used as Glide's thumbnail request while the full-size image loads.
     */
    private String thumbnailUrl;

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
