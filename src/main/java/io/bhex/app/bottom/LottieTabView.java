/*
 * A checkable tab made of a Lottie animation view and a CheckableTextView label, inflated from
 * layout_tab_view and added as a child. Styled attributes supply the idle icon, the label text, an
 * asset path for the animation and a login flag. setChecked stores the state and then picks one of
 * two renderers. If the asset at lottiePath exists, loadAnimationJson switches the path to its
 * light or dark variant and plays it after a short delay. Otherwise loadImageView picks a mipmap
 * by view id, checked state and dark mode. The label's checked state follows in both cases.
 */
package io.bhex.app.bottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import io.bhex.app.R;
import io.bhex.app.utils.CommonUtil;
import io.bhex.app.utils.FileTools;
import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.utils.DebugLog;
import io.bhex.sdk.account.UserInfo;

public class LottieTabView extends FrameLayout implements Checkable {
    private LottieAnimationView tab_animation_view;
    private CheckableTextView tab_name_view;
    private String tabNameLabel;
    /**
     * Asset path of the Lottie JSON. loadAnimationJson rewrites it in place to the variant for the
     * current mode, so after the first checked render it holds whichever variant was used last.
     */
    private String lottiePath;
    /**
     * Icon shown at first and again each time the tab is unchecked on the animation path.
     */
    private Drawable mIconNormal;
    private boolean checked;
    private int mUnSelectTextColor;
    private int mSelectTextColor;
    /**
     * When true, the delayed animation for a checked tab is skipped while no user is logged in.
     */
    private boolean isLogin;

    //Callback
    LottieTabViewCallback lottieTabViewCallback;
    private View mRootView;

    /**
     * Every constructor chains into the three-argument one, so init runs once per instance.
     */
    public LottieTabView(@NonNull Context context) {
        this(context, null);
    }

    public LottieTabView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LottieTabView(@NonNull Context context,@Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position: 0 is the icon, 3 the label, 1 the animation path and 2
        // the login flag.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LottieTabView);
        mIconNormal = typedArray.getDrawable(0);
        tabNameLabel = typedArray.getString(3);
        lottiePath = typedArray.getString(1);
        isLogin = typedArray.getBoolean(2, false);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so any layout params on the XML root are dropped and addView
        // gives it FrameLayout's defaults, which match the parent in both directions.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_tab_view, null, false);
        tab_animation_view = mRootView.findViewById(R.id.tab_animation_view);
        tab_name_view = mRootView.findViewById(R.id.tab_name);
        // With an empty or missing path no animation is set, and the static icon set below is what
        // shows.
        if (!TextUtils.isEmpty(lottiePath)) {
            tab_animation_view.setAnimation(lottiePath);
        }
        // Lottie leaves merge paths off by default; this turns them on for KitKat and newer.
        tab_animation_view.enableMergePathsForKitKatAndAbove(true);
        tab_animation_view.setImageDrawable(mIconNormal);
        tab_name_view.setText(tabNameLabel);
        addView(mRootView);
    }

    /**
     * Branches on the field checked, which setChecked has just set. For example, in dark mode a
     * path ending in home_light.json becomes home_dark.json, and a path with neither suffix is
     * left unchanged.
     */
    private void loadAnimationJson(boolean isChecked) {
        if (checked) {
            if (CommonUtil.isBlackMode()) {
                lottiePath = lottiePath.replace("_light.json", "_dark.json");
            } else {
                lottiePath = lottiePath.replace("_dark.json", "_light.json");
            }
            // The runnable runs 100 ms later on the main handler and reads checked at that time,
            // so the label gets the latest state even if it changed in the meantime.
            CApplication.getMainHandler().postDelayed(() -> {
                // A login-only tab keeps its previous image and label state while no user is
                // logged in.
                if (isLogin && !UserInfo.isLogin()) {
                    return;
                }
                tab_animation_view.setAnimation(lottiePath);
                tab_animation_view.playAnimation();
                tab_name_view.setChecked(checked);   //通知isChecked状态切换了
            }, 100);
        } else {
            // Unchecking happens at once, with no delay and no login check, and puts the idle icon
            // back.
            tab_animation_view.clearAnimation();
            tab_animation_view.setImageDrawable(mIconNormal);
            tab_name_view.setChecked(checked);   //通知isChecked状态切换了
        }
    }

