/*
 * Firebase messaging service that turns incoming messages carrying a notification payload into a
 * system notification and hands refreshed tokens to FCMPushManager. onMessageReceived passes such
 * messages to showNotification(RemoteMessage). That method creates the channel on Android O and
 * later, builds the tap intent and picks the icon. It then calls the builder overload that posts
 * the notification. Data-only messages are ignored.
 */
package com.ralvevio.pushlib.google;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class BHexFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * 处理 Google Service前台通知
     * */
    private void showNotification(RemoteMessage message){
        RemoteMessage.Notification notification = message.getNotification();
        Intent intent = message.toIntent();
        // With no notification part or no intent, nothing is shown.
        if (notification != null && intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id "channelID" must match the id given to the builder below.
                // Re-creating an existing channel does not change its importance or vibration once
                // it has been created.
                NotificationChannel channel = new NotificationChannel("channelID", "channelName", NotificationManager.IMPORTANCE_HIGH);
                //开启呼吸灯
                channel.enableLights(true);
                //开启震动
                channel.enableVibration(true);
                //设置震动频率
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
            }


            String tag = notification.getTag();
            // Without a click action, the app's launch intent receives the message extras; if the
            // package has no launch activity, no notification is shown. Otherwise the message
            // intent is reused with the click action and the DEFAULT category, which activity
            // filters need to match implicit starts.
            if (TextUtils.isEmpty(notification.getClickAction())){
                Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launch == null){
                    return;
                }
                launch.putExtras(intent);
                intent = launch;
            } else {
                intent.setAction(notification.getClickAction());
                intent.addCategory("android.intent.category.DEFAULT");
            }
            // The activity is started from a notification, not from an activity context, so it
            // needs its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The cast keeps only the low 32 bits of the milliseconds, so the value may be
            // negative. It serves as both the PendingIntent request code and the notification id.
            // Distinct codes stop FLAG_UPDATE_CURRENT from overwriting an earlier notification's
            // extras.
            int notificationId = (int) System.currentTimeMillis();
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            notification.getImageUrl();
            Bitmap bitmap = null;

            Uri defaultSoundUri = getNotifactionSound();
            String title =  notification.getTitle();
            String messageBody = notification.getBody();

            String iconStr = notification.getIcon();
            // An empty icon name uses the "push_icon" mipmap; otherwise the named drawable is
            // looked up, falling back to the same mipmap.
            int smallIcon = TextUtils.isEmpty(iconStr) ? getNotificationIcon() : getResource(iconStr);
            showNotification(this,
                    notificationId,
                    "channelID",
                    tag,
                    smallIcon,
                    title,
                    messageBody,
                    bitmap,
                    defaultSoundUri,
                    notification.getColor(),
                    pendingIntent);
        }
    }

    /**
     * 显示通知
     */
    private void showNotification(Context context, int notifyId, String channelId, String tag,
                                  int smallIcon, String title, String body, Bitmap bitmap,
                                  Uri sound, String color, PendingIntent pendingIntent) {
        // Posts on the given channel. The tag together with notifyId identifies the notification,
        // so a later post with the same pair replaces it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(smallIcon)
                .setSound(sound)
                //点击后可删除
                .setAutoCancel(true)
                //通知的各种intent
                .setContentIntent(pendingIntent)
                //只提醒一次
                .setOnlyAlertOnce(true);

        // A payload colour must be in a form Color.parseColor accepts, such as "#RRGGBB"; an
        // unparseable string throws.
        if (!TextUtils.isEmpty(color)) {
            builder.setColor(Color.parseColor(color));
        } else {
            //设置icon彩色
            builder.setColor(context.getResources().getColor(getNotificationIconColor()));
        }

        // Without a bitmap the body is shown as expandable big text; with one, the bitmap becomes
        // the large icon and the expanded picture.
        if (bitmap == null) {
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(body));
        } else {
            builder.setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .setBigContentTitle(title)
                            .setSummaryText(body)
                            .bigPicture(bitmap)
                            .bigLargeIcon(null));
        }


        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(tag, notifyId, builder.build());
    }

    public Uri getNotifactionSound() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    public int getNotificationIcon() {
        Context context = getBaseContext();
        // getIdentifier returns 0 when the app has no resource of that name and type.
        return getResources().getIdentifier("push_icon", "mipmap", context.getPackageName());
    }

    public int getNotificationIconColor() {
        Context context = getBaseContext();
        return getResources().getIdentifier("push_icon_color", "color", context.getPackageName());
    }

    public int getResource(String name) {
        Context context = getBaseContext();
        int ress = getResources().getIdentifier(name, "drawable", context.getPackageName());
        // Zero means no drawable with that name was found.
        if (ress == 0) {
            ress = getNotificationIcon();
        }
        return ress;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        if(message.getNotification() != null){
            showNotification(message);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Each refreshed token is reported under the "fcm" type.
        FCMPushManager.sendRegTokenToServer(s);
    }
}
