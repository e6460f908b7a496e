/*
 * Stand-in for the skin-support library's SkinCompatManager (skin.support): keeps the current
 * skin's name and strategy; loading a skin (or restoring the default, the app's normal
 * resources) re-skins the open activities: their window background (the theme's) and every
 * SkinCompatSupportable view or followed layout view. Resource lookups for the Skin* widgets go
 * through it. The activities' layouts make their ImageViews and TextViews as SkinCompatImageViews
 * and SkinCompatTextViews, and their other standard views follow the skin too (background, text
 * and hint colours).
 */
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import skin.support.load.SkinBuildInLoader;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;
import skin.support.widget.SkinCompatTextView;

public class SkinCompatManager {

    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static SkinCompatManager sInstance;

    private final SparseArray<SkinBuildInLoader> mStrategyMap = new SparseArray<>();
    private final Set<Activity> mActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    /** The layouts' standard views that are no SkinCompatSupportable, with what re-skins them. */
    private final Map<View, SkinCompatSupportable> mViews = new WeakHashMap<>();
    private String mSkinName = "";
    private int mStrategy = SKIN_LOADER_STRATEGY_NONE;
    /** The application whose activities are followed. */
    private Application mApplication;

    private SkinCompatManager() {
        addStrategy(new SkinBuildInLoader());
    }

    public static SkinCompatManager getInstance() {
        if (sInstance == null) {
            sInstance = new SkinCompatManager();
        }
        return sInstance;
    }

    /** Sets up the manager and follows the application's activities (once) so skin changes reach them. */
    public static SkinCompatManager withoutActivity(Application application) {
        final SkinCompatManager manager = getInstance();
        if (manager.mApplication == application) {
            return manager;
        }
        manager.mApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                installViewFactory(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                manager.mActivities.add(activity);
                if (!manager.mSkinName.isEmpty()) {
                    manager.applyWindowBackground(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                manager.mActivities.remove(activity);
            }
        });
        return manager;
    }

    /**
     * Before the activity sets its own, a factory that makes its layouts' ImageViews and TextViews
     * as SkinCompatImageViews and SkinCompatTextViews, and their other standard views (no "." in
     * the tag) as AppCompat (or the inflater) makes them, followed by the manager. Other views are
     * left to AppCompat or the inflater.
     */
    private static void installViewFactory(Activity activity) {
        final AppCompatDelegate delegate = activity instanceof AppCompatActivity
                ? ((AppCompatActivity) activity).getDelegate() : null;
        LayoutInflaterCompat.setFactory2(activity.getLayoutInflater(), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // Only these two tags become SkinCompat views; the library's inflaters also make
                // SkinCompat buttons, edit texts, layouts and more.
                if ("ImageView".equals(name)) {
                    return new SkinCompatImageView(context, attrs);
                }
                if ("TextView".equals(name)) {
                    return new SkinCompatTextView(context, attrs);
                }
                View view = delegate == null ? null : delegate.createView(parent, name, context, attrs);
                if (name.indexOf('.') < 0) {
                    if (view == null) {
                        view = createWidget(name, context, attrs);
                    }
                    if (view != null) {
                        getInstance().follow(view, attrs);
                    }
                }
                return view;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    /** The framework's widget of that tag ("View" is in android.view), as the inflater makes it; null if none. */
    private static View createWidget(String name, Context context, AttributeSet attrs) {
        try {
            return LayoutInflater.from(context).createView(context, name,
                    "View".equals(name) ? "android.view." : "android.widget.", attrs);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Keeps the view's background and, for a text view, its colours following the skin. */
    private void follow(View view, AttributeSet attrs) {
        final SkinCompatBackgroundHelper background = new SkinCompatBackgroundHelper(view);
        background.loadFromAttributes(attrs, 0);
        final SkinCompatTextHelper text = view instanceof TextView ? new SkinCompatTextHelper((TextView) view) : null;
        if (text != null) {
            text.loadFromAttributes(attrs, 0);
        }
        mViews.put(view, new SkinCompatSupportable() {
            @Override
            public void applySkin() {
                background.applySkin();
                if (text != null) {
                    text.applySkin();
                }
            }
        });
    }

    public SkinCompatManager addStrategy(SkinBuildInLoader loader) {
        mStrategyMap.put(loader.getType(), loader);
        return this;
    }

    /**
     * Runs on the calling thread and returns after the listener's last call; the library loads the
     * skin in a background task.
     */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        if (strategy != SKIN_LOADER_STRATEGY_NONE && mStrategyMap.get(strategy) == null) {
            if (listener != null) {
                listener.onFailed("No skin loader for strategy " + strategy);
            }
            return;
        }
        // Held in memory only; the library also saves the skin name and strategy in its
        // preferences to restore them later.
        mSkinName = skinName == null ? "" : skinName;
        mStrategy = mSkinName.isEmpty() ? SKIN_LOADER_STRATEGY_NONE : strategy;
        for (Activity activity : new ArrayList<>(mActivities)) {
            applyWindowBackground(activity);
            applySkin(activity.getWindow().getDecorView());
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        loadSkin("", null, SKIN_LOADER_STRATEGY_NONE);
    }

    /** The loaded skin's name, "" for the default one. */
    public String getCurSkinName() {
        return mSkinName;
    }

    /** The window shows the skin's version of the theme's android:windowBackground. */
    private void applyWindowBackground(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        try {
            int resId = a.getResourceId(0, 0);
            if (resId != 0) {
                activity.getWindow().setBackgroundDrawable(getDrawable(activity, resId));
            }
        } finally {
            a.recycle();
        }
    }

    private void applySkin(View view) {
        SkinCompatSupportable skinnable = view instanceof SkinCompatSupportable
                ? (SkinCompatSupportable) view : mViews.get(view);
        if (skinnable != null) {
            skinnable.applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    public Drawable getDrawable(Context context, int resId) {
        if (!mSkinName.isEmpty()) {
            SkinBuildInLoader loader = mStrategyMap.get(mStrategy);
            Drawable drawable = loader == null ? null : loader.getDrawable(context, mSkinName, resId);
            if (drawable != null) {
                return drawable;
            }
        }
        return ContextCompat.getDrawable(context, getTargetResId(context, resId));
    }

    public ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, getTargetResId(context, resId));
    }

    /** The skin's "name_<skin>" resource of the same type, or resId itself. */
    private int getTargetResId(Context context, int resId) {
        if (mSkinName.isEmpty()) {
            return resId;
        }
        try {
            Resources res = context.getResources();
            int target = res.getIdentifier(res.getResourceEntryName(resId) + "_" + mSkinName,
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return target != 0 ? target : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}
