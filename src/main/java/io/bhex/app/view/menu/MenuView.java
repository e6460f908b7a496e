package io.bhex.app.view.menu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A popup menu: its items in a list (MenuAdapter) under an anchor; a tap on an item closes the
 * menu and reports the item's position.
 */
public class MenuView extends PopupWindow {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    private final MenuAdapter adapter;

    public MenuView(Activity activity, List<MenuItem> items, boolean showIcon) {
        super(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets this popup so that an item tap can dismiss it before reporting the
        // position.
        adapter = new MenuAdapter(activity, this, items, showIcon);
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the back key and outside taps close the popup instead of reaching the
        // screen.
        setFocusable(true);
        setOutsideTouchable(true);
        // Some Android versions close a popup on an outside touch only when it has a background,
        // so a transparent one is set.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public MenuView setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        adapter.setOnMenuItemClickListener(listener);
        return this;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