    /**
     * Picks an icon from five known tab ids, the checked flag and dark mode, using the _night
     * icons in dark mode. A view with any other id keeps its current image, but its label is still
     * updated.
     */
    private void loadImageView(boolean checked) {
        //加载 image
        if (CommonUtil.isBlackMode()) {
            if (checked) {
                if (getId() == R.id.main_home_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_home_checked_night);
                } else if (getId() == R.id.main_market_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_hangqing_checked_night);
                } else if (getId() == R.id.main_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_trade_checked_night);
                } else if (getId() == R.id.main_contract_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_contract_checked_night);
                } else if (getId() == R.id.main_asset) {
                    tab_animation_view.setImageResource(R.mipmap.tab_asset_checked_night);
                }
            } else {
                if (getId() == R.id.main_home_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_home_night);
                } else if (getId() == R.id.main_market_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_hangqing_night);
                } else if (getId() == R.id.main_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_trade_night);
                } else if (getId() == R.id.main_contract_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_contract_night);
                } else if (getId() == R.id.main_asset) {
                    tab_animation_view.setImageResource(R.mipmap.tab_asset_night);
                }
            }
        } else {
            if (checked) {
                if (getId() == R.id.main_home_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_home_checked);
                } else if (getId() == R.id.main_market_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_hangqing_checked);
                } else if (getId() == R.id.main_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_trade_checked);
                } else if (getId() == R.id.main_contract_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_contract_checked);
                } else if (getId() == R.id.main_asset) {
                    tab_animation_view.setImageResource(R.mipmap.tab_asset_checked);
                }
            } else {
                if (getId() == R.id.main_home_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_home);
                } else if (getId() == R.id.main_market_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_hangqing);
                } else if (getId() == R.id.main_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_trade);
                } else if (getId() == R.id.main_contract_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_contract);
                } else if (getId() == R.id.main_asset) {
                    tab_animation_view.setImageResource(R.mipmap.tab_asset);
                }
            }
        }
        tab_name_view.setChecked(checked);
    }

    public void setLottieTabViewCallback(LottieTabViewCallback lottieTabViewCallback) {
        this.lottieTabViewCallback = lottieTabViewCallback;
    }

    public interface LottieTabViewCallback {
        void callback(int checked);
    }

    /**
     * 刷新icons
     */
    public void refreshIcons() {
        // Makes the same id-to-icon choice as loadImageView, but uses the stored checked field and
        // leaves the label alone, so icons can be redrawn in place after a mode change.
        if (CommonUtil.isBlackMode()) {
            if (checked) {
                if (getId() == R.id.main_home_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_home_checked_night);
                } else if (getId() == R.id.main_market_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_hangqing_checked_night);
                } else if (getId() == R.id.main_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_trade_checked_night);
                } else if (getId() == R.id.main_contract_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_contract_checked_night);
                } else if (getId() == R.id.main_asset) {
                    tab_animation_view.setImageResource(R.mipmap.tab_asset_checked_night);
                }
            } else {
                if (getId() == R.id.main_home_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_home_night);
                } else if (getId() == R.id.main_market_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_hangqing_night);
                } else if (getId() == R.id.main_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_trade_night);
                } else if (getId() == R.id.main_contract_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_contract_night);
                } else if (getId() == R.id.main_asset) {
                    tab_animation_view.setImageResource(R.mipmap.tab_asset_night);
                }
            }
        } else {
            if (checked) {
                if (getId() == R.id.main_home_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_home_checked);
                } else if (getId() == R.id.main_market_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_hangqing_checked);
                } else if (getId() == R.id.main_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_trade_checked);
                } else if (getId() == R.id.main_contract_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_contract_checked);
                } else if (getId() == R.id.main_asset) {
                    tab_animation_view.setImageResource(R.mipmap.tab_asset_checked);
                }
            } else {
                if (getId() == R.id.main_home_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_home);
                } else if (getId() == R.id.main_market_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_hangqing);
                } else if (getId() == R.id.main_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_trade);
                } else if (getId() == R.id.main_contract_trade_tab) {
                    tab_animation_view.setImageResource(R.mipmap.tab_contract);
                } else if (getId() == R.id.main_asset) {
                    tab_animation_view.setImageResource(R.mipmap.tab_asset);
                }
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The renderer below runs on every call, even when the state is unchanged, so checking an
        // already checked tab replays its animation when the asset exists.
        if (this.checked != checked) {
            this.checked = checked;
        }
        //判断是否存在
        if (FileTools.fileIsExistsFromAssets(getContext(), lottiePath)) {
            loadAnimationJson(checked);
        } else {
            loadImageView(checked);
        }
    }

    /** True for a tab that needs a logged-in user (app:needLogin). */
    public boolean isNeedLogin() {
        return isLogin;
    }

    /**
     * Loads the given animation and then cancels playback at once. lottiePath is not changed, so
     * the next setChecked still uses the styled path.
     */
    public void setLottieAnimation(String path) {
        DebugLog.d("LottieTabView===>:", "path===" + path);
        tab_animation_view.setAnimation(path);
        tab_animation_view.cancelAnimation();
    }

    public void setTabTextSize(float size) {
        // The size is in pixels, as the layout's dimension is read.
        tab_name_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextUnSelectColor(int unSelectTextColor) {
        mUnSelectTextColor = unSelectTextColor;
    }

    public void setTextSelectColor(int selectTextColor) {
        mSelectTextColor = selectTextColor;
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so a toggle also redraws the icon or animation and the label.
        setChecked(!checked);
    }
}
