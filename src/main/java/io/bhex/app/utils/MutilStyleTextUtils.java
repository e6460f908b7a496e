package io.bhex.app.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import io.bhex.baselib.utils.DebugLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @TextView的参数控制
 */
public class MutilStyleTextUtils {
    /**
     * The builder is static and is replaced on every getInstance call. Callers that run at the
     * same time overwrite each other's text, so each chain must finish before the next
     * getInstance.
     */
    private static SpannableStringBuilder builder;
    private static MutilStyleTextUtils instance;
    private final String TAG = "MutilStyleTextUtils";

    public MutilStyleTextUtils() {
        if (null == builder) {
            // The builder is only null if the constructor is called before any getInstance call.
            // In that case only a log line is written, and any later call on the builder would
            // throw.
            DebugLog.i(TAG, "-------请初始化!-------");
        }
    }

    /**
     * @param text 初始化
     * @return 实例化
     */
    public static MutilStyleTextUtils getInstance(String text) {
        // The text is reset before the single instance is checked, so an existing instance now
        // works on the new text.
        builder = new SpannableStringBuilder(text);
        if (null == instance) {
            instance = new MutilStyleTextUtils();
        }
        return instance;
    }

    /**
     * 根据正则 寻找对应文本位置
     *
     * @param expression 正则表达式
     * @return Matcher
     */
    private Matcher getLocation(String expression) {
        return Pattern.compile(expression).matcher(builder);
    }

    /**
     * 判断输入索引的合理性
     *
     * @param start 开始角标
     * @param end   结束角标
     * @return boolean
     */
    private boolean isPrevention(int start, int end) {
        // Both ends may be anywhere in 0..length inclusive. start > end is not rejected here, so
        // setSpan decides what happens in that case.
        return start >= 0 && start <= builder.length() && end >= 0 && end <= builder.length();
    }

    /**
     * 显示脚标越界日志
     */
    private void showLog() {
        // Out-of-range indexes only write a log line. The builder is left as it was and no
        // exception reaches the caller.
        DebugLog.i(TAG, "-------脚标越界！-------");
    }

    /**
     * @return 获取最终内容
     */
    public String getText() {
        // This returns plain text; every span is dropped.
        return String.valueOf(builder);
    }

    /**
     * 设置高亮
     * 方式1：传入指定索引
     * 缺点：更改内容时，同时更改索引
     *
     * @param color 高亮颜色
     * @param start 开始索引
     * @param end   结束索引
     */
    public void setBackground(int color, int start, int end) {
        if (isPrevention(start, end)) builder.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else showLog();
    }

