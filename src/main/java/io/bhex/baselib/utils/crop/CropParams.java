package io.bhex.baselib.utils.crop;

import android.graphics.Bitmap;

/**
 * Extras of the crop intent that ImgPickHelper starts.
 */
public class CropParams {

    public String type = "image/*";
    public String outputFormat = Bitmap.CompressFormat.JPEG.toString();
    public String crop = "true";
    public boolean scale = true;
    /**
     * The cropped image is not returned inside the result intent.
     */
    public boolean returnData = false;
    public boolean noFaceDetection = true;
    public boolean scaleUpIfNeeded = true;
    /**
     * The crop frame's ratio is aspectX:aspectY, so 1 and 1 give a square.
     */
    public int aspectX = 1;
    public int aspectY = 1;
}
