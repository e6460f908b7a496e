/*
 * Stand-in for the skin-support library's SkinCompatManager (skin.support): keeps the current
 * skin's name and strategy; loading a skin (or restoring the default, the app's normal
 * resources) calls applySkin() on every SkinCompatSupportable view of the open activities.
 * Resource lookups for the Skin* widgets go through it. The activities' layouts make their
 * ImageViews as SkinCompatImageViews, so their images follow the skin too.
 */
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.LayoutInflaterCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import skin.support.load.SkinBuildInLoader;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {

    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static SkinCompatManager sInstance;

    private final SparseArray<SkinBuildInLoader> mStrategyMap = new SparseArray<>();
    private final Set<Activity> mActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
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
     * Before the activity sets its own, a factory that makes its layouts' ImageViews as
     * SkinCompatImageViews and leaves every other view to AppCompat (or to the inflater).
     */
    private static void installViewFactory(Activity activity) {
        final AppCompatDelegate delegate = activity instanceof AppCompatActivity
                ? ((AppCompatActivity) activity).getDelegate() : null;
        LayoutInflaterCompat.setFactory2(activity.getLayoutInflater(), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                if ("ImageView".equals(name)) {
                    return new SkinCompatImageView(context, attrs);
                }
                return delegate == null ? null : delegate.createView(parent, name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    public SkinCompatManager addStrategy(SkinBuildInLoader loader) {
        mStrategyMap.put(loader.getType(), loader);
        return this;
    }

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
        mSkinName = skinName == null ? "" : skinName;
        mStrategy = mSkinName.isEmpty() ? SKIN_LOADER_STRATEGY_NONE : strategy;
        for (Activity activity : new ArrayList<>(mActivities)) {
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

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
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
