/*
 * Binds a list of MenuItems into the rows of a popup MenuView. Each row shows its text and, when
 * showIcon is set, its icon. Each row also gets a pressed-state background chosen by its place in
 * the list: top, middle or bottom. A click dismisses the menu and then reports the row index to
 * the listener, if one is set. setData and setShowIcon replace state and force a full rebind.
 */
package io.bhex.app.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.bhex.app.R;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.TRMViewHolder> {
    private Context mContext;

    private MenuView menuView;
    private MenuView.OnMenuItemClickListener onMenuItemClickListener;
    private List<MenuItem> menuItemList;
    private boolean showIcon;

    public MenuAdapter(Context context, MenuView menu, List<MenuItem> menuItemList, boolean showIcon) {
        mContext = context;
        this.menuView = menu;
        this.menuItemList = menuItemList;
        this.showIcon = showIcon;
    }

    /**
     * An id of -1 leaves that state without a drawable. The pressed state is added first because
     * StateListDrawable uses the first matching entry, and the empty state set matches every
     * state.
     */
    private StateListDrawable addStateDrawable(Context context, int idNormal, int idPressed) {
        StateListDrawable sd = new StateListDrawable();
        Drawable normal = idNormal == -1 ? null : context.getResources().getDrawable(idNormal);
        Drawable pressed = idPressed == -1 ? null : context.getResources().getDrawable(idPressed);
        sd.addState(new int[]{android.R.attr.state_pressed}, pressed);
        sd.addState(new int[]{}, normal);
        return sd;
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return menuItemList == null ? 0 : menuItemList.size();
    }

    public void setData(List<MenuItem> menuItemList) {
        this.menuItemList = menuItemList;
        notifyDataSetChanged();
    }

    public void setOnMenuItemClickListener(MenuView.OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setShowIcon(boolean show) {
        this.showIcon = show;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TRMViewHolder holder, int position) {
        MenuItem mi = menuItemList.get(position);
        if (showIcon) {
            holder.icon.setVisibility(View.VISIBLE);
            int iconRes = mi.getIcon();
            // Negative icon ids are clamped to 0, which gives the ImageView no image.
            iconRes = iconRes < 0 ? 0 : iconRes;
            holder.icon.setImageResource(iconRes);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.text.setText(mi.getText());
        // A single-item list gets the top artwork because position 0 is checked first. The normal
        // state is null, so the row has no background until it is pressed.
        if (position == 0) {
            holder.rootView.setBackgroundDrawable(addStateDrawable(mContext,
                    -1, R.mipmap.trm_popup_top_pressed));
        } else if (position == menuItemList.size() - 1) {
            holder.rootView.setBackgroundDrawable(addStateDrawable(mContext,
                    -1, R.mipmap.trm_popup_bottom_pressed));
        } else {
            holder.rootView.setBackgroundDrawable(addStateDrawable(mContext,
                    -1, R.mipmap.trm_popup_middle_pressed));
        }
        // The index is captured at bind time and passed to the listener.
        final int adapterPosition = holder.getAdapterPosition();
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing and the menu stays open.
                if (onMenuItemClickListener != null) {
                    menuView.dismiss();
                    onMenuItemClickListener.onMenuItemClick(adapterPosition);
                }
            }
        });
    }

    @Override
    public TRMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.trm_item_popup_menu_list, parent, false);
        return new TRMViewHolder(view);
    }

    class TRMViewHolder extends RecyclerView.ViewHolder {

        ViewGroup rootView;
        ImageView icon;
        TextView text;

        TRMViewHolder(View view) {
            super(view);
            // The layout's root must be a ViewGroup for this cast to succeed.
            rootView = (ViewGroup) view;
            icon = view.findViewById(R.id.trm_menu_item_icon);
            text = view.findViewById(R.id.trm_menu_item_text);
        }
    }
}
