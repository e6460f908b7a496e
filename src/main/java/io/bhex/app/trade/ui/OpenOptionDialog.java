/*
 * Shows a dialog asking the user to open options trading. It has a checkbox the caller reads
 * through getOpenChecked, a protocol link that opens a web page, and two buttons whose text and
 * click listeners the caller sets. The constructor inflates the layout and binds every view, so
 * the button setters can be called as soon as the dialog is built. show and dismiss guard against
 * failing window calls.
 */
package io.bhex.app.trade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.Urls;

public class OpenOptionDialog extends Dialog {
    private CheckBox option_open_checkbox;
    private TextView titleView;
    private TextView negativeButton;
    private TextView positiveButton;
    private TextView signup_protocol;
    private String protocol;
    /**
     * Context passed to the constructor. It is used to build the protocol text and to start
     * WebActivity from the link.
     */
    private Context mContext;

    public OpenOptionDialog(Context context) {
        // Delegates with the shared R.style.dialog theme.
        this(context, R.style.dialog);

    }

    public OpenOptionDialog(Context context,
                            int themeResId) {
        super(context, themeResId);

        // The layout must be inflated before initViews, because findViewById only finds views in
        // the content already set. In the other order, every field would be null.
        this.setContentView(R.layout.open_option_layout);
        this.setCanceledOnTouchOutside(true);
        mContext = context;
        initViews();
    }

    private void initViews() {
        option_open_checkbox = findViewById(R.id.option_open_checkbox);
        negativeButton = findViewById(R.id.update_id_cancel);
        positiveButton = findViewById(R.id.update_id_ok);
        signup_protocol = findViewById(R.id.signup_protocol);
        // Formats the protocol template with the app name. The same string is the link text and
        // the title handed to WebActivity along with the option service URL.
        protocol = mContext.getString(R.string.string_option_open_protocol,mContext.getString(R.string.app_name));
        signup_protocol.setText(protocol);
        signup_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if(mContext!=null){
                  WebActivity.runActivity(mContext, protocol, Urls.H5_URL_OPTION_SERVICE);
              }
            }
        });

    }

    private void starWebUrl(String url) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        mContext.startActivity(intent);
    }

    @Override
    public void dismiss() {
        // Any exception from dismissing is swallowed, so dismiss can be called without checking
        // that the window is still attached.
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    public boolean getOpenChecked(){
        return option_open_checkbox.isChecked();
    }
    public void setNegativeButton(String msg, View.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(msg);
        negativeButton.setOnClickListener(listener);
    }

    public void setNegativeButton(int id, View.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(id);
        negativeButton.setOnClickListener(listener);
    }

    /**
     * Leaves the text set in the layout unchanged and only shows the button and attaches the
     * listener.
     */
    public void setNegativeButton(View.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(listener);
    }

    public void setNegativeButtonColor(int color) {
        negativeButton.setTextColor(color);
    }

    /**
     * Passing false disables and hides the button. Passing true restores enabled and clickable but
     * not visibility; one of the setNegativeButton overloads makes it visible again.
     */
    public void setNegativeButtonEnable(boolean enable) {
        negativeButton.setEnabled(enable);
        if (!enable) {
            negativeButton.setVisibility(View.GONE);
        }
        negativeButton.setClickable(enable);
    }

    public void setPositiveButton(String msg, View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(msg);
        positiveButton.setOnClickListener(listener);
    }

    public void setPositiveButton(int id, View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(id);
        positiveButton.setOnClickListener(listener);
    }

    public void setPositiveButton(View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(listener);
    }

    public void setPositiveButtonColor(int color) {
        positiveButton.setTextColor(color);
    }

    @Override
    public void show() {
        // For an Activity context, the dialog is only shown while the Activity is not finishing.
        // Any other context is tried, and failures are ignored.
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