    /**
     * 设置高亮
     * 方式2：传入正则表达式
     * 根据正则，设置高亮
     *
     * @param color 高亮颜色
     * @param regex 正则表达式
     */
    public void setBackground(int color, String regex) {
        Matcher matcher = getLocation(regex);
        // Each match gets its own span, and a pattern that matches nothing changes nothing. Empty
        // matches give zero-length spans.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 为制定文本添加Http链接
     * 方式1：传入指定索引
     * 缺点：更改内容时，同时更改索引
     *
     * @param url   链接
     * @param start 开始索引
     * @param end   结束索引
     */
    public void setHttp(String url, int start, int end) {
        if (isPrevention(start, end)) builder.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else showLog();
    }

    /**
     * 为制定文本添加Http链接
     * 方式2：传入正则表达式
     * 根据正则，为指定文本添加URL
     *
     * @param url   链接
     * @param regex 正则表达式
     */
    public void setHttp(String url, String regex) {
        Matcher matcher = getLocation(regex);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // 为制定文本添加Http链接
            builder.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void setImage(ImageSpan imageSpan, int start, int end) {
        if (isPrevention(start, end)) builder.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else showLog();
    }

    /**
     * The same ImageSpan object is set on every match. A span object can only be attached once, so
     * later matches move it and only the last match keeps the image.
     */
    public void setImage(ImageSpan imageSpan, String regex) {
        Matcher matcher = getLocation(regex);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 在指定位置插入文本
     *
     * @param index 插入位置
     * @param text  插入内容
     */
    public void setInsert(int index, String text) {
        // insert changes the builder and returns it, so the assignment keeps the same object.
        // Spans set before the insert point move with the text.
        if (index >= 0 && index <= builder.length()) builder = builder.insert(index, text);
        else showLog();
    }

    /**
     * 截取指定区间的文本，替换当前内容
     *
     * @param start 开始索引
     * @param end   结束索引
     */
    public void setIntercept(int start, int end) {
        if (isPrevention(start, end)) {
            // Going through getText drops all spans, so any styling set before this step is lost.
            String text = getText().substring(start, end);
            builder = new SpannableStringBuilder(text);
        } else {
            showLog();
        }
    }

    /**
     * 为指定文本，设置下划线
     * 方式1：传入指定索引
     * 缺点：更改内容时，同时更改索引
     *
     * @param start 开始索引
     * @param end   结束索引
     */
    public void setUnderline(int start, int end) {
        if (isPrevention(start, end)) builder.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else showLog();
    }

    /**
     * 为指定文本，设置下划线
     * 方式2：传入正则表达式
     * 根据正则，为指定文本，设置下划线
     *
     * @param regex 正则表达式
     */
    public void setUnderline(String regex) {
        Matcher matcher = getLocation(regex);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // 为指定文本，设置下划线
            builder.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 为指定文本，添加删除线
     * 方式1：传入指定索引
     * 缺点：更改内容时，同时更改索引
     *
     * @param start 开始索引
     * @param end   结束索引
     */
    public void setStrikeSpan(int start, int end) {
        if (isPrevention(start, end)) builder.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else showLog();
    }

    /**
     * 为指定文本，添加删除线
     * 方式2：传入正则表达式
     * 根据正则，为指定文本，添加删除线
     *
     * @param regex 正则表达式
     */
    public void setStrikeSpan(String regex) {
        Matcher matcher = getLocation(regex);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 为制定文本添加点击事件
     * 方式1：传入指定索引
     * 缺点：更改内容时，同时更改索引
     *
     * @param start    开始索引
     * @param end      结束索引
     * @param listener 点击事件
     */
    public void setHttp(int start, int end, View.OnClickListener listener) {
        if (isPrevention(start, end)) builder.setSpan(new Clickable(listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else showLog();
    }

    /**
     * 为制定文本添加点击事件
     * 方式2：传入正则表达式
     * 根据正则，为指定文本添加点击事件
     *
     * @param regex    正则表达式
     * @param listener 点击事件
     */
    public void setHttp(String regex, View.OnClickListener listener) {
        Matcher matcher = getLocation(regex);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // 为制定文本添加点击事件
            builder.setSpan(new Clickable(listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 内部类，用于截获点击事件
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View v) {
            // mListener is not checked for null, so passing null makes a later click throw.
            mListener.onClick(v);
        }
    }

    /**
     * 设置指定文本颜色
     * 方式1：传入指定索引
     * 缺点：更改内容时，同时更改索引
     *
     * @param color 颜色
     * @param start 开始索引
     * @param end   结束索引
     */
    public void setTextColor(int color, int start, int end) {
        if (isPrevention(start, end)) builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else showLog();
    }

    /**
     * 设置指定文本颜色
     * 方式2：传入正则表达式
     * 根据正则，设置指定文本颜色
     *
     * @param color 颜色
     * @param regex 正则表达式
     */
    public void setTextColor(int color, String regex) {
        Matcher matcher = getLocation(regex);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 设置指定文本颜色
     * 方式3：传入正则表达式
     *
     * @param color 颜色
     * @param regex 正则表达式
     */
    public void setTextColor(int color, String[] regex) {
        // The patterns run one after another on the same text. Where matches overlap, the later
        // color span sits on top.
        for (String aRegex : regex) {
            Matcher matcher = Pattern.compile(aRegex).matcher(builder);
            while (matcher.find()) {
                // These spans are EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a match
                // is not colored.
                int start = matcher.start();
                int end = matcher.end();
                builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 设置指定文本字体
     * 方式1：传入指定索引
     * 缺点：更改内容时，同时更改索引
     *
     * @param style 字体
     * @param start 开始索引
     * @param end   结束索引
     */
    public void setTextTypeface(int style, int start, int end) {
        if (isPrevention(start, end)) builder.setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else showLog();
    }

    /**
     * 设置指定文本字体
     * 方式2：传入正则表达式
     * 根据正则，设置指定文本字体
     *
     * @param style 字体
     * @param regex 正则表达式
     */
    public void setTextTypeface(int style, String regex) {
        Matcher matcher = getLocation(regex);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 设置指定文本字体
     * 方式1：传入指定索引
     * 缺点：更改内容时，同时更改索引
     *
     * @param proportion 字体
     * @param start      开始索引
     * @param end        结束索引
     */
    public void setZoomTypeface(float proportion, int start, int end) {
        if (isPrevention(start, end)) builder.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else showLog();
    }

    /**
     * 相对于当前正常字符来说的比例，传入倍数，例如：2即为两倍
     *
     * @param proportion 字体
     * @param regex      正则表达式
     */
    public void setZoomTypeface(float proportion, String regex) {
        Matcher matcher = getLocation(regex);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 相对于当前正常字符来说的绝对单位
     *
     * @param size  字体
     * @param start 开始索引
     * @param end   结束索引
     */
    public void setZoomTypeface(int size, int start, int end) {
        if (isPrevention(start, end)) builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        else showLog();
    }

    /**
     * 相对于当前正常字符来说的绝对单位
     *
     * @param size  字体
     * @param regex 正则表达式
     */
    public void setZoomTypeface(int size, String regex) {
        Matcher matcher = getLocation(regex);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 显示设置
     *
     * @param textView 显示
     */
    public void setText(TextView textView) {
        // The live builder is passed in, so later calls on this instance can change text that is
        // already on screen.
        textView.setText(builder);
        //使得Textview链接支持滚动！否则点击无效
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
