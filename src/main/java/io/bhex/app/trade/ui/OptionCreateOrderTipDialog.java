/*
 * Shows a tip dialog before an options order is placed, with a title set by setShowText and a
 * checkbox read by getTipChecked. Two static methods limit how often the tip appears, using a
 * stored timestamp and a one-day interval.
 */
package io.bhex.app.trade.ui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import io.bhex.app.R;
import io.bhex.app.view.BasePopDialog;
import io.bhex.baselib.core.SPEx;
import io.bhex.baselib.utils.SP;

public class OptionCreateOrderTipDialog extends BasePopDialog {
    private CheckBox option_open_checkbox;
    /**
     * 24*60*60*1000 = 86,400,000 milliseconds.
     */
    private static long ONE_DAY = 24*60*60*1000L;
    private TextView  dialog_title;
    public OptionCreateOrderTipDialog(Context context) {
        this(context, R.style.dialog);

    }

    /**
     * Returns true when at least ONE_DAY has passed since the stored time. A missing value
     * defaults to 0, so the first check is true. A time stored an hour ago gives false.
     */
    public static boolean getOptionTipSPShow(){
        long showTime = SPEx.get("checkOptionTipTime",0L);
        if(System.currentTimeMillis()-showTime>=ONE_DAY){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Only true records the current time. False leaves the previous timestamp, so the daily check
     * result is unchanged.
     */
    public static void setOptionTipSP(boolean result){
        if(result){
            SP.set("checkOptionTipTime",System.currentTimeMillis());
        }
    }
    public OptionCreateOrderTipDialog(Context context,
                                      int themeResId) {
        super(context, themeResId);

        this.setContentView(R.layout.option_create_tip_layout);
        this.setCanceledOnTouchOutside(true);

        initViews();
    }
    @Override
    protected void initViews() {
        // The base views are bound first. This runs from the constructor after setContentView, so
        // the lookups find the inflated views.
        super.initViews();
        option_open_checkbox = findViewById(R.id.option_open_checkbox);
        dialog_title = findViewById(R.id.dialog_title);

    }

    public boolean getTipChecked(){
        return option_open_checkbox.isChecked();
    }

    public void setShowText(String text){
        dialog_title.setText(text);
    }
}
