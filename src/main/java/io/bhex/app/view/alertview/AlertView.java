package io.bhex.app.view.alertview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.bhex.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A sheet of choices laid over the activity's content: at the bottom (ActionSheet) or in the
 * middle (Alert), with an optional title, message and cancel button.
 * The items are "others" in their order, then the "destructive" texts that are not among them;
 * destructive texts are shown in the warning colour (e.g. the current choice). An item's
 * position is its index in that list; cancel is -1. A tap outside the sheet closes it.
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    private static final int CANCEL_POSITION = -1;

    private final Context context;
    private final Style style;
    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> items = new ArrayList<>();
    private final List<String> destructive = new ArrayList<>();
    private final OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;

    private ViewGroup rootView;
    private View overlay;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        this.context = context;
        // A null style falls back to ActionSheet.
        this.style = style == null ? Style.ActionSheet : style;
        this.onItemClickListener = onItemClickListener;
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        if (destructive != null) {
            this.destructive.addAll(Arrays.asList(destructive));
            // A destructive text already among others keeps its place, and the rest are appended.
            // So with others [A, B] and destructive [B, C], the positions are A=0, B=1, C=2.
            for (String d : destructive) {
                if (!items.contains(d)) {
                    items.add(d);
                }
            }
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        // Showing means attached to the content frame. After dismiss the overlay is detached, so
        // show() builds a fresh one.
        return overlay != null && overlay.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // Needs an Activity to reach android.R.id.content; without one, show() does nothing.
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        rootView = activity.findViewById(android.R.id.content);
        if (rootView == null) {
            return;
        }
        // Inflated against rootView but not attached, so it gets rootView's layout params; it is
        // added only at the end of show().
        overlay = LayoutInflater.from(activity).inflate(R.layout.view_alert_view, rootView, false);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An outside tap only dismisses. The item listener is not called, so onDismiss is
                // the only signal of it.
                dismiss();
            }
        });
        LinearLayout content = overlay.findViewById(R.id.alert_view_content);
        // Clicks on the sheet itself must not reach the overlay.
        content.setClickable(true);
        // The cast requires the sheet to sit directly in a FrameLayout in view_alert_view.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (style == Style.Alert) {
            int margin = context.getResources().getDimensionPixelSize(R.dimen.alert_view_side_margin);
            lp.gravity = Gravity.CENTER;
            lp.leftMargin = margin;
            lp.rightMargin = margin;
        } else {
            lp.gravity = Gravity.BOTTOM;
        }
        content.setLayoutParams(lp);

        setText((TextView) overlay.findViewById(R.id.alert_view_title), title);
        setText((TextView) overlay.findViewById(R.id.alert_view_msg), msg);

        LinearLayout itemsLayout = overlay.findViewById(R.id.alert_view_items);
        for (int i = 0; i < items.size(); i++) {
            String text = items.get(i);
            TextView item = newItem(text, destructive.contains(text) ? R.color.alert_view_destructive : R.color.alert_view_item_text,
                    i > 0 || title != null || msg != null);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            itemsLayout.addView(item);
        }

        TextView cancelTv = overlay.findViewById(R.id.alert_view_cancel);
        // With a null cancel, position -1 is never reported.
        if (cancel == null) {
            cancelTv.setVisibility(View.GONE);
        } else {
            cancelTv.setText(cancel);
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(CANCEL_POSITION);
                }
            });
        }
        // Added last, as the topmost child of the content frame, so it covers the whole screen
        // content.
        rootView.addView(overlay);
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        // Removed before the listener runs, so isShowing() is already false inside onDismiss.
        rootView.removeView(overlay);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    private void onItemClick(int position) {
        // Dismisses before reporting, so the listener may show this or another AlertView again.
        dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }

    /** The items' container shows its colour through a 1px gap above each item as a divider. */
    private TextView newItem(String text, int colorRes, boolean gapAbove) {
        TextView item = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.alert_view_item_height));
        // 1 px, not dp: the divider stays one pixel on every screen density.
        lp.topMargin = gapAbove ? 1 : 0;
        item.setLayoutParams(lp);
        item.setGravity(Gravity.CENTER);
        item.setText(text);
        item.setTextColor(ContextCompat.getColor(context, colorRes));
        item.setTextSize(16);
        item.setBackgroundColor(ContextCompat.getColor(context, R.color.alert_view_bg));
        return item;
    }

    /**
     * Only null hides the view; an empty string leaves an empty but visible row.
     */
    private static void setText(TextView tv, String text) {
        if (text == null) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
