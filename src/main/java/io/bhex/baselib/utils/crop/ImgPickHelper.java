/*
 * Runs an image pick from the camera or gallery, optionally passes it through a system crop
 * activity, and reports the outcome to one registered ImgPickHandler. A caller sets the handler,
 * the crop flag and the CropParams on the shared singleton, starts goCamera or goGallery, and
 * forwards onActivityResult to handleResult. copyPhotoToTmpFile downscales and re-encodes each
 * result into a fixed cache file. When cropping is on, goCrop starts the crop on the pick file,
 * and a second handleResult call compresses the crop output. The file names are fixed, so each
 * flow overwrites the files of the one before it.
 */
package io.bhex.baselib.utils.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import io.bhex.baselib.utils.AsyncLoaderImage;
import io.bhex.baselib.utils.DebugLog;
import io.bhex.baselib.utils.ImageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImgPickHelper {

    /**
     * Request codes for the three activities started here. handleResult dispatches on them, so the
     * host must not use these values for its own requests.
     */
    private static final int REQUEST_Gallery = 0x7e;
    private static final int REQUEST_CROP = 0x7f;
    private static final int REQUEST_CAMERA = 0x80;
    /**
     * This folder name is used under both the internal and the external cache dirs;
     * createImageFile and createCompressImageFile choose which cache holds which file.
     */
    private static final String CROP_CACHE_FOLDER = "crop";
    private static final String CROP_CACHE_FILE_NAME = "crop_cache_file.jpg";
    private static final String PIC_CACHE_FILE_NAME = "pick_cache_file.jpg";
    private static final String PIC_IMPRESS_CACHE_FILE_NAME = "pick_impress_cache_file.jpg";

    /**
     * Only one receiver is kept at a time. Registering replaces the previous one, and with none
     * registered handleResult does nothing.
     */
    private ImgPickHandler handler;
    /**
     * Read when the camera or gallery result arrives, so changing it between starting a pick and
     * receiving its result changes that flow.
     */
    private boolean needCrop = true;
    /**
     * Supplies every crop extra and the data MIME type used in buildCropIntent. A null here makes
     * buildCropIntent throw, and goCrop turns that into onFailed.
     */
    private CropParams cropParams = new CropParams();

    /**
     * Holder idiom: the instance is created the first time getInstance touches this class. All
     * callers then share its handler and settings.
     */
    private static class SingletonHolder {
        private static ImgPickHelper _instance = new ImgPickHelper();
    }

    public static ImgPickHelper getInstance() {
        return SingletonHolder._instance;
    }

    private ImgPickHelper() {
    }

    public ImgPickHelper registeHandler(ImgPickHandler handler) {
        this.handler = handler;
        return this;
    }

    public ImgPickHelper unregistHandler() {
        this.handler = null;
        return this;
    }

    public ImgPickHelper setParams(CropParams params) {
        this.cropParams = params;
        return this;
    }

    public ImgPickHelper needCrop(boolean needCrop) {
        this.needCrop = needCrop;
        return this;
    }

    /**
     * Forward every onActivityResult here. Request codes not started by this class fall through
     * the switch without a callback.
     */
    public void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (handler == null) {
            return;
        }
        // A cancel is reported before the request code is checked, so a cancelled result of any
        // request reaches onCancel.
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onCancel();
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote full-size output to the pick file through EXTRA_OUTPUT.
                    // That output is reduced into the internal compress file, which is the URI the
                    // callback receives when cropping is off.
                    copyPhotoToTmpFile(activity, Uri.fromFile(createImageFile(activity, false)), createCompressImageFile(activity));
                    // Existence is the only success test, because copyPhotoToTmpFile deletes its
                    // target when it throws, for example when the source can't be opened.
                    if (!createCompressImageFile(activity).exists()) {
                        handler.onFailed("");
                    } else if (needCrop) {
                        // The crop reads the uncompressed camera file, not the compressed copy.
                        goCrop(activity);
                    } else {
                        handler.onSuccess(Uri.fromFile(createCompressImageFile(activity)));
                    }
                } else {
                    handler.onFailed("");
                }
                break;
            // There is no resultCode check here, so any result other than a cancel is treated as a
            // pick.
            case REQUEST_Gallery:
                if (data == null) {
                    handler.onFailed("");
                    break;
                }
                // The gallery URI is decoded, downscaled and written into the pick file. That file
                // then serves both as the callback URI and as the crop input.
                copyPhotoToTmpFile(activity, data.getData(), createImageFile(activity, false));
                if (!createImageFile(activity, false).exists()) {
                    handler.onFailed("");
                } else if (needCrop) {
                    goCrop(activity);
                } else {
                    handler.onSuccess(Uri.fromFile(createImageFile(activity, false)));
                }
                break;
            case REQUEST_CROP:
                // A crop result that is neither OK nor cancelled ends the flow with no callback.
                if (resultCode == Activity.RESULT_OK) {
                    DebugLog.d("Photo cropped!");
                    // Reads the crop activity's output file. goCrop deleted that file beforehand,
                    // so a crop that wrote nothing makes the open fail, the compress file is
                    // deleted, and onFailed follows.
                    copyPhotoToTmpFile(activity, Uri.fromFile(createImageFile(activity, true)), createCompressImageFile(activity));
                    if (createCompressImageFile(activity).exists()) {
                        handler.onSuccess(Uri.fromFile(createCompressImageFile(activity)));
                    } else {
                        handler.onFailed("");
                    }
                }
                break;
        }
    }

    public void goCamera(Activity activity) {
        Intent getImageByCamera;
        try {
            getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From API 24 the camera gets a FileProvider content URI under the authority of the
            // package name plus ".fileprovider", with read and write grants, instead of a file
            // URI. getUriForFile requires that provider to cover the internal cache crop folder.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uri = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".fileprovider", createImageFile(activity, false));
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                getImageByCamera.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile(activity, false)));
            }
            activity.startActivityForResult(getImageByCamera, REQUEST_CAMERA);
            return;
        } catch (Exception e) {
            DebugLog.e("capture image exception - " + e.getMessage());
        }

    }

    public void goGallery(Activity activity) {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, REQUEST_Gallery);
            return;
        } catch (Exception e) {
            DebugLog.e("no action:" + Intent.ACTION_PICK, e);
        }

    }

    private void goCrop(Activity activity) {
        try {
            File cacheFile = createImageFile(activity, true);
            // Clears any earlier crop output so that handleResult never compresses an old crop.
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            activity.startActivityForResult(buildCropIntent(activity), REQUEST_CROP);
        } catch (Exception e) {
            DebugLog.e(e);
            // Covers both a missing crop activity and a failure while building the intent.
            handler.onFailed("");
        }
    }

    /**
     * Crop output lives in the external cache because the crop activity writes to it through a
     * plain file URI, while picked images stay in internal cache on API 24 and later and in the
     * external cache below it, where other apps get plain file URIs. Both share the folder name
     * "crop".
     */
    private File createImageFile(Context context, boolean isCrop) {
        File dir;
        if (isCrop || Build.VERSION.SDK_INT < 24) {
            dir = new File(context.getExternalCacheDir(), CROP_CACHE_FOLDER);
        } else {
            dir = new File(context.getCacheDir(), CROP_CACHE_FOLDER);
        }

        // mkdir creates only the crop folder itself, not the cache dir above it.
        if (!dir.exists()) {
            dir.mkdir();
        }
        File image = new File(dir.getPath(), isCrop ? CROP_CACHE_FILE_NAME : PIC_CACHE_FILE_NAME);
        return image;
    }

    private File createCompressImageFile(Context context) {
        // Always uses the internal cache, at every API level, so the compressed file handed to the
        // caller is never in external storage.
        File dir = new File(context.getCacheDir(), CROP_CACHE_FOLDER);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File image = new File(dir.getPath(), PIC_IMPRESS_CACHE_FILE_NAME);
        return image;
    }

    private Intent buildCropIntent(Activity activity) {
        // Implicit crop action. The extras are copied as-is from cropParams, so what they mean is
        // up to whichever activity receives the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.putExtra("crop", cropParams.crop);
        intent.putExtra("scale", cropParams.scale);
        intent.putExtra("aspectX", cropParams.aspectX);
        intent.putExtra("aspectY", cropParams.aspectY);
        intent.putExtra("return-data", cropParams.returnData);
        intent.putExtra("outputFormat", cropParams.outputFormat);
        intent.putExtra("noFaceDetection", cropParams.noFaceDetection);
        intent.putExtra("scaleUpIfNeeded", cropParams.scaleUpIfNeeded);
        // Output always goes to the external crop file as a plain file URI; the input below
        // depends on the API level.
        Uri croppedFileUri = Uri.fromFile(createImageFile(activity, true));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, croppedFileUri);
        // Above 23 is the same threshold as the 24-or-later check in goCamera and matches where
        // createImageFile puts the pick file. Only a read grant is needed because the crop writes
        // to the separate output URI.
        if (Build.VERSION.SDK_INT > 23) {
            Uri uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", createImageFile(activity, false));
            intent.setDataAndType(uri, cropParams.type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            Uri uri = Uri.fromFile(createImageFile(activity, false));
            intent.setDataAndType(uri, cropParams.type);
        }

        return intent;
    }

    /**
     * Deletes the crop folder that holds the crop output; below API 24 that folder also holds the
     * pick file. Returns false when the folder is missing or can't be deleted.
     */
    public boolean clearCachedCropFile(Context context) {
        File file = createImageFile(context, true);
        if (file.getParentFile().exists()) {
            boolean deleted = file.getParentFile().delete();
            if (deleted) {
                DebugLog.d("Cached crop file cleared.");
            } else {
                DebugLog.e("Failed to clear cached crop file.");
            }
            return deleted;
        } else {
            DebugLog.w("Trying to clear cached crop file but it does not exist.");
        }
        return false;
    }

    /**
     * Decodes photoUri downscaled so its longer side is about 1024 pixels or less, rotates it
     * upright using EXIF when a real path is found, and writes it as JPEG quality 80. A thrown
     * failure is logged and deletes tmpFile; a bitmap that fails to decode leaves tmpFile as it was.
     */
    private void copyPhotoToTmpFile(Activity activity, Uri photoUri, File tmpFile) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions, and decodeStream returns null here, so
            // bit has a value only after the second decode.
            options.inJustDecodeBounds = true;
            Bitmap bit = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(photoUri), null, options);
            // be becomes inSampleSize: the long side divided by 1024 and truncated, then rounded
            // up to a power of two. For 4000x3000, 4000/1024 = 3.9 truncates to 3, and log2 3 =
            // 1.58 rounds up to 2, so be = 4 and the decode is about 1000x750. Long sides from
            // 1025 to 2047 give 1 and stay at full size. Square images take the height branch and
            // get the same result.
            int be = 1;

            if (options.outWidth > options.outHeight) {
                if (options.outWidth > 1024) {
                    be = (int) (options.outWidth / (float) 1024);
                    be = (int) Math.pow(2.0D, (double) ((int) Math.ceil(Math.log((double) be) / Math.log(2.0D))));
                }
            } else if (options.outHeight > 1024) {
                be = (int) (options.outHeight / (float) 1024);
                be = (int) Math.pow(2.0D, (double) ((int) Math.ceil(Math.log((double) be) / Math.log(2.0D))));
            }

            options.inSampleSize = be;
            options.inJustDecodeBounds = false;
            // A fresh stream is opened because the first decode consumed the previous one.
            bit = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(photoUri), null, options);
            if (bit != null) {
                // Rotation needs a file path to read EXIF from; when no path is found, the bitmap
                // is written as decoded.
                String fileName = ImageUtils.getRealPathFromURI(activity, photoUri);
                if (!TextUtils.isEmpty(fileName)) {
                    int orientation = AsyncLoaderImage.readPictureDegree(fileName);
                    if (orientation != 0) {
                        bit = AsyncLoaderImage.rotaingImageView(orientation, bit);
                    }
                }

                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tmpFile));
                bit.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
                // The pixels are released only after the JPEG has been written.
                bit.recycle();
            }
        } catch (Exception e) {
            DebugLog.e(e);
            // Deleting the target is how callers detect failure, since they only check whether the
            // file exists.
            tmpFile.delete();
        }

    }
}
