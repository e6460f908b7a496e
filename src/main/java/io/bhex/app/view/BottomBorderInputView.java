package io.bhex.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.bhex.app.R;

/**
 * An input field underlined by a line; the line turns to the error colour while an error shows.
 */
public class BottomBorderInputView extends InputView {

    private View line;

    public BottomBorderInputView(Context context) {
        this(context, null);
    }

    public BottomBorderInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBorderInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super constructor inflated this class's layout through getLayoutId. line is set only
        // after it returns, so setError must not run from InputView's constructor.
        line = findViewById(R.id.input_view_line);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bottom_border_input_layout;
    }

    @Override
    public void setError(String error) {
        super.setError(error);
        // Empty or null clears the error colour, the same test InputView uses to hide the message.
        line.setBackgroundColor(ContextCompat.getColor(getContext(),
                TextUtils.isEmpty(error) ? R.color.input_view_line : R.color.input_view_error));
    }

    public void clearError() {
        setError("");
    }
}
