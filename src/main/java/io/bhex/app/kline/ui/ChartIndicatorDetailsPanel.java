/*
 * Builds and drives a collapsible panel for editing one chart indicator's parameters.
 * setIndicatorSetting shows the introduction text and builds one row per IndicatorParameter in a
 * flexbox, and each row's text field and checkbox write straight back into that shared parameter
 * object. Every value edit, checkbox toggle or confirm click rebuilds a "name-value " expression
 * from the checked parameters, hands it to the OnIndicatorListener and saves the list through
 * IndicatorManager. Reset swaps in the indicator's default parameters before doing the same. The
 * panel starts hidden, changeHidden toggles it, and callers attach getRootView() to their own
 * layout.
 */
package io.bhex.app.kline.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ralvevio.kline.indicator.Indicator;
import com.ralvevio.kline.indicator.IndicatorManager;
import com.ralvevio.kline.indicator.IndicatorParameter;
import com.ralvevio.kline.model.ChartIndicatorSetting;
import com.ralvevio.kline.widget.util.PixelUtils;
import com.ralvevio.util.ShapeUtil;
import com.google.android.flexbox.FlexboxLayout;

import io.bhex.app.R;
import io.bhex.app.kline.callback.SimpleTextWatcher;

import java.util.List;

public class ChartIndicatorDetailsPanel implements View.OnClickListener {
    private Context mContext;
    private AppCompatTextView btn_confrim, btn_reset;
    private AppCompatTextView tv_introduction;
    private FlexboxLayout gl_indicator;
    private ViewGroup mPanel;
    /**
     * Shared with every row listener, which change the parameter objects in its indexSetList in
     * place.
     */
    private ChartIndicatorSetting indicatorSetting;
    private OnIndicatorListener mOnIndicatorListener;

    /**
     * Receives the rebuilt expression: one "name-value " pair for each checked parameter, each
     * with a trailing space, or an empty string when none are checked.
     */
    public interface OnIndicatorListener {
        void OnListener(String parameters);
    }

    public ChartIndicatorDetailsPanel(Context context) {
        this.mContext = context;
        // Inflated without a parent, so nothing shows until the caller attaches getRootView()
        // somewhere.
        mPanel = (ViewGroup) View.inflate(mContext, R.layout.layout_chart_indicator_detail, null);

        tv_introduction = mPanel.findViewById(R.id.tv_introduction);
        gl_indicator = mPanel.findViewById(R.id.gl_indicator);
        btn_confrim = mPanel.findViewById(R.id.tv_confrim);
        btn_reset = mPanel.findViewById(R.id.tv_reset);
        //处理点击事件
        btn_confrim.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        // Hidden at start, so the first changeHidden call shows the panel.
        mPanel.setVisibility(View.GONE);
    }

