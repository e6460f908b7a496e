/*
 * Shows short or long text messages from any thread, choosing between the system Toast and
 * SuperToast. Init sets the static useDefault flag from whether the app may post notifications.
 * When that flag is false and the context is an Activity, messages go through SuperToast;
 * otherwise they go through Toast. The show methods check their input and move to the main thread.
 * innerShow then cancels the last message that is still weakly held before creating and showing a
 * new ToastProxy.
 */
package io.bhex.baselib.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import io.bhex.baselib.core.CApplication;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ToastUtils {

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    /**
     * Starts true and is read on every makeText, show and cancel, so until Init runs the system
     * Toast is used.
     */
    public static boolean useDefault = true;

    static class ToastProxy {
        private Toast toast;
        private SuperToast superToast;
        /**
         * Defaults to true, so a proxy built on the useDefault path keeps true while holding only
         * a Toast.
         */
        public boolean bActivity = true;

        public ToastProxy(Toast toast) {
            this.toast = toast;
            this.toast.setGravity(Gravity.CENTER, 0, 0);
        }

        public ToastProxy(SuperToast superToast) {
            this.superToast = superToast;
        }

        /**
         * The choice is fixed at creation from useDefault and the context type. Exactly one of
         * toast and superToast ends up set.
         */
        public static ToastProxy makeText(Context context, CharSequence text, int duration) {
            ToastProxy toastProxy = null;
            if(useDefault) {
                toastProxy = new ToastProxy(Toast.makeText(context, text, duration));
            } else {
                if(context instanceof Activity) {
                    toastProxy = new ToastProxy(SuperToast.makeText((Activity) context, text, duration));
                    toastProxy.bActivity = true;
                } else {
                    toastProxy = new ToastProxy(Toast.makeText(context, text, duration));
                    toastProxy.bActivity = false;
                }
            }

            return toastProxy;
        }

        public void cancel() {
            // The branches are ordered so that the null checks send each call to whichever object
            // the proxy holds, even if useDefault has changed since the proxy was created.
            if(useDefault && toast != null) {
                toast.cancel();
            } else if(bActivity && superToast != null) {
                superToast.cancel();
            } else if(toast != null) {
                toast.cancel();
            }
        }

        public void show() {
            if(useDefault && toast != null) {
                toast.show();
            } else if(bActivity && superToast != null) {
                superToast.show();
            } else if(toast != null) {
                toast.show();
            }
        }
    }

    /**
     * Weak, so the last proxy can be collected; after that, cancel finds nothing and the earlier
     * message is not removed by it.
     */
    private static WeakReference<ToastProxy> toast;

    public static void Init() {
        useDefault = NotificationManagerCompat.from(CApplication.getInstance()).areNotificationsEnabled();
    }

    public static void cancel() {
        if (null != toast && toast.get() != null) toast.get().cancel();
    }

    private static void innerShow(final Context context, final String s, final int duration) {
        // Cancelling first removes the previous message, if it is still referenced, before the new
        // one appears.
        cancel();
        ToastProxy _toast = ToastProxy.makeText(context, s, duration);
        toast = new WeakReference<>(_toast);
        _toast.show();
    }

    public static boolean isNotificationEnabled(final Context context) {
        // Below API 16 this returns true, and from 16 to 18 it returns false. From 19 it calls
        // AppOpsManager.checkOpNoThrow through reflection for the post-notification op and returns
        // true only for MODE_ALLOWED. Any reflection failure is logged and gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= 19) {
                try {
                    AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    ApplicationInfo appInfo = context.getApplicationInfo();
                    String pkg = context.getApplicationContext().getPackageName();
                    int uid = appInfo.uid;
                    Class appOpsClass = null;
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                    // The field is static, so the object passed to get is ignored.
                    int value = (Integer) opPostNotificationValue.get(Integer.class);
                    return ((Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (Exception e) {
                    DebugLog.e(e);
                }
            }
            return false;
        } else {
            return true;
        }
    }

    private static void show(final Context context, final String s, final int duration) {
        if (context == null) return;
        if (TextUtils.isEmpty(s)) return;
        // innerShow, and the static reference it updates, are reached only on the main thread,
        // through one of these three paths.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            innerShow(context, s, duration);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        innerShow(context, s, duration);
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        innerShow(context, s, duration);
                    }
                });
            }
        }
    }

    /**
     * Durations are SuperToast's millisecond values, passed to whichever toast is chosen.
     */
    public static void showLong(Context context, String s) {
        show(context, s, SuperToast.LENGTH_LONG);
    }

    public static void showShort(Context context, String s) {
        show(context, s, SuperToast.LENGTH_SHORT);
    }

    public static void showLong(String s) {
        show(CApplication.getInstance(), s, SuperToast.LENGTH_LONG);
    }

    public static void showShort(String s) {
        show(CApplication.getInstance(), s, SuperToast.LENGTH_SHORT);
    }
}
