package io.bhex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import io.bhex.app.R;

/**
 * The dialog that offers a new version: a title, what the version brings, and the update and
 * "later" buttons. An empty button text keeps the layout's default.
 */
public class VersionUpdateDialog extends Dialog {

    private final TextView title;
    private final TextView message;
    private final TextView positive;
    private final TextView negative;

    public VersionUpdateDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_version_update);
        title = findViewById(R.id.version_title);
        message = findViewById(R.id.version_message);
        positive = findViewById(R.id.version_update_btn);
        negative = findViewById(R.id.version_later_btn);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positive, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negative, text, listener);
    }

    /** A forced update has no "later". */
    public void setNegativeButtonEnable(boolean enable) {
        // GONE also frees the button's space, so the update button is laid out alone.
        negative.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty text keeps the layout's label. The listener is set either way, so a null
     * listener removes any earlier one.
     */
    private static void setButton(TextView button, String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setOnClickListener(listener);
    }
}