    /**
     * Appends one row per parameter to gl_indicator without clearing it, so callers remove the old
     * rows first. A null or empty list adds nothing and does not set the reset tag either.
     */
    private void initIndicatorChoices(List<IndicatorParameter> list) {
        if (list == null || list.size() == 0) return;
        for (int i = 0; i < list.size(); i++) {
            IndicatorParameter indicatorParameter = list.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chart_indictor_detail, gl_indicator, false);
            AppCompatTextView parameterName = view.findViewById(R.id.tv_indicator_name);
            parameterName.setText(indicatorParameter.name);
            AppCompatEditText parameterValue = view.findViewById(R.id.et_indicator_value);
            int tempValue = indicatorParameter.curValue;
            // A stored value of 0 or less leaves the field empty instead of showing the number.
            if (tempValue > 0) {
                parameterValue.setText(String.valueOf(tempValue));
            }

            // The initial text and checked state are applied before the listeners are attached
            // below, so building a row fires neither listener and saves nothing.
            CheckBox cb_can_show = view.findViewById(R.id.cb_can_show);
            cb_can_show.setChecked(indicatorParameter.isChecked);
            LinearLayout ll_indictor = view.findViewById(R.id.ll_indictor);
            LinearLayout ll_checkbox = view.findViewById(R.id.ll_ck_show);
            ViewGroup.MarginLayoutParams para = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, PixelUtils.dp2px(mContext, 45));
            // Rows that cannot be hidden drop the checkbox area and are 100dp wide with only a
            // 15dp left margin. Otherwise a row is 115dp wide with a 15dp left and a 20dp right
            // margin. Every row is 45dp tall.
            if (!indicatorParameter.isCanHide) {
                ll_checkbox.setVisibility(View.GONE);
                para.setMargins(PixelUtils.dp2px(mContext, 15), 0, 0, 0);
                ll_indictor.getLayoutParams().width = PixelUtils.dp2px(mContext, 100);
            } else {
                ll_checkbox.setVisibility(View.VISIBLE);
                para.setMargins(PixelUtils.dp2px(mContext, 15), 0, PixelUtils.dp2px(mContext, 20), 0);
                ll_indictor.getLayoutParams().width = PixelUtils.dp2px(mContext, 115);
            }
            // Typing a number turns the parameter on and clearing the field turns it off. For
            // example, typing 1 into an unchecked row sets curValue to 1 and checks the box, whose
            // listener saves, and then this watcher saves again. Typing 2 next only changes
            // curValue to 12 and saves once.
            parameterValue.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String value = parameterValue.getText().toString().trim();
                    // Matches only the exact text "0"; clearing it fires this watcher again with
                    // empty text, which unchecks the row and stores 0.
                    if (value.matches("^0")) {
                        parameterValue.setText("");
                        return;
                    }
                    if (TextUtils.isEmpty(value)) {
                        cb_can_show.setChecked(false);
                        indicatorParameter.curValue = 0;
                    } else {
                        indicatorParameter.curValue = Integer.valueOf(value);
                        cb_can_show.setChecked(true);
                    }
                    updateParameterExprs();
                }
            });
            // Initial colors: a checked row uses the parameter's borderColor for the box and the
            // frame, and its text takes that color only when the row can be hidden. An unchecked
            // row uses the default border color.
            if (cb_can_show.isChecked()) {
                cb_can_show.setBackground(ShapeUtil.getRoundRectDrawable(1, indicatorParameter.borderColor));
                if (indicatorParameter.isCanHide) {
                    parameterValue.setTextColor(indicatorParameter.borderColor);
                } else {
                    parameterValue.setTextColor(ContextCompat.getColor(mContext, R.color.chart_text_color));
                }
                ll_indictor.setBackground(ShapeUtil.getRoundRectStokeDrawable(1, 1, indicatorParameter.borderColor));

            } else {
                cb_can_show.setBackground(ShapeUtil.getRoundRectDrawable(1, ContextCompat.getColor(mContext, R.color.chart_default_border)));
                parameterValue.setTextColor(ContextCompat.getColor(mContext, R.color.chart_text_color));
                ll_indictor.setBackground(ShapeUtil.getRoundRectStokeDrawable(1, 1, ContextCompat.getColor(mContext, R.color.chart_default_border)));
            }
            // Fires only when the checked state actually changes, whether from a tap, the
            // ll_checkbox click or the text watcher. It recolors the row, records isChecked on the
            // parameter and saves.
            cb_can_show.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    cb_can_show.setBackground(ShapeUtil.getRoundRectDrawable(1, indicatorParameter.borderColor));
                    parameterValue.setTextColor(indicatorParameter.borderColor);
                    ll_indictor.setBackground(ShapeUtil.getRoundRectStokeDrawable(1, 1, indicatorParameter.borderColor));
                } else {
                    cb_can_show.setBackground(ShapeUtil.getRoundRectDrawable(1, ContextCompat.getColor(mContext, R.color.chart_default_border)));
                    parameterValue.setTextColor(ContextCompat.getColor(mContext, R.color.chart_default_border));
                    ll_indictor.setBackground(ShapeUtil.getRoundRectStokeDrawable(1, 1, ContextCompat.getColor(mContext, R.color.chart_default_border)));
                }
                indicatorParameter.isChecked = isChecked;
                updateParameterExprs();
            });

            // Tapping anywhere in the checkbox area toggles the box, which runs the listener
            // above.
            ll_checkbox.setOnClickListener(v -> cb_can_show.setChecked(!cb_can_show.isChecked()));
            gl_indicator.addView(view, para);
            // Keeps the indicator name on the reset button so resetParameterExprs can look up that
            // indicator's defaults.
            btn_reset.setTag(indicatorSetting.indexName);
        }
    }

    /**
     * Looks up the indicator by the name stored on the reset button and replaces the setting's
     * list with defaultParams(). It then rebuilds the rows from that list, notifies the listener
     * and saves. The expression here uses each checked default's defaultValue, not curValue: a
     * checked default named N with defaultValue 20 contributes "N-20 ".
     */
    private void resetParameterExprs() {
        String indicatorName = (String) btn_reset.getTag();
        Indicator indicator = IndicatorManager.getInstance().getMap().get(indicatorName);
        gl_indicator.removeAllViews();
        indicatorSetting.indexSetList = indicator.defaultParams();
        initIndicatorChoices(indicatorSetting.indexSetList);
        String parameterExprs = "";
        for (int i = 0; i < indicator.defaultParams().size(); i++) {
            IndicatorParameter iP = indicator.defaultParams().get(i);
            if (!iP.isChecked) {
                continue;
            }
            parameterExprs = parameterExprs
                    .concat(iP.name)
                    .concat("-")
                    .concat(iP.defaultValue + "")
                    .concat(" ");
        }
        if (mOnIndicatorListener != null) {
            mOnIndicatorListener.OnListener(parameterExprs);
        }
        IndicatorManager.getInstance().saveParameterByIndicator(indicatorSetting.indexName, indicatorSetting.indexSetList);
    }

    /**
     * Walks the current list and joins each checked parameter as name, dash, curValue and a space.
     * Checked N=12 and M=26 plus one unchecked parameter give "N-12 M-26 ". The listener gets the
     * expression first, then the whole list, checked or not, is saved under indexName.
     */
    private void updateParameterExprs() {
        List<IndicatorParameter> list = indicatorSetting.indexSetList;
        String parameterExprs = "";
        for (int i = 0; i < list.size(); i++) {
            IndicatorParameter iP = list.get(i);
            if (iP.isChecked) {
                parameterExprs = parameterExprs
                        .concat(iP.name)
                        .concat("-")
                        .concat(String.valueOf(iP.curValue))
                        .concat(" ");
            }
        }
        if (mOnIndicatorListener != null) {
            mOnIndicatorListener.OnListener(parameterExprs);
        }
        IndicatorManager.getInstance().saveParameterByIndicator(indicatorSetting.indexName, list);
    }

    /**
     * Toggles the panel between shown and gone and sets the caller's arrow icon to match: up when
     * shown, down when hidden.
     */
    public void changeHidden(AppCompatImageView arrow_indicator) {
        if (mPanel.getVisibility() == View.VISIBLE) {
            mPanel.setVisibility(View.GONE);
            arrow_indicator.setImageResource(R.mipmap.ic_index_arrow_down);

        } else {
            mPanel.setVisibility(View.VISIBLE);
            arrow_indicator.setImageResource(R.mipmap.ic_index_arrow_up);
        }
    }

    public ViewGroup getRootView() {
        return mPanel;
    }

    @Override
    public void onClick(View v) {
        // Reset restores the defaults. Confirm re-sends and re-saves the current values, which the
        // row edits have already written.
        if (v.getId() == R.id.tv_reset) {
            resetParameterExprs();

        } else if (v.getId() == R.id.tv_confrim) {
            updateParameterExprs();

        }
    }

    /**
     * Must be called before any row is edited or reset, since the listeners read indicatorSetting.
     * A second call replaces the old rows.
     */
    public void setIndicatorSetting(ChartIndicatorSetting indicatorSetting) {
        this.indicatorSetting = indicatorSetting;
        tv_introduction.setText(indicatorSetting.indexIntroduction);
        gl_indicator.removeAllViews();
        initIndicatorChoices(indicatorSetting.indexSetList);
    }

    public void setOnIndicatorListener(OnIndicatorListener mOnIndicatorListener) {
        this.mOnIndicatorListener = mOnIndicatorListener;
    }
}
