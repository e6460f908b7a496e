package io.bhex.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.bhex.app.R;

import skin.support.SkinCompatManager;

/**
 * The title bar of the screens: a left button (back, by default it closes the activity), a
 * title, and on the right an image and/or a text, over a bottom divider. Its images are
 * inflated as the skin manager's image views, so those set by setLeftImg/setRightImg follow the
 * skin (night mode); the title's image comes from the skin manager too.
 */
public class TopBar extends FrameLayout {

    private ImageView leftImg;
    private TextView titleTv;
    private View rightLayout;
    private ImageView rightImg;
    private TextView rightTv;
    private View divider;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_top_bar, this, true);
        leftImg = findViewById(R.id.title_bar_left_img);
        titleTv = findViewById(R.id.title_bar_title);
        rightLayout = findViewById(R.id.title_bar_right_layout);
        rightImg = findViewById(R.id.title_bar_right_img);
        rightTv = findViewById(R.id.title_bar_right_text);
        divider = findViewById(R.id.title_bar_divider);
        // The bar is never lower than top_bar_height, the same size setTitleGravity uses as the
        // title's side margins.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.top_bar_height));
        // This is the default back action; setLeftOnClickListener replaces it.
        leftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context can be a wrapper around the activity. If no activity is found, the
                // click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Puts the title in the middle of the bar (it starts after the left button otherwise).
     */
    public void setTitleGravity() {
        LayoutParams lp = (LayoutParams) titleTv.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        // Margins of one bar height on both sides keep a centred title clear of the left and right
        // buttons.
        int side = getResources().getDimensionPixelSize(R.dimen.top_bar_height);
        lp.setMarginStart(side);
        lp.setMarginEnd(side);
        titleTv.setLayoutParams(lp);
        titleTv.setGravity(Gravity.CENTER);
    }

    /** An image at the title's end, e.g. an arrow for a title that opens a list, in the skin's colours. */
    public void setTitleRightDrawable(int resId) {
        titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                SkinCompatManager.getInstance().getDrawable(getContext(), resId), null);
    }

    public void setTitleOnClickListener(OnClickListener listener) {
        titleTv.setOnClickListener(listener);
    }

    public void setLeftImg(int resId) {
        // Also makes the image visible, so this works even when the layout starts it hidden.
        leftImg.setImageResource(resId);
        leftImg.setVisibility(VISIBLE);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        leftImg.setOnClickListener(listener);
    }

    /**
     * Also makes the image visible; the right text is shown or hidden separately.
     */
    public void setRightImg(int resId) {
        rightImg.setImageResource(resId);
        rightImg.setVisibility(VISIBLE);
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    public void setRightText(String text) {
        rightTv.setText(text);
        rightTv.setVisibility(VISIBLE);
    }

    /** The whole right part (image and text) takes the click. */
    public void setRightOnClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Exposed so a screen can hide or recolour the divider itself.
     */
    public View getDivider() {
        return divider;
    }

    /**
     * Unwraps ContextWrappers until an Activity turns up. Returns null when the chain ends without
     * one.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
