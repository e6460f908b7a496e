package io.bhex.app.ScreenShot;

/**
 * Told when a new image in MediaStore looks like a screenshot; path is the image's file.
 */
public interface IScreenshotCallBack {
    /**
     * path is a file path, not a content uri.
     */
    void screenshotTaken(String path);
}
