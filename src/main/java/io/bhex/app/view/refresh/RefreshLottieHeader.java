/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a layout holding a Lottie animation
 * and a tip TextView into itself, then reacts to the layout's callbacks. onStateChanged picks the
 * tip text from shared static string resource IDs and rewinds the animation when a pull begins.
 * onStartAnimator plays the animation, and onFinish shows a success or failure tip, stops the
 * animation and returns a delay. The static IDs get defaults on construction unless a caller
 * already set them, so custom IDs must be assigned before the first header is built.
 */
package io.bhex.app.view.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import io.bhex.app.R;

public class RefreshLottieHeader extends LinearLayout implements RefreshHeader {

    private Context mContext;
    /**
     * Sentinel meaning that no resource ID has been chosen yet; loadResContent replaces only
     * fields still equal to it.
     */
    private static final int DEFAULT_RES_STRING_ID = -1;
     /**
      * These public static IDs are shared by every instance, so a change made here affects all
      * headers, including ones already created.
      */
     public static int REFRESH_HEADER_PULLING = DEFAULT_RES_STRING_ID;
     public static int REFRESH_HEADER_REFRESHING = DEFAULT_RES_STRING_ID;
     public static int REFRESH_HEADER_LOADING = DEFAULT_RES_STRING_ID;
     public static int REFRESH_HEADER_RELEASE = DEFAULT_RES_STRING_ID;
     public static int REFRESH_HEADER_FINISH = DEFAULT_RES_STRING_ID;
     public static int REFRESH_HEADER_FAILED = DEFAULT_RES_STRING_ID;
     public static int REFRESH_HEADER_UPDATE = DEFAULT_RES_STRING_ID;
     public  static int REFRESH_HEADER_SECONDARY = DEFAULT_RES_STRING_ID;

    private TextView mLoadingTips;
    LottieAnimationView animationView;


    public RefreshLottieHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the returned headerView is this header itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.header_loading_layout,this);
        animationView = headerView.findViewById(R.id.loadingLottie);
        mLoadingTips = headerView.findViewById(R.id.loadTips);

        // Runs on every construction, but after the first one no field is still -1, so later calls
        // change nothing.
        loadResContent(context);
    }

    private void loadResContent(Context context){
        // For example, a caller who set REFRESH_HEADER_PULLING to its own string ID beforehand
        // keeps it, while a field left at -1 becomes srl_header_pulling.
        if (REFRESH_HEADER_PULLING == DEFAULT_RES_STRING_ID){
            REFRESH_HEADER_PULLING = R.string.srl_header_pulling;
        }

        if (REFRESH_HEADER_REFRESHING == DEFAULT_RES_STRING_ID){
            REFRESH_HEADER_REFRESHING = R.string.srl_header_refreshing;
        }

        if (REFRESH_HEADER_LOADING == DEFAULT_RES_STRING_ID){
            REFRESH_HEADER_LOADING = R.string.srl_header_loading;
        }

        if (REFRESH_HEADER_RELEASE == DEFAULT_RES_STRING_ID){
            REFRESH_HEADER_RELEASE = R.string.srl_header_release;
        }

        if (REFRESH_HEADER_FINISH == DEFAULT_RES_STRING_ID){
            REFRESH_HEADER_FINISH = R.string.srl_header_finish;
        }
        if (REFRESH_HEADER_FAILED == DEFAULT_RES_STRING_ID){
            REFRESH_HEADER_FAILED = R.string.srl_header_failed;
        }
        if (REFRESH_HEADER_UPDATE == DEFAULT_RES_STRING_ID){
            REFRESH_HEADER_UPDATE = R.string.srl_header_update;
        }

        if (REFRESH_HEADER_SECONDARY == DEFAULT_RES_STRING_ID){
            REFRESH_HEADER_SECONDARY = R.string.srl_header_secondary;
        }


    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    /**
     * 设置额外刷新组建颜色
     * @param colors
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }


    /**
     * 刚开始被创建时回调
     * @param kernel SmartRefreshLayout
     * @param height 高
     * @param maxDragHeight 拖动最大高
     */
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * 当高被改变时
     * @param isDragging  是否在拖动中（手指正在屏幕上拖动）
     * @param percent  0 正在关闭 1 使完全打开
     * @param offset 刷新组件的偏移量（高度，像素px）
     * @param height  头部与底部的高
     * @param maxDragHeight Drag高度也是最大可以拖动的高度
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
        // The layout calls this when the refresh starts, so playback begins only after release and
        // not while the user is still dragging.
        animationView.playAnimation();
    }

    /*
       刷新完成,返回延迟时间
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // success selects the finish text and a failed refresh selects the failed text, both read
        // through the shared static IDs.
        if (success){
            mLoadingTips.setText(mContext.getResources().getString(REFRESH_HEADER_FINISH));
        }else{
            mLoadingTips.setText(mContext.getResources().getString(REFRESH_HEADER_FAILED));
        }
        // Stops playback; the frame is reset to 0 only on the next PullDownToRefresh.
        animationView.cancelAnimation();
        // SmartRefreshLayout waits this many milliseconds before closing the header, which keeps
        // the finish or failed tip visible briefly.
        return 100;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout,@NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState){
            case PullDownToRefresh:
                // Rewinds to the first frame so every pull starts from the same image after an
                // earlier refresh stopped mid-animation.
                animationView.setFrame(0);
                mLoadingTips.setText(mContext.getResources().getString(REFRESH_HEADER_PULLING));
                break;
            case Refreshing:
                mLoadingTips.setText(mContext.getResources().getString(REFRESH_HEADER_REFRESHING));
                break;
            // A released refresh shows the same refreshing text as the Refreshing state.
            case RefreshReleased:
                mLoadingTips.setText(mContext.getResources().getString(REFRESH_HEADER_REFRESHING));
                break;
            case ReleaseToRefresh:
                mLoadingTips.setText(mContext.getResources().getString(REFRESH_HEADER_RELEASE));
                break;
            case ReleaseToTwoLevel:
                mLoadingTips.setText(mContext.getResources().getString(REFRESH_HEADER_SECONDARY));
                break;
            case Loading:
                mLoadingTips.setText(mContext.getResources().getString(REFRESH_HEADER_LOADING));
                break;
            // Any other state, such as None or the finish states, leaves the tip text and the
            // animation as they are.
            default:
                break;
        }
    }

    /**
     * 设置是否支持水平拖拽
     * @return
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, and onHorizontalDrag ignores its input in any case.
        return false;
    }

    /**
     * 水平拖拽事件
     * @param offsetX 偏移高（像素px）
     * @param offsetMax 可移动的最大高度
     * @param percentX 偏移比例高
     */
    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }


    /**
     * Passes the string straight to the Lottie view's setAnimation(String), replacing the
     * animation it will play.
     */
    public void setAnimationViewJson(String json){
        animationView.setAnimation(json);
    }

    /**
     * This overload resolves to View.setAnimation, attaching an Android view animation to the
     * Lottie view rather than loading a Lottie composition.
     */
    public void setAnimationViewJson(Animation animation){
        animationView.setAnimation(animation);
    }
}
