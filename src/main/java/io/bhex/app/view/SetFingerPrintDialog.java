/*
 * A dialog with a title, a message and two buttons from a fixed layout, opened and closed
 * defensively. The constructor sets the layout and looks up the four views, so every setter can be
 * called right after construction, and each text setter also makes its view visible. Button
 * listeners come from the caller, and the dialog does not dismiss itself on a tap. show skips a
 * finishing Activity, and dismiss swallows exceptions.
 */
package io.bhex.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import io.bhex.app.R;

public class SetFingerPrintDialog extends Dialog {

    private TextView titleView;
    private TextView msgView;
    private TextView negativeButton;
    private TextView positiveButton;

    /**
     * Must run after setContentView, which the constructor guarantees; before that, findViewById
     * would return null.
     */
    private void initViews() {
        titleView = findViewById(R.id.dialog_title);
        msgView = findViewById(R.id.update_content);
        negativeButton = findViewById(R.id.update_id_cancel);
        positiveButton = findViewById(R.id.update_id_ok);
    }

    public SetFingerPrintDialog(Context paramContext) {
        this(paramContext, R.style.dialog);
    }

    public SetFingerPrintDialog(Context paramContext, int paramInt) {
        super(paramContext, paramInt);
        setContentView(R.layout.set_fingerprint_dialog);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    /**
     * An Exception thrown by the base dismiss is dropped and does not reach the caller.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    public void setMessage(int paramInt) {
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(paramInt);
    }

    public void setMessage(String paramString) {
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(paramString);
    }

    public void setMessage(Spanned paramSpanned) {
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(paramSpanned);
    }

    public void setNegativeButton(int paramInt, View.OnClickListener paramOnClickListener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(paramInt);
        negativeButton.setOnClickListener(paramOnClickListener);
    }

    public void setNegativeButton(String paramString, View.OnClickListener paramOnClickListener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(paramString);
        negativeButton.setOnClickListener(paramOnClickListener);
    }

    /**
     * Keeps whatever text the layout gives the button and only shows it and sets the listener.
     */
    public void setNegativeButton(View.OnClickListener paramOnClickListener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(paramOnClickListener);
    }

    public void setNegativeButtonColor(int paramInt) {
        negativeButton.setTextColor(paramInt);
    }

    /**
     * Disabling also hides the button with GONE, but enabling does not make it visible again; a
     * setNegativeButton overload is needed for that.
     */
    public void setNegativeButtonEnable(boolean paramBoolean) {
        negativeButton.setEnabled(paramBoolean);
        if (!paramBoolean) {
            negativeButton.setVisibility(View.GONE);
        }
        negativeButton.setClickable(paramBoolean);
    }

    public void setPositiveButton(int paramInt, View.OnClickListener paramOnClickListener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(paramInt);
        positiveButton.setOnClickListener(paramOnClickListener);
    }

    public void setPositiveButton(String paramString, View.OnClickListener paramOnClickListener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(paramString);
        positiveButton.setOnClickListener(paramOnClickListener);
    }

    public void setPositiveButton(View.OnClickListener paramOnClickListener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(paramOnClickListener);
    }

    public void setPositiveButtonColor(int paramInt) {
        positiveButton.setTextColor(paramInt);
    }

    /**
     * Writes into the layout's own title view, not the window title the base Dialog would set.
     */
    @Override
    public void setTitle(int paramInt) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(paramInt);
    }

    public void setTitle(Spanned paramSpanned) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(paramSpanned);
    }

    public void setTitle(String paramString) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(paramString);
    }

    /**
     * For an Activity context, the dialog is shown only while the Activity is not finishing. Other
     * contexts are tried directly and any exception is dropped, so the dialog simply stays hidden.
     */
    @Override
    public void show() {
        if (getContext() instanceof Activity) {
            boolean paramBoolean = ((Activity) getContext()).isFinishing();
            if (!paramBoolean) {
                super.show();
            }
        } else {
            try {
                super.show();
            } catch (Exception ignored) {
            }
        }
    }
}
