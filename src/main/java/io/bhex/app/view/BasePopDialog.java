/*
 * A dialog built on the open_option_layout content with a negative and a positive button, which a
 * touch outside the dialog can cancel. The setter overloads make a button visible and attach text,
 * a listener or a color to it. show and dismiss absorb failures: show does nothing while an
 * Activity context is finishing, and exceptions thrown inside their try blocks are caught and
 * dropped.
 */
package io.bhex.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.bhex.app.R;

public class BasePopDialog extends Dialog {

    private Context mContext;

    private TextView negativeButton, positiveButton, titleView;

    public BasePopDialog(Context context) {
        this(context, R.style.dialog);
    }

    public BasePopDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.open_option_layout);
        this.setCanceledOnTouchOutside(true);
        initViews();
        // mContext is assigned after initViews, so an initViews override cannot read it yet.
        this.mContext = context;
    }

    /**
     * Runs inside the constructor after setContentView; subclasses can override it to look up more
     * views.
     */
    protected void initViews() {
        negativeButton = this.findViewById(R.id.update_id_cancel);
        positiveButton = this.findViewById(R.id.update_id_ok);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    public void setNegativeButton(int id, View.OnClickListener clickListener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(id);
        negativeButton.setOnClickListener(clickListener);
    }

    public void setNegativeButton(String string, View.OnClickListener clickListener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(string);
        negativeButton.setOnClickListener(clickListener);
    }

    public void setNegativeButton(View.OnClickListener clickListener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(clickListener);
    }

    public void setNegativeButtonColor(int color) {
        negativeButton.setTextColor(color);
    }

    /**
     * Disabling also hides the button, but enabling does not show it again; a setNegativeButton
     * overload restores visibility.
     */
    public void setNegativeButtonEnable(boolean enable) {
        negativeButton.setEnabled(enable);
        if (!enable) {
            negativeButton.setVisibility(View.GONE);
        }
        negativeButton.setClickable(enable);

    }

    /**
     * id is a string resource ID, resolved by TextView.setText(int).
     */
    public void setPositiveButton(int id, View.OnClickListener clickListener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(id);
        positiveButton.setOnClickListener(clickListener);
    }

    public void setPositiveButton(String string, View.OnClickListener clickListener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(string);
        positiveButton.setOnClickListener(clickListener);
    }

    public void setPositiveButton(View.OnClickListener clickListener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(clickListener);
    }

    public void setPositiveButtonColor(int color) {
        positiveButton.setTextColor(color);
    }

    @Override
    public void show() {
        // With an Activity context the dialog is shown only while that Activity is not finishing;
        // any other context is shown inside a try so that failures are dropped.
        if (getContext() instanceof Activity) {
            if (!((Activity) getContext()).isFinishing()) {
                super.show();
            }
        } else {
            try {
                super.show();
            } catch (Exception e) {
            }
        }
    }

}
