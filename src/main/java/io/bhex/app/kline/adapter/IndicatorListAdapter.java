/*
 * Binds a list of chart indicator settings to rows that each show a title, the current value and
 * an expandable details panel. onCreateViewHolder gives each row view its own
 * ChartIndicatorDetailsPanel, added under the row's root layout, and a title click toggles that
 * panel. onBindViewHolder passes the row's setting to the panel and copies any value the panel
 * reports into the row's value text.
 */
package io.bhex.app.kline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevio.kline.model.ChartIndicatorSetting;

import io.bhex.app.R;
import io.bhex.app.kline.ui.ChartIndicatorDetailsPanel;

import java.util.List;

public class IndicatorListAdapter extends RecyclerView.Adapter<IndicatorListAdapter.IndicatorListVH> {
    /**
     * Holds the caller's list reference directly; a null list counts as empty in getItemCount.
     */
    private List<ChartIndicatorSetting> mData;
    private Context mContext;

    public IndicatorListAdapter(Context context, List<ChartIndicatorSetting> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull IndicatorListVH holder, int position) {
        ChartIndicatorSetting data = mData.get(position);
        holder.tv_indicator_title.setText(data.indexName);
        holder.mPanel.setIndicatorSetting(data);
        // The listener is replaced on every bind, so a recycled holder updates only the text of
        // the row it currently shows.
        holder.mPanel.setOnIndicatorListener(s -> {
            holder.tv_indicator_set_value.setText(s);
        });

        holder.tv_indicator_set_value.setText(data.indexSetValue);
    }

    @NonNull
    @Override
    public IndicatorListAdapter.IndicatorListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_indicator, parent, false);
        IndicatorListVH vh = new IndicatorListVH(v);
        // One panel is built per holder, not per bind, so recycling reuses it. The click handler
        // passes iv_more to the panel's toggle.
        ChartIndicatorDetailsPanel panel = new ChartIndicatorDetailsPanel(mContext);
        vh.addChartIndicatorDetailsPanel(panel);
        vh.rl_title.setOnClickListener(view -> {
            vh.mPanel.changeHidden(vh.iv_more);
        });
        return vh;
    }


    public class IndicatorListVH extends RecyclerView.ViewHolder {
        public LinearLayout mRootView;

        public RelativeLayout rl_title;

        public AppCompatTextView tv_indicator_title;

        public AppCompatTextView tv_indicator_set_value;

        public AppCompatImageView iv_more;

        public ChartIndicatorDetailsPanel mPanel;

        public IndicatorListVH(@NonNull View itemView) {
            super(itemView);
            mRootView = itemView.findViewById(R.id.rootView);
            rl_title = itemView.findViewById(R.id.rl_title);
            tv_indicator_title = itemView.findViewById(R.id.tv_indicator_title);
            tv_indicator_set_value = itemView.findViewById(R.id.tv_indicator_set_value);
            iv_more = itemView.findViewById(R.id.iv_more);
        }

        /**
         * mPanel is null until this runs; onCreateViewHolder calls it before returning, so
         * onBindViewHolder can rely on it.
         */
        public void addChartIndicatorDetailsPanel(ChartIndicatorDetailsPanel panel) {
            this.mPanel = panel;
            mRootView.addView(panel.getRootView());
        }
    }

}
