/*
 * Stand-in for the skin-support library's SkinCompatRadioButton (skin.support.widget): a plain
 * AppCompatRadioButton, as the library's widget is when the default skin is in use.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Unlike the library's widget, skins never reach it here.
 */
public class SkinCompatRadioButton extends AppCompatRadioButton {

    public SkinCompatRadioButton(Context context) {
        super(context);
    }

    public SkinCompatRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
