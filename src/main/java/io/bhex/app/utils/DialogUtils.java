package io.bhex.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import io.bhex.app.R;

/**
 * The app's dialogs: confirm/cancel, one button, and the picture-share sheet.
 * "cancelable" lets back or a touch outside close the dialog; that counts as onCancel.
 */
public class DialogUtils {

    /**
     * onCancel comes from the cancel button, and also from back or an outside touch when the
     * dialog is cancelable.
     */
    public interface OnButtonEventListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * onCancel comes from the cancel button, and also from back or an outside touch when
     * cancelable.
     */
    public interface OnShareListener {
        void onSavePic();

        void onShareWx();

        void onShareWxCircle();

        void onMore();

        void onCancel();
    }

    private DialogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Title (none when empty), content, a confirm and a cancel button.
     */
    public static void showDialog(Context context, String title, String content, String confirm, String cancel,
                                  boolean cancelable, final OnButtonEventListener listener) {
        // The shared builder sets the message, cancelable and the cancel listener, and sets a
        // title only when it isn't empty.
        AlertDialog.Builder builder = builder(context, title, content, cancelable, listener);
        // AlertDialog buttons close the dialog by themselves. A null listener only skips the
        // callback.
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // The cancel button dismisses rather than cancels, so onCancel runs once, from here, not
        // again from the cancel listener.
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // The dialog is not returned, so the caller cannot close it. Only the buttons, or back or
        // an outside touch when cancelable, close it.
        builder.show();
    }

    /**
     * Title (none when empty), content and one button, which confirms.
     */
    public static void showDialogOneBtn(Context context, String title, String content, String confirm,
                                        boolean cancelable, final OnButtonEventListener listener) {
        AlertDialog.Builder builder = builder(context, title, content, cancelable, listener);
        // With one button, back or an outside touch (when cancelable) still reports onCancel, so a
        // listener has to handle both methods.
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        builder.show();
    }

    /**
     * The conditions of KYC level three, to start that verification or leave it for later.
     */
    public static void showKYCThreeConditons(Context context, String content, String confirm, String cancel,
                                             boolean cancelable, OnButtonEventListener listener) {
        // Only the title is fixed here. The content and the button texts come from the caller.
        showDialog(context, context.getString(R.string.dialog_kyc_three_title), content, confirm, cancel,
                cancelable, listener);
    }

    /**
     * After a loan: confirm goes on to trade, cancel closes.
     */
    public static void showLoanSucceedDialog(Context context, boolean cancelable, OnButtonEventListener listener) {
        // Confirm means going on to trade and cancel means close. Both go to the listener as
        // onConfirm and onCancel.
        showDialog(context, context.getString(R.string.dialog_loan_succeed_title),
                context.getString(R.string.dialog_loan_succeed_content),
                context.getString(R.string.dialog_loan_succeed_go_trade),
                context.getString(R.string.dialog_loan_succeed_close), cancelable, listener);
    }

    /**
     * Shows the picture with its share actions and one cancel button. Each action closes the
     * dialog first.
     */
    public static AlertDialog showShareDialogOneBtn(Context context, String title, Bitmap bitmap,
                                                    boolean cancelable, final OnShareListener listener) {
        // A null parent is normal for a dialog view, since the dialog gives it its parent.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_pic_layout, null);
        ImageView pic = view.findViewById(R.id.dialog_share_pic);
        // A null bitmap leaves whatever image the layout sets.
        if (bitmap != null) {
            pic.setImageBitmap(bitmap);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The dialog is created before it is shown, so the click listener below can hold it and
        // dismiss it.
        final AlertDialog dialog = builder.create();
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, even with no listener. Dismissing does not cancel, so
                // onCancel is not reported as well.
                dialog.dismiss();
                if (listener == null) {
                    return;
                }
                // A click on any other id only closes the dialog.
                int id = v.getId();
                if (id == R.id.dialog_share_save_pic) {
                    listener.onSavePic();
                } else if (id == R.id.dialog_share_wx) {
                    listener.onShareWx();
                } else if (id == R.id.dialog_share_wx_circle) {
                    listener.onShareWxCircle();
                } else if (id == R.id.dialog_share_more) {
                    listener.onMore();
                }
            }
        };
        view.findViewById(R.id.dialog_share_save_pic).setOnClickListener(click);
        view.findViewById(R.id.dialog_share_wx).setOnClickListener(click);
        view.findViewById(R.id.dialog_share_wx_circle).setOnClickListener(click);
        view.findViewById(R.id.dialog_share_more).setOnClickListener(click);
        // Outside touches follow cancelable here rather than the theme default.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        // The dialog is returned so the caller can dismiss it, for example when its screen closes.
        return dialog;
    }

    /**
     * The base of showDialog and showDialogOneBtn: the message, cancelable, onCancel on back or
     * outside touch, and an optional title.
     */
    private static AlertDialog.Builder builder(Context context, String title, String content, boolean cancelable,
                                               final OnButtonEventListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(cancelable)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
        // With an empty title the dialog has no title area at all.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }
}
