/*
 * Looks up child views by id within a View or an Activity's Window and caches each found view
 * under its id. find returns the cached view when an entry exists; otherwise it asks the wrapper
 * and stores only non-null results. Ids that are not found are therefore searched again on the
 * next call. The typed helpers are find with a fixed return type.
 */
package io.bhex.baselib.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class ViewFinder {
    private final FindWrapper wrapper;

    /**
     * Entries hold weak references, so the cache does not keep views alive after the hierarchy
     * drops them.
     */
    private SparseArray<WeakReference<View>> mViews;

    private void init() {
        mViews = new SparseArray<WeakReference<View>>();
    }

    public ViewFinder(Activity activity) {
        // An Activity is searched through its window, so its content view must be set before
        // lookups can find anything.
        this(activity.getWindow());
    }

    public ViewFinder(View view) {
        wrapper = new ViewWrapper(view);
        init();
    }

    public ViewFinder(Window window) {
        wrapper = new WindowWrapper(window);
        init();
    }

    public EditText editText(int id) {
        return find(id);
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is assigned, as in the typed helpers, not here.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V find(final int id) {
        View view = null;
        if(null != mViews.get(id)) {
            view = mViews.get(id).get();
        } else {
            view = wrapper.findViewById(id);
            if(null != view) {
                mViews.put(id, new WeakReference<>(view));
            }
        }
        return (V) view;
    }

    public ImageView imageView(int id) {
        return find(id);
    }

    public ListView listView(int id) {
        return find(id);
    }

    public ImageView setDrawable(int id, int resId) {
        ImageView view = imageView(id);
        //noinspection deprecation
        view.setImageDrawable(view.getResources().getDrawable(resId));
        return view;
    }

    public TextView textView(int id) {
        return find(id);
    }

    private interface FindWrapper {
        View findViewById(int id);

        Resources getResources();
    }

    private static class ViewWrapper implements FindWrapper {
        private final View view;

        ViewWrapper(View view) {
            this.view = view;
        }

        @Override
        public View findViewById(int id) {
            return view.findViewById(id);
        }

        @Override
        public Resources getResources() {
            return this.view.getResources();
        }
    }

    private static class WindowWrapper implements FindWrapper {
        private final Window window;

        WindowWrapper(Window window) {
            this.window = window;
        }

        @Override
        public View findViewById(int id) {
            return window.findViewById(id);
        }

        @Override
        public Resources getResources() {
            // A Window has no getResources of its own, so resources come from the window's
            // context.
            return window.getContext().getResources();
        }
    }
}
