/*
 * Firebase side of the push setup. It configures a FirebaseApp from explicit credentials and
 * requests the instance-id token. Each token obtained here, or later through
 * BHexFirebaseMessagingService.onNewToken, goes to PushManager tagged "fcm".
 */
package com.ralvevio.pushlib.google;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ralvevio.pushlib.PushManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class FCMPushManager{
    /**
     * Provider tag sent to the backend with every Firebase token.
     */
    static String pushType = "fcm";

    /**
     * 获取token
     * */
    private static void getToken(Context context) {
        // The thread only starts the asynchronous request; the token arrives later in the
        // completion listener.
        new Thread(){
            @Override
            public void run() {
                try{
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                @Override
                                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                    // On failure no token is sent and no retry is made here; a
                                    // later onNewToken callback can still deliver one.
                                    if (!task.isSuccessful()) {
                                        return;
                                    }
                                    String newToken = task.getResult().getToken();
                                    FCMPushManager.sendRegTokenToServer(newToken);
                                }
                            });
                }catch (Exception e){

                }
            }
        }.start();

    }

    /**
     * 初始化
     * */
    public static void init(Activity context) {
        FCMPushManager.getToken(context);
    }

    public static void initFirebaseApp(Context context, String projectId, String applicationId, String apiKey) {
        // Registers the default FirebaseApp; PushManager's inited flag keeps this from running
        // twice through that path.
        FirebaseApp.initializeApp(context,
                new FirebaseOptions.Builder()
                .setProjectId(projectId)
                .setApplicationId(applicationId)
                .setApiKey(apiKey)
                .build());
    }

    public static void sendRegTokenToServer(String newToken) {
        PushManager.sendRegTokenToServer(pushType, newToken);
    }
}
