/*
 * Asks the server whether a newer app version exists and, if so, shows an update dialog. Accepting
 * the dialog either opens the download URL for Google Play channel builds or starts
 * ApkDownLoadService to fetch the APK into the app's external downloads directory. A forced update
 * keeps the dialog open and disables its negative button.
 */
package io.bhex.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import io.bhex.app.R;
import io.bhex.app.download.ApkDownLoadService;
import io.bhex.app.download.DownloadInfo;
import io.bhex.app.view.VersionUpdateDialog;
import io.bhex.baselib.network.Utils.CodeUtils;
import io.bhex.baselib.network.listener.SimpleResponseListener;
import io.bhex.baselib.utils.ToastUtils;
import io.bhex.sdk.account.bean.UpdateResponse;
import io.bhex.sdk.utils.UtilsApi;

import java.io.File;

public class VersionUpdateUtil {

    /**
     * isInOtherAct selects silent mode: when it is true and no update is available, nothing is
     * shown. When it is false, the user gets a toast saying the version is current. A failed
     * request shows nothing in either mode.
     */
    public static void checkVersionUpdate(final Context context,boolean isInOtherAct) {
        UtilsApi.RequestCheckVersionUpdate(context, new SimpleResponseListener<UpdateResponse>() {
            @Override
            public void onSuccess(UpdateResponse response) {
                super.onSuccess(response);
                if (CodeUtils.isSuccess(response, false)) {
                    String downloadUrl = response.downloadUrl;
                    String newFeatures = response.newFeatures;
                    boolean needForce = response.needForceUpdate;

                    if (isInOtherAct) {
                        // An update is offered only when needUpdate is set and the URL is
                        // non-empty; a needUpdate response with an empty URL is treated as no
                        // update.
                        if(response.needUpdate&&!TextUtils.isEmpty(downloadUrl)) {
                            showForceUpdateDialog(context, downloadUrl, newFeatures, needForce);
                        }
                    } else {
                        if (response.needUpdate && !TextUtils.isEmpty(downloadUrl))
                            showForceUpdateDialog(context, downloadUrl, newFeatures, needForce);
                        else
                            ToastUtils.showLong(context,context.getString(R.string.string_version_new));
                    }
                }
            }
        });
    }

    /**
     * The APK file name comes from DownloadInfo, and the file sits under
     * getExternalFilesDir(DIRECTORY_DOWNLOADS). The absolute path travels to the service inside
     * the "taskInfo" extra.
     */
    public static void downloadLatestVersion(final Context context, String downloadUrl) {
        Intent mIntent = new Intent(context, ApkDownLoadService.class);
        DownloadInfo mDownloadInfo = new DownloadInfo(downloadUrl, null);
        File apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                mDownloadInfo.getApkFileName());
        // A file already at that path is deleted first, so the service never finds a leftover APK
        // there before it writes.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        mDownloadInfo.apkLocalPath = apkFile.getAbsolutePath();
        mIntent.putExtra("taskInfo", mDownloadInfo);
        context.startService(mIntent);
        ToastUtils.showLong(context.getResources().getString(R.string.app_loading_now));
    }

    private static void showForceUpdateDialog(final Context context,String downloadUrl,String newFeatures,boolean forceUpdate) {
        VersionUpdateDialog dialog = new VersionUpdateDialog(context);
        dialog.setTitle(context.getString(R.string.string_version_find_new));
        dialog.setMessage(newFeatures);
        // Back press and outside touches cannot close the dialog; only its buttons can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveButton(context.getString(R.string.string_version_update), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a forced update the dialog stays up after the positive button, so the user
                // cannot continue without updating.
                if(!forceUpdate){
                    if(dialog.isShowing())
                        dialog.dismiss();
                }
                String channel = CommonUtil.getChannel(context);
                // The channel is lowercased before matching, so any case of "googleplay" takes the
                // browser/store route instead of downloading the APK directly.
                if(!TextUtils.isEmpty(channel)&&channel.toLowerCase().contains("googleplay")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                    context.startActivity(intent);
                }else{
                    downloadLatestVersion(context,downloadUrl);
                }
            }
        });
        dialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog.isShowing())
                    dialog.dismiss();
            }
        });
        // The negative button is only usable when the update is optional; together with
        // setCancelable(false), this leaves no way to dismiss a forced update dialog.
        dialog.setNegativeButtonEnable(!forceUpdate);
        dialog.show();
    }
}
