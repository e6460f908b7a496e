/*
 * A price input made of an edit field between minus and plus buttons, styled for the current day
 * or night theme. Button taps, press-and-hold start and end, and all three text-change phases are
 * forwarded to one optional PriceViewListener set through setPriceViewListener; with no listener,
 * each event is dropped. While a listener is set, each text change also shrinks the field's font
 * as the input grows. refreshNightStyle re-applies the same style, hint colour and shadow that
 * init sets.
 */
package io.bhex.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import io.bhex.app.R;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.SkinColorUtil;
import io.bhex.baselib.utils.ViewFinder;

public class PriceEditView extends RelativeLayout implements View.OnClickListener, TextWatcher, View.OnTouchListener {
    private ViewFinder viewFinder;
    private PriceViewListener mListener;
    private EditText priceEt;

    public PriceEditView(Context context) {
        this(context, null);
    }

    public PriceEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init always inflates the layout into this view and wires the
     * buttons and the text watcher.
     */
    public PriceEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void addEvent() {
        viewFinder.find(R.id.btn_minus_sign).setOnClickListener(this);
        viewFinder.find(R.id.btn_plus_sign).setOnClickListener(this);
        viewFinder.editText(R.id.editView).addTextChangedListener(this);
        viewFinder.find(R.id.btn_minus_sign).setOnTouchListener(this);
        viewFinder.find(R.id.btn_plus_sign).setOnTouchListener(this);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_price_editview_layout, this, true);
        viewFinder = new ViewFinder(this);
        ShadowDrawable.setShadow(viewFinder.find(R.id.editRela));
        priceEt = viewFinder.editText(R.id.editView);
        priceEt.setTextAppearance(getContext(), CommonUtil.isBlackMode()?R.style.Body_Dark_Bold_night:R.style.Body_Dark_Bold);
        priceEt.setHintTextColor(SkinColorUtil.getDark50(getContext()));
        addEvent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_plus_sign: {
                if (mListener != null) {
                    mListener.onClickPlus();
                }
            }

            break;
            case R.id.btn_minus_sign:
                if (mListener != null) {
                    mListener.onClickMinusSign();
                }
                break;
        }
    }

    /**
     * Returns true for every touch on both buttons, which consumes the event, so the button's own
     * touch handling, including its click detection, does not run. A press is reported as a start
     * on ACTION_DOWN and as an end on ACTION_UP, ACTION_CANCEL or ACTION_OUTSIDE, so the listener
     * also sees an end when the gesture is cancelled. Moves are ignored.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.btn_plus_sign: {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mListener != null) {
                            mListener.onPressPlusStart();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_UP:
                        if (mListener != null) {
                            mListener.onPressPlusEnd();
                        }
                        break;
                }
            }

            break;
            case R.id.btn_minus_sign:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mListener != null) {
                            mListener.onPressMinusSignStart();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_UP:
                        if (mListener != null) {
                            mListener.onPressMinusSignEnd();
                        }
                        break;
                }
                break;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mListener != null) {
            mListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mListener != null) {
            mListener.onTextChanged(s, start, before, count);
            // Font resizing runs only inside the listener check, so without a listener the text
            // keeps its size.
            autoAdjustTextSize(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mListener != null) {
            mListener.afterTextChanged(s);
        }
    }

    /**
     * Picks a size in sp from the text length: 15 or more characters gives 6, 14 gives 8, 13 gives
     * 10, 12 gives 12, and 11 or fewer gives 14. Empty text leaves the current size in place, so
     * clearing the field keeps the last smaller font.
     */
    private void autoAdjustTextSize(String text) {
        if(!TextUtils.isEmpty(text)){
            if(text.length()>14){
                priceEt.setTextSize(TypedValue.COMPLEX_UNIT_SP,6);
            }else if(text.length()>13){
                priceEt.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
            }else if(text.length()>12){
                priceEt.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            }else if(text.length()>11){
                priceEt.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            }else{
                priceEt.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            }
        }
    }

    /**
     * Reads the field and strips surrounding whitespace, so an empty field gives an empty string.
     */
    public String getPrice() {
        return viewFinder.editText(R.id.editView).getText().toString().trim();
    }

    public EditText getPriceEt(){
        return viewFinder.editText(R.id.editView);
    }

    /**
     * setText fires the text watcher, so the listener's callbacks and the font resize run for
     * programmatic changes too.
     */
    public void setPrice(String price) {
        priceEt.setText(price);
    }

    public void setHintText(String priceStr) {
        viewFinder.editText(R.id.editView).setHint(priceStr);
    }

    public void setPriceFocusableInTouchMode(boolean b) {
        viewFinder.editText(R.id.editView).setFocusableInTouchMode(b);
    }

    public void setPriceViewListener(PriceViewListener listener) {
        this.mListener = listener;
    }

    /**
     * Repeats the styling from init and reads CommonUtil.isBlackMode again, so it has to be called
     * after the night-mode flag changes for the view to follow.
     */
    public void refreshNightStyle() {
        priceEt.setTextAppearance(getContext(), CommonUtil.isBlackMode()?R.style.Body_Dark_Bold_night:R.style.Body_Dark_Bold);
        priceEt.setHintTextColor(SkinColorUtil.getDark50(getContext()));
        ShadowDrawable.setShadow(viewFinder.find(R.id.editRela));
    }

    /**
     * The three text methods receive the TextWatcher arguments unchanged. Each Start call is
     * followed by its End call when the finger lifts or the gesture is cancelled.
     */
    public interface PriceViewListener {
        void onClickPlus();

        void onClickMinusSign();

        void onPressPlusStart();

        void onPressPlusEnd();

        void onPressMinusSignStart();

        void onPressMinusSignEnd();

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
