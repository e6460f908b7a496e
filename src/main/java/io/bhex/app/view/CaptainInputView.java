package io.bhex.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A contact field of the captain application (WeChat, Telegram): InputView's boxed field.
 */
public class CaptainInputView extends InputView {

    public CaptainInputView(Context context) {
        this(context, null);
    }

    public CaptainInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Adds nothing of its own. It inflates InputView's default layout, view_input_layout.
     */
    public CaptainInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
