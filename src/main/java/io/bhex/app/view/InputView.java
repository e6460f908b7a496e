package io.bhex.app.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.bhex.app.R;

/**
 * A boxed input field with an error line under it.
 */
public class InputView extends LinearLayout {

    /** setInputMode values. */
    private static final int MODE_TEXT = 0;
    private static final int MODE_NUMBER = 1;
    private static final int MODE_PASSWORD = 2;

    protected EditText editText;
    protected TextView errorTv;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // getLayoutId is called from this constructor, before subclass fields are set, so an
        // override must not use them. The layout must hold input_view_edit and input_view_error.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        editText = findViewById(R.id.input_view_edit);
        errorTv = findViewById(R.id.input_view_error);
    }

    protected int getLayoutId() {
        return R.layout.view_input_layout;
    }

    public EditText getEditText() {
        return editText;
    }

    /** The text without leading and trailing spaces. */
    public String getInputString() {
        return editText.getText().toString().trim();
    }

    public String getInputStringNoTrim() {
        return editText.getText().toString();
    }

    public void setInputString(String text) {
        editText.setText(text);
        // Puts the cursor after the new text.
        editText.setSelection(editText.getText().length());
    }

    public void setInputHint(String hint) {
        editText.setHint(hint);
    }

    public void addTextWatch(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * Shows the message under the field; an empty message hides it.
     */
    public void setError(String error) {
        if (TextUtils.isEmpty(error)) {
            errorTv.setText("");
            errorTv.setVisibility(GONE);
        } else {
            errorTv.setText(error);
            errorTv.setVisibility(VISIBLE);
        }
    }

    /**
     * 0 text, 1 number, 2 password (hidden characters).
     */
    public void setInputMode(int mode) {
        // Any unknown mode falls back to plain text.
        switch (mode) {
            case MODE_NUMBER:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case MODE_PASSWORD:
                // The password variation only applies with the text class, so both bits are set.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case MODE_TEXT:
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    /**
     * An InputType. Flags given without a class are taken as number flags (e.g.
     * TYPE_NUMBER_FLAG_DECIMAL alone is a decimal number).
     */
    public void setInputType(int type) {
        // TYPE_NULL (no typing) is kept as it is. Otherwise, bits with no class get the number
        // class, so TYPE_NUMBER_FLAG_DECIMAL alone becomes a decimal number field.
        if (type != InputType.TYPE_NULL && (type & InputType.TYPE_MASK_CLASS) == 0) {
            type |= InputType.TYPE_CLASS_NUMBER;
        }
        editText.setInputType(type);
    }

    /** Room (px) inside the field on the left, e.g. for an area code drawn over it. */
    public void setPaddingLeft(int px) {
        // Keeps the other three paddings as they are.
        editText.setPadding(px, editText.getPaddingTop(), editText.getPaddingRight(), editText.getPaddingBottom());
    }

    /** Room (px) inside the field on the right, e.g. for a "send code" button over it. */
    public void setPaddingRight(int px) {
        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), px, editText.getPaddingBottom());
    }
}
